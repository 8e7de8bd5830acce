/*
 * Supplies NFCFactory with a WriteNFC for the given activity, and a new one on every call.
 */
package com.brivitia.clubmemberpro.utils.nfc.factories

import android.app.Activity
import com.brivitia.clubmemberpro.utils.nfc.nfc.NFC
import com.brivitia.clubmemberpro.utils.nfc.nfc.WriteNFC

class WriteNFCFactory : NFCFactory() {
    override fun getNFC(activity: Activity): NFC = WriteNFC(activity)
}
