package unnamed;

/** What an in-app purchase asks for: the product, how many, and extra data passed through. */
public class PurchaseParams {
    private String productId;
    private int quantity = 1;
    private String extra;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
