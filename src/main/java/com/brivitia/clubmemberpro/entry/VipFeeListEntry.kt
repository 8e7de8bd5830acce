/*
 * Wraps a code with days defaulting to 0, a nullable FeeItem list and msg.
 */
package com.brivitia.clubmemberpro.entry

import androidx.annotation.Keep

@Keep
data class VipFeeListEntry(val code: Int, val days: Int? = 0, val feeItem: List<FeeItem>? = null,
    val msg: String? = null)
