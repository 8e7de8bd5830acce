// Stand-in for the JPush SDK's CustomMessage (cn.jpush): a pass-through (non-notification) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String message = "";
    public String extra = "";
}
