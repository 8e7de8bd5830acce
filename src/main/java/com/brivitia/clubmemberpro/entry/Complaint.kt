/*
 * Holds one complaint record, in which appealResult, evidence and remark may be null.
 */
package com.brivitia.clubmemberpro.entry

/**
 * updateBy and updateTime are typed Any, so they accept non-null values of any type.
 */
data class Complaint(
    val appealResult: String?,
    val authval: Int,
    val complaintType: String,
    val createBy: String,
    val createByName: String,
    val createTime: String,
    val defendant: Int,
    val defendantName: String,
    val evidence: String?,
    val id: Int,
    val remark: String?,
    val state: String,
    val updateBy: Any,
    val updateTime: Any
)
