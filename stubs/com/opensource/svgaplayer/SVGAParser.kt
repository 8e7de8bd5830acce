// Plain stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer): the shared parser object and its play callback; decoding is done by the app's com.dallenix.glide.GlideSVGAParser.
package com.opensource.svgaplayer

import android.content.Context
import java.io.File

class SVGAParser private constructor() {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /** Gets the audio files of an animation when it starts playing. */
    interface PlayCallback {
        fun onPlay(file: List<File>)
    }

    companion object {
        private val shared = SVGAParser()

        fun shareParser(): SVGAParser = shared
    }
}
