package com.brivitia.clubmemberpro.utils.network.upprogress

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * Sends requestBody unchanged and reports after each written chunk how many bytes went out of
 * contentLength (called on the thread that sends the request).
 */
class ProgressBody(
    private val requestBody: RequestBody,
    private val listener: (bytesWritten: Long, contentLength: Long) -> Unit
) : RequestBody() {

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun contentLength(): Long = requestBody.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val length = contentLength()
        val counting = object : ForwardingSink(sink) {
            var written = 0L
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                listener(written, length)
            }
        }.buffer()
        requestBody.writeTo(counting)
        counting.flush()
    }
}
