package com.brivitia.clubmemberpro.utils.network.exception

/**
 * An HTTP answer whose status is not 2xx: code is the status, message the status message.
 */
class HttpError(val code: Int, override val message: String) : Exception(message)
