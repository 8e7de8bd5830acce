// Plain stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer): frame rate, frame count and images of an unpacked zip-form svga (movie.spec); no sprites are parsed, and the requested frame size is not used.
package com.opensource.svgaplayer

import android.graphics.Bitmap
import org.json.JSONObject
import java.io.File

class SVGAVideoEntity(json: JSONObject, private val cacheDir: File, frameWidth: Int, frameHeight: Int) {
    val FPS: Int = json.optJSONObject("movie")?.optInt("fps", 20) ?: 20
    val frames: Int = json.optJSONObject("movie")?.optInt("frames", 0) ?: 0
    val imageMap = HashMap<String, Bitmap>()

    /** Hands the unpacked audio files (if any) to playCallback, then calls callback. */
    fun prepare(callback: () -> Unit, playCallback: SVGAParser.PlayCallback?) {
        val audios = cacheDir.listFiles { f -> f.isFile && f.extension.lowercase() in setOf("mp3", "aac", "wav", "ogg") }
            ?.sortedBy { it.name }.orEmpty()
        if (audios.isNotEmpty()) playCallback?.onPlay(audios)
        callback()
    }
}
