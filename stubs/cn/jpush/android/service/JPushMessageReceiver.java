// Stand-in for the JPush SDK's JPushMessageReceiver (cn.jpush): turns the push broadcast into the callback the app overrides.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Only message, notification arrived or opened, and alias-result broadcasts are dispatched here;
 * the real receiver also has registration, connection and tag callbacks, which this stub lacks.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int kind = intent.getIntExtra(JPushInterface.EXTRA_KIND, 0);
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (kind == JPushInterface.KIND_MESSAGE) {
            CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            message.extra = extras == null ? "" : extras;
            onMessage(context, message);
        } else if (kind == JPushInterface.KIND_NOTIFICATION_ARRIVED || kind == JPushInterface.KIND_NOTIFICATION_OPENED) {
            NotificationMessage message = new NotificationMessage();
            message.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
            String alert = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
            message.notificationContent = alert == null ? "" : alert;
            message.notificationExtras = extras == null ? "" : extras;
            if (kind == JPushInterface.KIND_NOTIFICATION_ARRIVED) {
                onNotifyMessageArrived(context, message);
            } else {
                onNotifyMessageOpened(context, message);
            }
        } else if (kind == JPushInterface.KIND_ALIAS_RESULT) {
            onAliasOperatorResult(context, new JPushMessage(intent.getIntExtra(JPushInterface.EXTRA_SEQUENCE, 0),
                    intent.getStringExtra(JPushInterface.EXTRA_ALIAS), intent.getIntExtra(JPushInterface.EXTRA_ERROR_CODE, 0)));
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
