/*
 * Describes one order: delivery address and area, signer contact, badge and user ids, and an order
 * number.
 */
package com.brivitia.clubmemberpro.entry

/**
 * Fields typed Any accept any non-null value.
 */
data class Order(
    val address: String,
    val area: String,
    val badgeId: Int,
    val badgeName: Any,
    val createBy: Any,
    val createTime: String,
    val id: Int,
    val orderNo: String,
    val remark: Any,
    val signBy: String,
    val signTel: String,
    val state: Any,
    val updateBy: Any,
    val updateTime: Any,
    val userId: Int,
    val userName: Any,
    val vipId: String
)
