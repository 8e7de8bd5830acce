package com.brivitia.clubmemberpro.entry

/**
 * 系统通知
 */
data class SysNotice(
    val createBy: Any,
    val createTime: Any,
    val noticeContent: String,
    val noticeId: Any,
    val noticeTitle: String,
    val noticeType: String,
    val remark: Any,
    val status: Any,
    val updateBy: Any,
    val updateTime: Any
)
