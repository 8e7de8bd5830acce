/*
 * Groups five required Int fields; @Keep stops shrinking from removing or renaming them.
 */
package com.brivitia.clubmemberpro.entry

import androidx.annotation.Keep

@Keep
data class Vip(
    val HH: Int,
    val MM: Int,
    val dd: Int,
    val mm: Int,
    val yyyy: Int
)
