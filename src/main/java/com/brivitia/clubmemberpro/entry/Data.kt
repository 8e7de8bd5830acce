/*
 * Holds one dictionary entry with its code, label, value, type, sort order, status and audit
 * fields.
 */
package com.brivitia.clubmemberpro.entry

/**
 * Toggling isSelect changes equals and hashCode, since it is a constructor property.
 */
data class Data(
    val createBy: String,
    val createTime: String,
    val cssClass: Any,
    val default: Boolean,
    val dictCode: Int,
    val dictLabel: String,
    val dictSort: Int,
    val dictType: String,
    val dictValue: String,
    val isDefault: String,
    val listClass: Any,
    val remark: String?,
    val status: String,
    val updateBy: Any,
    val updateTime: Any,
    var isSelect: Boolean = false
)
