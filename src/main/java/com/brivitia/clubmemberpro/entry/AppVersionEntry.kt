/*
 * Holds a status code, a nullable message and optional version data.
 */
package com.brivitia.clubmemberpro.entry

data class AppVersionEntry(
    val code: Int,
    val `data`: VersionData? = null,
    val msg: String?
)
