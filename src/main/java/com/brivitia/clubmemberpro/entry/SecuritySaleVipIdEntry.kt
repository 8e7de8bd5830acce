/*
 * Immutable result holding a code and message, with rspcode, userId and vipId defaulting to empty
 * string or zero.
 */
package com.brivitia.clubmemberpro.entry

data class SecuritySaleVipIdEntry (
    val code :Int,
    val msg :String?,
    val rspcode:String?="",
    val userId:Int ?=0,
    val vipId:String ?=""
)
