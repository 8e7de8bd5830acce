/*
 * Moves files between content providers, the cache and app storage: getDocumentPathFromUri turns a
 * Uri into a readable file path, and saveToSdCard writes a Bitmap as a JPEG.
 */
package com.brivitia.clubmemberpro.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream

object SDCardUtil {

    /**
     * content:// 地址转文件路径。能读到媒体库里的真实文件时直接返回其路径，
     * 否则把内容复制到应用缓存目录，返回副本路径；都失败时为 null
     */
    fun getDocumentPathFromUri(context: Context?, uri: Uri): String? {
        if (context == null) return null
        // A file Uri already holds its path, so no provider query is needed.
        if (uri.scheme == "file") return uri.path
        val resolver = context.contentResolver
        var displayName: String? = null
        try {
            resolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (dataIndex >= 0) {
                        val data = cursor.getString(dataIndex)
                        // The DATA column is used only when the file it names can be read;
                        // returning inside use still closes the cursor.
                        if (data != null && File(data).canRead()) return data
                    }
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex >= 0) displayName = cursor.getString(nameIndex)
                }
            }
            // The name falls back to the Uri's last segment, then to the current time. The time
            // prefix keeps copies of the same name apart unless two are made in the same
            // millisecond.
            val name = displayName ?: uri.lastPathSegment?.substringAfterLast('/') ?: "${System.currentTimeMillis()}"
            val file = File(context.cacheDir, "${System.currentTimeMillis()}_$name")
            resolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
            } ?: return null
            return file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /** 把图片以 JPEG 保存到应用图片目录，返回文件路径 */
    fun saveToSdCard(context: Context?, bitmap: Bitmap, name: String): String {
        // Falls back to the cache folder when the external pictures folder is unavailable; a null
        // context fails checkNotNull. A file of the same name is overwritten.
        val dir = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: checkNotNull(context).cacheDir
        val file = File(dir, "$name.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }
}
