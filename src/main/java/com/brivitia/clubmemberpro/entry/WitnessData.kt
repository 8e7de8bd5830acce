package com.brivitia.clubmemberpro.entry

// 记录数据类
data class WitnessData(
    val authEvent: String,
    val authType: String,
    val createBy: String,
    val createTime: String,
    val id: Int,
    val state: String,
    val userId: Int,
    val userName: String,
    val vipId: String,
    val authId:Int
)
