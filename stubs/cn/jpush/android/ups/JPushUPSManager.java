// Stand-in for the JPush SDK's JPushUPSManager (cn.jpush): switches push delivery on and off for this device.
package cn.jpush.android.ups;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushUPSManager {
    public static void turnOnPush(Context context, UPSTurnCallBack callBack) {
        JPushInterface.setPushStopped(context, false);
        if (callBack != null) callBack.onResult(new TokenResult(0));
    }

    public static void turnOffPush(Context context, UPSTurnCallBack callBack) {
        JPushInterface.setPushStopped(context, true);
        if (callBack != null) callBack.onResult(new TokenResult(0));
    }
}
