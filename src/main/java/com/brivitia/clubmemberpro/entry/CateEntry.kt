/*
 * Describes a category entry with a name, drawable icon, optional key and changeable count.
 */
package com.brivitia.clubmemberpro.entry

import androidx.annotation.DrawableRes

data class CateEntry(
    val name: String,
    @DrawableRes val iconResource: Int,
    val key: String? = null,
    var numberRead: Int = 0 // 标示未读聊天信息数量
)
