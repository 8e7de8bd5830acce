/*
 * Pairs a code and msg with an optional UserData list, and implements Serializable.
 */
package com.brivitia.clubmemberpro.entry

import java.io.Serializable

data class   SearchFriendListEntry(
    val code: Int,
    val data: List<UserData>? = null,
    val msg: String

): Serializable {
}
