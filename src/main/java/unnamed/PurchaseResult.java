package unnamed;

/** What a finished purchase step hands back: its data (the product id or the paid token). */
public class PurchaseResult {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
