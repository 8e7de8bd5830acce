/*
 * Badge record whose badgeImgPath and canBuy are mutable, defaulting to null and false.
 */
package com.brivitia.clubmemberpro.entry

data class TempBadgeEntry(
    val badgeId: Int,
    val badgeName: String,
    val badgeIcon: Int,
    val badgeTrans: String,
    val level: String,
    val key: String,
    var badgeImgPath: String? = null,
    var canBuy: Boolean = false
)
