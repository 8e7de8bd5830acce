/*
 * Runs a loopback HTTP server that streams a CacheTask's file to the player while the file is
 * still being downloaded. Each connection gets its own daemon thread. serve reads the request line
 * and Range header, then gets or restarts the task through VideoProxyCacheManager.taskFor. It
 * waits on task.lock until the length is known, then copies bytes only up to task.cached, waiting
 * again whenever it catches up with the download. The download thread and these readers share only
 * the task's volatile fields and its lock.
 */
package com.brivitia.clubmemberpro.utils.videocache

import java.io.IOException
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import kotlin.concurrent.thread

/**
 * The player's side of the cache: answers GET /<md5>?url=<url>[&<header>=<value>…] on 127.0.0.1
 * with the cached bytes of url (from the Range start, if any), waiting for the download where the
 * file is not that far yet.
 */
internal class LocalProxyServer(private val manager: VideoProxyCacheManager) : Thread("video-cache-proxy") {
    private val serverSocket = ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"))
    val port: Int = serverSocket.localPort

    init {
        // A daemon thread does not keep the process alive.
        isDaemon = true
    }

    override fun run() {
        while (true) {
            val socket = try {
                serverSocket.accept()
            } catch (e: IOException) {
                return
            }
            thread(isDaemon = true) {
                try {
                    socket.use { serve(it) }
                } catch (e: IOException) {
                    // The player closed the connection.
                }
            }
        }
    }

    private fun serve(socket: Socket) {
        val reader = socket.getInputStream().bufferedReader()
        val requestLine = reader.readLine() ?: return
        var start = 0L
        var ranged = false
        while (true) {
            val line = reader.readLine()
            if (line.isNullOrEmpty()) break
            if (line.startsWith("Range:", ignoreCase = true)) {
                // Only the range start is used: bytes=100-199 still sends from byte 100 to the
                // end.
                Regex("bytes=(\\d+)-").find(line)?.let {
                    start = it.groupValues[1].toLong()
                    ranged = true
                }
            }
        }
        // GET /abc?url=x&Referer=y HTTP/1.1 gives {url=x, Referer=y}, and parts without '=' are
        // dropped.
        val params = requestLine.split(' ').getOrElse(1) { "" }.substringAfter('?', "").split('&')
            .filter { it.contains('=') }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val output = socket.getOutputStream().buffered()
        val url = params["url"]
        if (url == null) {
            output.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            output.flush()
            return
        }
        // The remaining parameters go out as request headers of the download.
        val task = manager.taskFor(url, params - "url")
        // The length is known once the download has its answer, or, when the server gives none,
        // once the download is over.
        synchronized(task.lock) {
            // Waits in one-second steps until the download knows its length, fails, completes or
            // stops running.
            while (!task.failed && !task.complete && task.total < 0 && task.running) task.lock.wait(1000)
        }
        val total = task.total
        // A request with Range bytes=500- on a 400-byte video lands here.
        if (task.failed || total < 0 || start > total) {
            output.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            output.flush()
            return
        }
        val head = StringBuilder(if (ranged) "HTTP/1.1 206 Partial Content\r\n" else "HTTP/1.1 200 OK\r\n")
            .append("Content-Type: ").append(task.contentType).append("\r\n")
            .append("Accept-Ranges: bytes\r\n")
            .append("Content-Length: ").append(total - start).append("\r\n")
        // A start of 100 in 1000 bytes gives Content-Range bytes 100-999/1000 with Content-Length
        // 900.
        if (ranged) head.append("Content-Range: bytes ").append(start).append('-').append(total - 1).append('/').append(total).append("\r\n")
        output.write(head.append("Connection: close\r\n\r\n").toString().toByteArray())
        RandomAccessFile(task.file, "r").use { file ->
            val buffer = ByteArray(64 * 1024)
            var position = start
            file.seek(position)
            while (position < total) {
                synchronized(task.lock) {
                    // Sleeps until the download writes past position; if the download stops
                    // running first, the response ends short.
                    while (task.cached <= position && !task.failed && !task.complete) {
                        if (!task.running) return
                        task.lock.wait(1000)
                    }
                }
                if (task.cached <= position) return
                val count = file.read(buffer, 0, minOf(buffer.size.toLong(), task.cached - position).toInt())
                if (count < 0) return
                output.write(buffer, 0, count)
                position += count
            }
        }
        output.flush()
    }
}
