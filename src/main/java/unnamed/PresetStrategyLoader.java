/*
 * Loads preset ad position strategies stored as protobuf bytes in an asset named by the app key
 * plus a fixed suffix. load reads the bytes through readAsset, turns them into PositionGroup
 * objects with parseStrategies, fills an AdPositionConfig and logs the outcome through
 * recordLoadState. When the AppSdk feature switch is on, readAsset can fall back to the external
 * cache directory. With that switch on, load also hands the result to a background task that uses
 * PresetFileStore either to write the groups there as JSON or, when there are none, to delete that
 * file.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdPresetStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 预置广告策略加载器
 */
public class PresetStrategyLoader {


    private static final boolean debugEnabled = false;
    /**
     * Appended to AppSdk.getAppKey() in load to form the asset file name.
     */
    public static final String fileName = StringDecoder.emptyString("");

    private static final String fileTag = StringDecoder.emptyString("");

    /**
     * 记录加载状态
     *
     * @param isReadAsset 是否读取到本地预置数据
     * @param isOk        是否解析成功
     */
    public static void recordLoadState(boolean isReadAsset, boolean isOk) {
        long startNs = System.currentTimeMillis();
        String msg = "";
        String errorMsg = null;
        boolean isInfo = false;
        int level = 1;
        if (isOk) {
            msg = StringDecoder.emptyString("");
            isInfo = true;
        } else {
            if (isReadAsset) {
                msg = StringDecoder.emptyString("");
                errorMsg = StringDecoder.emptyString("");
            } else {
                msg = StringDecoder.emptyString("");
                level = 2;
                errorMsg = StringDecoder.emptyString("");
            }
        }
        // The log text is a fixed prefix followed by the message picked above.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.emptyString(""));
        sb.append(msg);
        if (isInfo) {
            AppLogger.info(fileTag, sb.toString());
        } else {
            AppLogger.warnAtLevel(fileTag, sb.toString(), level);
        }
        if (AppSdk.isFeatureEnabled()) {
            if (!TextUtils.isEmpty(errorMsg)) {
                AppLogger.error(null, errorMsg);
            }
        }
        long costMs = System.currentTimeMillis() - startNs;
        if(costMs > 1753428020206L) {
            System.out.println(costMs + "");
        }
    }

    /**
     * Only the groups are persisted; the expanded and enabled flags of the config are not.
     */
    private void cacheResult(AdPositionConfig result) {
        long startNs = System.currentTimeMillis();
        saveToFile(result.groups);
        long costMs = System.currentTimeMillis() - startNs;
        if(costMs > 1753428020206L) {
            System.out.println(costMs + "");
        }
    }

    @WorkerThread
    private void saveToFile(List<AdPositionConfig.PositionGroup> result) {
        long startNs = System.currentTimeMillis();
        if (result == null || result.size() <= 0) {
            PresetFileStore.clear();
        } else {
            // saveAsync writes on the calling thread and calls this callback right after the
            // write. The background part comes only from load's TaskRunner call.
            PresetFileStore.saveAsync(result, (FileResultCallback<File>) result1 -> {
                long startNsInner = System.currentTimeMillis();
                // Whether the file exists is the only sign, checked here, of whether the write
                // took effect.
                if (!result1.exists()) {
                    AppLogger.debug(fileTag, StringDecoder.emptyString(""));
                } else {
                    AppLogger.debug(fileTag, StringDecoder.emptyString("") + result1.getAbsoluteFile());
                }
                long costMsInner = System.currentTimeMillis() - startNsInner;
                if(costMsInner > 1753428020206L) {
                    System.out.println(costMsInner + "");
                }
            });
        }
        long costMs = System.currentTimeMillis() - startNs;
        if(costMs > 1753428020206L) {
            System.out.println(costMs + "");
        }
    }

