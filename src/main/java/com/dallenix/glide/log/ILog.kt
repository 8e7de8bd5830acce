package com.dallenix.glide.log

/**
 * Where the SVGA decoding writes its debug lines; SVGAGlideEx.initLog swaps it.
 */
interface ILog {
    fun d(tag: String, msg: String)
}
