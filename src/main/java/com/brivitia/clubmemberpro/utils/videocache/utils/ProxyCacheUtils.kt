package com.brivitia.clubmemberpro.utils.videocache.utils

import java.net.URLEncoder
import java.security.MessageDigest

object ProxyCacheUtils {
    /**
     * Port of the local proxy; 0 until VideoProxyCacheManager.initProxyConfig has started it.
     */
    @Volatile
    internal var localPort = 0

    @JvmStatic
    fun computeMD5(string: String): String =
        MessageDigest.getInstance("MD5").digest(string.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * The address on the local proxy that plays url from the cache; headers go with the request
     * for url. extra is not used by this cache. Without a running proxy, url itself is returned.
     */
    @JvmStatic
    fun getProxyUrl(url: String, headers: Map<String, String>?, extra: Map<String, Any>?): String {
        if (localPort == 0) return url
        val query = StringBuilder("url=").append(URLEncoder.encode(url, "UTF-8"))
        headers?.forEach { (name, value) ->
            query.append('&').append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"))
        }
        return "http://127.0.0.1:$localPort/${computeMD5(url)}?$query"
    }
}
