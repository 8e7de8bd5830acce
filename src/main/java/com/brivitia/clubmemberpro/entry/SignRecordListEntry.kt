/*
 * Wraps a code with a nullable SignRecordData and message, both defaulting to null.
 */
package com.brivitia.clubmemberpro.entry

data class SignRecordListEntry(
    val code: Int,
    val data: SignRecordData ?= null,
    val msg: String ?= null
)
