/*
 * Pairs a code and message with an order, which stays null unless one is supplied.
 */
package com.brivitia.clubmemberpro.entry

data class OrderDetailEntry(
    val code: Int,
    val msg: String,
    val order: Order? = null
)
