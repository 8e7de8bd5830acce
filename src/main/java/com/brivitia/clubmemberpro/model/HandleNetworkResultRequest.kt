/*
 * Invokes the given suspending request once and returns its value; anything it throws reaches the
 * caller.
 */
package com.brivitia.clubmemberpro.model

/**
 * 使用协程真实请求的方法
 */
suspend fun <T> handleNetworkResultRequest(request: suspend () -> T): T {
    return request()
}
