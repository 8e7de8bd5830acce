/*
 * Pairs a token string with a User; both are read-only.
 */
package com.brivitia.clubmemberpro.entry

data class DataUser(
    val token: String,
    val user: User
)
