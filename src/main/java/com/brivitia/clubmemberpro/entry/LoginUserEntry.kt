/*
 * Couples a code and message with a nullable DataUser; data has no default, so every caller must
 * pass it, even as null.
 */
package com.brivitia.clubmemberpro.entry

data class LoginUserEntry(
    val code : Int,
    val data : DataUser?,
    val msg : String,
)
