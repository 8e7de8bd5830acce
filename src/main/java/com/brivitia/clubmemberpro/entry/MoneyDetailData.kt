/*
 * One money entry: its creation time, its payment type and its price, held as a Double.
 */
package com.brivitia.clubmemberpro.entry

data class MoneyDetailData(
    val createTime: String,
    val payType: String,
    val price: Double
)
