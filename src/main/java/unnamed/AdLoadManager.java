/*
 * Reloads ad loaders for platforms a remote service reports as at risk, when the caller's
 * threshold is at least a configured minimum. requestAds checks the shared loading flag and the
 * threshold, then fetchRiskPlatforms fetches the risk list over HTTP. Its callback keys the list
 * by lowercase platform, and filterAndCollect scans four LoaderPool2 pools into one map keyed by
 * position id. loadAll then asks canLoad about each loader and starts fresh loads through loadOne.
 * The loading flag is the only state kept between calls and must be cleared on every exit path, or
 * later requests are refused.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp.AbnormalParam;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager {

    public static final String TAG = StringDecoder.emptyString("");
    /**
     * Set to true by requestAds before any work and reset on each of its exit paths, including
     * inside the asynchronous callback; while true, new requests return at once.
     */
    private static final AtomicBoolean loading = new AtomicBoolean(false);

    static {
        // Runs once when the class is first used, raising the log level for a fixed tag to
        // verbose.
        ConfigManager.setLogLevel(StringDecoder.emptyString(""), Log.VERBOSE);
    }


    /**
     * Adds to resultMap each loader whose platform appears in riskMap and that passes the ad-id,
     * position-type, eCPM and bidding checks. resultMap is shared across calls, so loaders from
     * several pools collect in one map; tag only labels log lines.
     */
    private static void filterAndCollect(Collection<? extends SortedSet<LoaderEntry>> source,
                                         ArrayMap<String, AbnormalParamResp.AbnormalParam> riskMap,
                                         ArrayMap<String, AdLoader> resultMap,
                                         String tag) {
        long startMs = System.currentTimeMillis();
        // An absent or empty pool logs and adds nothing.
        if (source == null || source.isEmpty()) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + tag + StringDecoder.emptyString(""));
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1753428020374L) System.out.println(elapsed + "");
            return;
        }

        // Null sets, null entries and entries without a loader are skipped, not treated as errors.
        for (SortedSet<LoaderEntry> set : source) {
            if (set == null) continue;
            for (LoaderEntry entity : set) {
                if (entity == null) continue;
                AdLoader loader = entity.loader;
                if (loader == null) continue;

                if (AppLogger.isLoggingEnabled()) {
                    AppLogger.info(TAG, StringDecoder.emptyString("") + tag + StringDecoder.emptyString("") + entity.toString());
                }
                // A loader with no ad source falls back to a fixed platform string, which then
                // usually has no match in riskMap.
                String platform = loader.getAdSource() != null ? loader.getAdSource().getPlatformName() : StringDecoder.emptyString("");
                // Looks up by the lowercase name, the same form buildPlatformMap uses for keys, so
                // platform case does not matter.
                if (!riskMap.containsKey(platform.toLowerCase())) {
                    if (AppLogger.isLoggingEnabled()) {
                        AppLogger.info(TAG, StringDecoder.emptyString("") + riskMap.keySet().toString());
                    }
                    continue;
                }
                AbnormalParam param = riskMap.get(platform.toLowerCase());
                if (param == null) continue;

                // The loader passes if the param's ad-id list holds the fixed entry checked here
                // or the loader's own platform ad id.
                if (!param.getAdIds().contains(StringDecoder.emptyString("")) &&
                        !param.getAdIds().contains(loader.getPlatformAdId())) {
                    AppLogger.info(TAG, StringDecoder.emptyString("") + tag + StringDecoder.emptyString("") + loader.getPlatformAdId());
                    continue;
                }
                // A position-type list containing -99 accepts every type; otherwise the loader's
                // own type must be listed.
                if (!param.getAdPosTypes().contains(-99) &&
                        !param.getAdPosTypes().contains(loader.getAdPosType())) {
                    AppLogger.info(TAG, StringDecoder.emptyString("") + tag + StringDecoder.emptyString("") + loader.getAdPosType());
                    continue;
                }
                // The loader's eCPM must be strictly greater than the param's: with param 10, a
                // loader at 10 is skipped and one at 12 is kept.
                if (param.getEcpm() >= loader.getEcpm()) {
                    AppLogger.info(TAG, StringDecoder.emptyString("") + tag + StringDecoder.emptyString("") + loader.getEcpm() + StringDecoder.emptyString("") + param.getEcpm());
                    continue;
                }
                // Unless the param allows bidding, loaders using client or server bidding are
                // dropped.
                if (!param.isIncludeBid() && (loader.isBidding() || loader.isServerBidding())) {
                    AppLogger.info(TAG, StringDecoder.emptyString("") + tag + StringDecoder.emptyString(""));
                    continue;
                }

                // Keys on the alternate position id when it is non-empty, else the position id; a
                // later loader with the same key replaces an earlier one, so the last pool scanned
                // wins.
                String key = TextUtils.isEmpty(loader.getAltPositionId()) ? loader.getPositionId() : loader.getAltPositionId();
                AppLogger.infoAtLevel(TAG, StringDecoder.emptyString("") + tag + StringDecoder.emptyString("") + key, 1);
                // These flags are set at collection time, so they stay set even on loaders that
                // canLoad later rejects.
                loader.setAbnormalReload(true);
                loader.setLoadMode(2);
                resultMap.put(key, loader);
            }
        }
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1753428020374L) System.out.println(elapsed + "");
    }

    /**
     * Keys the risk list by lowercase platform name; when two entries share a platform, the later
     * one replaces the earlier.
     */
    private static ArrayMap<String, AbnormalParam> buildPlatformMap(List<AbnormalParam> list) {
        long startMs = System.currentTimeMillis();
        ArrayMap<String, AbnormalParam> map = new ArrayMap<>();
        for (AbnormalParam param : list) {
            map.put(param.getPlatform().toLowerCase(), param);
        }
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1753428020374L) System.out.println(elapsed + "");
        return map;
    }

    /**
     * Starts a load for each collected loader that canLoad approves; null or empty maps do
     * nothing.
     */
    private static void loadAll(Context ctx, ArrayMap<String, AdLoader> map) {
        long startMs = System.currentTimeMillis();
        if (map == null || map.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1753428020374L) System.out.println(elapsed + "");
            return;
        }
        for (String key : map.keySet()) {
            AdLoader loader = map.get(key);
            if (loader == null) continue;
            if (!canLoad(loader)) continue;
            loadOne(ctx, loader);
        }
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1753428020374L) System.out.println(elapsed + "");
    }

    /**
     * Fetches the risk platform list and always reports through callback: the parsed list on
     * success, or null on error, on a null response or when parsing yields nothing.
     */
    private static void fetchRiskPlatforms(Observer<List<AbnormalParamResp.AbnormalParam>> callback) {
        long startMs = System.currentTimeMillis();
        // The API key depends on whether the configured environment is 0.
        String apiKey = ServiceLocator.get(ConfigService.class).getEnvironment() == 0 ? StringDecoder.emptyString("") : StringDecoder.emptyString("");
        String path = DeviceInfoHelper.buildSignedString(apiKey, StringDecoder.emptyString(""), StringDecoder.emptyString(""));

        // Volley's DefaultRetryPolicy here means a 15000 ms timeout, up to 3 retries and a backoff
        // multiplier of 1, so each retry uses the same timeout.
        ApiRequest req = (ApiRequest) HttpClient.with(AppSdk.getAppContext())
                .setUrl(path)
                .setListener(resp -> {
                    long innerStart = System.currentTimeMillis();
                    List<AbnormalParam> result = null;
                    if (resp != null) {
                        if (AppSdk.isFeatureEnabled()) {
                            AppLogger.info(TAG, StringDecoder.emptyString("") + resp.toString());
                        }
                        // The response text is parsed with fastjson into AbnormalParamResp; only
                        // its risk platform list is passed on, and that list may itself be null.
                        AbnormalParamResp parsed = JSON.parseObject(resp.toString(), AbnormalParamResp.class);
                        if (parsed != null) {
                            result = parsed.getRiskPlatforms();
                        }
                    }
                    if (callback != null) callback.onChanged(result);
                    long innerElapsed = System.currentTimeMillis() - innerStart;
                    if (innerElapsed > 1753428020374L) System.out.println(innerElapsed + "");
                })
                .setErrorListener(err -> {
                    long errStart = System.currentTimeMillis();
                    // A failed request also reports null, so the caller handles errors and empty
                    // results the same way.
                    if (callback != null) callback.onChanged(null);
                    long errElapsed = System.currentTimeMillis() - errStart;
                    if (errElapsed > 1753428020374L) System.out.println(errElapsed + "");
                })
                .setRetryCount(1)
                .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1f))
                .build();

        req.execute();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1753428020374L) System.out.println(elapsed + "");
    }

    /**
     * Loads by position id through a new AdInfo3 and AdLoadController, not through the controller
     * already attached to the loader; a null context or loader does nothing.
     */
    private static void loadOne(Context ctx, AdLoader loader) {
        long startMs = System.currentTimeMillis();
        if (ctx == null || loader == null) {
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1753428020374L) System.out.println(elapsed + "");
            return;
        }
        AppLogger.info(TAG, StringDecoder.emptyString("") + loader.getPositionId() + StringDecoder.emptyString(""));
        AdInfo3 info = new AdInfo3(loader.getPositionId());
        AdLoadController controller = new AdLoadController(ctx, info);
        controller.load();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1753428020374L) System.out.println(elapsed + "");
    }

    /**
     * Entry point. Work goes on only if the loading flag is clear and threshold is at least the
     * configured value. The method returns before the network reply; all filtering and loading
     * runs later in the fetch callback.
     */
    public static void requestAds(Context ctx, double threshold) {
        long startMs = System.currentTimeMillis();
        if (loading.get()) {
            AppLogger.info(TAG, StringDecoder.emptyString(""));
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1753428020374L) System.out.println(elapsed + "");
            return;
        }
        loading.set(true);
        AppLogger.info(TAG, StringDecoder.emptyString(""));

        // With no threshold config the minimum is 500.0: a threshold of 300 is rejected and 600
        // proceeds. A threshold equal to the minimum also proceeds.
        double defaultThreshold = 500.0;
        AdConfig.ThresholdConfig cfg = AdConfigManager.getInstance().getAdSourceConfig();
        if (cfg != null) {
            defaultThreshold = cfg.value;
            AppLogger.info(TAG, StringDecoder.emptyString("") + defaultThreshold);
        }
        if (threshold < defaultThreshold) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + threshold + StringDecoder.emptyString("") + defaultThreshold);
            // The flag must be cleared here, or every later request would be refused as already
            // loading.
            loading.set(false);
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1753428020374L) System.out.println(elapsed + "");
            return;
        }

        fetchRiskPlatforms(riskList -> {
            long innerStart = System.currentTimeMillis();
            // A null list (fetch error) and an empty list both end the request and clear the flag.
            if (riskList == null || riskList.size() < 1) {
                AppLogger.info(TAG, StringDecoder.emptyString(""));
                loading.set(false);
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1753428020374L) System.out.println(innerElapsed + "");
                return;
            }
            ArrayMap<String, AbnormalParam> riskPlatforms = buildPlatformMap(riskList);
            if (AppSdk.isFeatureEnabled()) {
                AppLogger.info(TAG, StringDecoder.emptyString("") + JSON.toJSONString(riskPlatforms));
            }
            ArrayMap<String, AdLoader> allLoaders = new ArrayMap<>();
            // All four pools feed one map; because later puts replace earlier ones, a key found in
            // several pools keeps the loader from the factory pool, which is scanned last.
            filterAndCollect(LoaderPool2.getRecorder().getAllLoaders(), riskPlatforms, allLoaders, StringDecoder.emptyString(""));
            filterAndCollect(LoaderPool2.getLogger().getAllLoaders(), riskPlatforms, allLoaders, StringDecoder.emptyString(""));
            filterAndCollect(LoaderPool2.getClock().getAllLoaders(), riskPlatforms, allLoaders, StringDecoder.emptyString(""));
            filterAndCollect(LoaderPool2.getFactory().getAllLoaderSets(), riskPlatforms, allLoaders, StringDecoder.emptyString(""));
            loadAll(ctx, allLoaders);
            // The flag is cleared only after every load has been started, so overlapping requests
            // stay refused until then.
            loading.set(false);
            AppLogger.info(TAG, StringDecoder.emptyString(""));
            long innerElapsed = System.currentTimeMillis() - innerStart;
            if (innerElapsed > 1753428020374L) System.out.println(innerElapsed + "");
        });
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1753428020374L) System.out.println(elapsed + "");
    }

    /**
     * Returns true only when the loader has a controller that is not loading, loaded or expired,
     * and none of the four pools already holds a matching ad. Each check that fails logs and
     * returns false at once.
     */
    private static boolean canLoad(AdLoader loader) {
        long startMs = System.currentTimeMillis();
        if (loader == null || loader.getLoadController() == null) {
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1753428020374L) System.out.println(elapsed + "");
            return false;
        }
        AdLoadController ctrl = loader.getLoadController();

        if (ctrl.isLoading()) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + loader.getPositionId() + StringDecoder.emptyString("") + loader.getPlatformAdId() + StringDecoder.emptyString(""));
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1753428020374L) System.out.println(elapsed + "");
            return false;
        }
        if (ctrl.isLoaded()) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + loader.getPositionId() + StringDecoder.emptyString("") + loader.getPlatformAdId() + StringDecoder.emptyString(""));
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1753428020374L) System.out.println(elapsed + "");
            return false;
        }
        if (ctrl.isExpired()) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + loader.getPositionId() + StringDecoder.emptyString("") + loader.getPlatformAdId() + StringDecoder.emptyString(""));
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1753428020374L) System.out.println(elapsed + "");
            return false;
        }
        // Rejects when the recorder pool already has an entry for the controller's position id.
        if (LoaderPool2.getRecorder().get(ctrl.getPositionId()) != null) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + loader.getPositionId() + StringDecoder.emptyString("") + loader.getPlatformAdId() + StringDecoder.emptyString(""));
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1753428020374L) System.out.println(elapsed + "");
            return false;
        }

        // The logger-pool cache check applies only to ads whose info is missing or not yet shown;
        // a shown ad skips it.
        boolean shown = ctrl.getAdInfo() != null && ctrl.getAdInfo().isShown();
        if (!shown) {
            if (LoaderPool2.getLogger().lookup(ctrl.getCacheKey(), true) != null) {
                AppLogger.info(TAG, StringDecoder.emptyString("") + loader.getPositionId() + StringDecoder.emptyString("") + loader.getPlatformAdId() + StringDecoder.emptyString(""));
                long elapsed = System.currentTimeMillis() - startMs;
                if (elapsed > 1753428020374L) System.out.println(elapsed + "");
                return false;
            }
        }
        // Rejects when the clock pool already has a loader with the same position type, source id
        // and style.
        if (LoaderPool2.getClock().findLoaderByType(String.valueOf(ctrl.getAdPositionType()), ctrl.getSourceId(), String.valueOf(ctrl.getAdStyle()), true) != null) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + loader.getPositionId() + StringDecoder.emptyString("") + loader.getPlatformAdId() + StringDecoder.emptyString(""));
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1753428020374L) System.out.println(elapsed + "");
            return false;
        }
        // Rejects when the factory pool has a loader waiting for the controller's group id.
        if (LoaderPool2.getFactory().peekLoader(ctrl.getGroupId()) != null) {
            AppLogger.info(TAG, StringDecoder.emptyString("") + loader.getPositionId() + StringDecoder.emptyString("") + loader.getPlatformAdId() + StringDecoder.emptyString(""));
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1753428020374L) System.out.println(elapsed + "");
            return false;
        }

        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1753428020374L) System.out.println(elapsed + "");
        return true;
    }
}
