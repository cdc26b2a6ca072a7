/*
 * Reports a logout check. Only onResult must be implemented; onStart and onSkip do nothing unless
 * overridden.
 */
package unnamed;

/**
 * 账号注销检查的回调：onResult(true) 表示已弹出注销提示
 */
public interface LogoutCallback {
    default void onStart() {
    }

    void onResult(boolean hasLogout);

    default void onSkip() {
    }
}
