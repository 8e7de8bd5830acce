/*
 * Wraps a wheel-style AddressPicker in a DialogFragment and passes the picked region back as a
 * single string. onCreateDialog creates the picker with the chosen mode and returns it as the
 * fragment's dialog. onDestroy dismisses the picker if it is still showing.
 */
package com.brivitia.clubmemberpro.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.utils.closeIfRebuilt
import com.github.gzuliyujiang.wheelpicker.AddressPicker

class AreaSelectDialog(
    private val activity: Activity? = null,
    // 选择地区的方式，0=省市区；1=省市；2=市区
    val addressMode: Int = 0,
    // 选择地区的回调
    val areaPickListener: (text: String) -> Unit = {}
) : DialogFragment() {

    private var addressPicker: AddressPicker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeIfRebuilt(activity)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The picker needs a non-null activity. It is kept in a field so onDestroy can reach it.
        addressPicker = AddressPicker(activity!!)
        addressPicker!!.setAnimationStyle(R.style.CityPickerAnimation)
        addressPicker!!.setAddressMode(addressMode)
        // The names are joined with no separator. Mode 0 joins province, city and county, mode 1
        // joins province and city, and any other value joins city and county.
        addressPicker!!.setOnAddressPickedListener { province, city, county ->
            when (addressMode) {
                0 -> {
                    // 三级联动
                    areaPickListener.invoke("${province.name}${city.name}${county.name}")
                }
                1 -> {
                    // 二级联动 省市
                    areaPickListener.invoke("${province.name}${city.name}")
                }
                else -> {
                    // 二级联动 市区
                    areaPickListener.invoke("${city.name}${county.name}")
                }
            }
        }
        // The picker itself is returned as the Dialog, so the fragment shows and owns it directly.
        return addressPicker!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here ensures the picker window does not stay open after the fragment is
        // destroyed.
        if (addressPicker != null && addressPicker!!.isShowing) {
            addressPicker!!.dismiss()
        }
    }
}
