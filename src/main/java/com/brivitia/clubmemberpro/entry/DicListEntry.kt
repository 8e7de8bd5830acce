/*
 * Wraps a code, a message and a nullable list of Data; only dicType can be reassigned.
 */
package com.brivitia.clubmemberpro.entry

data class DicListEntry(
    val code: Int,
    val data: List<Data>?,
    var dicType: String,
    val msg: String
)
