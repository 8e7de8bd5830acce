// Stand-in for the JPush SDK's UPSTurnCallBack (cn.jpush): result callback of turning push on or off.
package cn.jpush.android.ups;

public interface UPSTurnCallBack {
    void onResult(TokenResult result);
}
