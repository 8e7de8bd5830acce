// Stand-in for the JPush SDK's NotificationMessage (cn.jpush): the fields of an arrived notification that the app reads.
package cn.jpush.android.api;

public class NotificationMessage {
    public int notificationId;
    public String notificationContent = "";
    public String notificationExtras = "";
}
