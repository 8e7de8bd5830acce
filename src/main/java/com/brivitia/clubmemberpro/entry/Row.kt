/*
 * Holds one record pairing a userId with a signInTime string; several fields are typed Any.
 */
package com.brivitia.clubmemberpro.entry

data class Row(
    val createBy: Any,
    val createTime: Any,
    val id: Int,
    val remark: Any,
    val signInTime: String,
    val updateBy: Any,
    val updateTime: Any,
    val userId: Int
)
