/*
 * Upload result: code and msg are required; file names and url are nullable.
 */
package com.brivitia.clubmemberpro.entry

data class UploadFileEntry(
    val code: Int,
    val fileName: String?,
    val msg: String,
    val newFileName: String?,
    val originalFilename: String?,
    val url: String?
)
