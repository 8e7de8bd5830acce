package com.brivitia.clubmemberpro.utils.network

import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import org.json.JSONException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Turns a failed request into a code and a readable message for the entry the models emit.
 * The codes are never 0, so a screen that checks code == 0 treats them as failures.
 */
object ExceptionHandle {

    const val UNKNOWN = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002
    const val TIMEOUT_ERROR = 1004
    const val SSL_ERROR = 1005

    class ResponseThrowable(val code: Int, override val message: String, cause: Throwable? = null) :
        Exception(message, cause)

    fun handleException(e: Throwable): ResponseThrowable = when (e) {
        is HttpError -> ResponseThrowable(e.code, "服务器异常(${e.code})", e)
        is JsonParseException, is JSONException, is MalformedJsonException -> ResponseThrowable(PARSE_ERROR, "解析错误", e)
        is SocketTimeoutException -> ResponseThrowable(TIMEOUT_ERROR, "网络连接超时", e)
        is ConnectException, is UnknownHostException -> ResponseThrowable(NETWORK_ERROR, "网络连接失败，请稍后重试", e)
        is SSLException -> ResponseThrowable(SSL_ERROR, "证书验证失败", e)
        is IOException -> ResponseThrowable(NETWORK_ERROR, "网络异常，请稍后重试", e)
        else -> ResponseThrowable(UNKNOWN, e.message ?: "未知错误", e)
    }
}
