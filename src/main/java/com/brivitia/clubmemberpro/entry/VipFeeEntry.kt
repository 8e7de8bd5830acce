/*
 * Pairs date and money strings with a mutable select flag that starts false and counts in equals.
 */
package com.brivitia.clubmemberpro.entry

data class VipFeeEntry(val date: String, val money: String, var select : Boolean = false)
