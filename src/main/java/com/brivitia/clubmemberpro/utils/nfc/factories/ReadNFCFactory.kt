/*
 * Supplies NFCFactory with a ReadNFC bound to the given activity, for reading discovered cards.
 */
package com.brivitia.clubmemberpro.utils.nfc.factories

import android.app.Activity
import com.brivitia.clubmemberpro.utils.nfc.nfc.NFC
import com.brivitia.clubmemberpro.utils.nfc.nfc.ReadNFC

class ReadNFCFactory : NFCFactory() {
    override fun getNFC(activity: Activity): NFC = ReadNFC(activity)
}
