/*
 * Holds one appeal record tying a user and complaint to its type, state and evidence.
 */
package com.brivitia.clubmemberpro.entry

/**
 * createBy, punishResult, updateBy and updateTime are typed Any, so callers must check their
 * runtime type.
 */
data class Appeal(
    val appealType: String,
    val authval: Int,
    val complaintId: Int,
    val createBy: Any,
    val createTime: String,
    val evidenceImg: String?,
    val id: Int,
    val punishResult: Any,
    val remark: String?,
    val state: String,
    val updateBy: Any,
    val updateTime: Any,
    val userId: Int,
    val userVipId: String
)
