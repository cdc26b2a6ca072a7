/*
 * Keeps one process-wide map of ad-source adapters keyed by name. The map is built from a config
 * provider's credentials and later extended from remote source configs and component registry
 * items. getInstance(provider) runs initAdapters, where each addAdapter call skips sources with a
 * blank credential and resolves an adapter through obtainAdapter (cache, then component registry,
 * then a fallback placeholder). Names that get a non-fallback adapter are recorded upper-cased in
 * activeNames. loadConfigs, initAdapter, startAdapter and loadDefaults then look adapters up by
 * name and initialize each at most once under a lock on the name string, while a separate static
 * map holds InitConfig items by name.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdPlatformManager {

    /**
     * Set only by getInstance(provider); the no-argument getInstance throws until that has run.
     */
    private static AdPlatformManager instance;
    /**
     * Maps a source name to an adapter class that loadAdapter creates reflectively; loadConfigs
     * checks its keys to choose between loadAdapter and addAdapter.
     */
    private static final Map<String, Class<? extends AdRequest>> adapterClasses;
    /**
     * Static, so it is shared by every caller; it is keyed by InitConfig.name, and a later
     * registration with the same name replaces the earlier one.
     */
    private static final Map<String, InitConfig> sourceItems = new HashMap<>();

    static {
        adapterClasses = new HashMap<>();
    }

    private AdConfigProvider provider;
    private Map<String, AdRequest> adapters;
    /**
     * Holds upper-cased names; loadRegistry upper-cases before checking, while loadConfigs checks
     * each config key as given.
     */
    private Set<String> activeNames;

    /**
     * Source names that loadDefaults initializes eagerly.
     */
    private final String[] defaultSources;
    /**
     * Set once loadDefaults has looped, so later calls return at once and skipped sources are not
     * retried there.
     */
    private boolean loaded;

    private AdPlatformManager(final AdConfigProvider provider) {
        this.defaultSources = new String[]{StringDecoder.emptyString("")};
        this.loaded = false;
        this.provider = provider;
        this.activeNames = new HashSet<>();
        // Runs last because initAdapters reads provider and adds to activeNames, both assigned
        // above.
        this.initAdapters();
    }

    /**
     * Builds the adapter with its no-argument constructor; on failure the trace is printed and
     * nothing is registered. The map key is the adapter's own getName(), while activeNames records
     * the given name upper-cased.
     */
    private void createAdapter(final String name, final Class<? extends AdRequest> adapterClass) {
        AdRequest instance = null;
        try {
            instance = adapterClass.newInstance();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (instance != null) {
            this.adapters.put(instance.getName(), instance);
            this.activeNames.add(name.toUpperCase());
        }
    }

    /**
     * Static bridge that lets the anonymous callback in startAdapter reach the private
     * invokeCallback.
     */
    public static void notifyCallback(AdPlatformManager adPlatformManager, final PlaybackCallback callback, final boolean b, final String s) {
        adPlatformManager.invokeCallback(callback, b, s);
    }

    /**
     * The result is stored even when it is a FallbackAdSource, so getAdapter returns non-null for
     * it. The false return tells addAdapter not to mark the name active.
     */
    private boolean registerAdapter(final String name) {
        final AdRequest instance = this.obtainAdapter(name);
        this.adapters.put(name, instance);
        return !(instance instanceof FallbackAdSource);
    }

    /**
     * Throws IllegalArgumentException when no class is mapped for s; if any credential is blank it
     * only logs a warning and creates nothing.
     */
    private void loadAdapter(final String s, final String... array) {
        Class<? extends AdRequest> clazz = AdPlatformManager.adapterClasses.get(s);
        if (clazz == null) {
            throw new IllegalArgumentException(StringDecoder.emptyString(""));
        }
        // anyEmpty is false for a null or zero-length array, so a call with no credentials still
        // creates the adapter.
        if (!this.anyEmpty(array)) {
            AdRequest instance = null;
            try {
                instance = clazz.newInstance();
            }
            catch (Exception ex) {
                ex.printStackTrace();
                AppLogger.warn(null, clazz.getSimpleName() + StringDecoder.emptyString(""));
            }
            if (instance != null) {
                this.adapters.put(instance.getName(), instance);
                this.activeNames.add(s.toUpperCase());
                AppLogger.infoAtLevel(null, StringDecoder.emptyString("") + instance.getClass().getSimpleName(), 2);
            }
            return;
        }
        AppLogger.warn(null, StringDecoder.emptyString("") + clazz.getSimpleName() + StringDecoder.emptyString(""));
    }


    /**
     * Stops at the first null or empty element, e.g. ("a", "") gives true and ("a", "b") gives
     * false; a null or zero-length array gives false.
     */
    private boolean anyEmpty(final String... array) {
        boolean b = false;
        if (array != null) {
            if (array.length != 0) {
                for (int length = array.length, i = 0; i < length; ++i) {
                    if (TextUtils.isEmpty(array[i])) {
                        b = true;
                        break;
                    }
                }
                return b;
            }
        }
        return false;
    }

    /**
     * Never creates the instance; the one-argument overload must have been called first.
     */
    public static AdPlatformManager getInstance() {
        if (AdPlatformManager.instance == null) {
            throw new RuntimeException(StringDecoder.emptyString(""));
        }
        return AdPlatformManager.instance;
    }

    /**
     * A null callback is ignored, so callers may pass none.
     */
    private void invokeCallback(final PlaybackCallback callback, final boolean b, final String s) {
        if (callback == null) {
            return;
        }
        callback.onResult(b, s);
    }

    /**
     * Uses each registry item's getComponentVersion value as the source name. Items with a blank
     * value are logged and skipped, and names already active are compared case-insensitively,
     * logged and not re-added.
     */
    private void loadRegistry() {
        for (final PlayerComponentFactory ad : AdSourceRegistry.getItems()) {
            final String componentVersion = ad.getComponentVersion();
            if (!TextUtils.isEmpty(componentVersion)) {
                if (!this.activeNames.contains(componentVersion.toUpperCase())) {
                    this.addAdapter(componentVersion, StringDecoder.emptyString(""));
                } else {
                    AppLogger.warn(StringDecoder.emptyString(""), "");
                }
            }
            else {
                AppLogger.warn(StringDecoder.emptyString(""), StringDecoder.emptyString("") + ad.getClass().getCanonicalName() + StringDecoder.emptyString(""));
            }
        }
    }

    /**
     * With the feature flag off this always returns true. Otherwise a cached entry older than the
     * latest one throws, e.g. timestamps 5 vs 7, while equal or newer returns true, so the method
     * never returns false. The exception leaves addAdapter and, through initAdapters, the
     * constructor.
     */
    private boolean checkVersion(final String s) {
        if (!AppSdk.isFeatureEnabled()) {
            return true;
        }
        final ConfigCache.Entry entry = ConfigCache.getEntry(s);
        final ConfigCache.Entry latestEntry = ConfigCache.getLatestEntry(s);
        // A cached entry older than the latest one is rejected
        if (entry != null && entry.getTimestamp() < latestEntry.getTimestamp()) {
            throw new RuntimeException(StringDecoder.emptyString("") + s + StringDecoder.emptyString("") + latestEntry.getSource());
        }
        return true;
    }

    /**
     * Needs an app config to exist and the settings flag to be off.
     */
    private boolean canInit() {
        return AppSdk.getAppConfig() != null && !SettingsManager.getInstance().isEnabled();
    }

    /**
     * Double-checked locking; once an instance exists, the provider argument is ignored.
     */
    public static AdPlatformManager getInstance(final AdConfigProvider adConfigProvider) {
        if (AdPlatformManager.instance == null) {
            synchronized (AdPlatformManager.class) {
                if (AdPlatformManager.instance == null) {
                    AdPlatformManager.instance = new AdPlatformManager(adConfigProvider);
                }
            }
        }
        return AdPlatformManager.instance;
    }

    /**
     * A null config or blank name is dropped without error.
     */
    public static void registerItem(final InitConfig initConfig) {
        if (initConfig == null) {
            return;
        }
        if (TextUtils.isEmpty(initConfig.name)) {
            return;
        }
        AdPlatformManager.sourceItems.put(initConfig.name, initConfig);
    }

    /** Everything the startup components registered. */
    public static List<InitConfig> getItems() {
        // Returns a fresh copy, with no defined order since the backing map is a HashMap.
        return new ArrayList<>(AdPlatformManager.sourceItems.values());
    }

    @Nullable
    public static InitConfig getItem(final String s) {
        return AdPlatformManager.sourceItems.get(s);
    }

    /**
     * Returns true only for a non-fallback adapter; a blank credential returns false before
     * adapters is touched. The name becomes active only after checkVersion passes.
     */
    private boolean addAdapter(final String name, final String... value) {
        if (this.anyEmpty(value)) {
            return false;
        }
        final boolean b = this.registerAdapter(name);
        if (b && this.checkVersion(name)) {
            this.activeNames.add(name.toUpperCase());
        }
        return b;
    }

    /**
     * Rebuilding clears adapters but not activeNames. Registry items load last, so they skip names
     * the provider-based calls already activated.
     */
    private void initAdapters() {
        if (this.adapters == null) {
            this.adapters = new HashMap<>();
        } else {
            this.adapters.clear();
        }
        this.addAdapter(StringDecoder.emptyString(""), this.provider.getKey1());
        this.addAdapter(StringDecoder.emptyString(""), this.provider.getKey2());
        this.addAdapter(StringDecoder.emptyString(""), this.provider.getKey3());
        // Sources given two credentials need both to be non-blank before an adapter is created.
        this.addAdapter(StringDecoder.emptyString(""), this.provider.getKey4a(), this.provider.getKey4b());
        this.addAdapter(StringDecoder.emptyString(""), this.provider.getKey5());
        this.addAdapter(StringDecoder.emptyString(""), this.provider.getKey6a(), this.provider.getKey6b());
        this.addAdapter(StringDecoder.emptyString(""), this.provider.getKey7());
        this.addAdapter(StringDecoder.emptyString(""), this.provider.getKey8());
        this.addAdapter(StringDecoder.emptyString(""), this.provider.getKey9());
        this.addAdapter(StringDecoder.emptyString(""), this.provider.getKey10a(), this.provider.getKey10b());
        this.addAdapter(StringDecoder.emptyString(""), this.provider.getKey11());
        this.addAdapter(StringDecoder.emptyString(""), this.provider.getKey12());
        this.addAdapter(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        this.addAdapter(StringDecoder.emptyString(""), this.provider.getKey13());
        this.addAdapter(StringDecoder.emptyString(""), this.provider.getKey14());
        this.addAdapter(StringDecoder.emptyString(""), this.provider.getKey15a(), this.provider.getKey15b());
        this.addAdapter(StringDecoder.emptyString(""), this.provider.getKey16());
        this.addAdapter(StringDecoder.emptyString(""), this.provider.getKey17());
        this.addAdapter(StringDecoder.emptyString(""), this.provider.getKey18a(), this.provider.getKey18b());
        // Eager default initialization happens here only when canInit allows it; otherwise
        // loadDefaults must be called explicitly.
        if (this.canInit()) {
            this.loadDefaults();
        }
        this.loadRegistry();
    }

    /**
     * Skips keys that are already active or map to null. Membership is checked on the config key,
     * but the adapter is loaded under entityValueConfig.platform.
     */
    public void loadConfigs() {
        final Map<String, AdSourceIDConfig> sourceConfigs = AdConfigManager4.getInstance().getSourceConfigs();
        for (final String next : sourceConfigs.keySet()) {
            final AdSourceIDConfig entityValueConfig = sourceConfigs.get(next);
            if (this.activeNames.contains(next) || entityValueConfig == null) {
                AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + next + StringDecoder.emptyString(""));
            }
            else {
                // Collects the non-blank values of appId, appKey and appSecret in that order, e.g.
                // appId set, appKey blank and appSecret set gives [appId, appSecret] of length 2.
                final List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(entityValueConfig.appId)) {
                    list.add(entityValueConfig.appId);
                }
                if (!TextUtils.isEmpty(entityValueConfig.appKey)) {
                    list.add(entityValueConfig.appKey);
                }
                if (!TextUtils.isEmpty(entityValueConfig.appSecret)) {
                    list.add(entityValueConfig.appSecret);
                }
                // Blank values were dropped above, so anyEmpty never rejects this array, and a
                // config with no credentials yields an empty array that is still accepted.
                final String[] array = list.toArray(new String[0]);
                if (AppSdk.isFeatureEnabled()) {
                    AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + next + " " + entityValueConfig.toString());
                    AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString("") + next + " " + array.length);
                }
                if (AdPlatformManager.adapterClasses.containsKey(next)) {
                    AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
                    this.loadAdapter(entityValueConfig.platform, array);
                }
                else {
                    AppLogger.debug(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
                    this.addAdapter(entityValueConfig.platform, array);
                }
            }
        }
    }

    /**
     * Does nothing for an unknown or already initialized adapter; the second check inside the lock
     * keeps two threads from both calling init.
     */
    public void initAdapter(final String s) {
        final AdRequest adapter = this.getAdapter(s);
        if (adapter == null || adapter.isInitialized()) {
            return;
        }
        synchronized (s) {
            if (!adapter.isInitialized()) {
                adapter.init(AppSdk.getAppContext(), AppSdk.getAppConfig());
            }
        }
    }

    /**
     * Looks in the adapter cache, then wraps a matching registry item, and otherwise returns a
     * FallbackAdSource for s, so the result is never null.
     */
    public AdRequest obtainAdapter(final String s) {
        AdRequest adRequest = AdAdapterCache.get(s);
        if (adRequest != null) {
            AppLogger.infoAtLevel(StringDecoder.emptyString(""), StringDecoder.emptyString("") + s, 2);
        }
        else {
            final PlayerComponentFactory item = AdSourceRegistry.findItem(s);
            if (item != null) {
                AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + s);
                adRequest = new WrappedAdapter(item);
            }
            else {
                AppLogger.error(StringDecoder.emptyString(""), StringDecoder.emptyString("") + s + StringDecoder.emptyString("") + s + StringDecoder.emptyString("") + s + StringDecoder.emptyString(""));
                adRequest = new FallbackAdSource(s);
            }
        }
        return adRequest;
    }

    public List<AdRequest> getAdapters() {
        // Returns a snapshot copy, so callers cannot change the map through it.
        return new ArrayList<AdRequest>(this.adapters.values());
    }

    /**
     * Applies to every stored adapter, fallbacks included.
     */
    public void setAllEnabled(final boolean enabled) {
        if (this.adapters == null) {
            AppLogger.warn(null, StringDecoder.emptyString(""));
            return;
        }
        final Iterator<AdRequest> iterator = this.adapters.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().setEnabled(enabled);
        }
    }

    /**
     * Skips unknown or already initialized adapters, and inside the lock also skips disabled ones.
     */
    public void loadDefaults() {
        if (this.loaded) {
            return;
        }
        for (final String s : this.defaultSources) {
            final AdRequest adapter = this.getAdapter(s);
            if (adapter == null || adapter.isInitialized()) {
                continue;
            }
            synchronized (s) {
                if (!adapter.isInitialized() && !adapter.isDisabled()) {
                    adapter.init(AppSdk.getAppContext(), AppSdk.getAppConfig());
                }
            }
        }
        this.loaded = true;
    }

    /**
     * Reports false for an unknown name. It reports true with an empty message at once if the
     * adapter is already initialized, and otherwise starts initAsync and forwards that result.
     */
    public void startAdapter(final String s, final PlaybackCallback playbackCallback) {
        final AdRequest adapter = this.getAdapter(s);
        if (adapter == null) {
            this.invokeCallback(playbackCallback, false, StringDecoder.emptyString(""));
            return;
        }
        if (adapter.isInitialized()) {
            this.invokeCallback(playbackCallback, true, "");
            return;
        }
        synchronized (s) {
            if (!adapter.isInitialized()) {
                // The callback's outcome is passed through unchanged via notifyCallback.
                adapter.initAsync(AppSdk.getAppContext(), AppSdk.getAppConfig(), new AdRequest.InitCallback() {
                    @Override
                    public void onResult(final boolean b, final String s) {
                        AdPlatformManager.notifyCallback(AdPlatformManager.this, playbackCallback, b, s);
                    }
                });
            }
            else {
                this.invokeCallback(playbackCallback, true, "");
            }
        }
    }

    /**
     * A read-only view that still reflects later additions to activeNames.
     */
    public Set<String> getActiveNames() {
        return Collections.unmodifiableSet(this.activeNames);
    }

    /**
     * The lookup is case-sensitive and returns null for unknown keys, unlike activeNames, which
     * stores upper-cased names.
     */
    public AdRequest getAdapter(final String key) {
        return this.adapters.get(key);
    }
}
