package com.brivitia.clubmemberpro.utils.videocache.listener

import com.brivitia.clubmemberpro.utils.videocache.model.VideoCacheInfo

/**
 * Progress of one video's caching. Called on the cache's download threads.
 */
interface IVideoCacheListener {
    fun onCacheStart(cacheInfo: VideoCacheInfo)

    fun onCacheProgress(cacheInfo: VideoCacheInfo)

    /**
     * errorCode is the server's HTTP status, or -1 when the connection or the file failed.
     */
    fun onCacheError(cacheInfo: VideoCacheInfo, errorCode: Int)

    /**
     * The server refused the video (HTTP 403).
     */
    fun onCacheForbidden(cacheInfo: VideoCacheInfo)

    fun onCacheFinished(cacheInfo: VideoCacheInfo)
}
