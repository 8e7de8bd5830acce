package com.dallenix.glide

/**
 * Captures the letters, digits and :/._- after "model="; may be empty.
 */
private val regexModel by lazy {
    Regex("model=([a-zA-Z0-9://._-]*)?")
}
