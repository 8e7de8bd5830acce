package com.brivitia.clubmemberpro.utils.glide

/**
 * MIME filters that AndroidGalleryEngine hands to the system picker.
 */
object FileMimeType {
    @JvmStatic
    fun getImageMimeType(): ArrayList<String> = arrayListOf("image/*")

    @JvmStatic
    fun getImageAndVideoMimeType(): ArrayList<String> = arrayListOf("image/*", "video/*")
}
