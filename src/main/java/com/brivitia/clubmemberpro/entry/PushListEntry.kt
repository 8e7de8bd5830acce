/*
 * Response wrapping an optional PushData page; both data and msg may be null.
 */
package com.brivitia.clubmemberpro.entry

data class PushListEntry(
    val code: Int,
    val data: PushData? = null,
    val msg: String?
)
