/*
 * Static helpers turn ad SDK events (position states, requests, failures, error codes, login,
 * configuration, server responses and loader results) into text lines written through AppLogger at
 * info or error level. Each method first asks AppSdk.isFeatureEnabled() and returns without
 * logging when it is false. Most lines are assembled in a StringBuilder or by concatenation, from
 * fragments returned by StringDecoder.decode placed around the caller's values. The only shared
 * state is reportedIds, which lets reportRequest log each position id once. reportAdConfig also
 * schedules two delayed checks on TaskRunner after logging the configuration.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

public class AdReporter {

    /**
     * Position ids already logged by reportRequest. It is null until the first enabled
     * reportRequest call creates it, so other readers must allow for null. Nothing here removes
     * entries, so an id stays suppressed for as long as it remains in the set.
     */
    public static HashSet<String> reportedIds;

    /**
     * 上报 position 状态
     */
    public static void reportPositionEvent(String positionId, String message) {
        long startTime = System.currentTimeMillis();
        if (!AppSdk.isFeatureEnabled()) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1753428020468L) {
                System.out.println(timeCost + "");
            }
            return;
        }
        // The line is built as decoded fragments around the position id, an optional stage id, the
        // message and an optional keyword-based suffix.
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append(StringDecoder.decode(""));
        messageBuilder.append(positionId);
        messageBuilder.append(StringDecoder.decode(""));

        // The stage id is appended only when AdPositionCache holds a config for this position;
        // otherwise the line carries just the id and the message.
        PositionConfigBean positionConfigBean = AdPositionCache.getPositionConfig(positionId);
        if (positionConfigBean != null) {
            messageBuilder.append(StringDecoder.decode(""));
            messageBuilder.append(positionConfigBean.getStgId());
        }
        messageBuilder.append(StringDecoder.decode(""));
        messageBuilder.append(message);

        // message must be non-null, because contains() is called on it here even though append()
        // above would accept null. The branches are tried in order and at most one suffix is
        // added: the first group with a match wins, and a message that matches none gets no
        // suffix.
        if (message.contains(StringDecoder.decode(""))) {
            messageBuilder.append(StringDecoder.decode(""));
        } else if (message.contains(StringDecoder.decode("")) || message.contains(StringDecoder.decode("")) || message.contains(StringDecoder.decode(""))) {
            messageBuilder.append(StringDecoder.decode(""));
        } else if (message.contains(StringDecoder.decode("")) || message.contains(StringDecoder.decode(""))) {
            messageBuilder.append(StringDecoder.decode(""));
        } else if (message.contains(StringDecoder.decode(""))) {
            messageBuilder.append(StringDecoder.decode(""));
        }
        AppLogger.info(StringDecoder.decode(""), messageBuilder.toString());
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1753428020468L) {
            System.out.println(timeCost + "");
        }
    }

    /**
     * 上报 广告请求状态
     */
    public static void reportRequest(AdLoadController positionRequest) {
        long startTime = System.currentTimeMillis();
        if (!AppSdk.isFeatureEnabled()) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1753428020468L) {
                System.out.println(timeCost + "");
            }
            return;
        }

        // The set is created lazily, and this happens even when positionRequest is null.
        if (reportedIds == null) {
            reportedIds = new HashSet<String>();
        }
        // A null request logs nothing.
        if (positionRequest != null) {
            // Second and later requests for the same position id return here, so only the first
            // request per id is logged. Example: requests for ids A, A, B produce two lines, one
            // for A and one for B.
            if (reportedIds.contains(positionRequest.getPositionId())) {
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1753428020468L) {
                    System.out.println(timeCost + "");
                }
                return;
            }
            // The id is recorded before the message is built, so it stays marked even if the
            // logging below throws.
            reportedIds.add(positionRequest.getPositionId());
            StringBuilder messageBuilder = new StringBuilder();
            messageBuilder.append(StringDecoder.decode(""));
            messageBuilder.append(positionRequest.getPositionId());
            ConfigCache.AvailablePosition availablePosition = ConfigCache.get((positionRequest.getPositionId()));
            messageBuilder.append(StringDecoder.decode(""));

            // Prefers the position id from ConfigCache's entry when one exists for this id, and
            // otherwise falls back to the request's position name.
            messageBuilder.append(availablePosition != null ? availablePosition.getPositionId() : positionRequest.getPositionName());
            AppLogger.info(StringDecoder.decode(""), messageBuilder.toString());
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1753428020468L) {
            System.out.println(timeCost + "");
        }
    }

    /**
     * 错误上报
     */
    public static void reportFailure(String positionId, AdError2 adError) {
        long startTime = System.currentTimeMillis();
        if (!AppSdk.isFeatureEnabled()) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1753428020468L) {
                System.out.println(timeCost + "");
            }
            return;
        }
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append(StringDecoder.decode(""));

        messageBuilder.append(positionId);

        messageBuilder.append(StringDecoder.decode(""));


        // Without an error object, the line carries only the position id, with no code or message.
        if (adError != null) {
            messageBuilder.append(StringDecoder.decode(""));
            messageBuilder.append(adError.getCode());
            messageBuilder.append(StringDecoder.decode(""));
            messageBuilder.append(adError.getMessage());
        }
        AppLogger.info(StringDecoder.decode(""), messageBuilder.toString());
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1753428020468L) {
            System.out.println(timeCost + "");
        }
    }

    /**
     * 错误上报
     */
    public static void reportErrorCode(int code, String message, boolean error, boolean info) {
        long startTime = System.currentTimeMillis();
        if (!AppSdk.isFeatureEnabled()) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1753428020468L) {
                System.out.println(timeCost + "");
            }
            return;
        }
        // Only codes 5, 6, 7, 10, 10029 and 10030 get an extra decoded description. Any other code
        // leaves extInfo empty, so code 8, for example, logs just the number and the message.
        String extInfo = "";
        if (5 == code) {
            extInfo = StringDecoder.decode("");
        } else if (6 == code) {
            extInfo = StringDecoder.decode("");
        } else if (7 == code) {
            extInfo = StringDecoder.decode("");
        } else if (10 == code) {
            extInfo = StringDecoder.decode("");
        } else if (10029 == code) {
            extInfo = StringDecoder.decode("");
        } else if (10030 == code) {
            extInfo = StringDecoder.decode("");
        }

        // error=true always logs at error level. Otherwise info=true gives info and info=false
        // gives error, so only the pair (error=false, info=true) produces an info line.
        if (error) {
            AppLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + code + extInfo + StringDecoder.decode("") + message + StringDecoder.decode(""));
        } else {
            if (info) {
                AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + code + extInfo + StringDecoder.decode("") + message + StringDecoder.decode(""));
            } else {
                AppLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + code + extInfo + StringDecoder.decode("") + message + StringDecoder.decode(""));
            }
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1753428020468L) {
            System.out.println(timeCost + "");
        }
    }

    /**
     * 登录状态
     */
    public static void reportLoginState(boolean loginStatus) {
        long startTime = System.currentTimeMillis();
        if (!AppSdk.isFeatureEnabled()) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1753428020468L) {
                System.out.println(timeCost + "");
            }
            return;
        }
        if (loginStatus) {
            // On success the line includes the value read from AppSdk's preference store; on
            // failure a fixed error line is written.
            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + AppSdk.getPrefStore().getStoredValue());
        } else {
            AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1753428020468L) {
            System.out.println(timeCost + "");
        }
    }

    /**
     * 配置信息
     */
    public static void reportAdConfig(AdConfigProvider config) {
        long startTime = System.currentTimeMillis();
        if (!AppSdk.isFeatureEnabled()) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1753428020468L) {
                System.out.println(timeCost + "");
            }
            return;
        }
        // A null config logs nothing and schedules no delayed checks.
        if (config == null) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1753428020468L) {
                System.out.println(timeCost + "");
            }
            return;
        }
        AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));

        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append(StringDecoder.decode(""));
        // App type 1 and every other app type get different decoded labels in the first line.
        if (config.getAppType() == 1) {
            messageBuilder.append(StringDecoder.decode(""));
        } else {
            messageBuilder.append(StringDecoder.decode(""));
        }

        if (config.isDebugFlag())
            messageBuilder.append(StringDecoder.decode(""));
        else
            messageBuilder.append(StringDecoder.decode(""));

        // Only app type 1 with the debug flag off is logged at info. App type 1 with debug on, and
        // any other app type, are logged at error with an extra decoded suffix.
        if (config.getAppType() == 1) {
            if (!config.isDebugFlag()) {
                AppLogger.info(StringDecoder.decode(""), messageBuilder.toString());
            } else {
                AppLogger.error(StringDecoder.decode(""), messageBuilder.toString() + StringDecoder.decode(""));
            }
        } else {
            AppLogger.error(StringDecoder.decode(""), messageBuilder.toString() + StringDecoder.decode(""));
        }

        // The builder is reused for the next separate log line. Without this reset, the earlier
        // text would be repeated at the start of the next line.
        messageBuilder.setLength(0);
        String buildChannel = AppSdk.getChannelName();
        messageBuilder.append(StringDecoder.decode(""));
        messageBuilder.append(config.getId());
        messageBuilder.append(StringDecoder.decode(""));
        messageBuilder.append(buildChannel);
        // The suffix after the channel is appended only when the channel differs from the decoded
        // reference name.
        if (StringDecoder.decode("").equals(buildChannel))
            messageBuilder.append("");
        else
            messageBuilder.append(StringDecoder.decode(""));
        AppLogger.info(StringDecoder.decode(""), messageBuilder.toString());

        messageBuilder.setLength(0);
        messageBuilder.append(StringDecoder.decode(""));
        if (config.isEnabled())
            messageBuilder.append(StringDecoder.decode(""));
        else
            messageBuilder.append(StringDecoder.decode(""));

        AppLogger.info(StringDecoder.decode(""), messageBuilder.toString());

        // deviceId is dereferenced, so AppSdk.getIdentifier must not return null. A mismatch with
        // the Android ID is logged as an error that shows both values; a match is logged at info
        // with one value.
        String deviceId = AppSdk.getIdentifier(AppSdk.getAppContext());
        String androidID = DeviceInfoUtils.getAndroidId(AppSdk.getAppContext());
        if (!deviceId.equals(androidID)) {
            AppLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + deviceId + StringDecoder.decode("") + androidID + StringDecoder.decode(""));
        } else
            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + deviceId);

        // The tags are joined with a decoded separator added after every tag, including the last.
        // A null or empty tag array skips this line entirely.
        if (AppSdk.getAppConfig().getTags() != null && AppSdk.getAppConfig().getTags().length > 0) {
            messageBuilder.setLength(0);
            for (String tag : AppSdk.getAppConfig().getTags()) {
                messageBuilder.append(tag);
                messageBuilder.append(StringDecoder.decode(""));
            }
            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + messageBuilder.toString());
        }

        // After a delay of 5 * 1000, logs an error if FeatureGate item 0 is not enabled by then.
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                if (!FeatureGate.isItemEnabled(0)) {
                    AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1753428020468L) {
                    System.out.println(timeCost + "");
                }
            }
        }, 5 * 1000);

        // After a delay of 60 * 1000, logs an error if PreloadManager has not yet requested its
        // config. Both delayed checks read state at the moment they run, not at the moment
        // reportAdConfig was called.
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                if (!PreloadManager.getInstance().isConfigRequested()) {
                    AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1753428020468L) {
                    System.out.println(timeCost + "");
                }
            }
        }, 60 * 1000);
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1753428020468L) {
            System.out.println(timeCost + "");
        }
    }

    /**
     * 文本消息上报
     */
    public static void reportText(String message) {
        long startTime = System.currentTimeMillis();
        if (!AppSdk.isFeatureEnabled()) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1753428020468L) {
                System.out.println(timeCost + "");
            }
            return;
        }

        // Places message between a decoded prefix and suffix at info level. A null message appears
        // as "null" through string concatenation.
        AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + message + StringDecoder.decode(""));

        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1753428020468L) {
            System.out.println(timeCost + "");
        }
    }

    public static void reportSdkState() {
        long startTime = System.currentTimeMillis();
        if (!AppSdk.isFeatureEnabled()) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1753428020468L) {
                System.out.println(timeCost + "");
            }
            return;
        }
        // Writes a single fixed decoded line, and reads no state other than the feature check.
        AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1753428020468L) {
            System.out.println(timeCost + "");
        }
    }


    /**
     * 消息上报
     */
    public static void reportMessage(String message, boolean status) {
        long startTime = System.currentTimeMillis();
        if (!AppSdk.isFeatureEnabled()) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1753428020468L) {
                System.out.println(timeCost + "");
            }
            return;
        }

        // status selects only the log level; the text is built the same way in both branches.
        if (status) {
            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + message + StringDecoder.decode(""));
        } else {
            AppLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + message + StringDecoder.decode(""));
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1753428020468L) {
            System.out.println(timeCost + "");
        }
    }

    public static void reportResponse(ConfigResponse configResponse, String message) {
        long startTime = System.currentTimeMillis();
        if (!AppSdk.isFeatureEnabled()) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1753428020468L) {
                System.out.println(timeCost + "");
            }
            return;
        }
        // The two parts are independent. An empty or null message skips the first line and a null
        // response skips the second, so a single call can log zero, one or two lines.
        if (!TextUtils.isEmpty(message)) {
            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + message);
        }
        if (configResponse != null) {
            // Reads the response's code, message, timestamp and requestId fields directly, joining
            // them with decoded labels.
            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + configResponse.code + StringDecoder.decode("") + configResponse.message + StringDecoder.decode("") + configResponse.timestamp + StringDecoder.decode("") + configResponse.requestId);
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1753428020468L) {
            System.out.println(timeCost + "");
        }
    }

    /**
     * AdLoader 广告链路上报
     */
    public static void reportLoader(String positionId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (!AppSdk.isFeatureEnabled()) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1753428020468L) {
                System.out.println(timeCost + "");
            }
            return;
        }
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append(StringDecoder.decode(""));
        messageBuilder.append(positionId);
        messageBuilder.append(StringDecoder.decode(""));

        // The source name is appended only when both the loader and its ad info are present;
        // otherwise the line holds just the position id.
        if (adLoader != null && adLoader.getAdInfo() != null) {
            messageBuilder.append(StringDecoder.decode(""));
            messageBuilder.append(adLoader.getAdInfo().getSourceName());
        }
        AppLogger.info(StringDecoder.decode(""), messageBuilder.toString());

        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1753428020468L) {
            System.out.println(timeCost + "");
        }
    }

    public static void reportManagerState(boolean isSuccess) {
        long startTime = System.currentTimeMillis();
        if (!AppSdk.isFeatureEnabled()) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1753428020468L) {
                System.out.println(timeCost + "");
            }
            return;
        }
        // Logs at info when either the caller reports success or AdManager3's config is enabled,
        // and logs an error only when both are false. Because || short-circuits, the config is
        // read only when isSuccess is false.
        if (isSuccess || AdManager3.getConfig().isEnabled()) {
            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1753428020468L) {
            System.out.println(timeCost + "");
        }
    }

    public static void reportInfo(String message) {
        long startTime = System.currentTimeMillis();
        if (!AppSdk.isFeatureEnabled()) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1753428020468L) {
                System.out.println(timeCost + "");
            }
            return;
        }
        // Same shape as reportText: the message is placed between decoded fragments at info level.
        AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + message + StringDecoder.decode(""));
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1753428020468L) {
            System.out.println(timeCost + "");
        }
    }

    /**
     * code 和 message 上报
     */
    public static void reportCodeAndMessage(int code, String message) {
        long startTime = System.currentTimeMillis();
        if (!AppSdk.isFeatureEnabled()) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1753428020468L) {
                System.out.println(timeCost + "");
            }
            return;
        }
        StringBuilder messageBilder = new StringBuilder();
        // Only codes 183002 and 183004 add extra text. Any other code leaves the builder empty, so
        // the line ends right after the message.
        switch (code) {
            case 183002:
                messageBilder.append(StringDecoder.decode(""));
                // For code 183002, the middle fragment depends on whether the app type is 1, read
                // from AppSdk's app config at call time.
                messageBilder.append(StringDecoder.decode(AppSdk.getAppConfig().getAppType() == 1 ? "" : ""));
                messageBilder.append(StringDecoder.decode(""));
                break;
            case 183004:
                messageBilder.append(StringDecoder.decode(""));
                break;
        }
        AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + code + StringDecoder.decode("") + message + messageBilder.toString());
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1753428020468L) {
            System.out.println(timeCost + "");
        }
    }

    /**
     * 过滤配置：把服务器下发的过滤项记进日志
     */
    public static void recordEvent(String key, String value, int type, int count) {
        // Unlike the other methods, this one builds its line from plain literals under a fixed
        // tag, without decoded fragments.
        if (!AppSdk.isFeatureEnabled()) {
            return;
        }
        // Example: key "a", value "b", type 1 and count 3 log "filter config a=b type 1 count 3"
        // under the tag AdReporter.
        AppLogger.info("AdReporter", "filter config " + key + "=" + value + " type " + type + " count " + count);
    }
}
