package unnamed;

/**
 * Keeps the ad info of the last bid a bidding loader took part in (its ad id, notice/win/loss URLs and currency,
 * BiddingAdLoader) and logs the bidding info it reports.
 */
public class AdInfoReporter {
    private static final String TAG = "AdInfoReporter";

    private static volatile String adId;
    private static volatile String noticeUrl;
    private static volatile String winUrl;
    private static volatile String lossUrl;
    private static volatile String currency;

    public static void setAdId(String value) {
        adId = value;
    }

    public static void setNoticeUrl(String value) {
        noticeUrl = value;
    }

    public static void setWinUrl(String value) {
        winUrl = value;
    }

    public static void setLossUrl(String value) {
        lossUrl = value;
    }

    public static void setCurrency(String value) {
        currency = value;
    }

    public static void reportBiddingInfo(String info) {
        AppLogger.debug(TAG, info + " adId=" + adId + " currency=" + currency + " notice=" + noticeUrl
                + " win=" + winUrl + " loss=" + lossUrl);
    }
}