    /**
     * 解析配置列表
     */
    private List<AdPositionConfig.PositionGroup> parseStrategies(byte[] data) {
        long startNs = System.currentTimeMillis();
        List<AdPositionConfig.PositionGroup> strategies = new ArrayList<>();
        AdPresetStrategyProto.PresetStrategyData strategyData = null;
        try {
            strategyData = AdPresetStrategyProto.PresetStrategyData.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (strategyData == null || strategyData.getDataCount() == 0) {
            long costMs = System.currentTimeMillis() - startNs;
            if(costMs > 1753428020206L) {
                System.out.println(costMs + "");
            }
            return null;
        }
        for (int i = 0; i < strategyData.getDataCount(); i++) {
            final AdPositionConfig.PositionGroup strategyGroup = new AdPositionConfig.PositionGroup();
            final AdPresetStrategyProto.PersetStrategy strategy = strategyData.getData(i);
            // AdConfigParser may return null. The position type name is then not set, while the
            // ids and type are still copied.
            strategyGroup.position = AdConfigParser.parse(strategy.getAdConfig());
            strategyGroup.adIds = strategy.getAdPositionIdListList();
            strategyGroup.adType = strategy.getAdPositionType();
            PositionConfigBean configBean = strategyGroup.position;
            if (configBean != null) {
                configBean.setAdPositionTypeName(strategy.getAdPositionTypeName());
            }
            strategies.add(strategyGroup);
        }
        long costMs = System.currentTimeMillis() - startNs;
        if(costMs > 1753428020206L) {
            System.out.println(costMs + "");
        }
        return strategies;
    }

    private static void logItem(AdPositionConfig.PositionGroup item) {
        long startNs = System.currentTimeMillis();
        AppLogger.debug(fileTag, StringDecoder.emptyString("") + item);
        long costMs = System.currentTimeMillis() - startNs;
        if(costMs > 1753428020206L) {
            System.out.println(costMs + "");
        }
    }

    /**
     * 从 assets 读取文件内容，必要时改从外部缓存目录读取
     */
    private byte[] readAsset(String fileName) {
        long startNs = System.currentTimeMillis();
        byte[] result = null;
        InputStream getStream = null;
        try {
            getStream = Utils.getApp().getAssets().open(fileName);
        } catch (IOException e) {
        }
        if (AppSdk.isFeatureEnabled() && getStream == null) {
            try {
                String path = AppSdk.getAppContext().getExternalCacheDir() + StringDecoder.emptyString("") + fileName;
                AppLogger.infoAtLevel(fileTag, StringDecoder.emptyString("") + path, 2);
                getStream = new FileInputStream(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (getStream != null) {
            // Reads the whole stream into memory in one go.
            result = ConvertUtils.input2OutputStream(getStream).toByteArray();

        }
        long costMs = System.currentTimeMillis() - startNs;
        if(costMs > 1753428020206L) {
            System.out.println(costMs + "");
        }
        return result;
    }


    /**
     * 加载广告策略
     */
    @NonNull
    public AdPositionConfig load(Context context) {
        long startNs = System.currentTimeMillis();
        AdPositionConfig result = new AdPositionConfig();
        byte[] data = readAsset(AppSdk.getAppKey() + fileName);

        boolean hasExpand = data != null && data.length > 0;
        List<AdPositionConfig.PositionGroup> strategies = null;
        if (hasExpand) {
            strategies = parseStrategies(data);
        }
        result.groups = strategies;
        result.expanded = hasExpand;
        result.enabled = (strategies != null);
        if (strategies == null) {
            if (!hasExpand) {
                recordLoadState(false, false);
            } else {
                recordLoadState(true, false);
            }
        } else {
            recordLoadState(true, true);
        }
        if (AppSdk.isFeatureEnabled()) {
            // Runs cacheResult off this thread. A failed load has null groups, so in that case
            // this task deletes the cache file.
            TaskRunner.runAsync(() -> cacheResult(result));
        }
        long costMs = System.currentTimeMillis() - startNs;
        if(costMs > 1753428020206L) {
            System.out.println(costMs + "");
        }
        return result;
    }


    /**
     * 预置广告信息文件存储
     */
    public static final class PresetFileStore {
        private static final String fileKey = StringDecoder.emptyString("");

        /**
         * The cache file's name, computed once when the class is first used, so AppSdk must
         * already have its app key by then.
         */
        public static final String baseDir = AppSdk.getAppKey() + StringDecoder.emptyString("");

        private PresetFileStore() {
        }

        /**
         * 保存到缓存文件
         *
         * @param data     广告信息
         * @param callback 回调
         */
        public static void saveAsync(List data,
                                     FileResultCallback callback) {
            long startNs = System.currentTimeMillis();
            writeFile(data, callback);
            long costMs = System.currentTimeMillis() - startNs;
            if(costMs > 1753428020206L) {
                System.out.println(costMs + "");
            }
        }

        /**
         * Creates the cache directory if it is missing. It then overwrites the file with the list
         * as fastjson JSON and passes the file to the callback whatever the write outcome was.
         */
        private static void writeFile(List<AdPositionConfig.PositionGroup> data,
                                      FileResultCallback<File> callback) {
            long startNs = System.currentTimeMillis();
            File file = getCacheDir();
            if (!file.exists()) {
                file.mkdirs();
            }
            File cacheFile = resolveFile(file, baseDir);
            final String content = JSON.toJSONString(data);
            FileIOUtils.writeFileFromString(cacheFile, content);
            callback.onResult(cacheFile);
            long costMs = System.currentTimeMillis() - startNs;
            if(costMs > 1753428020206L) {
                System.out.println(costMs + "");
            }
        }

        private static File getCacheDir() {
            long startNs = System.currentTimeMillis();
            File file = AppSdk.getAppContext().getExternalCacheDir();
            long costMs = System.currentTimeMillis() - startNs;
            if(costMs > 1753428020206L) {
                System.out.println(costMs + "");
            }
            return file;
        }

        /**
         * Deletes only a file that exists and is writable; any other file is left as it is.
         */
        private static void deleteFile() {
            long startNs = System.currentTimeMillis();
            File cacheFile = resolveFile(getCacheDir(), baseDir);
            if (cacheFile.exists() && cacheFile.canWrite()) {
                cacheFile.delete();
            }
            long costMs = System.currentTimeMillis() - startNs;
            if(costMs > 1753428020206L) {
                System.out.println(costMs + "");
            }
        }

        /**
         * The public way to remove the cache file; saveToFile uses it when there are no groups.
         */
        public static void clear() {
            long startNs = System.currentTimeMillis();
            deleteFile();
            long costMs = System.currentTimeMillis() - startNs;
            if(costMs > 1753428020206L) {
                System.out.println(costMs + "");
            }
        }

        private static File resolveFile(File parent, String child) {
            long startNs = System.currentTimeMillis();
            final File file = new File(parent, child);
            long costMs = System.currentTimeMillis() - startNs;
            if(costMs > 1753428020206L) {
                System.out.println(costMs + "");
            }
            return file;
        }
    }
}
