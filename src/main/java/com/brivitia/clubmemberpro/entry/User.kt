/*
 * Holds one user record as read-only values; fields typed Any accept any non-null value, and
 * delflag is the only field that may be null.
 */
package com.brivitia.clubmemberpro.entry

/**
 * As a data class, its equality, hashing and copy use every constructor property.
 */
data class User(
    val about: String,
    val academy: String,
    val account: Double,
    val activateDate: Any,
    val area: Any,
    val avatar: String,
    val capital: Any,
    val createBy: Any,
    val createTime: String,
    val currentState: String,
    val id: Int,
    val industry: String,
    val password: String,
    val phone: String,
    val qrCode: String,
    val regVipId: String,
    val registrationId: Any,
    val remark: Any,
    val salt: String,
    val sex: String,
    val state: String,
    val updateBy: Any,
    val updateTime: Any,
    val userCode: String,
    val userName: String,
    val userType: String,
    val vipId: String,
    val vipIndate: Any,
    val delflag: String?
)
