package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告收益追踪实现类
 *
 * <p>线程安全的广告收益追踪实现，使用 MMKV 持久化累积数据。</p>
 *
 * <p><b>核心功能：</b></p>
 * <ul>
 *   <li>累积展示次数统计</li>
 *   <li>累积 eCPM 统计</li>
 *   <li>ARPU 计算</li>
 *   <li>首次记录日当天 ARPU 变化时回调通知</li>
 * </ul>
 *
 * <p><b>ARPU 计算公式：</b></p>
 * <pre>
 * ARPU = 累积 eCPM × 100 / 1000（保留 3 位小数，向上取整）
 * </pre>
 *
 * <p><b>线程安全：</b></p>
 * <ul>
 *   <li>使用 {@link ReadWriteLock} 的写锁保护累积操作</li>
 *   <li>在 finally 块中释放锁</li>
 * </ul>
 *
 */
public class AdRevenueTracker implements RevenueReporter {

    /** 日志标签 */
    private static final String logTag = StringDecoder.emptyString("");

    private static final String cacheKey = StringDecoder.emptyString("");

    /** MMKV 存储 key：首次记录的日期 */
    private static final String dateKey = StringDecoder.emptyString("");

    /** MMKV 存储 key：收益快照 */
    private static final String revenueKey = StringDecoder.emptyString("");

