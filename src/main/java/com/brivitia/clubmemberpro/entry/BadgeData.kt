/*
 * Holds one badge record, including its price, weight and image path.
 */
package com.brivitia.clubmemberpro.entry

/**
 * Only canBuy and isSelect are mutable, and both default to false.
 */
data class BadgeData(
    val badgeFlag: String,
    val badgeName: String,
    val createBy: Any,
    val createTime: Any,
    val described: String,
    val id: Int,
    val imgPath: String,
    val price: Double,
    val remark: String?,//空
    val updateBy: Any,
    val updateTime: Any,
    val weight: Int,
    var canBuy:Boolean =false,
    var isSelect:Boolean =false,
    val badgeType: String
)
