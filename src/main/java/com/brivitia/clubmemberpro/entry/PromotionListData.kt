/*
 * Promotion response; item, qrcode and vipId are nullable and default to null, so callers must
 * check them.
 */
package com.brivitia.clubmemberpro.entry

data class PromotionListData(
    val code: Int,
    val item: List<Item>? = null,
    val msg: String,
    val qrcode: String? = null,
    val vipId: String? = null,
)
