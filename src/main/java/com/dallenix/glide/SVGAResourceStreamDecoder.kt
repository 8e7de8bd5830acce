/*
 * A Glide decoder that accepts every input stream and parses it with a lazily created
 * GlideSVGAParser, caching under cachePath. It wraps the result as an SVGAResource inside
 * SVGAGlideResourceDelegate.
 */
package com.dallenix.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.request.target.Target
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.InputStream

class SVGAResourceStreamDecoder(val cachePath: String) : ResourceDecoder<InputStream, SVGAResource> {
    private val TAG: String = "SVGAResourceStreamDecoder"
    private val parser by lazy {
        GlideSVGAParser()
    }

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVGAResource> {
        // A blank SVGATAG option falls back to the current time in milliseconds as the cache key.
        val hashKey = if (options.get(SVGATAG).isNullOrBlank()) System.currentTimeMillis().toString() else options.get(SVGATAG) ?: ""
        SVGAGlideEx.log.d(TAG, "decode source:$source width:$width height:$height options:$hashKey")
        // The parser receives Target.SIZE_ORIGINAL as 0.
        val videoItem: SVGAVideoEntity =
            parser.decodeFromInputStream(source, cachePath, if (width == Target.SIZE_ORIGINAL) 0 else width, if (height == Target.SIZE_ORIGINAL) 0 else height, cacheKey = hashKey)
        // The model keeps the raw tag, which is empty when untagged, unlike the time-based cache
        // key.
        return SVGAGlideResourceDelegate(SVGAResource(videoItem, options.get(SVGATAG) ?: "", width, height))
    }

    override fun handles(source: InputStream, options: Options): Boolean {
        return true
    }
}
