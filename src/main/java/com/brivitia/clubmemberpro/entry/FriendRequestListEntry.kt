/*
 * Pairs a code and message with an optional list of friend requests; the list defaults to null
 * when not supplied.
 */
package com.brivitia.clubmemberpro.entry

data class FriendRequestListEntry(
    val code: Int,
    val data: List<FriendRequestData>? = null,
    val msg: String
)
