/*
 * Holds one message row: text content, msgType, state, owning userId, and an authId that may be
 * null.
 */
package com.brivitia.clubmemberpro.entry

data class PushRow(
    val content: String,
    val createBy: Any,
    val createTime: String,
    val id: Int,
    val msgType: String,
    val remark: Any,
    val state: String,
    val updateBy: Any,
    val updateTime: Any,
    val userId: Int,
    val authId: Int?
)
