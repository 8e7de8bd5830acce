/*
 * Handles JPush callbacks. When a notification arrives, it logs the content and reads a "type"
 * field from the extras JSON when that JSON passes a validity check. It then posts a MessageWrap
 * to the default EventBus for subscribers. Opening a notification starts MainActivity or
 * LoginActivity depending on the stored autoLogin flag. Alias operation results go to
 * TagAliasOperatorHelper before the base handling runs.
 */
package com.brivitia.clubmemberpro.myreceiver

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.brivitia.clubmemberpro.entry.MessageWrap
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.login.LoginActivity
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.TagAliasOperatorHelper
import com.brivitia.clubmemberpro.utils.Utils

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class MyReceiver : JPushMessageReceiver() {
    companion object {
        private const val TAG = "xxx"
        /**
         * Builds one "\nkey:…, value:…" line per bundle key, reading the notification id as an int
         * and the connection change as a boolean. The extra JSON gives one line per inner key,
         * each labeled with the outer extra key. Malformed JSON is logged without stopping the
         * loop, and any lines already appended for it remain.
         */
        private fun printBundle(bundle: Bundle): String {
            val sb = StringBuilder()
            for (key in bundle.keySet()) {
                when (key) {
                    "cn.jpush.android.NOTIFICATION_ID" -> sb.append("\nkey:").append(key).append(", value:")
                        .append(bundle.getInt(key))
                    "cn.jpush.android.CONNECTION_CHANGE" -> sb.append("\nkey:").append(key).append(", value:")
                        .append(bundle.getBoolean(key))
                    "cn.jpush.android.EXTRA" -> {
                        if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                            Log.d(TAG, "This message has no Extra data")
                            // Moves on to the next bundle key, so an empty extra adds nothing to
                            // the output.
                            continue
                        }
                        try {
                            val json = JSONObject(bundle.getString("cn.jpush.android.EXTRA"))
                            val it: Iterator<String> = json.keys()
                            while (it.hasNext()) {
                                val myKey = it.next()
                                sb.append("\nkey:").append(key).append(", value: [")
                                    .append(myKey)
                                    .append(" - ").append(json.optString(myKey)).append("]")
                            }
                        } catch (e: JSONException) {
                            Log.e(TAG, "Get message extra JSON error!")
                        }
                    }
                    else -> sb.append("\nkey:").append(key).append(", value:").append(bundle[key])
                }
            }
            return sb.toString()
        }
    }

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
    }

    override fun onNotifyMessageArrived(context: Context?, notificationMessage: NotificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage)
        Log.d(TAG, "onNotifyMessageArrived: " + notificationMessage.notificationContent + "\t" + notificationMessage.notificationExtras)

        // Falls back to "" when extras are empty or fail Utils.isGoodJson, so JSONObject is only
        // built from checked input. Valid JSON without a "type" key also yields "", through
        // optString.
        val type: String =
            if (notificationMessage.notificationExtras.isNotEmpty() && Utils.isGoodJson(notificationMessage.notificationExtras)) {
                JSONObject(notificationMessage.notificationExtras).optString("type")
            } else {
                ""
            }
        val wrap = MessageWrap(notificationMessage.notificationContent, type)
        // Subscribers registered for MessageWrap receive the notification content together with
        // the derived type.
        EventBus.getDefault().post(wrap)

    }

    /**
     * 用于自定义消息点击后的处理
     *
     * @param notificationMessage 通知信息
     */
    override fun onNotifyMessageOpened(context: Context, notificationMessage: NotificationMessage?) {
        val token = SharedPreferenceUtils.getBoolean(context, "autoLogin")
        // FLAG_ACTIVITY_NEW_TASK is required on both branches because this context is not an
        // Activity, and starting an activity from it without a new task throws.
        if (token) {
            // 跳转主页
            context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            // 跳转登录页
            context.startActivity(Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * 用于平台下发的别名处理状结果
     */
    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage) {
        // The helper sees the result first, and then the base receiver's handling runs.
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage)
        super.onAliasOperatorResult(context, jPushMessage)
    }
}
