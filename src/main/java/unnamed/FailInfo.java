package unnamed;

/** Why an ad failed, as ReportManager.reportWithAd sends it: the error code and its text. */
public class FailInfo {
    private String errorCode2;
    private String errorText;

    public String getErrorCode2() {
        return errorCode2;
    }

    public String getErrorText() {
        return errorText;
    }
}
