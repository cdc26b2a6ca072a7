package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An ad platform's SDK as AdPlatformManager keeps it: its name, its init (at once or with a callback) and its state.
 * A platform's adapter overrides the hooks (setup, initAdSdk, onResume, updateConfig ...).
 */
public abstract class AdRequest {
    /** Told when an SDK init ends. */
    public interface InitCallback {
        void onResult(boolean success, String msg);
    }

    private final AtomicBoolean ready = new AtomicBoolean(false);
    private volatile boolean enabled = true;
    private String zoneId;
    /** The platform asks for its missing permissions once, when the first activity resumes (onResume). */
    protected boolean needsPermissionCheck = true;

    public abstract String getAdapterName();

    /** The platform's loader for a position's source (its kind is the item's adTypeName); null: the platform has none. */
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem config, AdCallback2 listener,
                                 AdContainer container, String positionId) {
        return null;
    }

    public String getName() {
        return getAdapterName();
    }

    public String getAdUnitId() {
        return getAdapterName();
    }

    public String getPlatformName() {
        return getAdapterName();
    }

    public String getSourceType() {
        return getAdapterName();
    }

    public String getSourceKey() {
        return getAdapterName();
    }

    public String getSourceName() {
        return getAdapterName();
    }

    public String getBidSourceName() {
        return getAdapterName();
    }

    public String getSourceTag() {
        return getAdapterName();
    }

    public int getSdkVersionCode() {
        return 0;
    }

    public boolean isSupported() {
        return false;
    }

    /** Ad kinds (codes) the platform serves. */
    public boolean isCallbackCode(int code) {
        return false;
    }

    /** Ad kinds (codes) the platform can bid for. */
    public boolean isRetryableCode(int code) {
        return false;
    }

    public void init(Context context, AdConfigProvider config) {
        setup(context, config);
    }

    public void initAsync(Context context, AdConfigProvider config, InitCallback callback) {
        initAdSdk(context, config, callback);
    }

    /** Init without waiting for the result. */
    public void setup(Context context, AdConfigProvider config) {
        initAdSdk(context, config, null);
    }

    public abstract void initAdSdk(Context context, AdConfigProvider config, InitCallback callback);

    public boolean isInitialized() {
        return ready.get();
    }

    public boolean isReady() {
        return ready.get();
    }

    protected void markInitialized() {
        ready.set(true);
    }

    /** An activity of the app started: the platform may ask for its permissions. */
    public void start(Activity activity) {
        onResume(activity);
    }

    public void onResume(Activity activity) {
    }

    /** The user's privacy choice changed. */
    public void updateConfig(boolean agreed) {
    }

    /** The source id a debug build forces on this platform's loads, if any. */
    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDisabled() {
        return !enabled;
    }
}
