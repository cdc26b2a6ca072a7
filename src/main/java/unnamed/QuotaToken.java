package unnamed;

/** The user's purchase quota and the token it was granted with. */
public class QuotaToken {
    private long quota;
    private String token;

    public long getQuota() {
        return quota;
    }

    public void setQuota(long quota) {
        this.quota = quota;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
