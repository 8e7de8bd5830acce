/*
 * Holds a code with a nullable message and result, plus key, the only mutable field.
 */
package com.brivitia.clubmemberpro.entry

data class StrangerMsgNumEntry (
    val code:Int,
    val msg:String?,
    val result:String?=null,
    var key:String?=null
)
