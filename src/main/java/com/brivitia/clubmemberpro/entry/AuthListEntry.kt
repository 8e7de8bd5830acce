/*
 * Wraps a code and message with an optional AuthData list that is null by default.
 */
package com.brivitia.clubmemberpro.entry

data class AuthListEntry(
    val code: Int,
    val data: List<AuthData>? = null,
    val msg: String
)
