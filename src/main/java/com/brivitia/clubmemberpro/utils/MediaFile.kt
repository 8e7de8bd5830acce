/*
 * Reads facts about a local media file from its path: whether its extension names a video, its
 * size in megabytes, and its duration and first frame. Each retriever call creates its own
 * MediaMetadataRetriever and releases it in finally, even when reading throws.
 */
package com.brivitia.clubmemberpro.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.io.File

/**
 * 媒体文件工具：类型判断、大小、时长、视频帧
 */
object MediaFile {

    private val videoExtensions = setOf(
        "mp4", "m4v", "3gp", "3gpp", "3g2", "mkv", "webm", "avi", "mov", "wmv", "flv", "ts", "mpeg", "mpg"
    )

    /**
     * The extension is the text after the last dot, lowercased, so "clip.MP4" matches, and a path
     * with no dot gives "" and is not a video.
     */
    fun isVideoFileType(path: String): Boolean =
        path.substringAfterLast('.', "").lowercase() in videoExtensions

    /**
     * Example: 5,242,880 bytes divided by 1,048,576 gives 5.0; a missing file has length 0 and
     * gives 0.0.
     */
    fun getFileSizeInMB(path: String): Double = File(path).length() / (1024.0 * 1024.0)

    /** 音视频时长，单位毫秒；读不到时为 0 */
    fun getAudioDuration(path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }

    /** 视频第一帧，读不到时为 null */
    fun getBitmap(path: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.frameAtTime
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    /**
     * Unlike getBitmap, a file with no readable frame throws IllegalArgumentException here.
     */
    fun getVideoFrame(path: String): Bitmap =
        getBitmap(path) ?: throw IllegalArgumentException("no video frame in $path")
}
