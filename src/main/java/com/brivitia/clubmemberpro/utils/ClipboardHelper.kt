/*
 * Puts plain text on the system clipboard through the ClipboardManager looked up once when the
 * helper is built.
 */
package com.brivitia.clubmemberpro.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardHelper(context: Context) {

    private val clipboard =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    fun copyText(text: String) {
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
