/*
 * Holds five required Int fields named HH, MM, dd, mm and yyyy, with no defaults.
 */
package com.brivitia.clubmemberpro.entry

data class PerfectVip(
    val HH: Int,
    val MM: Int,
    val dd: Int,
    val mm: Int,
    val yyyy: Int
)
