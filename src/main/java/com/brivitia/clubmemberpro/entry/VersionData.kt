/*
 * Holds APK version details; createBy, createTime, updateBy and updateTime are typed Any, so
 * readers must cast them.
 */
package com.brivitia.clubmemberpro.entry

import androidx.annotation.Keep

@Keep
data class VersionData( val apkPackage: String,
    val apkType: String,
    val apkVersion: String,
    val createBy: Any,
    val createTime: Any,
    val id: Int,
    val remark: String?,
    val updateBy: Any,
    val updateTime: Any,
)
