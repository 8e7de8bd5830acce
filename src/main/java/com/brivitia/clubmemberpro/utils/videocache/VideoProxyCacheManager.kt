/*
 * Keeps one CacheTask per url MD5. taskFor, reached from the proxy and from startRequestVideoInfo,
 * creates the task or restarts it, and each task downloads on its own thread into <md5>.tmp,
 * continuing with a Range request from the file's current length. Progress goes out two ways:
 * volatile fields plus notifyAll on task.lock for LocalProxyServer, and calls on the listener
 * registered under the url. initProxyConfig has to run first, since tasks refuse to start while
 * config is null.
 */
package com.brivitia.clubmemberpro.utils.videocache

import com.brivitia.clubmemberpro.utils.videocache.listener.IVideoCacheListener
import com.brivitia.clubmemberpro.utils.videocache.model.VideoCacheInfo
import com.brivitia.clubmemberpro.utils.videocache.utils.ProxyCacheUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import kotlin.concurrent.thread

/**
 * Caches remote videos in the configured folder and serves them to the player through a local
 * HTTP proxy (ProxyCacheUtils.getProxyUrl), which hands out the bytes as soon as they are on disk.
 * A video is downloaded once; a cache task whose listener is removed pauses, and resuming it goes
 * on from the bytes already cached. Files older than the expire time, and the oldest files beyond
 * the maximum size, are deleted when the cache starts and whenever a video is complete.
 */
class VideoProxyCacheManager private constructor() {
    /**
     * Set by initProxyConfig; while it is null, no task starts and trimCache does nothing.
     */
    private var config: Config? = null
    private var server: LocalProxyServer? = null
    private var okHttpClient: OkHttpClient? = null
    /**
     * Keyed by url MD5. Entries are never removed, so a paused or finished task is reused for the
     * same url.
     */
    private val tasks = ConcurrentHashMap<String, CacheTask>()
    /**
     * Keyed by the url itself, with one listener per url; adding another replaces the first.
     */
    private val listeners = ConcurrentHashMap<String, IVideoCacheListener>()

    /**
     * MD5 of the url being played; its file is never deleted to make room.
     */
    @Volatile
    var playingUrlMd5: String? = null

    @Synchronized
    fun initProxyConfig(config: Config) {
        this.config = config
        File(config.filePath).mkdirs()
        if (config.useOkHttp) {
            val builder = OkHttpClient.Builder()
                .connectTimeout(config.connTimeOut.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeOut.toLong(), TimeUnit.MILLISECONDS)
            if (config.ignoreCert) {
                builder.sslSocketFactory(trustAllContext().socketFactory, TrustAll).hostnameVerifier { _, _ -> true }
            }
            okHttpClient = builder.build()
        }
        trimCache()
        // The server starts once, and later calls only swap the config and the HTTP client.
        if (server == null) {
            server = LocalProxyServer(this).also {
                // Until this port is set, getProxyUrl returns urls unchanged.
                ProxyCacheUtils.localPort = it.port
                it.start()
            }
        }
    }

    fun isTaskPause(url: String): Boolean = tasks[ProxyCacheUtils.computeMD5(url)]?.paused == true

    fun resumeCacheTask(url: String) {
        // Does nothing for a url with no task yet; startRequestVideoInfo creates one.
        tasks[ProxyCacheUtils.computeMD5(url)]?.start()
    }

    /**
     * Starts caching url, unless it is already being cached or complete.
     */
    fun startRequestVideoInfo(url: String) {
        taskFor(url, emptyMap())
    }

    fun addCacheListener(url: String, listener: IVideoCacheListener) {
        listeners[url] = listener
        val task = tasks[ProxyCacheUtils.computeMD5(url)]
        // A listener added after completion still gets onCacheFinished, at once and on the
        // caller's thread.
        if (task != null && task.complete) {
            listener.onCacheFinished(task.info)
        }
    }

    fun removeCacheListener(url: String?) {
        if (url == null) return
        listeners.remove(url)
        // The download stops at its next buffer check and keeps its .tmp, so a later start resumes
        // from there.
        tasks[ProxyCacheUtils.computeMD5(url)]?.pause()
    }

    internal fun taskFor(url: String, headers: Map<String, String>): CacheTask {
        val md5 = ProxyCacheUtils.computeMD5(url)
        val task = tasks.getOrPut(md5) { CacheTask(url, headers) }
        // start runs on every request, so a paused download resumes as soon as the player asks for
        // the url again.
        task.start()
        return task
    }

