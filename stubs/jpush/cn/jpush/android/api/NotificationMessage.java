// Stand-in for JPush's NotificationMessage (cn.jpush.android, served by no registry): a push notification.
package cn.jpush.android.api;

public class NotificationMessage {
}
