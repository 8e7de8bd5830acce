/*
 * Fee payment result with code and message; orderId may be null and defaults to 0 if not passed.
 */
package com.brivitia.clubmemberpro.entry

data class PayFeeEntry(
  val code: Int,
  val msg: String,
  val orderId: Int? = 0
)
