package com.brivitia.clubmemberpro.entry

/**
 * Answer of the calls that return no record: code 0 on success, msg the server's message, data
 * a text the server may add (the sign-in answer's data is shown in a dialog).
 */
data class CommonResponseEntry(
    val code: Int,
    val msg: String?,
    val data: String = ""
)
