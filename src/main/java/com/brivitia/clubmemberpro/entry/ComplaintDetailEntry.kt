/*
 * Combines a code and a message with a complaint and an appeal, each null by default.
 */
package com.brivitia.clubmemberpro.entry

data class ComplaintDetailEntry(
    val appeal: Appeal?=null,
    val code: Int,
    val complaint: Complaint?=null,
    val msg: String
)
