// Stand-in for the JPush SDK's JPushInterface (cn.jpush): keeps registration id and push switch on the device, delivers handed-in pushes to the app's receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    /** Action the app's JPushMessageReceiver listens to (category: the app's package name). */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final int KIND_MESSAGE = 1;
    public static final int KIND_NOTIFICATION_ARRIVED = 2;
    public static final int KIND_NOTIFICATION_OPENED = 3;
    public static final int KIND_ALIAS_RESULT = 4;
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";

    private static boolean debugMode;

    /** true: deliveries are logged. */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers this device: the id is made once and kept, as the push server would hand it out. */
    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains("registrationId")) {
            sp.edit().putString("registrationId", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /** Empty until init has registered the device. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registrationId", "");
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    /**
     * What the push service does when a push reaches the device: builds the broadcast for kind
     * (KIND_*) with the text and the extras JSON and sends it to the app's receiver. Nothing is
     * delivered while push is stopped or before init.
     */
    public static boolean deliver(Context context, int kind, int notificationId, String text, String extrasJson) {
        if (isPushStopped(context) || getRegistrationID(context).isEmpty()) return false;
        String pkg = context.getPackageName();
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).addCategory(pkg).setPackage(pkg)
                .putExtra(EXTRA_KIND, kind)
                .putExtra(EXTRA_NOTIFICATION_ID, notificationId)
                .putExtra(kind == KIND_MESSAGE ? EXTRA_MESSAGE : EXTRA_ALERT, text)
                .putExtra(EXTRA_EXTRA, extrasJson == null ? "" : extrasJson);
        if (debugMode) Log.d("JPush", "deliver kind " + kind + " to " + pkg + ": " + text);
        context.sendBroadcast(intent);
        return true;
    }

    /** Sets this device's alias; the result reaches the receiver's onAliasOperatorResult (error 6022 before init). */
    public static void setAlias(Context context, int sequence, String alias) {
        boolean registered = !getRegistrationID(context).isEmpty();
        if (registered) prefs(context).edit().putString("alias", alias).apply();
        String pkg = context.getPackageName();
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).addCategory(pkg).setPackage(pkg)
                .putExtra(EXTRA_KIND, KIND_ALIAS_RESULT).putExtra(EXTRA_SEQUENCE, sequence)
                .putExtra(EXTRA_ALIAS, alias).putExtra(EXTRA_ERROR_CODE, registered ? 0 : 6022));
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
    }

    /** Used by JPushUPSManager to switch push on and off. */
    public static void setPushStopped(Context context, boolean stopped) {
        prefs(context).edit().putBoolean("stopped", stopped).apply();
    }
}
