/*
 * Pairs a status code and message with optional authorization info and witnesses.
 */
package com.brivitia.clubmemberpro.entry

data class AuthDetailEntry(
    val authInfo: AuthInfo? = null,
    val code: Int,
    val msg: String?,
    val witnessList: List<Witness>? = null
)
