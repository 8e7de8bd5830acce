package com.dallenix.glide

import android.graphics.BitmapFactory
import com.opensource.svgaplayer.SVGAVideoEntity
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.zip.ZipInputStream

/**
 * Turns an .svga stream into an SVGAVideoEntity. Only the zip form (movie.spec JSON plus png
 * images and audio files) is read: it is unpacked into cachePath/<md5 of cacheKey>, and its images
 * are decoded, shrunk by powers of two towards the requested size (0 keeps the original size).
 * The deflated protobuf form (movie.binary) is refused with an IOException.
 */
class GlideSVGAParser {
    private val TAG: String = "GlideSVGAParser"

    fun decodeFromInputStream(inputStream: InputStream, cachePath: String, width: Int, height: Int, cacheKey: String): SVGAVideoEntity {
        val bytes = inputStream.readBytes()
        if (bytes.size < 4 || bytes[0] != 'P'.code.toByte() || bytes[1] != 'K'.code.toByte() || bytes[2].toInt() != 3 || bytes[3].toInt() != 4) {
            throw IOException("not a zip-form svga")
        }
        val cacheDir = File(cachePath, md5(cacheKey))
        unzip(bytes, cacheDir)
        val spec = File(cacheDir, "movie.spec")
        if (!spec.isFile) {
            throw IOException("svga has no movie.spec")
        }
        val json = JSONObject(spec.readText())
        val videoItem = SVGAVideoEntity(json, cacheDir, width, height)
        val viewBox = json.optJSONObject("movie")?.optJSONObject("viewBox")
        var sampleSize = 1
        if (viewBox != null && width > 0 && height > 0) {
            while (viewBox.optDouble("width", 0.0) / (sampleSize * 2) >= width && viewBox.optDouble("height", 0.0) / (sampleSize * 2) >= height) {
                sampleSize *= 2
            }
        }
        val images = json.optJSONObject("images")
        images?.keys()?.forEach { key ->
            val file = File(cacheDir, images.getString(key) + ".png")
            val bitmap = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            if (bitmap != null) {
                videoItem.imageMap[key] = bitmap
            }
        }
        SVGAGlideEx.log.d(TAG, "decoded ${videoItem.imageMap.size} images into $cacheDir, sample size $sampleSize")
        return videoItem
    }

    private fun unzip(bytes: ByteArray, dir: File) {
        dir.mkdirs()
        val root = dir.canonicalPath + File.separator
        ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val out = File(dir, entry.name)
                // Entries that would land outside dir ("../") are skipped.
                if (!entry.isDirectory && out.canonicalPath.startsWith(root)) {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
