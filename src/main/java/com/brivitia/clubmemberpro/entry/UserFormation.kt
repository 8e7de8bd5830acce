/*
 * Holds one user's profile and account fields as an immutable record with no behaviour of its own.
 * As a data class, it gets generated equals, hashCode, copy and toString built from every
 * constructor property.
 */
package com.brivitia.clubmemberpro.entry

/**
 * Fields typed String? may be null. The plain String fields, and createBy, remark, updateBy and
 * updateTime typed Any, must get non-null values when an instance is constructed.
 */
data class UserFormation(
    val about: String?,
    val academy: String?,
    val account: String?,
    val activateDate: String,
    val area: String?,
    val avatar: String?,
    val capital: String?,
    val createBy: Any,
    val createTime: String,
    val currentState: String?,
    val id: Int,
    val industry: String,
    val workType: String?,
    val education: String?,
    val password: String,
    val phone: String,
    val qrCode: String,
    val era: String?,
    val regVipId: String?,
    val registrationId: String,
    val remark: Any,
    val salt: String,
    val sex: String?,
    val state: String,
    val updateBy: Any,
    val updateTime: Any,
    val userCode: String,
    val userName: String,
    val userType: String,
    val vipId: String,
    val vipIndate: String,
    val delflag: String?
)
