// Stand-in for JPush's CustomMessage (cn.jpush.android, served by no registry): a pushed message's payload.
package cn.jpush.android.api;

public class CustomMessage {
    public String extra;
}
