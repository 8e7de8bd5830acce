/*
 * Holds one complaint record naming the defendant by id and name; createByName and evidence may be
 * null.
 */
package com.brivitia.clubmemberpro.entry

data class ReportData(
    val complaintType: String,
    val createBy: String,
    val createByName: String?,
    val createTime: String,
    val defendant: Int,
    val defendantName: String,
    val complaintDate: String,
    val evidence: String?,
    val id: Int,
    val remark: String,
    val state: String
)
