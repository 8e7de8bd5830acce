/*
 * Immutable record tying userId and noticeId to an embedded SysNotice, with sendTime and state as
 * strings; the create, update and remark fields are typed Any and non-null.
 */
package com.brivitia.clubmemberpro.entry

data class SysListData(
    val createBy: Any,
    val createTime: Any,
    val id: Int,
    val noticeId: Int,
    val remark: Any,
    val sendTime: String,
    val state: String,
    val sysNotice: SysNotice,
    val updateBy: Any,
    val updateTime: Any,
    val userId: Int
)
