/*
 * Shows sign-in records, one row per Row with its signInTime. The name on each row is read from
 * the "userName" entry in SharedPreferences, not from the Row, so every row shows the same name. A
 * null list yields zero items.
 */
package com.brivitia.clubmemberpro.ui.myformation.adpter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.databinding.ItemSignRecordBinding
import com.brivitia.clubmemberpro.entry.Row
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.Utils

class SignRecordAdapter(val mList: ArrayList<Row>?) :
    RecyclerView.Adapter<SignRecordAdapter.ViewHolder>() {

    class ViewHolder(val viewBinding: ItemSignRecordBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding =
            ItemSignRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Returns early on a null list or an out-of-range position, so mList[position] cannot
        // throw.
        if (mList == null || position < 0 || position >= mList.size) {
            return
        }
        // 添加topMargin
        val layoutParams = holder.viewBinding.root.layoutParams as RecyclerView.LayoutParams
        // Row 0 gets a 14dp top margin and other rows get 0, which clears any margin left on a
        // recycled holder.
        layoutParams.topMargin =
            if (position == 0) Utils.dip2px(14f, holder.viewBinding.root.context) else 0
        holder.viewBinding.root.layoutParams = layoutParams

        val data: Row = mList[position]
        with(holder.viewBinding) {
            timeTv.text = data.signInTime
            // This is read from SharedPreferences on every bind, so rows bound after the stored
            // name changes show the new value.
            signUserName.text = SharedPreferenceUtils.getString(root.context, "userName")
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

}
