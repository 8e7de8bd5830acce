package com.brivitia.clubmemberpro.utils.nfc.factories

import android.app.Activity
import android.nfc.NfcManager
import com.brivitia.clubmemberpro.utils.nfc.nfc.NFC

/**
 * Makes the NFC reader or writer for a screen. nfcManager is set by the screen; the readers fall
 * back to the activity's own NfcManager while it is null.
 */
abstract class NFCFactory {
    abstract fun getNFC(activity: Activity): NFC

    companion object {
        var nfcManager: NfcManager? = null
    }
}
