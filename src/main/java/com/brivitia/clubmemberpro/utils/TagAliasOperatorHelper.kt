/*
 * Logs the outcome of a JPush alias operation through one shared instance. Error code 0 is logged
 * as success at info level; any other code is logged as an error together with the alias.
 */
package com.brivitia.clubmemberpro.utils

import android.content.Context
import android.util.Log
import cn.jpush.android.api.JPushMessage

/**
 * JPush 别名/标签操作结果处理
 */
class TagAliasOperatorHelper private constructor() {

    fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage) {
        if (jPushMessage.errorCode == 0) {
            Log.i(TAG, "set alias success, alias = ${jPushMessage.alias}")
        } else {
            Log.e(TAG, "set alias failed, alias = ${jPushMessage.alias}, errorCode = ${jPushMessage.errorCode}")
        }
    }

    companion object {
        private const val TAG = "JIGUANG-TagAliasHelper"
        /**
         * Created eagerly together with the companion object.
         */
        private val instance = TagAliasOperatorHelper()

        @JvmStatic
        fun getInstance(): TagAliasOperatorHelper = instance
    }
}
