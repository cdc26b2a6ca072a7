package unnamed;

/** What an authorization gives back: the account's user id. */
public class AuthInfo {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
