/*
 * Runs a second-stage ad request for a loader that is already cached, and reports each step.
 * startLoadFlow puts the loader through a chain of checks. The first check that fails reports its
 * stage code and stops the flow. If every check passes, the request info is sent to a remote
 * source, a new AdLoader is built from the reply, the loader pools are scanned for entries on the
 * same slot, and the new loader is routed into a pool or a candidate set. reportStage is where
 * every outcome goes: it logs, adds to the shared StringBuilder stage trail, sends an event, then
 * notifies the StageCallback. collectCandidates fills the holder list, and processAdList then
 * consumes that list and clears it, so the two must be called in that order.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

import org.json.JSONObject;

/**
 * 广告加载辅助工具类
 * <p>
 * 提供广告加载过程中的各种辅助功能，包括：
 * - 广告候选处理
 * - 阶段上报
 *
 */
public class AdLoadHelper {
    // 计时执行空操作
    public static void runTimed(String msg) {
        // Wraps timeNoop in the same elapsed-time measurement used by every method here. The
        // message is only passed through.
        long start = System.currentTimeMillis();
        timeNoop(msg);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020331L) {
            System.out.println(cost + "");
        }
    }
    // 流程阶段：启动
    public static final int STAGE_START = 21;
    // 流程阶段：没有配置
    public static final int STAGE_NO_CONFIG = 22;
    // 流程阶段：加载器状态不可用
    public static final int STAGE_NO_LOADER_CHECK = 23;
    // 流程阶段：没有请求信息
    public static final int STAGE_NO_SOURCE = 24;
    // 流程阶段：请求tag是空
    public static final int STAGE_EMPTY_TOKEN = 25;
    // 流程阶段：被降级
    public static final int STAGE_FALLBACK_SKIP = 27;
    // 流程阶段 参数非法
    public static final int STAGE_INVALID_TYPE = 28;
    // 流程阶段：异步流程
    public static final int STAGE_ASYNC_DONE = 29;
    // 流程阶段：成功加载
    public static final int STAGE_SUCCESS = 1;
    // 流程阶段：已有加载完成的广告
    public static final int STAGE_RETRY = 2;
    // 流程阶段：返回数据无效
    public static final int STAGE_CACHED = 3;
    /**
     * Has the same value, 4, as STAGE_ERROR_ALT, so once reported these two codes cannot be told
     * apart.
     */
    public static final int STAGE_FILLED = 4;
    // 流程阶段：没有匹配
    public static final int STAGE_NO_MATCH = 5;
    // 流程阶段：加载失败
    public static final int STAGE_LOAD_FAILED = 6;
    // 流程阶段：解析失败
    public static final int STAGE_PARSE_FAILED = 7;
    // 流程阶段：加载器忙
    public static final int STAGE_LOADER_BUSY = 8;
    // 流程阶段：加载器为空
    public static final int STAGE_LOADER_NULL = 9;
    // 收集结果：已加载
    public static final int STAGE_ALREADY_LOADING = 3;
    /**
     * Starting status of collectMatchingCandidates, which it keeps when no entry was added. It
     * equals STAGE_SUCCESS, and reportStage treats either one as the end-of-flow code that calls
     * onResult instead of onStage.
     */
    public static final int STAGE_SUCCESS_ALT = 1;
    /**
     * Returned once at least one unloaded entry on the target slot has been added as a primary
     * holder. onSuccess then runs processAdList for that pool.
     */
    public static final int STAGE_RETRY_ALT = 2;
    /**
     * Returned when only non-primary holders were added. It is also the code onError reports for a
     * failed network request.
     */
    public static final int STAGE_ERROR_ALT = 4;
    /**
     * Applied in startLoadFlow only when the feature flag is on and the value is non-empty. It is
     * written into the request info object itself, so the override stays on that object after the
     * flow ends.
     */
    public static String pendingTag; // 调试模式下覆盖请求tag
    /**
     * 加载阶段回调接口
     * <p>
     * 用于广告加载过程中的状态同步：
     * - 提供阶段回调
     * - 支持结果通知
     * - 便于状态跟踪
     */
    public interface StageCallback {
        /**
         * reportStage calls this with both arguments null whenever the stage equals
         * STAGE_SUCCESS_ALT. Implementers get no loader objects through it from this class.
         */
        void onResult(AdLoader previous, AdLoader current);

        /**
         * Apart from timing itself, the default body does nothing, so a listener that only cares
         * about completion can override just onResult.
         */
        default void onStage(int stage, String tag) {
            long start = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020331L) {
                System.out.println(cost + "");
            }
        }
    }

    /**
     * 预加载入口，当前为空实现
     *
     * @param context       上下文，提供对应用环境的访问权限
     * @param token         请求的广告标识
     * @param loader        广告加载器
     * @param positionItem  广告位配置项
     */
    public static void preloadAd(Context context, String token, AdLoader loader,
                                 PositionConfigBean.PositionConfigItem positionItem) {
        // Only measures its own elapsed time. None of the arguments is read.
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020331L) {
            System.out.println(cost + "");
        }
    }
    /**
     * Public pass-through to reportStage, with the same parameter order. Map by position, not by
     * name: loaderInfo becomes result, phaseStart becomes now (the start of the stage being
     * reported), totalTime becomes r, and loaderTime becomes lastStageTime.
     */
    public static void reportStageTimed(int phase, String message, String requestPrefix,
                                        StageCallback listener, boolean isRequestComplete,
                                        JSONObject requestData, JSONObject loaderInfo,
                                        long startTime, long phaseStart, long totalTime,
                                        long loaderTime, StringBuilder stageInfo) {

        long start = System.currentTimeMillis();
        // The network callbacks report through this public form. The earlier pre-request checks
        // call reportStage directly.
        reportStage(phase, message, requestPrefix, listener, isRequestComplete, requestData, loaderInfo, startTime, phaseStart, totalTime, loaderTime, stageInfo);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020331L) {
            System.out.println(cost + "");
        }
    }
    /**
     * 上报流程阶段耗时
     */
    private static void reportStage(int stage, String message, String logHeadName, StageCallback callback, boolean isSync, JSONObject reportJson
            , JSONObject result, long requestStart, long now, long r, long lastStageTime, StringBuilder stageJoin) {
        // Every caller in this class passes isSync as true, so each report both extends the stage
        // trail and sends an event before the callback is notified.
        long start = System.currentTimeMillis();
        // The log line is only written when the feature flag is on. The event and callback below
        // do not depend on that flag.
        if (AppSdk.isFeatureEnabled()) {
            AppLogger.info(StringDecoder.emptyString(""), logHeadName + message);
        }
        if (isSync) {
            // Time since the whole flow began, clamped so it is never negative. For example, with
            // requestStart at 1000 and uptime at 1250 it gives 250.
            long thisStageTime = Math.max(SystemClock.uptimeMillis() - requestStart, 0);
            // Appends this stage's code and the time since its own start, between literal
            // separators. For example, stage 22 with now at 1200 and uptime at 1215 adds 22 and
            // 15. The failing code therefore always ends up last in the trail.
            stageJoin.append(stage).append(StringDecoder.emptyString("")).append(SystemClock.uptimeMillis() - now).append(StringDecoder.emptyString(""));
            // The snapshot taken here already includes the stage just appended. It is passed as
            // the last event argument together with the total time r and lastStageTime.
            String stageStr = stageJoin.toString();
            EventReporter.reportEvent(reportJson, result, stage, message, r, lastStageTime, thisStageTime, stageStr);
        }
        // A null callback is allowed. The log and event above still happen.
        if (callback != null) {
            // STAGE_SUCCESS shares the value 1, so a successful load ends in onResult. Every other
            // code, failures included, goes to onStage with the message as its tag argument.
            if (stage == STAGE_SUCCESS_ALT) {
                // 加载成功，回调流程结束
                callback.onResult(null, null);
            } else {
                // 其他阶段，通知回调
                callback.onStage(stage, message);
            }

        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020331L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 获取总内存
     */
    public static long getTotalMemory() {
        // Returns 0 when anything in the lookup throws, for example when the app context or the
        // system service is unavailable. Callers cannot tell that case apart from a real zero.
        long start = System.currentTimeMillis();
        long totalMem = 0;
        try {
            ActivityManager activityManager = (ActivityManager) AppSdk.getAppContext().getSystemService(StringDecoder.emptyString(""));
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            // getMemoryInfo fills the passed object in place. totalMem is the device's total
            // memory in bytes.
            activityManager.getMemoryInfo(memInfo);
            totalMem = memInfo.totalMem;
        } catch (Throwable th) {
            // 忽略异常
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020331L) {
            System.out.println(cost + "");
        }
        // Callers such as buildReportJson put this value into the report as is, so 0 is sent when
        // the lookup failed.
        return totalMem;
    }

    /**
     * 构建上报JSON
     */
    private static JSONObject buildReportJson(AdRequestInfo requestContext) {
        // A null request context gives an empty object. If any put throws, the keys written before
        // it stay and the rest are skipped.
        long start = System.currentTimeMillis();
        JSONObject reportJson = new JSONObject();
        if (requestContext != null) {
            try {
                reportJson.put(StringDecoder.emptyString(""), requestContext.getRequestId());
                reportJson.put(StringDecoder.emptyString(""), requestContext.getSessionId());
                // The app id key is only written when a platform config item is found. Without
                // one, the remaining fields are still written.
                InitConfig config = AdPlatformManager.getItem(StringDecoder.emptyString(""));
                if (config != null) {
                    reportJson.put(StringDecoder.emptyString(""), config.appId);
                }
                // The device id, network type, strategy id and total memory come from global
                // helpers, not from the request context.
                reportJson.put(StringDecoder.emptyString(""), AdIdGenerator.getDeviceId());
                reportJson.put(StringDecoder.emptyString(""), requestContext.getAdPlatform());
                reportJson.put(StringDecoder.emptyString(""), requestContext.getAdStyle());
                reportJson.put(StringDecoder.emptyString(""), requestContext.getPositionId());
                reportJson.put(StringDecoder.emptyString(""), requestContext.getSdkVersion());
                reportJson.put(StringDecoder.emptyString(""),requestContext.getScope());
                reportJson.put(StringDecoder.emptyString(""), requestContext.getCodeId());
                reportJson.put(StringDecoder.emptyString(""), requestContext.getSlotId());
                reportJson.put(StringDecoder.emptyString(""), requestContext.getChannel());
                reportJson.put(StringDecoder.emptyString(""), requestContext.getProductId());
                reportJson.put(StringDecoder.emptyString(""), requestContext.getUserGroup());
                reportJson.put(StringDecoder.emptyString(""), requestContext.getPageName());
                reportJson.put(StringDecoder.emptyString(""), requestContext.getTag());
                reportJson.put(StringDecoder.emptyString(""), DeviceInfoUtils.getNetworkType(AppSdk.getAppContext()));
                reportJson.put(StringDecoder.emptyString(""), AlgStrategyManager.getInstance().getStrategyId());
                // getTotalMemory already swallows its own failures, so this put receives 0 rather
                // than throwing.
                reportJson.put(StringDecoder.emptyString(""), getTotalMemory());
            } catch (Exception e) {
                // 异常时忽略，返回已写入的内容
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020331L) {
            System.out.println(cost + "");
        }
        return reportJson;
    }

    /**
     * 预处理广告候选
     */
    public static boolean processAdList(List candidateHolders, AdLoader loader,
                                        boolean isFilled, String logHeadName) {
        // The raw List is handed to the typed method. Every element must be a CandidateHolder; any
        // other type fails with ClassCastException inside its loop.
        long start = System.currentTimeMillis();
        boolean result = fillAdCandidates(candidateHolders, loader, isFilled, logHeadName);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020331L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * 填充广告候选
     */
    private static boolean fillAdCandidates(List<CandidateHolder> candidateHolders, AdLoader loader, boolean alreadyFilled, String logHeadName) {
        // For each holder, its existing candidate loader is marked used and given state 16.
        // startLoadFlow and onSuccess reject any loader carrying that state, so marked loaders are
        // kept out of later flows.
        long start = System.currentTimeMillis();
        boolean hasFilledAd = false;
        // A null or empty list returns false and is left untouched. Every other list is cleared at
        // the end, whatever happened to its holders.
        if (candidateHolders != null && !candidateHolders.isEmpty()) {
            for (CandidateHolder candidateHolder : candidateHolders) {
                // Holders without a candidate set are skipped completely: their loader is neither
                // marked nor routed.
                if (candidateHolder != null && CandidateHolder.getCandidateSet(candidateHolder) != null) {
                    if (CandidateHolder.getCandidate(candidateHolder) != null) {
                        CandidateHolder.getCandidate(candidateHolder).loader.setUsed(true);
                        CandidateHolder.getCandidate(candidateHolder).loader.addState(16);
                        if (AppSdk.isFeatureEnabled()) {
                            AppLogger.info(StringDecoder.emptyString(""), logHeadName + StringDecoder.emptyString("") + CandidateHolder.getCandidate(candidateHolder).toString());
                        }
                    }
                    // The new loader is routed only for primary holders, and only while
                    // alreadyFilled is false. Each primary holder in the list repeats the routing
                    // for the same loader.
                    if (!alreadyFilled && CandidateHolder.isPrimary(candidateHolder)) {
                        // filled was set from the pool label when the holder was built. A holder
                        // that is not filled sends the loader to one of the typed pools below, or
                        // marks it fill-empty when there is no group.
                        boolean fillEmpty = !CandidateHolder.isFilled(candidateHolder);

                        // 获取加载器分组
                        LoaderGroup nextLoaderHolder = loader.getLoaderGroup();
                        // The tests run in order: bidding, then high price, then the holder's
                        // sticky flag, then the normal pool. A group that is both bidding and high
                        // price goes only to the bidding pool.
                        if (nextLoaderHolder != null) {
                            if (fillEmpty) {
                                if (nextLoaderHolder.isBidding()) {
                                    LoaderPool2.getLogger().saveLoader(nextLoaderHolder.getBiddingKey(), loader);
                                    if(AppSdk.isFeatureEnabled()) {
                                        AppLogger.info(StringDecoder.emptyString(""), logHeadName + StringDecoder.emptyString("") + describeLoader(loader));
                                    }
                                } else if (nextLoaderHolder.isHighPrice()) {
                                    LoaderPool2.getFactory().addLoader2(nextLoaderHolder.getHighPriceKey(), loader);
                                    if(AppSdk.isFeatureEnabled()) {
                                        AppLogger.info(StringDecoder.emptyString(""), logHeadName + StringDecoder.emptyString("") + describeLoader(loader));
                                    }
                                } else if (CandidateHolder.isSticky(candidateHolder)) {
                                    LoaderPool2.getClock().storeLoader(nextLoaderHolder.getStickyKey(), loader);
                                    if(AppSdk.isFeatureEnabled()) {
                                        AppLogger.info(StringDecoder.emptyString(""), logHeadName + StringDecoder.emptyString("") + describeLoader(loader));
                                    }
                                } else {
                                    LoaderPool2.getRecorder().cacheLoader(nextLoaderHolder.getNormalKey(), loader);
                                    if(AppSdk.isFeatureEnabled()) {
                                        AppLogger.info(StringDecoder.emptyString(""), logHeadName + StringDecoder.emptyString("") + describeLoader(loader));
                                    }
                                }
                            } else {
                                // For a filled holder, the loader goes into the group under the
                                // group's own key, whatever the bidding or high-price flags are.
                                nextLoaderHolder.addLoader(nextLoaderHolder.getGroupKey(), loader);
                                if(AppSdk.isFeatureEnabled()) {
                                    AppLogger.info(StringDecoder.emptyString(""), logHeadName + StringDecoder.emptyString("") + describeLoader(loader));
                                }
                            }
                        } else {
                            // Without a group, the loader is marked fill-empty only for holders
                            // that are not filled. The insert below happens in both cases.
                            if (fillEmpty) {
                                loader.markFillEmpty();
                            }
                            // 加入候选集合
                            CandidateHolder.getCandidateSet(candidateHolder).add(LoaderEntry.of(loader));
                            if(AppSdk.isFeatureEnabled()) {
                                AppLogger.info(StringDecoder.emptyString(""), logHeadName + StringDecoder.emptyString("") + describeLoader(loader));
                            }
                        }
                        // Set after routing for a primary holder, whichever path it took. The
                        // caller reads this as "the new loader was placed".
                        hasFilledAd = true;
                    }
                }
            }
            // Clearing here lets onSuccess reuse its single list for the next pool scan without
            // re-processing these holders.
            candidateHolders.clear();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020331L) {
            System.out.println(cost + "");
        }
        return hasFilledAd;
    }


    /**
     * 打印AdLoader详细信息
     *
     * @param loader 广告加载器
     * @return 格式化的详细信息字符串
     */
    private static String describeLoader(AdLoader loader) {
        // A null loader gives an empty string, so log calls can pass whatever they hold.
        long start = System.currentTimeMillis();
        if (loader == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020331L) {
                System.out.println(cost + "");
            }
            return "";
        }

        // The fields are joined in a fixed order: ad type, position id, source id, ecpm, source
        // name, status.
        StringBuilder sb = new StringBuilder();

        // 基本信息
        sb.append(StringDecoder.emptyString("")).append(loader.getAdType()).append(StringDecoder.emptyString(""))
                .append(loader.getPositionId()).append(StringDecoder.emptyString(""))
                .append(loader.getSourceId()).append(StringDecoder.emptyString(""))
                .append(loader.getEcpm()).append(StringDecoder.emptyString(""));

        // 广告来源信息
        sb.append(loader.getAdSource() != null ? loader.getAdSource().getSourceName() : null)
                .append(StringDecoder.emptyString(""));

        // 广告状态信息
        sb.append(loader.getStatus()).append(StringDecoder.emptyString(""));

        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020331L) {
            System.out.println(cost + "");
        }
        return sb.toString();
    }
    /**
     * Only measures its own elapsed time. runTimed relies on it.
     */
    private static void timeNoop(String msg) {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020331L) {
            System.out.println(cost + "");
        }
    }
    /**
     * 顺序收集广告候选，返回流程状态码
     *
     * @param candidates 候选集合
     * @return 流程状态码
     */
    public static int collectCandidates(Collection candidates, String adType,
                                        String positionId, List allCandidates,
                                        String loaderType, String logHeadName) {
        // The raw arguments are passed to the typed method. candidates must hold sorted sets of
        // LoaderEntry, and allCandidates receives CandidateHolder objects.
        long start = System.currentTimeMillis();
        int result = collectMatchingCandidates(candidates, adType, positionId, allCandidates, loaderType, logHeadName);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020331L) {
            System.out.println(cost + "");
        }
        return result;
    }

    private static int collectMatchingCandidates(Collection<? extends SortedSet<LoaderEntry>> candidates, String adType,
                                                 String positionId, List<CandidateHolder> allCandidates,
                                                 String loaderType, String logHeadName) {
        // Starts at STAGE_SUCCESS_ALT and only ever moves to STAGE_RETRY_ALT or STAGE_ERROR_ALT,
        // unless a loaded match returns STAGE_ALREADY_LOADING early.
        long start = System.currentTimeMillis();
        int flowStatus = 1;
        // An empty or null pool counts as "nothing found". onSuccess then only logs the pool
        // label.
        if (candidates == null || candidates.isEmpty()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020331L) {
                System.out.println(cost + "");
            }
            return flowStatus;
        }

        for (SortedSet<LoaderEntry> candidateSet : candidates) {
            if (candidateSet == null) {
                continue;
            }
            for (LoaderEntry loaderEntry : candidateSet) {
                if (loaderEntry == null) {
                    continue;
                }
                AdLoader adLoader = loaderEntry.loader;
                // Null sets, entries and loaders are skipped, so a half-filled pool cannot stop
                // the scan.
                if (adLoader == null) {
                    continue;
                }
                // 匹配同一广告位
                if (positionId.equals(adLoader.getSlotId())) {
                    // 检查是否已加载
                    if (adLoader.isLoaded()) {
                        // 已加载，直接返回
                        if(AppSdk.isFeatureEnabled())
                        {
                            // A loaded entry on the target slot ends the scan at once. Holders
                            // already added to allCandidates during this call stay in the list.
                            AppLogger.info(StringDecoder.emptyString(""),
                                    logHeadName + StringDecoder.emptyString("") + loaderType + StringDecoder.emptyString("") + loaderEntry.toString());
                        }
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1753428020331L) {
                            System.out.println(cost + "");
                        }
                        return STAGE_ALREADY_LOADING;
                    } else {
                        // 加入主候选
                        if(AppSdk.isFeatureEnabled())
                        {
                            // onSuccess passes the request's slot id as positionId, so the match
                            // is the loader's slot id against the request's slot id. That argument
                            // must be non-null.
                            AppLogger.info(StringDecoder.emptyString(""),
                                    logHeadName + StringDecoder.emptyString("") + loaderType + StringDecoder.emptyString("") + loaderEntry.toString());
                        }
                        // Becomes 2 whenever a primary holder is added, overriding an earlier 4.
                        // The sticky and filled flags come from what the pool label contains.
                        flowStatus = STAGE_RETRY_ALT;
                        allCandidates.add(new CandidateHolder(
                                candidateSet,
                                loaderEntry,
                                true,
                                loaderType.contains(StringDecoder.emptyString("")),
                                loaderType.contains(StringDecoder.emptyString(""))
                        ));
                    }
                }

                // This second test runs whether or not the first one matched, so one entry can be
                // added twice: once as primary and once as non-primary.
                String loaderSourceId = adLoader.getAdSource() != null
                        ? adLoader.getAdSource().getSourceName() : null;
                boolean isEmptyEntry = StringDecoder.emptyString("").equals(loaderSourceId);
                // Selects entries whose source name equals the fixed literal, whose platform
                // equals the requested platform, and which are not cached. adType must be
                // non-null.
                if (isEmptyEntry && adType.equals(adLoader.getPlatform()) && !adLoader.isCached()) {
                    if(AppSdk.isFeatureEnabled())
                    {
                        AppLogger.info(StringDecoder.emptyString(""),
                                logHeadName + StringDecoder.emptyString("") + loaderType + StringDecoder.emptyString("") + loaderEntry.toString());
                    }
                    // Only lifts 1 to 4, never 2 to 4. With entries [B non-primary, A primary] in
                    // that order, B sets 4 and then A sets 2. With [A, B], A sets 2 and B leaves
                    // it at 2.
                    if (flowStatus == STAGE_SUCCESS_ALT) {
                        flowStatus = STAGE_ERROR_ALT;
                    }
                    allCandidates.add(new CandidateHolder(
                            candidateSet,
                            loaderEntry,
                            false,
                            loaderType.contains(StringDecoder.emptyString("")),
                            loaderType.contains(StringDecoder.emptyString(""))
                    ));
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020331L) {
            System.out.println(cost + "");
        }
        return flowStatus;
    }


    /**
     * 单一收集广告候选，标记为已加载并返回
     *
     * @param loader 广告加载器实例
     * @param logHeadName 日志头部名称
     * @return 是否成功标记
     */
    private static boolean markLoaderInList(AdLoader loader, String logHeadName) {
        // A null loader returns false before any pool is read.
        long start = System.currentTimeMillis();
        if (loader == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020331L) {
                System.out.println(cost + "");
            }
            return false; // 如果加载器为空，返回false表示标记失败
        }

        // 准备候选广告列表，包含不同优先级的广告加载池
        List<Pair<String, Collection<? extends SortedSet<LoaderEntry>>>> candidates =
                new ArrayList<>();

        // 添加分组内的广告加载器
        if (loader.getLoaderGroup() != null) {
            // The pool list is built in the same order as in onSuccess: group, normal, bidding,
            // sticky, high price. The group pool is only present when the loader has a group.
            candidates.add(new Pair<>(StringDecoder.emptyString(""),
                    loader.getLoaderGroup().getGroupPool().getAllQueues()));
        }

        // 添加普通池的广告加载器
        candidates.add(new Pair<>(StringDecoder.emptyString(""),
                LoaderPool2.getRecorder().getAllLoaders()));

        // 添加竞价池的广告加载器
        candidates.add(new Pair<>(StringDecoder.emptyString(""),
                LoaderPool2.getLogger().getAllLoaders()));

        // 添加常驻池的广告加载器
        candidates.add(new Pair<>(StringDecoder.emptyString(""),
                LoaderPool2.getClock().getAllLoaders()));

        // 添加高价池的广告加载器
        candidates.add(new Pair<>(StringDecoder.emptyString(""),
                LoaderPool2.getFactory().getAllLoaderSets()));

        // 记录匹配到的广告加载器
        LoaderEntry matchedLoader = null;
        // 记录是否找到已填充状态
        boolean foundFilledState = false;
        // 目标广告类型
        String targetAdType = loader.getPlatform();

        // 遍历所有候选加载池，寻找匹配的广告加载器
        for (Pair<String, Collection<? extends SortedSet<LoaderEntry>>> groupPair : candidates) {
            // The scan stops once both things are known: the loader's own entry, and a cached
            // entry of the same platform elsewhere.
            if (groupPair == null) {
                continue;
            }
            Collection<? extends SortedSet<LoaderEntry>> currentGroup = groupPair.second;
            if (currentGroup == null) {
                continue;
            }
            // This check is repeated at every loop level, so the scan can stop in the middle of a
            // pool or a set.
            if (foundFilledState && matchedLoader != null) {
                break;
            }

            // 在当前组中寻找匹配的广告条目
            for (SortedSet<LoaderEntry> loaderSet : currentGroup) {
                if (loaderSet == null) {
                    continue;
                }
                if (foundFilledState && matchedLoader != null) {
                    break;
                }
                for (LoaderEntry entry : loaderSet) {
                    if (entry == null) {
                        continue;
                    }
                    if (foundFilledState && matchedLoader != null) {
                        break;
                    }

                    AdLoader targetLoader = entry.loader;
                    // 找到完全匹配的条目
                    if (loader.equals(targetLoader)) {
                        matchedLoader = entry;
                        continue;
                    }
                    // 检查是否找到已填充状态的相同类型广告
                    if (targetAdType.equals(targetLoader.getPlatform()) && targetLoader.isCached()) {
                        foundFilledState = true;
                    }
                }
            }
        }

        // 如果找到已填充状态，则标记匹配的加载器
        if (foundFilledState) {
            if (matchedLoader != null) {
                // 标记为已使用，并设置已填充状态
                matchedLoader.loader.setUsed(true);
                matchedLoader.loader.addState(16);
            } else {
                // 如果没有匹配的条目，直接标记加载器本身
                loader.setUsed(true);
                // When the loader is in no pool, the argument itself is marked, so startLoadFlow
                // will reject it next time.
                loader.addState(16);
            }
            // String.valueOf prints "null" when no own entry was found, which tells the two
            // marking paths apart in the log.
            if(AppSdk.isFeatureEnabled()) {
                AppLogger.info(StringDecoder.emptyString("")
                        , logHeadName + StringDecoder.emptyString("") + String.valueOf(matchedLoader));
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020331L) {
                System.out.println(cost + "");
            }
            // The async branch of startLoadFlow only uses this result to choose the message text
            // of its STAGE_ASYNC_DONE report.
            return true; // 标记成功
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020331L) {
            System.out.println(cost + "");
        }
        return false; // 标记失败
    }

    /**
     * 广告候选处理类
     * <p>
     * 用于存储广告候选信息，包括：
     * - 候选集合
     * - 候选广告
     * - 状态标记
     */
    public static class CandidateHolder {
        /**
         * The set the entry was found in. fillAdCandidates inserts the new loader into it when
         * there is no group.
         */
        private final SortedSet<LoaderEntry> candidateSet;
        private final LoaderEntry candidate;
        /**
         * The flags are set only through the constructor and never change afterwards.
         */
        private boolean primary = false;
        private boolean filled = false;
        private boolean sticky = false;


        /**
         * The set and entry are stored as given, with no null check. fillAdCandidates skips
         * holders whose set is null.
         */
        public CandidateHolder(SortedSet<LoaderEntry> set, LoaderEntry entry, boolean primary, boolean filled, boolean sticky) {
            this.candidateSet = set;
            this.candidate = entry;
            this.primary = primary;
            this.filled = filled;
            this.sticky = sticky;
        }

        /**
         * Each accessor is static and takes the holder as its argument, so passing a null holder
         * throws. fillAdCandidates checks for null before calling them.
         */
        public static SortedSet getCandidateSet(CandidateHolder candidateHolder) {
            long start = System.currentTimeMillis();
            SortedSet<LoaderEntry> result = candidateHolder.candidateSet;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020330L) {
                System.out.println(cost + "");
            }
            return result;
        }

        /**
         * 获取是否已填充状态
         */
        public static boolean isFilled(CandidateHolder candidateHolder) {
            long start = System.currentTimeMillis();
            boolean filled = candidateHolder.filled;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020331L) {
                System.out.println(cost + "");
            }
            return filled;
        }

        /**
         * Only primary holders lead fillAdCandidates to route the new loader.
         */
        public static boolean isPrimary(CandidateHolder candidateHolder) {
            long start = System.currentTimeMillis();
            boolean result = candidateHolder.primary;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020331L) {
                System.out.println(cost + "");
            }
            return result;
        }

        /**
         * May return null for a holder built with a null entry. fillAdCandidates checks for that
         * before marking.
         */
        public static LoaderEntry getCandidate(CandidateHolder candidateHolder) {
            long start = System.currentTimeMillis();
            LoaderEntry result = candidateHolder.candidate;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020331L) {
                System.out.println(cost + "");
            }
            return result;
        }

        /**
         * Only consulted when the group is neither bidding nor high price, to choose the sticky
         * pool over the normal one.
         */
        public static boolean isSticky(CandidateHolder candidateHolder) {
            long start = System.currentTimeMillis();
            boolean result = candidateHolder.sticky;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020331L) {
                System.out.println(cost + "");
            }
            return result;
        }
    }

    /**
     * 启动广告加载流程
     * <p>
     * 管理广告加载的整个生命周期，包括：
     * - 参数验证
     * - 状态检查
     * - 加载流程启动
     * - 结果处理
     *
     * @param context       上下文对象，用于访问应用资源
     * @param token         广告请求token，用于标识广告请求
     * @param cachedLoader  已缓存的广告加载器，如果有的话
     * @param positionItem  广告位配置信息
     * @param stageCallback 流程阶段回调，用于通知加载结果和状态变化
     */
    private static void startLoadFlow(Context context, String token, AdLoader cachedLoader
            , PositionConfigBean.PositionConfigItem positionItem, StageCallback stageCallback) {
        // Runs the checks in a fixed order: switch, config, loader state, request info, tag,
        // adapter, ad type, scope. Each passed check appends its own code to stageJoin. A failing
        // check reports its code through reportStage and returns. For example, an empty tag leaves
        // 21, 22, 23 and 24 in the trail, and reportStage appends 25.
        long start = System.currentTimeMillis();

        // 记录加载流程开始时间
        long requestStart = SystemClock.uptimeMillis();

        // 阶段信息拼接工具
        StringBuilder stageJoin = new StringBuilder();

        // 日志头部信息
        String logHeadName = StringDecoder.emptyString("");

        // Every log call in this flow is gated on the feature flag. Reporting is not.
        if(AppSdk.isFeatureEnabled())
        {
            AppLogger.info(StringDecoder.emptyString(""), logHeadName + StringDecoder.emptyString(""));
        }

        // 构建上报JSON，初始只包含token
        JSONObject reportJson = new JSONObject();
        // reportJson starts with only the token. The tag is added once it is known. All reports
        // before the network request send this object.
        try {
            reportJson.put(StringDecoder.emptyString(""), token);
        } catch (Exception e) {
            // 异常时忽略，不影响主流程
        }

        // 记录开始阶段时间
        long startStageTime = SystemClock.uptimeMillis();

        // 判断降级开关是否打开
        if (!AdConfigManager.getInstance().isFallbackOn()) {
            // 上报降级关闭状态
            reportStage(STAGE_START, StringDecoder.emptyString(""), logHeadName
                    , stageCallback, true, reportJson, null, requestStart, startStageTime
                    , SystemClock.uptimeMillis() - requestStart, 0, stageJoin);
            // Returning here means the rest of the flow only runs when isFallbackOn() is true. The
            // same START code is what gets reported when it is off.
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020331L) {
                System.out.println(cost + "");
            }
            return;
        }
        // Timed from startStageTime, so this entry covers only the switch check, not the logging
        // before it.
        stageJoin.append(STAGE_START).append(StringDecoder.emptyString(""))
                .append(SystemClock.uptimeMillis() - startStageTime)
                .append(StringDecoder.emptyString(""));

        // 判断是否有配置
        startStageTime = SystemClock.uptimeMillis();
        // Either argument being null stops the flow before the loader is touched. Everything below
        // may dereference both.
        if (cachedLoader == null || positionItem == null) {
            // 上报无配置状态
            reportStage(STAGE_NO_CONFIG, StringDecoder.emptyString(""), logHeadName
                    , stageCallback, true, reportJson, null, requestStart, startStageTime
                    , SystemClock.uptimeMillis() - requestStart, 0, stageJoin);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020331L) {
                System.out.println(cost + "");
            }
            return;
        }
        stageJoin.append(STAGE_NO_CONFIG).append(StringDecoder.emptyString(""))
                .append(SystemClock.uptimeMillis() - startStageTime)
                .append(StringDecoder.emptyString(""));

        // 判断加载器状态
        startStageTime = SystemClock.uptimeMillis();
        // A loader that is loaded, or that carries state 2, 4, 8 or 16, is rejected. State 16 is
        // exactly what fillAdCandidates and markLoaderInList set, so a loader used by an earlier
        // flow cannot start a new one.
        if (cachedLoader.isLoaded() || cachedLoader.hasState(2)
                || cachedLoader.hasState(4) || cachedLoader.hasState(8)
                || cachedLoader.hasState(16)) {
            // 上报加载器状态不可用
            reportStage(STAGE_NO_LOADER_CHECK, StringDecoder.emptyString("")
                    , logHeadName, stageCallback, true, reportJson, null
                    , requestStart, startStageTime, SystemClock.uptimeMillis() - requestStart
                    , 0, stageJoin);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020331L) {
                System.out.println(cost + "");
            }
            return;
        }
        stageJoin.append(STAGE_NO_LOADER_CHECK).append(StringDecoder.emptyString(""))
                .append(SystemClock.uptimeMillis() - startStageTime)
                .append(StringDecoder.emptyString(""));

        // 补充日志头部信息
        startStageTime = SystemClock.uptimeMillis();
        // The platform and ad id are added to the log head only after the state check, so earlier
        // reports carry the bare head.
        logHeadName += StringDecoder.emptyString("")
                + positionItem.getAdPlatform() + StringDecoder.emptyString("") + positionItem.getAdId() + StringDecoder.emptyString("");

        // 获取请求信息
        AdRequestInfo requestContext = cachedLoader.getRequestInfo();
        // The stage timer started above also covers building the log head.
        if (requestContext == null) {
            // 上报无请求信息状态
            reportStage(STAGE_NO_SOURCE, StringDecoder.emptyString(""), logHeadName,
                    stageCallback, true, reportJson, null, requestStart, startStageTime
                    , SystemClock.uptimeMillis() - requestStart, 0, stageJoin);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020331L) {
                System.out.println(cost + "");
            }
            return;
        }

        stageJoin.append(STAGE_NO_SOURCE).append(StringDecoder.emptyString("")).append(SystemClock.uptimeMillis() - startStageTime).append(StringDecoder.emptyString(""));

        // 判断是否带tag参数
        startStageTime = SystemClock.uptimeMillis();
        // The debug override is applied before the empty check, so a non-empty pendingTag lets a
        // request with no tag continue.
        if (AppSdk.isFeatureEnabled() && !TextUtils.isEmpty(pendingTag)) {
            requestContext.setTag(pendingTag);
        }

        String tag = requestContext.getTag();
        // TextUtils.isEmpty treats null and "" the same way, and both stop the flow.
        if (TextUtils.isEmpty(tag)) {
            // 上报tag为空状态
            reportStage(STAGE_EMPTY_TOKEN, StringDecoder.emptyString(""), logHeadName,
                    stageCallback, true, reportJson, null, requestStart, startStageTime
                    , SystemClock.uptimeMillis() - requestStart, 0, stageJoin);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020331L) {
                System.out.println(cost + "");
            }
            return;
        }
        // A failure to add the tag is ignored. Only the JSON contents are affected; the flow still
        // continues.
        try {
            reportJson.put(StringDecoder.emptyString(""),
                    tag);
        } catch (Exception ignore) {
        }
        stageJoin.append(STAGE_EMPTY_TOKEN)
                .append(StringDecoder.emptyString(""))
                .append(SystemClock.uptimeMillis() - startStageTime)
                .append(StringDecoder.emptyString(""));

        // 获取广告请求源
        startStageTime = SystemClock.uptimeMillis();
        // A missing adapter and a fallback adapter are reported the same way, as
        // STAGE_FALLBACK_SKIP.
        AdRequest adRequest = AdPlatformManager.getInstance()
                .getAdapter(StringDecoder.emptyString(""));
        if (adRequest == null || adRequest instanceof FallbackAdSource) {
            // 上报被降级状态
            reportStage(STAGE_FALLBACK_SKIP, StringDecoder.emptyString(""), logHeadName
                    , stageCallback, true, reportJson, null, requestStart, startStageTime
                    , SystemClock.uptimeMillis() - requestStart, 0, stageJoin);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020331L) {
                System.out.println(cost + "");
            }
            return;
        }
        stageJoin.append(STAGE_FALLBACK_SKIP).append(StringDecoder.emptyString("")).append(SystemClock.uptimeMillis() - startStageTime).append(StringDecoder.emptyString(""));

        // 判断是否合法
        startStageTime = SystemClock.uptimeMillis();
        // Only types 1, 3, 4, 5, 6 and 8 pass. For example, type 2 or 7 reports STAGE_INVALID_TYPE
        // with the type added to the message.
        int loaderType = cachedLoader.getAdType();
        // Unlike the other checks, this report passes 0 as the total time.
        if (loaderType != 6 && loaderType != 5 && loaderType != 4
                && loaderType != 3 && loaderType != 1 && loaderType != 8) {
            // 上报广告类型非法
            reportStage(STAGE_INVALID_TYPE, StringDecoder.emptyString("") + loaderType
                    , logHeadName, stageCallback, true, reportJson, null, requestStart
                    , startStageTime, 0, 0, stageJoin);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020331L) {
                System.out.println(cost + "");
            }
            return;
        }
        stageJoin.append(STAGE_INVALID_TYPE).append(StringDecoder.emptyString("")).append(SystemClock.uptimeMillis() - startStageTime).append(StringDecoder.emptyString(""));

        // 判断是否走异步加载
        startStageTime = SystemClock.uptimeMillis();
        // A case-insensitive match of the scope sends the flow down the async branch, which does
        // no network request.
        String scope = requestContext.getScope();
        if (StringDecoder.emptyString("").equalsIgnoreCase(scope)) {
            // Copies into effectively final locals so the lambda can capture them. stageJoin and
            // reportJson are shared with the background task as they are.
            final String finalLogHeadName = logHeadName;
            final long finalStageStartTime = startStageTime;
            // 异步处理结果更新
            TaskRunner.runAsync(() -> {
                long inner = System.currentTimeMillis();
                // Runs on the task thread after this method has returned. It marks the loader when
                // a cached sibling exists, then reports STAGE_ASYNC_DONE with a message chosen by
                // the result.
                boolean marked = markLoaderInList(cachedLoader, finalLogHeadName);

                // 上报结果和流程时间
                reportStage(STAGE_ASYNC_DONE, StringDecoder.emptyString("") + StringDecoder.emptyString(marked ? "" : ""), finalLogHeadName
                        , stageCallback, true, reportJson, null, requestStart, finalStageStartTime, 0, 0, stageJoin);

                long cost = System.currentTimeMillis() - inner;
                if (cost > 1753428020331L) {
                    System.out.println(cost + "");
                }
            });
            long cost = System.currentTimeMillis() - start;
            if (cost > 1753428020331L) {
                System.out.println(cost + "");
            }
            // The async branch ends here. No statJson is built and no new loader is created.
            return;
        }
        // From here on, the remaining stages are appended by the network callbacks, after
        // startLoadFlow has already returned.
        stageJoin.append(STAGE_ASYNC_DONE)
                .append(StringDecoder.emptyString(""))
                .append(SystemClock.uptimeMillis() - startStageTime)
                .append(StringDecoder.emptyString(""));

        // Built from the request info, separately from reportJson. Every later report sends
        // statJson instead.
        JSONObject statJson = buildReportJson(requestContext);

        // 计算流程总时间
        long finalAllRequestTime = SystemClock.uptimeMillis() - requestStart;

        // 发起网络请求，获取广告信息
        if (AppSdk.isFeatureEnabled()) {
            AppLogger.info(StringDecoder.emptyString(""), logHeadName + StringDecoder.emptyString(""));
        }

        // 拼接日志头
        final String finalLogHeadName = logHeadName;

        // Both listeners capture the local state of this call: the loaders, positionItem,
        // stageJoin, tag and the timestamps.
        AdSourceRequester.request(AppSdk.getAppContext(), statJson,
                new Callbacks.Listener<JSONObject>() {
                    /**
                     * 网络请求成功回调
                     */
                    public void onSuccess(JSONObject json) {
                        // Each check below reports its own code and returns. Passing a check
                        // appends that same code to the trail, so a full success leaves 7, 3, 8, 9
                        // and 6 in the trail.
                        long start = System.currentTimeMillis();
                        // 拼接日志头
                        String thisHeadName = finalLogHeadName;
                        if (AppSdk.isFeatureEnabled()) {
                            AppLogger.info(StringDecoder.emptyString(""), thisHeadName + StringDecoder.emptyString(""));
                        }
                        // 记录阶段起始时间
                        long stageStartTime = SystemClock.uptimeMillis();
                        // Both timestamps start equal. stageStartTime stays fixed for the whole
                        // callback, while lastStageTime moves forward after each passed check.
                        long lastStageTime = SystemClock.uptimeMillis();
                        // A null reply is reported as a parse failure. It carries statJson and no
                        // result object.
                        if (json == null) {
                            // 解析结果异常
                            runTimed(tag);
                            reportStageTimed(STAGE_PARSE_FAILED, StringDecoder.emptyString("")
                                    , thisHeadName, stageCallback, true, statJson, null
                                    , requestStart, lastStageTime, finalAllRequestTime, SystemClock.uptimeMillis() - stageStartTime, stageJoin);
                            long cost = System.currentTimeMillis() - start;
                            if (cost > 1753428020330L) {
                                System.out.println(cost + "");
                            }
                            return;
                        }
                        // 记录解析成功阶段耗时
                        stageJoin.append(STAGE_PARSE_FAILED).append(StringDecoder.emptyString("")).append(SystemClock.uptimeMillis() - lastStageTime).append(StringDecoder.emptyString(""));
                        lastStageTime = SystemClock.uptimeMillis();

                        // 判断广告是否可用
                        String adId = json.optString(StringDecoder.emptyString(""), "");
                        double ecpm = json.optDouble(StringDecoder.emptyString(""), -1);
                        int reBidTimes = json.optInt(StringDecoder.emptyString(""), -1);
                        String adEvent = json.optString(StringDecoder.emptyString(""), "");
                        String ext = json.optString(StringDecoder.emptyString(""), "");
                        String fullLogHeadName = thisHeadName + StringDecoder.emptyString("") + adId + StringDecoder.emptyString("");
                        // An ecpm of 0 passes. Only negative values, meaning the -1 default, are
                        // rejected, along with any empty adId, adEvent or ext.
                        if (TextUtils.isEmpty(adId) || ecpm < 0 || TextUtils.isEmpty(adEvent) || TextUtils.isEmpty(ext)) {
                            // 返回数据错误
                            runTimed(tag);
                            reportStageTimed(STAGE_CACHED, StringDecoder.emptyString("")
                                    , fullLogHeadName, stageCallback, true, statJson, json
                                    , requestStart, lastStageTime, finalAllRequestTime, SystemClock.uptimeMillis() - stageStartTime, stageJoin);
                            long cost = System.currentTimeMillis() - start;
                            if (cost > 1753428020330L) {
                                System.out.println(cost + "");
                            }
                            return;
                        }
                        // 记录广告可用阶段耗时
                        stageJoin.append(STAGE_CACHED).append(StringDecoder.emptyString("")).append(SystemClock.uptimeMillis() - lastStageTime).append(StringDecoder.emptyString(""));
                        lastStageTime = SystemClock.uptimeMillis();

                        // 判断加载器状态
                        if (cachedLoader.isLoaded() || cachedLoader.hasState(2)
                                || cachedLoader.hasState(4) || cachedLoader.hasState(8)
                                || cachedLoader.hasState(16)) {
                            // 加载器状态不可用
                            reportStageTimed(STAGE_LOADER_BUSY, StringDecoder.emptyString("")
                                    , fullLogHeadName, stageCallback, true, statJson, json
                                    , requestStart, lastStageTime, finalAllRequestTime, SystemClock.uptimeMillis() - stageStartTime, stageJoin);
                            long cost = System.currentTimeMillis() - start;
                            if (cost > 1753428020330L) {
                                System.out.println(cost + "");
                            }
                            return;
                        }
                        // 记录加载器状态检查耗时
                        stageJoin.append(STAGE_LOADER_BUSY).append(StringDecoder.emptyString("")).append(SystemClock.uptimeMillis() - lastStageTime).append(StringDecoder.emptyString(""));
                        lastStageTime = SystemClock.uptimeMillis();

                        // 更新广告位配置
                        String adPlatform = requestContext.getAdPlatform();
                        String slotId = requestContext.getSlotId();
                        String positionId = requestContext.getPositionId();
                        // positionItem is changed in place. The prefixes added to the ad name and
                        // type name build up if the same item goes through this flow again.
                        positionItem.setAdPlatform(StringDecoder.emptyString(""));
                        positionItem.setAdId(adId);
                        positionItem.setAdName(StringDecoder.emptyString("") + positionItem.getAdName());
                        positionItem.setAdPositionType(positionItem.getAdPositionType());
                        positionItem.setAdTypeName(StringDecoder.emptyString("") + positionItem.getAdTypeName());
                        // The ecpm from the reply becomes the third-party price carried by the
                        // item used to create the new loader.
                        positionItem.setThirdEcpm(ecpm);

                        // 获取bidWin
                        int bidWinType = AdConfigManager.getInstance().getSourceConfig(loaderType).bidType;

                        // 创建新的广告加载器
                        long loaderTime = SystemClock.uptimeMillis() - requestStart;

                        AdContainer adRequestContext = null;
                        if (cachedLoader.getRequestContext() != null) {
                            adRequestContext = cachedLoader.getRequestContext();
                        }
                        // The new loader takes over the cached loader's position, callback and
                        // group, so it is routed into the same group later.
                        AdLoader getLoader = AdLoaderFactory.create(adPlatform, context, positionItem
                                , adRequestContext, cachedLoader.getAdPosition(), cachedLoader.getCallback(), loaderTime
                                , positionId, cachedLoader.getLoaderGroup(), bidWinType);
                        // A null loader from the factory reports STAGE_LOADER_NULL and ends the
                        // flow.
                        if (getLoader == null) {
                            reportStageTimed(STAGE_LOADER_NULL, StringDecoder.emptyString("")
                                    , fullLogHeadName, stageCallback, true, statJson, json
                                    , requestStart, lastStageTime, finalAllRequestTime, SystemClock.uptimeMillis() - stageStartTime, stageJoin);
                            long cost = System.currentTimeMillis() - start;
                            if (cost > 1753428020330L) {
                                System.out.println(cost + "");
                            }
                            return;
                        }
                        if(AppSdk.isFeatureEnabled()) {
                            AppLogger.info(StringDecoder.emptyString(""), fullLogHeadName + StringDecoder.emptyString(""));
                        }
                        // 记录创建阶段耗时
                        stageJoin.append(STAGE_LOADER_NULL).append(StringDecoder.emptyString("")).append(SystemClock.uptimeMillis() - lastStageTime).append(StringDecoder.emptyString(""));
                        lastStageTime = SystemClock.uptimeMillis();

                        // The new loader's request info must exist here. It takes the original
                        // start time, the re-bid count from the reply, and a cached flag set to
                        // false.
                        AdRequestInfo loaderRequestContext = getLoader.getRequestInfo();
                        loaderRequestContext.setRequestStart(requestStart);
                        loaderRequestContext.setReBidTimes(reBidTimes);
                        getLoader.getRequestInfo().setCached(false);

                        // The preload mark is carried over, which later decides whether
                        // auto-refresh scheduling happens.
                        if (cachedLoader.isPreload()) {
                            getLoader.markPreload();
                        }

                        // 关联广告场景
                        getLoader.setScene(cachedLoader.getScene());

                        // requestStart is written into statJson before wrapping. The same extra
                        // object is used for loadWithData and later for commitResult.
                        JSONObject extra = new JSONObject();
                        try {
                            statJson.put(StringDecoder.emptyString(""), requestStart);
                            extra.put(StringDecoder.emptyString(""), statJson);
                            extra.put(StringDecoder.emptyString(""), json);
                        } catch (Exception e) {
                            // 异常时忽略，不影响主流程
                        }

                        // 请求广告并尝试加载
                        if (!getLoader.loadWithData(extra)) {
                            reportStageTimed(STAGE_LOAD_FAILED, StringDecoder.emptyString("")
                                    , fullLogHeadName, stageCallback, true, statJson, json
                                    , requestStart, lastStageTime, finalAllRequestTime, SystemClock.uptimeMillis() - stageStartTime, stageJoin);
                            long cost = System.currentTimeMillis() - start;
                            if (cost > 1753428020330L) {
                                System.out.println(cost + "");
                            }
                            return;
                        }
                        if (AppSdk.isFeatureEnabled()) {
                            AppLogger.info(StringDecoder.emptyString(""), fullLogHeadName + StringDecoder.emptyString(""));
                        }
                        // 记录请求广告并尝试加载耗时
                        stageJoin.append(STAGE_LOAD_FAILED).append(StringDecoder.emptyString("")).append(SystemClock.uptimeMillis() - lastStageTime).append(StringDecoder.emptyString(""));
                        lastStageTime = SystemClock.uptimeMillis();

                        // 构建各加载池集合
                        List<Pair<String, Collection<? extends SortedSet<LoaderEntry>>>> candidates =
                                new ArrayList<>();
                        // One holder list is shared across all pool scans. processAdList clears
                        // it, but other outcomes leave holders in it for the next pool.
                        List<CandidateHolder> pairs = new ArrayList<>();
                        // 分组内加载器
                        if (cachedLoader.getLoaderGroup() != null) {
                            candidates.add(new Pair<>(StringDecoder.emptyString(""),
                                    cachedLoader.getLoaderGroup().getGroupPool().getAllQueues()));
                        }
                        // 普通池加载器
                        candidates.add(new Pair<>(StringDecoder.emptyString(""),
                                LoaderPool2.getRecorder().getAllLoaders()));

                        // 竞价池加载器
                        candidates.add(new Pair<>(StringDecoder.emptyString(""),
                                LoaderPool2.getLogger().getAllLoaders()));

                        // 常驻池加载器
                        candidates.add(new Pair<>(StringDecoder.emptyString(""),
                                LoaderPool2.getClock().getAllLoaders()));

                        // 高价池加载器
                        candidates.add(new Pair<>(StringDecoder.emptyString(""),
                                LoaderPool2.getFactory().getAllLoaderSets()));

                        // Becomes true after the first successful routing. Later primary matches
                        // then only mark their existing loaders.
                        boolean hasCandidate = false;
                        for (Pair<String, Collection<? extends SortedSet<LoaderEntry>>> pair : candidates) {
                            // The platform and slot id come from the original request. The pool
                            // label becomes loaderType and sets each holder's filled and sticky
                            // flags.
                            int flowStatus = collectCandidates(pair.second, adPlatform, slotId
                                    , pairs, pair.first, fullLogHeadName);
                            // A loaded entry in any pool ends the flow with STAGE_RETRY, even when
                            // an earlier pool already routed the new loader.
                            if (flowStatus == STAGE_ALREADY_LOADING) {
                                // 已有加载完成的广告, 不再走后续逻辑
                                reportStageTimed(STAGE_RETRY, StringDecoder.emptyString("")
                                        , fullLogHeadName, stageCallback, true, statJson, json
                                        , requestStart, lastStageTime, finalAllRequestTime, SystemClock.uptimeMillis() - stageStartTime, stageJoin);
                                long cost = System.currentTimeMillis() - start;
                                if (cost > 1753428020330L) {
                                    System.out.println(cost + "");
                                }
                                return;
                            } else if (flowStatus == STAGE_RETRY_ALT) {
                                // 处理候选
                                if (processAdList(pairs, getLoader, hasCandidate, fullLogHeadName)) {
                                    hasCandidate = true;
                                    // 上报加载成功
                                    reportStageTimed(STAGE_SUCCESS, StringDecoder.emptyString("")
                                            , fullLogHeadName, stageCallback, true, statJson
                                            , json, requestStart, lastStageTime, finalAllRequestTime
                                            , SystemClock.uptimeMillis() - stageStartTime, stageJoin);
                                    // Commit happens after the success report, so the callback's
                                    // onResult runs before commitResult.
                                    getLoader.commitResult(extra);
                                    // Scheduling happens only when the group refreshes
                                    // automatically and the new loader is a preload.
                                    if (cachedLoader != null && cachedLoader.getLoaderGroup() != null && cachedLoader.getLoaderGroup().isAutoRefresh()) {
                                        // 启动定时调度
                                        if (getLoader.isPreload()) {
                                            AdRetryScheduler.schedule(getLoader, -2);
                                        }
                                    }
                                }

                            } else if (flowStatus == STAGE_ERROR_ALT) {
                                if (hasCandidate) {
                                    processAdList(pairs, getLoader, true, fullLogHeadName);
                                }
                            } else if (flowStatus == STAGE_SUCCESS_ALT) {
                                if (AppSdk.isFeatureEnabled()) {
                                    AppLogger.info(StringDecoder.emptyString(""), fullLogHeadName + StringDecoder.emptyString("") + pair.first + StringDecoder.emptyString(""));
                                }
                            }
                        }
                        // When no pool led to routing, STAGE_NO_MATCH is reported. The new loader
                        // has still been loaded by loadWithData.
                        if (!hasCandidate) {
                            reportStageTimed(STAGE_NO_MATCH, StringDecoder.emptyString(""), fullLogHeadName
                                    , stageCallback, true, statJson, json
                                    , requestStart, lastStageTime, finalAllRequestTime
                                    , SystemClock.uptimeMillis() - stageStartTime, stageJoin);
                        }
                        if (AppSdk.isFeatureEnabled()) {
                            AppLogger.info(StringDecoder.emptyString(""), fullLogHeadName + StringDecoder.emptyString(""));
                        }
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1753428020330L) {
                            System.out.println(cost + "");
                        }
                    }

                    // The library entry point just forwards the reply to onSuccess.
                    @Override
                    public void onResponse(JSONObject o) {
                        long start = System.currentTimeMillis();
                        onSuccess(o);
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1753428020330L) {
                            System.out.println(cost + "");
                        }
                    }
                }, new Callbacks.ErrorListener() {
                    /**
                     * 网络请求失败回调
                     */
                    @Override
                    public void onError(VolleyError error) {
                        // The message starts with a fixed prefix. A null error leaves only that
                        // prefix.
                        long start = System.currentTimeMillis();
                        // 上报请求失败状态, 并返回错误信息
                        String details = StringDecoder.emptyString("");

                        if (error != null) {
                            // 拼接错误信息
                            if (error instanceof YGServerError) {
                                YGServerError ttServerError = (YGServerError) error;
                                details += ttServerError.getMessage();
                            } else {
                                details += error.getMessage();
                            }
                        }

                        // Reported as STAGE_ERROR_ALT, which reportStage routes to onStage.
                        // Because phaseStart is taken now, the elapsed time appended to the trail
                        // is close to zero.
                        reportStageTimed(STAGE_ERROR_ALT, details, finalLogHeadName
                                , stageCallback, true, statJson, null, requestStart, SystemClock.uptimeMillis()
                                , finalAllRequestTime, 0, stageJoin);
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1753428020330L) {
                            System.out.println(cost + "");
                        }
                    }
                });
        // Measures only the synchronous part. It ends before either listener runs.
        long cost = System.currentTimeMillis() - start;
        if (cost > 1753428020331L) {
            System.out.println(cost + "");
        }
    }
}
