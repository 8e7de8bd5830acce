/*
 * Shares Glide's pools and header parsers for SVGA decoding: register copies them into lateinit
 * fields, so reading those fields before register throws, and adds an InputStream decoder.
 */
package com.dallenix.glide

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.dallenix.glide.log.DefaultLog
import com.dallenix.glide.log.ILog
import java.io.InputStream

object SVGAGlideEx {
    lateinit var parsers: List<ImageHeaderParser>

    lateinit var bitmapPool: BitmapPool

    lateinit var arrayPool: ArrayPool

    /**
     * Starts as DefaultLog, so logging works even if initLog is never called.
     */
    var log: ILog = DefaultLog()

    fun initLog(iLog: ILog) {
        log = iLog
    }

    fun register(glide: Glide, registry: Registry, cachePath: String) {
        this.arrayPool = glide.arrayPool
        this.bitmapPool = glide.bitmapPool
        this.parsers = registry.imageHeaderParsers
        // Append adds this decoder after any already in the "Animation" bucket, and passes
        // cachePath on to it.
        registry.append(
            "Animation",
            InputStream::class.java,
            SVGAResource::class.java,
            SVGAResourceStreamDecoder(cachePath)
        )
    }
}
