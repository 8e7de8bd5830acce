package com.brivitia.clubmemberpro.entry

// 记录查询响应类
data class WitnessListEntry(
    val code: Int,
    val data: List<WitnessData>? = null,
    val msg: String? = ""
)
