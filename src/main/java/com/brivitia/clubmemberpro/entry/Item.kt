/*
 * Immutable record of one user row: id, name, phone, avatar, level, state and creation time.
 */
package com.brivitia.clubmemberpro.entry

data class Item(
    val avatar: String,
    val createTime: String,
    val id: Int,
    val level: String,
    val phone: String,
    val state: String,
    val userName: String
)
