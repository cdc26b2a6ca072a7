package unnamed;

/** An order's state as the backend answers it (JSON fields of the same names). */
public class OrderStatus {
    private String tradeNo;
    private int status;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
