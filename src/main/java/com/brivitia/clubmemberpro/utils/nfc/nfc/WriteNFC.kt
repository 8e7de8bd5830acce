package com.brivitia.clubmemberpro.utils.nfc.nfc

import android.app.Activity

/**
 * The writing side of a card; the screens only ever ask for the reader.
 */
class WriteNFC(activity: Activity) : NFC(activity)
