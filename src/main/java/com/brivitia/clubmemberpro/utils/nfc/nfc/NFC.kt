/*
 * Reports whether the device has NFC and whether it is on, for the readers and writers built on
 * this class.
 */
package com.brivitia.clubmemberpro.utils.nfc.nfc

import android.app.Activity
import android.content.Context
import android.nfc.NfcManager
import com.brivitia.clubmemberpro.utils.nfc.NFCEnums
import com.brivitia.clubmemberpro.utils.nfc.factories.NFCFactory

/**
 * What NFC readers and writers share: the device's NFC state.
 */
abstract class NFC(protected val activity: Activity) {
    fun nfcSupport(): NFCEnums {
        // Uses NFCFactory's shared manager when it has one, and asks the activity only when it
        // holds none.
        val manager = NFCFactory.nfcManager ?: activity.getSystemService(Context.NFC_SERVICE) as NfcManager?
        val adapter = manager?.defaultAdapter ?: return NFCEnums.NOT_SUPPORTED
        return if (adapter.isEnabled) NFCEnums.SUPPORTED_ENABLED else NFCEnums.SUPPORTED_DISABLED
    }
}
