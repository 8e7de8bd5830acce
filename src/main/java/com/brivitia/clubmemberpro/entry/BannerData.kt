/*
 * Holds one banner record; audit fields typed Any accept any value.
 */
package com.brivitia.clubmemberpro.entry

data class BannerData(
    val content: String,
    val createBy: Any,
    val createTime: Any,
    val id: Int,
    val logo: String,
    val remark: Any,
    val updateBy: Any,
    val updateTime: Any
)
