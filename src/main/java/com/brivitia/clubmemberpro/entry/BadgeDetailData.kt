/*
 * Holds one badge's details: the fields of BadgeData without canBuy, isSelect and badgeType.
 */
package com.brivitia.clubmemberpro.entry

/**
 * Only remark may be null.
 */
data class BadgeDetailData(
    val badgeFlag: String,
    val badgeName: String,
    val createBy: Any,
    val createTime: Any,
    val described: String,
    val id: Int,
    val imgPath: String,
    val price: Double,
    val remark: String?,//字符串类型
    val updateBy: Any,
    val updateTime: Any,
    val weight: Int
)
