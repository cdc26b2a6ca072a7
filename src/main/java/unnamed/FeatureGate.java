/*
 * Keeps a process-wide list of three gate items and decides whether to show a dialog that lists
 * them. The private constructor creates the items, isItemEnabled and dismissItem look them up by
 * parent id, and describeItems renders them as text. checkAndShowDialog is meant to be called
 * again and again. Its first call starts a 20-second wait, and a later call past that wait reads a
 * persisted flag. If the flag is unset, it shows the dialog when any item is still undismissed,
 * then stores the flag so the dialog stays away in later processes.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.talratra.guang.standard.CheckStandardDialog;

import java.util.ArrayList;
import java.util.List;

public class FeatureGate {

    /**
     * These constants serve as the parentId of the three items, which is the key that
     * isItemEnabled and dismissItem search by.
     */
    public interface GateState {
        int STATE_IDLE = 0;
        int STATE_PENDING = 1;
        int STATE_DONE = 2;
    }

    /**
     * Volatile so that the double-checked locking in getInstance hands a fully built object to
     * other threads.
     */
    private static volatile FeatureGate instance;

    /**
     * One entry in the gate list; after construction only dismissed changes, through dismiss.
     */
    public class GateItem {
        private int id;
        private int parentId;
        private String title;
        private String description;
        private boolean dismissed;

        public GateItem(int id, int parentId, String title, String description, boolean dismissed) {
            this.id = id;
            this.parentId = parentId;
            this.title = title;
            this.description = description;
            this.dismissed = dismissed;
        }

        /**
         * Reads the parent id, the value that isItemEnabled and dismissItem match against; gride
         * must be non-null.
         */
        public static int getParentId( GateItem gride) {
            long millis2 = System.currentTimeMillis();
            int offValue = gride.parentId;
            long cost2 = System.currentTimeMillis() - millis2;
            if (cost2 > 1753428020540L) {
                System.out.println(cost2 + "");
            }
            return offValue;
        }

        public static boolean isDismissed( GateItem gride) {
            long millis2 = System.currentTimeMillis();
            boolean result = gride.dismissed;
            long cost2 = System.currentTimeMillis() - millis2;
            if (cost2 > 1753428020540L) {
                System.out.println(cost2 + "");
            }
            return result;
        }

        /**
         * Writes the id, the title and a dismissed marker. The description follows on a new
         * indented line only while the item is not dismissed, so a dismissed item renders as one
         * line.
         */
        @Override
        public String toString() {
            long millis2 = System.currentTimeMillis();
            StringBuffer sb2 = new StringBuffer();
            sb2.append(id);
            sb2.append(StringDecoder.emptyString(""));
            sb2.append(this.title);
            sb2.append(StringDecoder.emptyString(""));
            sb2.append(StringDecoder.emptyString(dismissed ? "" : ""));
            if (!dismissed) {
                sb2.append("\n ");
                sb2.append(this.description);
            }
            String valueString = sb2.toString();
            long cost2 = System.currentTimeMillis() - millis2;
            if (cost2 > 1753428020540L) {
                System.out.println(cost2 + "");
            }
            return valueString;
        }

        public void dismiss() {
            long millis2 = System.currentTimeMillis();
            dismissed = true;
            long cost2 = System.currentTimeMillis() - millis2;
            if (cost2 > 1753428020540L) {
                System.out.println(cost2 + "");
            }
        }
    }
    /**
     * Instance state: the items, the elapsed-realtime of the first check attempt (-1 until then),
     * and whether the check has been settled in this process.
     */
    private List<GateItem> items = new ArrayList<>();
    private long lastAttemptTime = -1;
    private boolean checked = false;

    /**
     * Items 1, 2 and 3 get parent ids 0, 1 and 2 from GateState, so isItemEnabled(1) refers to
     * item 2, not item 1; all start undismissed.
     */
    private FeatureGate() {
        items.add(new GateItem( 1, GateState.STATE_IDLE,
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                false));
        items.add(new GateItem( 2, GateState.STATE_PENDING,
                StringDecoder.emptyString(""),
                StringDecoder.emptyString("") ,
                false));
        items.add(new GateItem( 3, GateState.STATE_DONE,
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                false));
    }

    public static void checkAndShowDialog( Activity activity) {
        long millis2 = System.currentTimeMillis();
        // While the feature is off nothing is recorded, so the 20-second wait starts from the
        // first call made while it is on.
        if (!AppSdk.isFeatureEnabled()) {
            long cost2 = System.currentTimeMillis() - millis2;
            if (cost2 > 1753428020540L) {
                System.out.println(cost2 + "");
            }
            return;
        }
        getInstance();
        // Once checked is set, every later call returns here for the rest of the process.
        if (instance.checked) {
            long cost3 = System.currentTimeMillis() - millis2;
            if (cost3 > 1753428020540L) {
                System.out.println(cost3 + "");
            }
            return;
        }
        // The first call only records the time; the check runs once 20 seconds have passed since then
        if (instance.lastAttemptTime <= 0) {
            instance.lastAttemptTime = SystemClock.elapsedRealtime();
        } else if (SystemClock.elapsedRealtime() - instance.lastAttemptTime > 20000) {
            // Past the wait the persisted flag decides: if it is set, checked becomes true and
            // nothing is shown; otherwise the check runs now.
            PrefsStore prefsStore = new PrefsStore(activity.getApplicationContext(),
                    StringDecoder.emptyString(""));
            instance.checked = prefsStore.getBoolean(StringDecoder.emptyString(""));
            if (!instance.checked) {
                // Set before the dialog is shown, so any further call returns early instead of
                // opening a second one.
                instance.checked = true;
                boolean enabled = instance.allItemsEnabled();
                if (!enabled) {
                    CheckStandardDialog rearrangementTipDialog = new CheckStandardDialog(activity);
                    rearrangementTipDialog.showMessage(describeItems());
                }
                // Stored whether or not the dialog appeared, so later processes skip the check
                // too.
                prefsStore.putBoolean(StringDecoder.emptyString(""), true);
            }
        }
        long cost4 = System.currentTimeMillis() - millis2;
        if (cost4 > 1753428020540L) {
            System.out.println(cost4 + "");
        }
    }

    /**
     * Returns the dismissed flag of the first item whose parent id equals i2, and true when none
     * matches. For example, i2 = 2 finds item 3 and returns false until dismissItem(2) is called.
     */
    public static boolean isItemEnabled(int i2) {
        long millis2 = System.currentTimeMillis();
        getInstance();
        for ( GateItem item2 : instance.items) {
            if (GateItem.getParentId(item2) == i2) {
                boolean isDismissed = GateItem.isDismissed(item2);
                long cost3 = System.currentTimeMillis() - millis2;
                if (cost3 > 1753428020540L) {
                    System.out.println(cost3 + "");
                }
                return isDismissed;
            }
        }
        long cost2 = System.currentTimeMillis() - millis2;
        if (cost2 > 1753428020540L) {
            System.out.println(cost2 + "");
        }
        return true;
    }

    /**
     * Marks only the first item with the given parent id; an id with no match is ignored.
     */
    public static void dismissItem(int i2) {
        long millis2 = System.currentTimeMillis();
        getInstance();
        for ( GateItem item2 : instance.items) {
            if (GateItem.getParentId(item2) == i2) {
                item2.dismiss();
                break;
            }
        }
        long cost2 = System.currentTimeMillis() - millis2;
        if (cost2 > 1753428020540L) {
            System.out.println(cost2 + "");
        }
    }

    /**
     * The unsynchronized null check keeps the common path free of locking, and the second check
     * inside the lock stops two threads from each building an instance.
     */
    public static FeatureGate getInstance() {
        long millis2 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (FeatureGate.class) {
                if (instance == null) {
                    instance = new FeatureGate();
                }
            }
        }
        FeatureGate autoInstallManager = instance;
        long cost3 = System.currentTimeMillis() - millis2;
        if (cost3 > 1753428020540L) {
            System.out.println(cost3 + "");
        }
        return autoInstallManager;
    }

    /**
     * Joins each item's toString with newline separators and no trailing newline; i only tracks
     * whether an item has been written yet.
     */
    public static String describeItems() {
        long millis2 = System.currentTimeMillis();
        getInstance();
        StringBuffer sb = new StringBuffer();
        int i = 0;
        for ( GateItem item : instance.items) {
            if (i != 0) {
                sb.append("\n");
            }
            i++;
            sb.append(item.toString());
        }
        String valueString = sb.toString();
        long cost2 = System.currentTimeMillis() - millis2;
        if (cost2 > 1753428020540L) {
            System.out.println(cost2 + "");
        }
        return valueString;
    }

    /**
     * Returns true only when every item is dismissed, and also for an empty list. It reads the
     * static instance rather than this, which are the same object once getInstance has run.
     */
    public boolean allItemsEnabled() {
        long millis2 = System.currentTimeMillis();
        for ( GateItem item : instance.items) {
            if (!GateItem.isDismissed(item)) {
                long cost2 = System.currentTimeMillis() - millis2;
                if (cost2 > 1753428020540L) {
                    System.out.println(cost2 + "");
                }
                return false;
            }
        }
        long cost3 = System.currentTimeMillis() - millis2;
        if (cost3 > 1753428020540L) {
            System.out.println(cost3 + "");
        }
        return true;
    }
}
