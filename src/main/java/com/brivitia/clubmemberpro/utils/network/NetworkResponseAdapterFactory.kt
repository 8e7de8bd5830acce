/*
 * Adapts Retrofit calls so that a failed request becomes a value. get() accepts only a return type
 * of Call<NetworkResponse<T, E>>, and BodyCallAdapter tells Retrofit to parse T while wrapping
 * each Call<T> in NetworkResponseCall. That wrapper reports every outcome through onResponse or a
 * returned Response, and never through onFailure or a thrown exception. The other Call methods
 * pass straight to the wrapped call.
 */
package com.brivitia.clubmemberpro.utils.network

import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets AppHttpService's suspend functions return NetworkResponse<T, E>: Retrofit asks for an
 * adapter of Call<NetworkResponse<T, E>>, and the call it gets never fails, it answers with
 * Success, NetError (IOException) or UnknownError (anything else, HttpError for a status
 * outside 2xx).
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its next adapter factory; a raw Call without a type
        // argument is refused as well.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) return null
        // Only T, the first argument of NetworkResponse, is read, and the converter parses into
        // it. E plays no part: Call<NetworkResponse<User, HttpError>> gives bodyType User.
        return BodyCallAdapter<Any?>(getParameterUpperBound(0, responseType))
    }

    private class BodyCallAdapter<S>(private val bodyType: Type) :
        CallAdapter<S, Call<NetworkResponse<S, HttpError>>> {
        override fun responseType(): Type = bodyType
        override fun adapt(call: Call<S>): Call<NetworkResponse<S, HttpError>> = NetworkResponseCall(call)
    }

    private class NetworkResponseCall<S>(private val delegate: Call<S>) : Call<NetworkResponse<S, HttpError>> {

        override fun enqueue(callback: Callback<NetworkResponse<S, HttpError>>) {
            delegate.enqueue(object : Callback<S> {
                override fun onResponse(call: Call<S>, response: Response<S>) {
                    // Reported with this wrapper as the call, so the caller sees the Call it
                    // enqueued.
                    callback.onResponse(this@NetworkResponseCall, Response.success(toResult(response)))
                }

                override fun onFailure(call: Call<S>, t: Throwable) {
                    callback.onResponse(this@NetworkResponseCall, Response.success(toResult(t)))
                }
            })
        }

        /**
         * Exceptions from the synchronous call, including IOException, are caught and turned into
         * a result instead of being thrown.
         */
        override fun execute(): Response<NetworkResponse<S, HttpError>> = Response.success(
            try {
                toResult(delegate.execute())
            } catch (t: Throwable) {
                toResult(t)
            }
        )

        @Suppress("UNCHECKED_CAST")
        private fun toResult(response: Response<S>): NetworkResponse<S, HttpError> =
            if (response.isSuccessful) {
                // The unchecked cast lets body() be null, so a 204 answer gives Success(null).
                NetworkResponse.Success(response.body() as S)
            } else {
                // Example: a 500 answer becomes UnknownError wrapping HttpError(500, status
                // message); the error body is not read.
                NetworkResponse.UnknownError(HttpError(response.code(), response.message()))
            }

        private fun toResult(t: Throwable): NetworkResponse<S, HttpError> =
            if (t is IOException) NetworkResponse.NetError(t) else NetworkResponse.UnknownError(t)

        /**
         * The clone wraps a clone of the delegate, so the copy also adapts its results.
         */
        override fun clone(): Call<NetworkResponse<S, HttpError>> = NetworkResponseCall(delegate.clone())
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
