/*
 * Wraps a result code and message around a banner list that may be null.
 */
package com.brivitia.clubmemberpro.entry

data class BannerListEntry(
    val code: Int, val data: List<BannerData>? = null, val msg: String,
)
