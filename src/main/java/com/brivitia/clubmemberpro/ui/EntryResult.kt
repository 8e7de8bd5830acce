package com.brivitia.clubmemberpro.ui

import com.brivitia.clubmemberpro.utils.Constants

/**
 * The response entries share no supertype, but each has a `code` (0 = success) and a `msg`; they
 * are read here through their getters.
 */
private fun Any.entryCode(): Int = javaClass.getMethod("getCode").invoke(this) as Int

private fun Any.entryMsg(): String = javaClass.getMethod("getMsg").invoke(this) as String? ?: ""

/** Runs [block] with the entry when its code is 0, and returns the entry for a following doOnError. */
internal fun <T : Any> T.doOnSuccess(block: (T) -> Unit): T {
    if (entryCode() == Constants.SUCCESS_CODE) block(this)
    return this
}

/** Runs [block] with the code and message when the entry's code is not 0. */
internal fun <T : Any> T.doOnError(block: (code: Int, message: String) -> Unit): T {
    if (entryCode() != Constants.SUCCESS_CODE) block(entryCode(), entryMsg())
    return this
}
