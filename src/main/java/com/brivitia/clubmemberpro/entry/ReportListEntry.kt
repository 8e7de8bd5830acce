/*
 * Pairs a code with an optional ReportData list; msg falls back to fixed text.
 */
package com.brivitia.clubmemberpro.entry

data class  ReportListEntry(
    val code: Int,
    val data: List<ReportData>? = null,
    val msg: String?="获取失败"
) {

}
