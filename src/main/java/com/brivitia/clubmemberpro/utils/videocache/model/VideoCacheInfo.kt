package com.brivitia.clubmemberpro.utils.videocache.model

/**
 * The caching state of videoUrl; percent runs from 0 to 100.
 */
class VideoCacheInfo(val videoUrl: String) {
    @Volatile
    var percent: Float = 0f
}
