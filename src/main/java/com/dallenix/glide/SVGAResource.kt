/*
 * Carries a decoded SVGA entity, its model string and requested size; imageMap reads lazily, null
 * without an entity.
 */
package com.dallenix.glide

import android.graphics.Bitmap
import com.opensource.svgaplayer.SVGAVideoEntity
import java.util.HashMap

data class SVGAResource constructor(
    val videoItem: SVGAVideoEntity?,
    var model: String,
    val width: Int,
    val height: Int,
) {
    val imageMap: HashMap<String, Bitmap>? by lazy {
        videoItem?.imageMap
    }
}
