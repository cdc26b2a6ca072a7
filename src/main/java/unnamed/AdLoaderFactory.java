/*
 * Builds ad loaders for an ad position and assembles them into bidding and waterfall loading
 * chains. createAdLoader picks the first factory that yields a loader and otherwise returns a
 * FallbackAdLoader. createConfiguredLoader adds the platform adapter lookup and per-request setup,
 * and returns null when only a fallback is possible. tryLoadItem puts one config item through
 * filter, price, exclusivity and show-count gates. loadAds sends bid items into one bidding chain
 * and waterfall items into rounds grouped by priority, links those rounds, and hands the root to
 * the listener; LoadRequest and LoadResult carry data in and out.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

/**
 * 广告加载器工厂
 * 创建广告加载器，并把加载器组装成加载链
 */
public class AdLoaderFactory {
    /**
     * 创建广告加载器
     * 依次尝试各工厂创建加载器，都没有结果时返回兜底加载器
     */
    public static AdLoader createAdLoader(Context context, AdRequest request, PositionConfigBean.PositionConfigItem config, AdCallback2 adConfigStore, AdContainer adShowCallback, String positionId) {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader;
        // Order matters: native factory first, then the adapter cache, then splash. The first
        // non-null result wins, so a config that more than one factory accepts gets the earlier
        // factory's loader.
        adLoader = NativeAdLoaderFactory.createAdLoader(context, request, config, adConfigStore, adShowCallback, positionId);
        if (adLoader != null) {
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            if (totalTime > 1753428020355L+1) {
                System.out.println(totalTime + "");
            }
            return adLoader;
        }
        adLoader = AdAdapterCache.createAdLoader(context, request, config, adConfigStore, adShowCallback, positionId);
        if (adLoader != null) {
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            if (totalTime > 1753428020355L+1) {
                System.out.println(totalTime + "");
            }
            return adLoader;
        }
        adLoader = SplashAdLoaderFactory.createAdLoader(context, request, config, adConfigStore, adShowCallback, positionId);
        if (adLoader != null) {
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            if (totalTime > 1753428020355L+1) {
                System.out.println(totalTime + "");
            }
            return adLoader;
        }
        // 默认回退
        FallbackAdLoader fallbackAdLoader = new FallbackAdLoader(context, request, config, adConfigStore, adShowCallback, positionId);
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1753428020355L+1) {
            System.out.println(totalTime + "");
        }
        return fallbackAdLoader;
    }

    /**
     * Resolves the adapter for the item's platform, builds a loader through createAdLoader and
     * applies the request settings. It returns null after reporting 501 when the platform has no
     * adapter, or 502 when only the fallback loader came back, so every caller must null-check the
     * result.
     */
    public static AdLoader createConfiguredLoader(String positionId, Context context, PositionConfigBean.PositionConfigItem configItem, AdListener3 listener, AdContainer container, AdInfo3 callback, long timestamp, String tag, AdLoadController params, int priority) {
        long startTime = System.currentTimeMillis();

        // 获取平台对应的广告源
        String platform = configItem.getAdPlatform();
        // The adapter is looked up by the item's platform string; null means the manager returned
        // no adapter for that name.
        AdRequest sdkRequest = AdPlatformManager.getInstance().getAdapter(platform);
        if (sdkRequest == null) {
            AppLogger.error(null, StringDecoder.decode("") + platform);
            // The fallback source and loader are built here only to get a stat record for the 501
            // report; the loader is not returned.
            FallbackAdSource fallbackAdSource = new FallbackAdSource(platform);
            FallbackAdLoader adLoader = new FallbackAdLoader(context, fallbackAdSource, configItem, listener, container, tag);
            ReportManager.reportEvent(adLoader.getStatRecord(), 501, StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            if (totalTime > 1753428020355L+1) {
                System.out.println(totalTime + "");
            }
            return null;
        }

        // 创建AdLoader
        AdLoader loader = createAdLoader(context, sdkRequest, configItem, listener, container, tag);
        loader.setAdInfo(callback);
        loader.setTimeout(timestamp);
        loader.setLoadController(params, positionId);
        loader.setPositionId(positionId);
        loader.setPriority(priority);
        // The position id is put on the stat record before the fallback check so that the 502
        // report below carries it.
        loader.getStatRecord().setPositionId(positionId);
        if (loader instanceof FallbackAdLoader) { // 只得到兜底加载器时视为失败
            ReportManager.reportEvent(loader.getStatRecord(), 502, StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            if (totalTime > 1753428020355L+1) {
                System.out.println(totalTime + "");
            }
            return null;
        }
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1753428020355L+1) {
            System.out.println(totalTime + "");
        }
        return loader;
    }

    /**
     * A loader for a cached loader's re-bid (AdLoadHelper): made for the re-bid item as a position's loaders are,
     * with the cached loader's container, request and listener; its platform comes from the item (the platform,
     * group and bid-win type given are not used).
     */
    public static AdLoader create(String platform, Context context, PositionConfigBean.PositionConfigItem configItem,
                                  AdContainer container, AdInfo3 adInfo, AdListener2 listener, long timestamp,
                                  String positionId, LoaderGroup group, int bidWinType) {
        // A listener that is not an AdListener3 becomes null, and the log tag and load controller
        // are passed as null. Priority comes from the item's getPriorityS instead of a pool
        // config, and the result can be null for the same reasons as createConfiguredLoader.
        return createConfiguredLoader(positionId, context, configItem,
                listener instanceof AdListener3 ? (AdListener3) listener : null, container, adInfo, timestamp, null,
                null, configItem.getPriorityS());
    }

    /**
     * 尝试加载单个广告位
     */
    public static LoadResult tryLoadItem(
            LoadRequest request,
            PositionConfigBean.PositionConfigItem configItem,
            AdConfig.AdConfigItem poolConfig,
            @Nullable AdItemFilter filter) {
        long startTime = System.currentTimeMillis();
        // A fresh result has a null loader, filtered false and a null message. Every early return
        // leaves loader null, which callers read as "skip this item"; only the last return sets a
        // loader.
        LoadResult result = new LoadResult();
        String positionId = request.positionId;
        boolean isRealTime = request.exclusive;
        Context context = request.context;
        PositionConfigBean workerBean = request.positionConfig;
        AdLoadController requestParams = request.requestParams;
        String tag = requestParams.getLogTag();
        AdListener3 adConfigStore = requestParams.getAdConfigStore();
        AdContainer adShowCallback = requestParams.getAdShowCallback();
        AdInfo3 callbackoalogManager = request.listener;
        long timestamp = request.timeoutMillis;
        // Priority and limit come from the pool config, not from the item; the limit ends up as
        // the loader's chain limit.
        int priority = poolConfig.priority;
        int limit = poolConfig.limit;

        // 应用过滤器
        if (filter != null && filter.shouldFilter(configItem)) {
            // Marking filter rejections separately lets loadAds show a single toast when any item
            // was filtered.
            result.filtered = true;
            result.message = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            if (totalTime > 1753428020355L+1) {
                System.out.println(totalTime + "");
            }
            return result;
        }

        // 获取价格信息
        Double positionEcpm = configItem.getThirdEcpm();

        // 价格比较检查
        if (requestParams.isExpired() && requestParams.getEcpm() != null && positionEcpm != null
                && requestParams.getEcpm() >= positionEcpm) {
            // Price gate: when the controller is expired and both prices are present, an item
            // whose third-party ecpm does not exceed the controller's ecpm is skipped. Example:
            // controller 12.0 and item 10.0 skips; item 15.0 goes on; a null on either side also
            // goes on.
            result.message = StringDecoder.decode("") + configItem.getAdId() + StringDecoder.decode("") +
                    positionEcpm + StringDecoder.decode("") + requestParams.getEcpm() + StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            if (totalTime > 1753428020355L+1) {
                System.out.println(totalTime + "");
            }
            return result;
        }

        // 创建加载器
        AdLoader loader = createConfiguredLoader(
                positionId, context, configItem, adConfigStore, adShowCallback,
                callbackoalogManager, timestamp, tag, requestParams, priority);
        if (loader == null) {
            // A null loader means there was no adapter or only the fallback; the message is set
            // inside the log call by an assignment expression.
            AppLogger.error(null, result.message = StringDecoder.decode("") + configItem.getAdPlatform());
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            if (totalTime > 1753428020355L+1) {
                System.out.println(totalTime + "");
            }
            return result;
        }

        // The position config can only be attached after the null check, and the later steps rely
        // on it being set.
        loader.setPositionConfig(workerBean);

        // An exclusive request needs a loader that supports exclusive mode. Otherwise the loader
        // is marked unavailable, reported with 508 and not returned.
        if (isRealTime && !loader.supportsExclusive()) {
            loader.setAvailable(false);
            ReportManager.reportEvent(loader.getStatRecord(), 508, StringDecoder.decode(""));
            AppLogger.error(null, result.message = StringDecoder.decode("") + configItem.getAdPlatform());
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            if (totalTime > 1753428020355L+1) {
                System.out.println(totalTime + "");
            }
            return result;
        }
        // The flag starts false and becomes true only when the show-count cap below actually
        // applies.
        loader.setShowCountLimited(false);
        AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));

        // 展示次数限制
        String recordShowCountKey = configItem.getRecordShowCountKey();
        // The cap is checked only when the item has a record key, the position's ecpm limit is not
        // Integer.MAX_VALUE, and the item's ecpm is present and at least that limit.
        if (recordShowCountKey == null) {
            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + recordShowCountKey);
            int ecpemLimit = workerBean.getEcpmLimit();
            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + ecpemLimit);
            if (ecpemLimit == Integer.MAX_VALUE) {
                AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + positionEcpm);
                if (positionEcpm != null) {
                    // Example: limit 50, item ecpm 80, max show count 3. A stored count of 3
                    // rejects the item with report code 4; a count of 2 keeps the loader with
                    // showCountLimited set.
                    if (positionEcpm >= ecpemLimit) {
                        AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                        int maxShowCount = configItem.getMaxShowCount();
                        AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + maxShowCount);
                        // The count is read from the shared AdStatsCounter under the item's record
                        // key, so items that share a key share one count.
                        int showCount = AdStatsCounter.getInstance().getStringCount(recordShowCountKey);
                        AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + showCount);
                        // The flag is set before the comparison, so a loader that passes is still
                        // marked as subject to the cap.
                        loader.setShowCountLimited(true);
                        if (showCount >= maxShowCount) {
                            ReportManager.reportWithCode(loader.getStatRecord(), 4);
                            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                            result.message = StringDecoder.decode("");
                            long endTime = System.currentTimeMillis();
                            long totalTime = endTime - startTime;
                            if (totalTime > 1753428020355L+1) {
                                System.out.println(totalTime + "");
                            }
                            return result;
                        }
                        // 能展示
                    } else {
                        AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                        AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                } else {
                    AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }

        AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));

        // 设置广告池配置
        loader.getStatRecord().setChainLimit(limit);
        result.loader = loader;
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1753428020355L+1) {
            System.out.println(totalTime + "");
        }
        return result;
    }

    /**
     * 加载广告
     *
     * @param request  加载请求
     * @param listener 监听器
     */
    @WorkerThread
    public static void loadAds(LoadRequest request, final FileResultCallback<AdState> listener) {
        long startTime = System.currentTimeMillis();

        // 从请求中提取参数
        final String positionId = request.positionId;
        final boolean isRealTime = request.exclusive;
        final Context context = request.context;
        final PositionConfigBean workerBean = request.positionConfig;
        final AdLoadController requestParams = request.requestParams;
        final String tag = requestParams.getLogTag();
        String summary = request.extra;
        final AdListener3 adConfigStore = requestParams.getAdConfigStore();
        final AdContainer adShowCallback = requestParams.getAdShowCallback();
        final AdInfo3 callback = request.listener;
        final long timestamp = request.timeoutMillis;

        // Auto strategy gives the mode chosen for API priority; bid strategy gives client priority
        // before the checks below.
        final int apiPriority = workerBean.getAutoStrategyType();
        final boolean hasApiPriority = workerBean.isAutoStrategy();
        final boolean hasClientPriority = workerBean.isBidStrategy();

        // 判断是否是客户端优先模式
        boolean isClientPriority = hasClientPriority
                && workerBean.getBidConfigs() != null && workerBean.getBidConfigs().size() > 0
                && !workerBean.isConfigFromCache();
        // Client priority needs bid strategy, a non-empty bid list and a config not loaded from
        // cache. The warnings explain the downgrade, and they appear only when logging is enabled.
        if (AppLogger.isLoggingEnabled()) {
            if (hasClientPriority && !isClientPriority) {
                if (workerBean.isConfigFromCache()) {
                    AppLogger.warn(StringDecoder.decode(""), StringDecoder.decode("") + tag + StringDecoder.decode(""));
                } else {
                    AppLogger.warn(StringDecoder.decode(""), StringDecoder.decode("") + tag + StringDecoder.decode(""));
                }
            }
        }

        String reqId = workerBean.getAutoStrategyId();
        // bindLog collects the waterfall loaders one at a time and is bound to the bidding root at
        // the end.
        LoaderIdBinder bindLog = new LoaderIdBinder(tag);

        // 获取配置
        int position = workerBean.getAdPositionType();
        // The pool config is keyed by the position's ad type; its priority and limit are applied
        // to every loader built here.
        AdConfig.AdConfigItem poolConfig = AdConfigManager.getInstance().getSourceConfig(position);
        int priority = poolConfig.priority;
        int limit = poolConfig.limit;
        // Null item lists are replaced by empty lists so the loops below just run zero times.
        ArrayList<PositionConfigBean.PositionConfigItem> AuctionAdConfig = workerBean.getBidConfigs() != null
                ? workerBean.getBidConfigs() : new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> RoundAdConfig = workerBean.getAdConfig() != null
                ? workerBean.getAdConfig() : new ArrayList<>();

        // In client priority mode the waterfall items are swapped for one empty placeholder. That
        // placeholder builds exactly one round (order 1) and no loader, because s2cRequest is
        // true.
        if (isClientPriority) {
            RoundAdConfig = new ArrayList<>();
            RoundAdConfig.add(new PositionConfigBean.PositionConfigItem());
        }

        // 创建广告过滤器
        AdItemFilter filter = !DebugMode.isEnabled()
                ? new AdItemFilterImpl() : null;

        // 扩展AdCallback
        PageState.PageEntry expandCallback = new PageState.PageEntry();
        // The same PageEntry, holding the listener and timeout, is shared by every PageState built
        // below.
        expandCallback.setData(callback);
        expandCallback.setSequence(timestamp);

        // Both bidding chains are created lazily when the first accepted bid loader arrives; each
        // stays null if none arrives.
        AdLoaderChain lastRound = null;
        ExclusiveBiddingChain exclusiveBiddingChain = null;
        boolean showFilterTip = false;

        // 处理竞价请求
        for (PositionConfigBean.PositionConfigItem configItem : AuctionAdConfig) {
            // 应用过滤器
            if (filter != null && filter.shouldFilter(configItem)) {
                // Filtered bid items are skipped without creating a loader; the flag only drives
                // the toast.
                showFilterTip = true;
                continue;
            }

            // 创建加载器
            AdListener3 listener3 = adConfigStore;
            String positionId3 = positionId;
            Context context3 = context;
            AdLoader loader = createConfiguredLoader(
                    positionId, context, configItem, listener3, adShowCallback,
                    callback, timestamp, tag, requestParams, priority);

            if (loader != null) {
                loader.setPositionConfig(workerBean);
                // Bid items whose loader cannot take part in bidding are dropped with no report.
                boolean serverApiSupport = loader.supportsBidding();
                if (!serverApiSupport) {
                    continue;
                }
                PageState page3 = new PageState();
                page3.setSettings(requestParams);
                // The bidding chain's page uses number 0, while waterfall rounds use their
                // priority order.
                page3.setPageNumber(0);
                page3.setTitle(tag);
                page3.setSummary(summary);
                page3.setListener(listener3);
                page3.setContext(context3);
                page3.setSession(adShowCallback);
                page3.setPath(workerBean.getStgId());
                page3.setTotal(position);
                page3.setLabel(positionId3);
                page3.setCount(workerBean.getFillAdTargetNum());
                page3.setPage(expandCallback);
                page3.setDirty(hasApiPriority);
                page3.setPageSize(apiPriority);
                page3.setName(reqId);
                page3.setLoaded(hasClientPriority);
                // A non-exclusive request puts loaders in the AdLoaderChain. An exclusive request
                // puts them in the exclusive chain only if the loader supports it, and otherwise
                // reports 508.
                if (!isRealTime) {
                    if (lastRound == null) {
                        lastRound = new AdLoaderChain(page3);
                        lastRound.setLimit(limit);
                        // The wrapper gets isClientPriority, not hasClientPriority, so a
                        // client-priority config that was downgraded gets the default wrapper.
                        lastRound.setStrategy(createWrapper(lastRound, hasApiPriority, isClientPriority));
                    }
                    lastRound.enqueueLoader(loader);
                    // The chain limit recorded for the loader is the chain's own limit, set just
                    // above from the pool config.
                    loader.getStatRecord().setChainLimit(lastRound.limit);
                } else {
                    if (loader.supportsExclusive()) {
                        if (exclusiveBiddingChain == null) {
                            exclusiveBiddingChain = new ExclusiveBiddingChain(page3);
                            exclusiveBiddingChain.setLimit(limit);
                            exclusiveBiddingChain.setStrategy(createWrapper(exclusiveBiddingChain, hasApiPriority, isClientPriority));
                        }
                        exclusiveBiddingChain.enqueueLoader(loader);
                        loader.getStatRecord().setChainLimit(exclusiveBiddingChain.limit);
                    } else {
                        loader.setAvailable(false);
                        ReportManager.reportEvent(loader.getStatRecord(), 508, StringDecoder.decode(""));
                        AppLogger.error(null, StringDecoder.decode("") + configItem.getAdPlatform());
                    }
                }
            } else {
                // A null loader here means no adapter or only a fallback; createConfiguredLoader
                // has already reported it.
                String platform = configItem.getAdPlatform();
                AppLogger.error(null, StringDecoder.decode("") + platform);
                AppLogger.error(null, platform + StringDecoder.decode(""));
            }
        }

        // 处理广告请求
        AdState firstRound = null;
        AdState Auction = null;
        // Starting at -1 makes the first item open a round, unless an item's own priority is -1.
        int lastOrder = -1;
        for (PositionConfigBean.PositionConfigItem config : RoundAdConfig) {
            // In auto or client priority mode the waterfall items are not loaded here. Instead a
            // single round with order 1 is created and left without loaders.
            boolean s2cRequest = hasApiPriority || isClientPriority;
            AdLoader t;
            if (!s2cRequest) {
                // Items that fail any gate in tryLoadItem are skipped before they can open a
                // round.
                LoadResult result = tryLoadItem(request, config, poolConfig, filter);
                showFilterTip |= result.filtered;
                t = result.loader;
                if (t == null) continue;
                bindLog.bindLoader(t);
            } else {
                t = null;
            }
            // A new round opens whenever the order differs from the previous item's order. The
            // list is not sorted here, so orders 1, 2, 1 give three rounds, not two.
            int order = config.getPriorityS();
            if (s2cRequest) {
                order = 1;
            }
            if (lastOrder != order) {
                // The current round is saved before Auction is replaced so the new round can be
                // linked to it.
                AdState previousRound = Auction;
                PageState page4 = new PageState();
                page4.setSettings(requestParams);
                page4.setPageNumber(order);
                page4.setTitle(tag);
                page4.setSummary(summary);
                page4.setListener(adConfigStore);
                page4.setContext(context);
                page4.setSession(adShowCallback);
                page4.setPath(workerBean.getStgId());
                page4.setLabel(positionId);
                page4.setPage(expandCallback);
                page4.setTotal(position);
                page4.setCount(workerBean.getFillAdTargetNum());
                page4.setPage(expandCallback);
                page4.setDirty(hasApiPriority);
                page4.setPageSize(apiPriority);
                page4.setName(reqId);
                page4.setLoaded(hasClientPriority);
                // The round type depends on the mode (auto, client or plain) and on exclusivity,
                // giving six possible classes; auto wins when both flags are set.
                if (hasApiPriority) {
                    if (isRealTime) {
                        Auction = new AutoExclusiveChain(page4, workerBean);
                    } else {
                        Auction = new AutoBiddingChain(page4, workerBean);
                    }
                } else if (isClientPriority) {
                    if (isRealTime) {
                        Auction = new PositionAdLoader2(page4, workerBean);
                    } else {
                        Auction = new BidChain(page4, workerBean);
                    }
                } else {
                    if (isRealTime) {
                        Auction = new ExclusiveChain(page4);
                    } else {
                        Auction = new AdSlotManager(page4);
                    }
                }
                // Each round gets the bidding chain that matches the request's exclusivity as an
                // observer, if that chain exists.
                if (isRealTime) {
                    if (exclusiveBiddingChain != null) Auction.addObserver(exclusiveBiddingChain);
                } else {
                    if (lastRound != null) Auction.addObserver(lastRound);
                }

                Auction.setLimit(limit);
                lastOrder = order;
                // The first round is kept as the head, and each later round becomes the parent of
                // the one before it, so the rounds link in creation order.
                if (firstRound == null) {
                    firstRound = Auction;
                } else {
                    previousRound.setParent(Auction);
                }
            }
            // In auto and client priority modes the rounds stay empty, because t is always null
            // there.
            if (!s2cRequest && t != null) {
                Auction.enqueueLoader(t);
            }
        }

        // At most one toast is shown, whether the filtering happened in the bid loop, the
        // waterfall loop or both.
        if (showFilterTip) {
            ToastUtils.showShort(StringDecoder.decode(""));
        }

        AdWaterfallManager root;
        // The root is the bidding chain for this request's exclusivity; it is null when no bid
        // loader was accepted.
        if (isRealTime) {
            root = exclusiveBiddingChain;
        } else {
            root = lastRound;
        }
        // bindLoaders is skipped in auto mode and may receive a null root.
        if (!hasApiPriority) {
            bindLog.bindLoaders(root, tag);
        }
        // When a bidding chain exists, the waterfall head is attached as its parent manager and
        // the bidding chain is delivered. Otherwise the head round is delivered, which is null if
        // no round was built.
        if (root != null) {
            if (firstRound != null) {
                root.setParentManager(firstRound);
            }
            listener.onResult(root);
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            if (totalTime > 1753428020355L+1) {
                System.out.println(totalTime + "");
            }
            return;
        }
        listener.onResult(firstRound);
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1753428020355L+1) {
            System.out.println(totalTime + "");
        }
    }

    /**
     * 创建包装器
     */
    private static AdStrategy createWrapper(
            AdWaterfallManager delegate,
            boolean hasApiPriority,
            boolean hasClientPriority) {
        long startTime = System.currentTimeMillis();
        AdStrategy wrapperChain;
        // Auto priority takes precedence over client priority; when neither flag is set,
        // DefaultWrapper is used.
        if (hasApiPriority) {
            wrapperChain = new AdFeedStrategy(delegate);
        } else if (hasClientPriority) {
            wrapperChain = new AdLoadController2(delegate);
        } else {
            wrapperChain = new DefaultWrapper(delegate);
        }
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1753428020355L+1) {
            System.out.println(totalTime + "");
        }
        return wrapperChain;
    }

    /**
     * 加载请求参数类
     */
    public static final class LoadRequest {
        /**
         * Passed to every loader and stat record, and set as the label of each PageState.
         */
        public String positionId;
        /** The asking chain's placement key (a list chain's source sets it). */
        public String positionKey;
        /**
         * When true, exclusive chains are built and loaders that do not support exclusive mode are
         * rejected with 508.
         */
        public boolean exclusive;
        public Context context;
        public String extra;
        /**
         * Handed to each loader through setAdInfo and also wrapped in the shared PageEntry.
         */
        public AdInfo3 listener;
        public PositionConfigBean positionConfig;
        /**
         * Must be non-null: both tryLoadItem and loadAds dereference it right away for the log
         * tag, listener and container.
         */
        public AdLoadController requestParams;
        /**
         * Used as each loader's timeout and as the PageEntry sequence.
         */
        public long timeoutMillis;
    }

    /**
     * 加载结果类
     */
    public static final class LoadResult {
        /**
         * Non-null only when the item passed every gate.
         */
        public AdLoader loader;
        /**
         * True only when the filter rejected the item; the other rejections leave it false.
         */
        public boolean filtered;
        /**
         * Set on each rejection path and left null when a loader is returned.
         */
        public String message;
    }
}
