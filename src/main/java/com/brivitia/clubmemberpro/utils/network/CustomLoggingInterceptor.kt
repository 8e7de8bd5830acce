/*
 * Intercepts each OkHttp call and, after the request proceeds, buffers the response body and
 * decodes it as text when its first bytes look like plain text. If that text is JSON with code 401
 * and a msg containing "登录", a MessageWrap event is posted on the default EventBus. The response
 * is returned with a fresh body built from the decoded string. The request and response formatting
 * helpers share content-type based binary detection and build summaries for Log.d.
 */
package com.brivitia.clubmemberpro.utils.network

import android.text.TextUtils
import android.util.Log

import com.brivitia.clubmemberpro.entry.MessageWrap
import com.brivitia.clubmemberpro.utils.Utils

import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class CustomLoggingInterceptor : Interceptor {

    companion object {
        private const val TAG = "CustomLoggingInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // 获取请求
        val request = chain.request()
        // 请求时间
        val startTime = System.nanoTime()
        // 执行请求
        val response = chain.proceed(request)
        // 响应时间
        val endTime = System.nanoTime()
        // Nanoseconds become whole milliseconds by integer division, e.g. 250,400,000 ns gives
        // 250.
        val duration = (endTime - startTime) / 1_000_000
        val body :String? = bodyToString(response)
        // A blank or non-JSON body skips the check; a missing or mistyped code or msg makes getInt
        // or getString throw, which is caught below so the response still passes through.
        if (!TextUtils.isEmpty(body) && Utils.isGoodJson(body)) {
            try {
                val jsonObject = JSONObject(body!!)
                val code = jsonObject.getInt("code")
                val msg = jsonObject.getString("msg")
                if (code == 401 && msg.contains("登录")) {
                    EventBus.getDefault().post(MessageWrap("登录过期", ""))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // The original body is still unconsumed here, because bodyToString read only a clone of
        // the buffered bytes.
        if (body == null) return response
        val mediaType: MediaType? = response.body?.contentType()
        // The body is rebuilt from the string with the original content type; when nothing was read
        // or the body is not plain text, the original response is returned.
        return response.newBuilder().body(ResponseBody.create(mediaType, body)).build()
    }

    /**
     * 打印请求信息（只处理文本类型的请求体，如果是文件则不处理）
     */
    private fun logRequest(request: Request, body: String?) {
        val contentType = request.body?.contentType()
        // 如果是二进制数据，避免打印内容
        val requestBody = if (isBinaryContent(request)) {
            "[Binary data - content type: ${contentType?.toString()}]"
        } else {
            // 如果不是二进制内容，才尝试打印请求体
            body ?: ""
        }

        Log.d(
            TAG,
            "发送请求：\nURL: ${request.url}\nMethod: ${request.method}\nHeaders: ${request.headers}${if (requestBody?.isNotEmpty() == true) "\nBody: $requestBody" else ""}"
        )
    }


    /**
     * 打印响应信息（只处理文本类型的响应体，如果是文件则不处理）
     */
    private fun logResponse(
        request: Request,
        response: Response,
        body: String?,
        requestBody: String?,
        duration: Long
    ) {
        val contentType = request.body?.contentType()

        // 如果是二进制数据，避免打印内容
        val finalRequestBody = if (isBinaryContent(request)) {
            "[Binary data - content type: ${contentType?.toString()}]"
        } else {
            // 如果不是二进制内容，才尝试打印请求体
            requestBody ?: ""
        }

        Log.d(
            TAG,
            "收到响应：\nURL: ${response.request.url}\nMethod: ${response.request.method}\nResponse Code: ${response.code}\nResponse Message: ${response.message}\nResponse Headers: ${response.headers}\nRequest Body: ${finalRequestBody}\nResponse Body: ${body ?: "None"}\nTime Taken: ${duration}ms"
        )
    }

    /**
     * 判断是否是二进制内容，比如视频或图片等文件
     */
    private fun isBinaryContent(request: Request): Boolean {
        val contentType: String? = request.body?.contentType()?.toString()
        // Media types match by prefix, octet-stream and multipart by substring, e.g.
        // "multipart/form-data; boundary=x" counts as binary; no body or no content type gives
        // false.
        return contentType?.let {
            // 检查是否为常见的二进制内容类型
            it.startsWith("video/") || it.startsWith("image/") || it.startsWith("audio/") ||
                    it.contains("octet-stream") || it.contains("multipart")
        } ?: false
    }

    /**
     * 读取请求体为字符串（只处理文本类型的请求体，如果是文件则不打印）
     */
    private fun bodyToString(request: Request): String? {
        if (request.body == null || request.method == "GET" || request.method == "HEAD") {
            return null
        }

        // 获取请求体的长度
        val contentLength = request.body?.contentLength()
        // The threshold is 1024*1024 = 1,048,576 bytes; an unknown length reported as -1 is not
        // treated as large, so the body is read in full.
        val isLargeContent = contentLength != null && contentLength > 1024 * 1024 // 假设大于1MB的内容认为是大文件

        // 如果是大文件，则不尝试读取内容
        if (isLargeContent) {
            return "[Large content - $contentLength bytes]"
        }

        // 只读取文本类型的内容，避免阻塞大文件
        val contentType = request.body?.contentType()?.toString()
        // Unlike isBinaryContent this check omits multipart, so multipart bodies under the size
        // limit are turned into the string.
        if (contentType != null && (contentType.startsWith("video/") || contentType.startsWith("image/") ||
                    contentType.startsWith("audio/") || contentType.contains("octet-stream"))
        ) {
            return "[Binary content - type: $contentType]"
        }

        return try {
            val buffer = Buffer()
            request.body?.writeTo(buffer)

            val charset: Charset = request.body?.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            buffer.readString(charset)
        } catch (e: IOException) {
            "无法读取请求体: ${e.message}"
        }
    }

    /**
     * 读取响应体为字符串（只处理文本类型的响应体，如果是文件则不打印）
     */
    private fun bodyToString(response: Response): String? {
        // exhausted() may block until the first bytes arrive; an empty body returns null.
        if (response.body == null || response.body!!.source().exhausted()) {
            return null
        }

        val source = response.body!!.source()
        // Requesting Long.MAX_VALUE pulls the whole body into the source's buffer without
        // consuming it.
        source.request(Long.MAX_VALUE)  // 请求所有数据

        val buffer = source.buffer
        val charset: Charset = response.body!!.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8

        // 检查是否能正常解码文本内容
        if (!isPlaintext(buffer)) {
            return null
        }

        return buffer.clone().readString(charset)
    }

    /**
     * 判断是否为纯文本内容
     */
    private fun isPlaintext(source: Buffer): Boolean {
        return try {
            val prefix = Buffer()
            // At most 64 bytes are sampled, e.g. a 10-byte body copies all 10 and a 5 KB body
            // copies only the first 64.
            val byteCount = if (source.size < 64) source.size else 64
            source.copyTo(prefix, 0, byteCount)
            // Up to 16 code points are checked; once the sample runs out the remaining iterations
            // do nothing, so short text still counts as plain.
            repeat(16) {
                if (prefix.exhausted()) return@repeat
                val codePoint = prefix.readUtf8CodePoint()
                // Control characters such as NUL mark the content as binary, while tab, newline
                // and carriage return pass as whitespace.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false // 遇到了不可预期的文件结尾
        }
    }

}
