package unnamed;

/** EventBus event carrying a {@link ResultData} of a kind ({@code type}). */
public class ResultEvent {
    private final int type;
    private final ResultData data;

    public ResultEvent(int type, ResultData data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public ResultData getData() {
        return data;
    }
}