    private fun trimCache() {
        val config = config ?: return
        val now = System.currentTimeMillis()
        val files = File(config.filePath).listFiles()?.filter { it.isFile } ?: return
        var size = files.sumOf { it.length() }
        // Works oldest first, so the size limit removes the least recently written files before
        // newer ones.
        for (file in files.sortedBy { it.lastModified() }) {
            val md5 = file.name.substringBefore('.')
            // Files are named <md5>.tmp or <md5>.video; the playing video and running downloads
            // are skipped.
            if (md5 == playingUrlMd5 || tasks[md5]?.running == true) continue
            val length = file.length()
            // size drops only when a file is really deleted. With 300 MB cached and a 200 MB
            // limit, files go oldest first until 200 MB or less remain, while expired files go
            // regardless of size.
            if ((now - file.lastModified() > config.expireTime || size > config.maxCacheSize) && file.delete()) size -= length
        }
    }

    /**
     * Downloads one url into <md5>.tmp, and renames it to <md5>.video once complete.
     */
    internal inner class CacheTask(val url: String, private val headers: Map<String, String>) {
        private val md5 = ProxyCacheUtils.computeMD5(url)
        val info = VideoCacheInfo(url)
        val lock = Object()

        /**
         * Stays -1 until the server gives a length, and the proxy holds its answer until then.
         */
        @Volatile
        var total = -1L

        /**
         * Bytes written so far; the proxy never reads past this offset.
         */
        @Volatile
        var cached = 0L

        @Volatile
        var paused = false

        /**
         * True while a download thread exists, so one url never downloads twice at once.
         */
        @Volatile
        var running = false

        @Volatile
        var complete = false

        @Volatile
        var failed = false

        @Volatile
        var contentType = "video/mp4"

        /**
         * Gives the finished .video if it exists, else the .tmp still being written.
         */
        val file: File
            get() = File(config!!.filePath, "$md5.video").takeIf { it.exists() } ?: File(config!!.filePath, "$md5.tmp")

        @Synchronized
        fun start() {
            val config = config ?: return
            // Cleared before the running check, so a download that has not yet seen the pause
            // keeps going.
            paused = false
            val done = File(config.filePath, "$md5.video")
            if (running || complete && done.exists()) return
            complete = false
            // A .video left by an earlier run counts as complete without any download.
            if (done.exists()) {
                total = done.length()
                cached = total
                finish()
                return
            }
            failed = false
            running = true
            thread(name = "video-cache-$md5") { download(config) }
        }

        fun pause() {
            // Only a running download can be paused; the flag is read between buffers.
            if (running) paused = true
        }

        private fun download(config: Config) {
            val tmp = File(config.filePath, "$md5.tmp")
            // The .tmp length is the resume point: 0 for a new video, otherwise a Range request
            // from there.
            val from = tmp.length()
            listeners[url]?.onCacheStart(info)
            try {
                val response = open(config, from)
                if (response.code == 403) {
                    fail { listeners[url]?.onCacheForbidden(info) }
                    return
                }
                if (response.code >= 400 || response.body == null) {
                    fail { listeners[url]?.onCacheError(info, response.code) }
                    return
                }
                // A 206 means the server honoured the Range, so bytes are appended; other codes
                // rewrite the file from 0.
                val append = response.code == 206
                response.contentType?.let { contentType = it }
                response.body.use { input ->
                    FileOutputStream(tmp, append).use { output ->
                        cached = if (append) from else 0L
                        // Resuming at 4000 with 6000 bytes left gives a total of 10000; an unknown
                        // length stays -1.
                        total = if (response.length < 0) -1L else cached + response.length
                        signal()
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            // Uses the same monitor as start, so a resume cannot slip between this
                            // check and running turning false.
                            synchronized(this) {
                                if (paused) {
                                    running = false
                                    signal()
                                    return
                                }
                            }
                            val count = input.read(buffer)
                            if (count < 0) break
                            output.write(buffer, 0, count)
                            cached += count
                            if (total > 0) info.percent = cached * 100f / total
                            signal()
                            listeners[url]?.onCacheProgress(info)
                        }
                    }
                }
                // total becomes the bytes actually written, which also gives a length to answers
                // that had none.
                total = cached
                // The rename marks completion, and from then on file points at the .video name.
                if (!tmp.renameTo(File(config.filePath, "$md5.video"))) throw IOException("cannot keep $tmp")
                running = false
                finish()
                trimCache()
            } catch (e: Exception) {
                // Every exception, the rename failure included, is reported as -1, and the .tmp
                // stays for a later start.
                fail { listeners[url]?.onCacheError(info, -1) }
            }
        }

