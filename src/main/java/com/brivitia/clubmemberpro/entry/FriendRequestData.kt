/*
 * Immutable record of one friend request: its id, sender id, sender name, avatar, send time and
 * state.
 */
package com.brivitia.clubmemberpro.entry

data class FriendRequestData(
    val avatar: String,
    val id: Int,
    val sendTime: String,
    val sendUserId: Int,
    val state: String,
    val userName: String
)
