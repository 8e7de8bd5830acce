/*
 * Carries one page of Row items with the total count and a flag for whether another page follows.
 */
package com.brivitia.clubmemberpro.entry

data class SignRecordData(
    val code: Int,
    val hasNextPage: Boolean,
    val msg: Any,
    val rows: List<Row>,
    val total: Int
)