        private fun finish() {
            complete = true
            info.percent = 100f
            signal()
            listeners[url]?.onCacheFinished(info)
        }

        private fun fail(report: () -> Unit) {
            running = false
            // failed makes waiting proxy requests answer 502 or end their stream.
            failed = true
            signal()
            report()
        }

        /**
         * Callers set the fields first, then wake every proxy request waiting on lock.
         */
        private fun signal() = synchronized(lock) { lock.notifyAll() }

        private fun open(config: Config, from: Long): Response {
            val client = okHttpClient
            if (client != null) {
                val request = Request.Builder().url(url)
                headers.forEach { (name, value) -> request.header(name, value) }
                if (from > 0) request.header("Range", "bytes=$from-")
                val response = client.newCall(request.build()).execute()
                val body = response.body
                // Answers outside 2xx are closed here and return only their code, which download
                // reports as an error.
                if (!response.isSuccessful || body == null) {
                    response.close()
                    return Response(response.code, null, -1L, null)
                }
                return Response(response.code, body.byteStream(), body.contentLength(), response.header("Content-Type"))
            }
            val connection = URL(url).openConnection() as HttpURLConnection
            if (config.ignoreCert && connection is HttpsURLConnection) {
                connection.sslSocketFactory = trustAllContext().socketFactory
                connection.hostnameVerifier = javax.net.ssl.HostnameVerifier { _, _ -> true }
            }
            connection.connectTimeout = config.connTimeOut
            connection.readTimeout = config.readTimeOut
            headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            if (from > 0) connection.setRequestProperty("Range", "bytes=$from-")
            val code = connection.responseCode
            if (code >= 400) {
                connection.errorStream?.close()
                connection.disconnect()
                return Response(code, null, -1L, null)
            }
            return Response(code, connection.inputStream, connection.contentLengthLong, connection.contentType)
        }
    }

    /**
     * A download answer in the same shape for both HTTP clients; body is null on error.
     */
    internal class Response(val code: Int, val body: InputStream?, val length: Long, val contentType: String?)

    private object TrustAll : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    private fun trustAllContext(): SSLContext =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(TrustAll), SecureRandom()) }

    /**
     * Settings of the cache: times in milliseconds, size in bytes.
     */
    class Config(
        val filePath: String,
        val connTimeOut: Int,
        val readTimeOut: Int,
        val expireTime: Long,
        val maxCacheSize: Long,
        val ignoreCert: Boolean,
        val useOkHttp: Boolean,
    )

    class Builder {
        private var filePath = ""
        private var connTimeOut = 30 * 1000
        private var readTimeOut = 30 * 1000
        /**
         * The Long.MAX_VALUE defaults mean no expiry and no size limit.
         */
        private var expireTime = Long.MAX_VALUE
        private var maxCacheSize = Long.MAX_VALUE
        private var ignoreCert = false
        private var useOkHttp = false

        fun setFilePath(filePath: String) = apply { this.filePath = filePath }

        fun setConnTimeOut(connTimeOut: Int) = apply { this.connTimeOut = connTimeOut }

        fun setReadTimeOut(readTimeOut: Int) = apply { this.readTimeOut = readTimeOut }

        /**
         * Takes an Int of milliseconds, so the longest expiry set here is Int.MAX_VALUE ms, about
         * 24.8 days.
         */
        fun setExpireTime(expireTime: Int) = apply { this.expireTime = expireTime.toLong() }

        fun setMaxCacheSize(maxCacheSize: Long) = apply { this.maxCacheSize = maxCacheSize }

        fun setIgnoreCert(ignoreCert: Boolean) = apply { this.ignoreCert = ignoreCert }

        fun setUseOkHttp(useOkHttp: Boolean) = apply { this.useOkHttp = useOkHttp }

        fun build() = Config(filePath, connTimeOut, readTimeOut, expireTime, maxCacheSize, ignoreCert, useOkHttp)
    }

    companion object {
        private val manager by lazy { VideoProxyCacheManager() }

        @JvmStatic
        fun getInstance(): VideoProxyCacheManager = manager
    }
}
