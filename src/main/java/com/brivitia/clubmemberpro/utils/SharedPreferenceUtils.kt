/*
 * Reads and writes key-value pairs in one private preferences file. Each call accepts a null
 * context: writes then do nothing and reads give the type's default.
 */
package com.brivitia.clubmemberpro.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * 本地存储工具：登录信息、用户信息等键值都保存在同一个 SharedPreferences 文件中
 */
object SharedPreferenceUtils {

    private const val FILE_NAME = "club_member_pro"

    private fun sp(context: Context?): SharedPreferences? =
        context?.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun saveString(context: Context?, key: String, value: String?) {
        // apply() writes to disk in the background, but the new value can be read at once within
        // this process.
        sp(context)?.edit()?.putString(key, value)?.apply()
    }

    /**
     * A missing key or a null context both give "", so an empty saved value looks the same as
     * none.
     */
    fun getString(context: Context?, key: String): String = sp(context)?.getString(key, "") ?: ""

    fun saveInt(context: Context?, key: String, value: Int) {
        sp(context)?.edit()?.putInt(key, value)?.apply()
    }

    fun getInt(context: Context?, key: String): Int = sp(context)?.getInt(key, 0) ?: 0

    fun saveBoolean(context: Context?, key: String, value: Boolean) {
        sp(context)?.edit()?.putBoolean(key, value)?.apply()
    }

    fun getBoolean(context: Context?, key: String): Boolean = sp(context)?.getBoolean(key, false) ?: false

    fun deleteString(context: Context?, key: String) {
        sp(context)?.edit()?.remove(key)?.apply()
    }

    fun clear(context: Context?) {
        sp(context)?.edit()?.clear()?.apply()
    }
}
