package com.brivitia.clubmemberpro.utils.nfc.nfc

import android.app.Activity
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import java.nio.charset.Charset

/**
 * Reads the NDEF records of a discovered card: connect takes the tag intent, payload gives each
 * text record's text and each link record's address, in record order.
 */
class ReadNFC(activity: Activity) : NFC(activity) {
    private var records: List<NdefRecord> = emptyList()

    fun connect(intent: Intent) {
        @Suppress("DEPRECATION")
        val messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
        records = messages?.filterIsInstance<NdefMessage>()?.flatMap { it.records.asList() } ?: emptyList()
    }

    fun payload(): Array<String> = records.mapNotNull { read(it) }.toTypedArray()

    private fun read(record: NdefRecord): String? {
        if (record.tnf == NdefRecord.TNF_WELL_KNOWN && record.type.contentEquals(NdefRecord.RTD_TEXT)) {
            // Status byte: bit 7 set means UTF-16, bits 0-5 give the length of the language code
            // that comes before the text.
            val payload = record.payload
            if (payload.isEmpty()) return null
            val charset = if (payload[0].toInt() and 0x80 == 0) Charsets.UTF_8 else Charset.forName("UTF-16")
            val start = 1 + (payload[0].toInt() and 0x3F)
            return if (start > payload.size) null else String(payload, start, payload.size - start, charset)
        }
        return record.toUri()?.toString()
    }
}
