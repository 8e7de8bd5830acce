package com.brivitia.clubmemberpro.utils.network.exception

import java.io.IOException

/**
 * Result of every AppHttpService call, made by NetworkResponseAdapterFactory: the parsed body,
 * a failure of the connection, or any other failure (an HTTP status outside 2xx arrives here as
 * an HttpError).
 */
sealed class NetworkResponse<out T, out E> {
    data class Success<T>(val body: T) : NetworkResponse<T, Nothing>()
    data class NetError(val exception: IOException) : NetworkResponse<Nothing, Nothing>()
    data class UnknownError(val error: Throwable) : NetworkResponse<Nothing, Nothing>()
}
