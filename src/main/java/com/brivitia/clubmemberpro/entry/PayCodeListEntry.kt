/*
 * Response holding a status code, a message and an optional list of PayCodeData, which is null
 * when absent.
 */
package com.brivitia.clubmemberpro.entry

data class PayCodeListEntry(
    val code: Int,
    val data: List<PayCodeData>? = null,
    val msg: String
)
