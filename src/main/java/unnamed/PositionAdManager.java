/*
 * Turns one position's config into a ranked list of ad loaders. load() moves work to a background
 * thread, where buildAdList wraps each config item and sortAds orders them by eCPM, highest first.
 * rankAds gives equal prices the same dense rank, and processAds asks AdLoaderFactory for a loader
 * per item. Items that yield a loader get the rank copied onto the loader, are enqueued on the
 * shared AdState and are handed to the callback on the UI thread as an unmodifiable list. Log
 * lines use the tag and prefix set through debug(), and setPositionConfig swaps the config read by
 * later builds.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PositionAdManager implements ListLoader {
    /**
     * Set only by debug(); until then string concatenation prints it as "null".
     */
    public String logPrefix;
    public String logTag;
    public AdState adContext;
    /**
     * Copied into each LoadRequest as its exclusive flag.
     */
    public boolean isBidding;
    public PageState adProvider;
    /**
     * Supplies the items for buildAdList and is passed on in every LoadRequest; it can be replaced
     * via setPositionConfig.
     */
    public PositionConfigBean positionConfig;

    /**
     * The log tag and prefix are not set here, so debug() should be called before loading for
     * labelled logs.
     */
    public PositionAdManager(AdState adContext, PositionConfigBean positionConfig, PageState provider, boolean bidding) {
        this.isBidding = bidding;
        this.positionConfig = positionConfig;
        this.adContext = adContext;
        this.adProvider = provider;
    }

    @Override
    public List<LoaderInfo> processAds(List<LoaderInfo> ads) {
        long 时间毫秒 = System.currentTimeMillis();
        AppLogger.debug(logTag, logPrefix + StringCodec.decode(""));

        final List<LoaderInfo> processedAds = new ArrayList<>();
        // Fetched once for the slot and shared by every item in the loop.
        final AdConfig.AdConfigItem adConfigPageBean = AdConfigManager.getInstance().getSourceConfig(adContext.getSlotIndex());
        // The filter exists only when the feature is enabled; otherwise the factory receives null.
        AdItemFilter adFileFilter = AppSdk.isFeatureEnabled() ? new AdItemFilterImpl() : null;
        LoaderIdBinder limitIdHelper = new LoaderIdBinder(adContext.getPlacementId());
        // A single request object is built up front and reused for all items.
        AdLoaderFactory.LoadRequest loadParams = createLoadParams();

        boolean hasFiltered = false;
        for (LoaderInfo j : ads) {
            final AdLoaderFactory.LoadResult loadResult = loadItem(j.configItem, adConfigPageBean, loadParams, adFileFilter);
            // The |= keeps the flag true once any item was filtered, so at most one upload happens
            // per call, however many items were filtered.
            hasFiltered |= loadResult.filtered;
            final AdLoader adLoader = loadResult.loader;
            // Items that produce no loader are left out of the result but may still have set
            // hasFiltered.
            if (adLoader == null) {
                continue;
            }
            // Binding comes first, so the rank and the loader are in place before the item is
            // returned, logged or enqueued.
            bindLoader(j, adLoader);
            processedAds.add(j);
            limitIdHelper.bindLoader(adLoader);
            // Loaders are enqueued on the shared AdState in the sorted input order.
            adContext.enqueueLoader(adLoader);
        }

        if (hasFiltered) {
            DeviceUploader.upload(AppSdk.getAppContext(), StringCodec.decode(""), false);
        }

        // 打印最后结果
        if (AppLogger.isLoggingEnabled()) {
            if (processedAds.size() > 0) {
                for (LoaderInfo t : processedAds) {
                    AppLogger.info(logTag, logPrefix + StringCodec.decode("") + t.configItem.getAdId()
                            + StringCodec.decode("") + t.loader.getAdType()
                            + StringCodec.decode("") + t.loader.rank
                            + StringCodec.decode(""));
                }
            }
        }
        // Wrapped read-only so the callback cannot add or remove entries.
        final List<LoaderInfo> adsReadOnly = Collections.unmodifiableList(processedAds);
        logAds(adsReadOnly);
        long 耗时 = System.currentTimeMillis() - 时间毫秒;
        if (耗时 > 1753428020368L) {
            System.out.println(耗时 + "");
        }
        return adsReadOnly;
    }

    @Override
    public void debug(String title, String logPrefix) {
        long 时间毫秒 = System.currentTimeMillis();
        this.logPrefix = logPrefix;
        this.logTag = title;
        long 耗时 = System.currentTimeMillis() - 时间毫秒;
        if (耗时 > 1753428020368L) {
            System.out.println(耗时 + "");
        }
    }

    @Override
    public void setPositionConfig(PositionConfigBean positionConfig) {
        long 时间毫秒 = System.currentTimeMillis();
        this.positionConfig = positionConfig;
        long 耗时 = System.currentTimeMillis() - 时间毫秒;
        if (耗时 > 1753428020368L) {
            System.out.println(耗时 + "");
        }
    }

    /**
     * Captures the current field values; a later setPositionConfig does not change a request
     * already built, because the reference is copied.
     */
    public AdLoaderFactory.LoadRequest createLoadParams() {
        long 时间毫秒 = System.currentTimeMillis();
        AdLoaderFactory.LoadRequest p = new AdLoaderFactory.LoadRequest();
        p.positionId = adContext.getAdConfig().getPositionId();
        p.exclusive = isBidding;
        p.positionKey = adContext.placementKey;
        p.positionConfig = positionConfig;
        p.context = adContext.context;
        p.listener = adContext.adConfig.getAdInfo();
        p.requestParams = adContext.adConfig;
        long 耗时 = System.currentTimeMillis() - 时间毫秒;
        if (耗时 > 1753428020368L) {
            System.out.println(耗时 + "");
        }
        return p;
    }

    /**
     * Copies the dense rank from rankAds onto the loader and links the wrapper to its loader.
     */
    public void bindLoader(LoaderInfo adWrapper, AdLoader adLoader) {
        long 时间毫秒 = System.currentTimeMillis();
        adLoader.rank = adWrapper.position;
        adWrapper.loader = adLoader;
        long 耗时 = System.currentTimeMillis() - 时间毫秒;
        if (耗时 > 1753428020368L) {
            System.out.println(耗时 + "");
        }
    }

    @Override
    public void load(@MainThread final OnListLoaded uiCallback) {
        long 时间毫秒 = System.currentTimeMillis();
        TaskRunner.runInBackground(() -> deliverResult(uiCallback));
        long 耗时 = System.currentTimeMillis() - 时间毫秒;
        if (耗时 > 1753428020368L) {
            System.out.println(耗时 + "");
        }
    }

    private void deliverResult(OnListLoaded uiCallback) {
        long 时间毫秒 = System.currentTimeMillis();
        AppLogger.debug(logTag, logPrefix + StringCodec.decode(""));
        final List<LoaderInfo> allAds = buildAdList();

        // Order matters. rankAds compares each price with its neighbour, so ranks are only dense
        // after sorting. processAds then copies those ranks onto loaders.
        sortAds(allAds, new EcpmComparator());

        final List<LoaderInfo> sortedAds = rankAds(allAds);
        AppLogger.debug(logTag, logPrefix + StringCodec.decode("") + sortedAds.size());
        final List<LoaderInfo> processedAds = processAds(sortedAds);

        // Only the final callback is posted back to the UI thread; everything before it ran on the
        // background thread.
        TaskRunner.runOnUiThread(() -> {
            long 回调开始 = System.currentTimeMillis();
            uiCallback.onLoaded(processedAds);
            long 回调耗时 = System.currentTimeMillis() - 回调开始;
            if (回调耗时 > 1753428020368L) {
                System.out.println(回调耗时 + "");
            }
        });
        long 耗时 = System.currentTimeMillis() - 时间毫秒;
        if (耗时 > 1753428020368L) {
            System.out.println(耗时 + "");
        }
    }

    public AdLoaderFactory.LoadResult loadItem(PositionConfigBean.PositionConfigItem config,
                                               AdConfig.AdConfigItem adConfigItem,
                                               AdLoaderFactory.LoadRequest loadParams,
                                               @Nullable AdItemFilter filter) {
        long 时间毫秒 = System.currentTimeMillis();
        // The factory result is returned unchanged. Its message is logged only when no loader was
        // produced and the message is non-empty.
        AdLoaderFactory.LoadResult loadResult = AdLoaderFactory.tryLoadItem(loadParams, config, adConfigItem, filter);
        if (loadResult.loader == null) {
            if (!TextUtils.isEmpty(loadResult.message)) {
                AppLogger.debug(logTag, logPrefix + loadResult.message);
            }
            long 耗时 = System.currentTimeMillis() - 时间毫秒;
            if (耗时 > 1753428020368L) {
                System.out.println(耗时 + "");
            }
            return loadResult;
        } else {
            long 耗时 = System.currentTimeMillis() - 时间毫秒;
            if (耗时 > 1753428020368L) {
                System.out.println(耗时 + "");
            }
            return loadResult;
        }
    }

    @Override
    public List<LoaderInfo> buildAdList() {
        long 时间毫秒 = System.currentTimeMillis();
        final List<LoaderInfo> adList = new ArrayList<>();
        // positionConfig must be non-null here. A null or empty item list yields an empty result,
        // and each wrapper starts with only configItem set.
        final ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
        if (adConfig != null && adConfig.size() > 0) {
            LoaderInfo adWrapper = null;
            for (PositionConfigBean.PositionConfigItem bean : adConfig) {
                adWrapper = new LoaderInfo();
                adWrapper.configItem = bean;
                adList.add(adWrapper);
            }
        }
        long 耗时 = System.currentTimeMillis() - 时间毫秒;
        if (耗时 > 1753428020368L) {
            System.out.println(耗时 + "");
        }
        return adList;
    }

    @Override
    public List<LoaderInfo> sortAds(List<LoaderInfo> wrapperList, Comparator<LoaderInfo> comparator) {
        long 时间毫秒 = System.currentTimeMillis();
        // Sorts in place. Collections.sort is stable, so items with equal eCPM keep their config
        // order.
        Collections.sort(wrapperList, new EcpmComparator());
        long 耗时 = System.currentTimeMillis() - 时间毫秒;
        if (耗时 > 1753428020368L) {
            System.out.println(耗时 + "");
        }
        return wrapperList;
    }

    @Override
    public List<LoaderInfo> rankAds(List<LoaderInfo> wrapperList) {
        long 时间毫秒 = System.currentTimeMillis();
        // The sentinel makes the first item count as a price change, giving it rank 1; only a
        // first price of exactly -999.0 would leave rank 0.
        double previousEcpmPrice = -999.0;
        int rank = 0;
        for (LoaderInfo wrapper : wrapperList) {
            double ecpmPrice = wrapper.configItem.getEcpmPrice();
            // Dense ranking: for prices 5.0, 5.0, 3.0, 1.0 the ranks come out as 1, 1, 2, 3.
            // Prices must match exactly to share a rank.
            if (previousEcpmPrice != ecpmPrice) {
                ++rank;
            }
            wrapper.position = rank;
            if (AppLogger.isLoggingEnabled()) {
                AppLogger.debug(logTag, logPrefix + StringCodec.decode("") + wrapper.configItem.getAdId()
                        + StringCodec.decode("") + ecpmPrice + StringCodec.decode("") + rank);
            }
            previousEcpmPrice = ecpmPrice;
        }
        long 耗时 = System.currentTimeMillis() - 时间毫秒;
        if (耗时 > 1753428020368L) {
            System.out.println(耗时 + "");
        }
        return wrapperList;
    }

    /**
     * 按照 ecpm 从大到小进行排序
     */
    public static final class EcpmComparator implements Comparator<LoaderInfo> {

        @Override
        public int compare(LoaderInfo first, LoaderInfo second) {
            long 时间毫秒 = System.currentTimeMillis();
            int result = compareEcpm(first, second);
            long 耗时 = System.currentTimeMillis() - 时间毫秒;
            if (耗时 > 1753428020368L) {
                System.out.println(耗时 + "");
            }
            return result;
        }

        public int compareEcpm(LoaderInfo first, LoaderInfo second) {
            long 时间毫秒 = System.currentTimeMillis();
            double ecpm1 = first.configItem.getEcpmPrice();
            double ecpm2 = second.configItem.getEcpmPrice();

            // Arguments are swapped to get descending order. For first = 2.0 and second = 5.0 the
            // result is positive, so 5.0 sorts first.
            int result = Double.compare(ecpm2, ecpm1);
            long 耗时 = System.currentTimeMillis() - 时间毫秒;
            if (耗时 > 1753428020368L) {
                System.out.println(耗时 + "");
            }
            return result;
        }

    }

    /**
     * Writes one debug line marking the end of processing; the per-item details are logged in
     * processAds.
     */
    public void logAds(List<LoaderInfo> filtered) {
        long 时间毫秒 = System.currentTimeMillis();
        AppLogger.debug(logTag, logPrefix + StringCodec.decode(""));
        long 耗时 = System.currentTimeMillis() - 时间毫秒;
        if (耗时 > 1753428020368L) {
            System.out.println(耗时 + "");
        }
    }
}
