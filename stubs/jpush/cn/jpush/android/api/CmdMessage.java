// Stand-in for JPush's CmdMessage (cn.jpush.android, served by no registry): the result of a push command.
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
}
