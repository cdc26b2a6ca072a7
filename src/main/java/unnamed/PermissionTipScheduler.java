/*
 * Shows a permission tip screen after a short delay and lets a newer request replace a pending
 * one. scheduleShow stores the text and posts a main-looper message delayed by 500 ms. When that
 * message fires, the handler starts PermissionTipActivity with the stored text. cancelShow removes
 * any pending message and posts a sticky PermissionTipEvent on the default EventBus. Because
 * scheduleShow calls cancelShow first, every schedule also posts that event.
 */
package unnamed;

import static unnamed.StringPool.emptyString;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talratra.guang.pack.activity.PermissionTipActivity;

import org.greenrobot.eventbus.EventBus;

public class PermissionTipScheduler {
    private final int showMessageWhat = 1;
    private Handler handler;
    private String pendingText;

    public PermissionTipScheduler() {
        // The main looper makes the delayed message run on the UI thread, whichever thread
        // scheduled it.
        this.handler = new DelayedShowHandler(Looper.getMainLooper());
    }

    public class DelayedShowHandler extends Handler {
        public DelayedShowHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            final long startTime = System.currentTimeMillis();
            if (msg.what == showMessageWhat) {
                final Context context = AppSdk.getAppContext();
                Intent activityIntent = new Intent();
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an Activity.
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activityIntent.setClass(context, PermissionTipActivity.class);
                // The text is read when the message fires, not when it was posted, so it is
                // whatever the latest scheduleShow stored.
                activityIntent.putExtra(emptyString(""), getPendingText(PermissionTipScheduler.this));
                context.startActivity(activityIntent);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020541L) {
                System.out.println(elapsed + "");
            }
        }

    }

    public static String getPendingText(PermissionTipScheduler obj){
        final long startTime = System.currentTimeMillis();
        String text = obj.pendingText;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020542L) {
            System.out.println(elapsed + "");
        }
        return text;
    }

    public void scheduleShow(String desc) {
        final long startTime = System.currentTimeMillis();

        // 取消之前的
        cancelShow();

        pendingText = desc;
        final Message message = handler.obtainMessage(showMessageWhat);
        handler.sendMessageDelayed(message, 500);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020541L) {
            System.out.println(elapsed + "");
        }
    }

    public void cancelShow() {
        final long startTime = System.currentTimeMillis();
        handler.removeMessages(showMessageWhat);

        // The event is posted sticky, so a subscriber that registers later still receives the most
        // recent one.
        EventBus.getDefault().postSticky(new PermissionTipActivity.PermissionTipEvent());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020542L) {
            System.out.println(elapsed + "");
        }
    }
}