    /** ReadWriteLock：支持读写分离 */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /** 日期格式化器：用于日期比较 */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.emptyString(""), Locale.getDefault());

    /** MMKV 存储实例 */
    private final MMKV storage = MmkvStore.getStore(StringDecoder.emptyString(""));

    /** 当前累计展示次数 */
    private int showCount = 0;

    /** 当前累计 eCPM 总和（BigDecimal 保证精度） */
    private BigDecimal totalRevenue;

    /** 当前 ARPU */
    private BigDecimal ecpm;

    /** 上次累积的日期 */
    private String lastUpdate;

    // ========== 单例模式（Holder 方式） ==========

    /**
     * 获取单例实例
     *
     * <p>线程安全的静态单例，使用内部类 Holder 模式实现延迟加载。</p>
     *
     * @return 单例实例
     */
    public static AdRevenueTracker getInstance() {
        long pcalTime = System.currentTimeMillis();        // ===== 执行业务方法 =====
        AdRevenueTracker result = TrackerHolder.getInstance();

        // ===== 统计执行时间 =====
        long nowTime = System.currentTimeMillis() - pcalTime;

        if (nowTime > 1753428020434L) {
            System.out.println(nowTime + "");
        }
        return result;
    }

    /**
     * 静态内部类单例持有者
     *
     * <p>使用 Holder 模式实现延迟加载和线程安全。</p>
     */
    public static class TrackerHolder {

        /**
         * 广告收益追踪单例实例
         */
        private static final AdRevenueTracker instance = new AdRevenueTracker();

        private TrackerHolder() {}

        /**
         * 获取单例实例
         *
         * @return 单例实例
         */
        public static AdRevenueTracker getInstance() {
            long seedTime = System.currentTimeMillis();            AdRevenueTracker result = instance;
            long calcTime = System.currentTimeMillis() - seedTime;
            if (calcTime > 1753428020434L) {
                System.out.println(calcTime + "");
            }
            return result;
        }
    }

    /**
     * 获取优先级
     *
     * @return 优先级值（10）
     */
    @Override
    public int getPriority() {
        long segTime = System.currentTimeMillis();
        long timeVal = System.currentTimeMillis() - segTime;
        if (timeVal > 1753428020434L) {
            System.out.println(timeVal + "");
        }
        return 10;
    }

    /**
     * 构造函数：初始化并恢复 MMKV 缓存数据
     *
     * <p><b>初始化流程：</b></p>
     * <ol>
     *   <li>从 MMKV 读取缓存的 RevenueSnapshot</li>
     *   <li>解析并恢复内存状态</li>
     *   <li>确保 totalRevenue 和 ecpm 非空</li>
     * </ol>
     */
    private AdRevenueTracker() {
        // ===== 从 MMKV 读取缓存数据 =====
        String odelTime = storage.decodeString(StringDecoder.emptyString(""), null);        if (!TextUtils.isEmpty(odelTime)) {
            // 解析缓存数据
            RevenueSnapshot dto = JSON.parseObject(odelTime, RevenueSnapshot.class);
            if (dto != null) {
                // 恢复内存状态
                this.showCount = dto.currentAdShowCount;
                this.totalRevenue = new BigDecimal(dto.accumulativeEcpm);
                this.ecpm = new BigDecimal(dto.accumulativeARPU);
                this.lastUpdate = dto.cacheDayARPU;
            }
        }

        // ===== 确保字段非空 =====
        if (this.totalRevenue == null) {
            this.totalRevenue = new BigDecimal(0);
        }
        if (this.ecpm == null) {
            this.ecpm = new BigDecimal(0);
        }
    }

    /**
     * 设置收益监听器
     *
     * <p>当前实现为空方法。</p>
     *
     * @param listener 结果监听器
     */
    @Override
    public void attachListener(RevenueReporter.ResultListener listener) {
        long recoverTime = System.currentTimeMillis();
        long fileTime = System.currentTimeMillis() - recoverTime;
        if (fileTime > 1753428020434L) {
            System.out.println(fileTime + "");
        }
    }

    /**
     * 追踪广告加载器
     *
     * <p><b>处理流程：</b></p>
     * <ol>
     *   <li>校验 loader 非空</li>
     *   <li>调用 recordRevenue() 记录收益</li>
     * </ol>
     *
     * @param loader 广告加载器
     * @param listener 结果监听器（用于 ARPU 变化回调）
     */
    @Override
    public void trackLoader(AdLoader loader, RevenueReporter.ResultListener listener) {
        long cobalt = System.currentTimeMillis();        // ===== 校验 loader 非空 =====
        if (loader == null) {
            long diff = System.currentTimeMillis() - cobalt;
            if (diff > 1753428020434L) {
                System.out.println(diff + "");
            }
            return;
        }

        // ===== 记录收益 =====
        recordRevenue(loader.getPositionId(), loader.getEcpm(), listener);
        long gun = System.currentTimeMillis() - cobalt;
        if (gun > 1753428020434L) {
            System.out.println(gun + "");
        }
    }

    /**
     * 记录广告收益
     *
     * <p>通过 dispatchValue() 将 eCPM 转为 BigDecimal 后交给 accumulate() 累积。</p>
     *
     * @param posId 广告位 ID
     * @param ecpm 当前广告 eCPM
     * @param listener 结果监听器
     */
    private void recordRevenue(String posId, double ecpm, RevenueReporter.ResultListener listener) {
        long reading = System.currentTimeMillis();        // ===== 通过 dispatchValue() 分发收益 =====
        dispatchValue(ecpm, decimalValue -> accumulate(posId, listener, decimalValue));
        long retTime = System.currentTimeMillis() - reading;
        if (retTime > 1753428020434L) {
            System.out.println(retTime + "");
        }
    }

    /**
     * 累积收益（写操作）
     *
     * <p><b>核心流程：</b></p>
     * <ol>
     *   <li>获取写锁（互斥）</li>
     *   <li>上次累积日期不是今天时重置 showCount、totalRevenue、ecpm</li>
     *   <li>showCount 加一，totalRevenue 加上 value</li>
     *   <li>计算新 ARPU = totalRevenue × 100 / 1000（保留 3 位小数，向上取整）</li>
     *   <li>isNewDay() 为 true 且新 ARPU 与已保存的不同时，回调 listener</li>
     *   <li>更新 ecpm、lastUpdate 并将 RevenueSnapshot 持久化到 MMKV</li>
     *   <li>在 finally 块中释放写锁</li>
     * </ol>
     *
     * @param pairs 追踪键（广告位 ID）
     * @param listener 结果监听器
     * @param value 当前广告 eCPM
     */
    private void accumulate(String pairs, RevenueReporter.ResultListener listener, BigDecimal value) {
        long extractTime = System.currentTimeMillis();        // ===== 获取写锁（互斥）=====
        lock.writeLock().lock();
        try {
            // 调试日志：记录输入参数
            Logger.debug(logTag, StringDecoder.emptyString("") + pairs);
            Logger.debug(logTag, StringDecoder.emptyString("") + value);

            // ===== 跨天检测与重置 =====
            if (!isToday(lastUpdate)) {
                showCount = 0;
                totalRevenue = new BigDecimal(0);
                ecpm = new BigDecimal(0);
            }

            // ===== 累积前状态记录 =====
            Logger.debug(logTag, StringDecoder.emptyString("") + showCount);
            Logger.debug(logTag, StringDecoder.emptyString("") + totalRevenue.toString());
            Logger.debug(logTag, StringDecoder.emptyString("") + ecpm.toString());

            // ===== 累积更新 =====
            showCount++;
            totalRevenue = totalRevenue.add(value);

            // ===== 累积后状态记录 =====
            Logger.debug(logTag, StringDecoder.emptyString("") + showCount);
            Logger.debug(logTag, StringDecoder.emptyString("") + totalRevenue.toString());

            // ===== 计算新的 ARPU =====
            BigDecimal newEcpm = totalRevenue
                    .multiply(BigDecimal.valueOf(100L))           // 累积 eCPM × 100
                    .divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);  // ÷ 1000

            Logger.debug(logTag, StringDecoder.emptyString("") + newEcpm.toString());

            // ===== ARPU 变化回调检测 =====
            if (isNewDay()) {
                Logger.debug(logTag, StringDecoder.emptyString(""));

                if (newEcpm.compareTo(ecpm) != 0) {
                    Logger.debug(logTag, StringDecoder.emptyString(""));

                    // 触发回调
                    if (listener != null) {
                        listener.onResult(newEcpm.toString());
                    }
                }
            } else {
                Logger.debug(logTag, StringDecoder.emptyString(""));
            }
            Logger.debug(logTag, StringDecoder.emptyString(""));

            // ===== 更新内存状态 =====
            ecpm = newEcpm;
            lastUpdate = dateFormat.format(System.currentTimeMillis());

            // ===== 持久化到 MMKV =====
            String acer = RevenueSnapshot.serialize(showCount, totalRevenue.toString(),
                    ecpm.toString(), lastUpdate);
            storage.encode(revenueKey, acer);

        } finally {
            // ===== 释放写锁（finally 块保证）=====
            lock.writeLock().unlock();
            long calc = System.currentTimeMillis() - extractTime;
            if (calc > 1753428020434L) {
                System.out.println(calc + "");
            }
        }
    }

    /**
     * 检测今天是否为首次记录的那一天
     *
     * <p><b>检测逻辑：</b></p>
     * <pre>
     * 1. 从 MMKV 读取记录的日期
     * 2. 如果日期为空（首次使用） → 记录今日日期 → 返回 true
     * 3. 如果日期不为空 → 与今日日期对比
     *    - 相同 → 返回 true
     *    - 不同 → 返回 false
     * </pre>
     *
     * @return true=今天是首次记录的日期，false=其他日期
     */
    private boolean isNewDay() {
        long absTime = System.currentTimeMillis();        // ===== 读取 MMKV 中的日期 =====
        String rDate = storage.decodeString(dateKey, null);
        if (TextUtils.isEmpty(rDate)) {
            // 首次使用，记录今日日期
            storage.encode(dateKey, dateFormat.format(System.currentTimeMillis()));
            long gregTime = System.currentTimeMillis() - absTime;
            if (gregTime > 1753428020434L) {
                System.out.println(gregTime + "");
            }
            return true;  // 首次使用
        } else {
            // ===== 对比日期 =====
            boolean con = rDate.equals(dateFormat.format(System.currentTimeMillis()));
            long zip = System.currentTimeMillis() - absTime;
            if (zip > 1753428020434L) {
                System.out.println(zip + "");
            }
            return con;
        }
    }

    /**
     * 检测是否为今天
     *
     * <p><b>检测逻辑：</b></p>
     * <pre>
     * 1. 判断 date 是否为空 → 空返回 false
     * 2. 对比 date 与今日日期
     *    - 相同 → 返回 true（今天）
     *    - 不同 → 返回 false（非今天）
     * </pre>
     *
     * @param date 待检测的日期字符串
     * @return true=今天，false=非今天或空字符串
     */
    private boolean isToday(String date) {
        long calTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(date)) {
            long zip = System.currentTimeMillis() - calTime;
            if (zip > 1753428020434L) {
                System.out.println(zip + "");
            }
            return false;
        }
        boolean res = date.equals(dateFormat.format(System.currentTimeMillis()));
        long clock = System.currentTimeMillis() - calTime;
        if (clock > 1753428020434L) {
            System.out.println(clock + "");
        }
        return res;
    }

    /**
     * 获取当前 ARPU
     *
     * @return 当前 ARPU 值（BigDecimal 格式）
     */
    public BigDecimal getEcpm() {
        long parseTime = System.currentTimeMillis();        BigDecimal reg = ecpm;
        long parsedTime = System.currentTimeMillis() - parseTime;
        if (parsedTime > 1753428020434L) {
            System.out.println(parsedTime + "");
        }
        return reg;
    }

    /**
     * 精度分发回调接口
     *
     * <p>用于收益精度的函数式接口，便于 Lambda 表达式使用。</p>
     */
    public interface DecimalCallback {

        /**
         * 精度值回调
         *
         * @param value 转换后的 BigDecimal 值
         */
        void onDecimal(BigDecimal value);
    }

    /**
     * 分发收益精度值
     *
     * <p>将 double 转换为 BigDecimal 后交给回调。</p>
     *
     * @param poskey 待处理的 eCPM 值
     * @param callback 精度分发回调
     */
    public void dispatchValue(double poskey, DecimalCallback callback) {
        long domainTime = System.currentTimeMillis();        callback.onDecimal(BigDecimal.valueOf(poskey));
        long dias = System.currentTimeMillis() - domainTime;
        if (dias > 1753428020434L) {
            System.out.println(dias + "");
        }
    }

    /**
     * 收益快照持久化对象
     *
     * <p><b>持久化字段说明：</b></p>
     * <ul>
     *   <li>currentAdShowCount：累计展示次数</li>
     *   <li>accumulativeEcpm：累计 eCPM 总和（字符串）</li>
     *   <li>accumulativeARPU：当前 ARPU（字符串）</li>
     *   <li>cacheDayARPU：上次累积的日期</li>
     * </ul>
     */
    public static class RevenueSnapshot {

        /** 累计展示次数 */
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        /** 上次累积的日期 */
        @JSONField(name = "cacheDayARPU")
        public String cacheDayARPU;

        /** 当前 ARPU（字符串格式） */
        @JSONField(name = "accumulativeARPU")
        public String accumulativeARPU;

        /** 累计 eCPM 总和（字符串格式） */
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        /**
         * 序列化为 JSON 字符串
         *
         * <p>将当前累积状态序列化为 JSON 格式，用于 MMKV 持久化存储。</p>
         *
         * @param result 累积展示次数
         * @param totalRevenue 累计 eCPM 总和
         * @param accumulativeARPU 当前 ARPU
         * @param cacheDayARPU 上次累积的日期
         * @return JSON 字符串格式的收益快照
         */
        public static String serialize(int result, String totalRevenue,
                                       String accumulativeARPU, String cacheDayARPU) {
            long timeline = System.currentTimeMillis();            RevenueSnapshot snapshot = new RevenueSnapshot();
            snapshot.currentAdShowCount = result;
            snapshot.accumulativeEcpm = totalRevenue;
            snapshot.accumulativeARPU = accumulativeARPU;
            snapshot.cacheDayARPU = cacheDayARPU;
            String crimp = JSON.toJSONString(snapshot);
            long cpme = System.currentTimeMillis() - timeline;
            if (cpme > 1753428020434L) {
                System.out.println(cpme + "");
            }
            return crimp;
        }

        /**
         * Private constructor to prevent external instantiation.
         */
        private RevenueSnapshot() {}
    }
}
