package unnamed;

/** A result AppSdk.postMessage posts: its value and message. */
public class ResultData {
    private final String result;
    private final String msg;

    public ResultData(String result, String msg) {
        this.result = result;
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
