/*
 * HttpCallback is handed this same call back, so handlers can tell calls apart.
 */
package unnamed;

/**
 * 一次网络请求：[enqueue] 在后台发出，结果交给回调；[cancel] 取消
 */
public interface HttpCall<T> {
    void enqueue(HttpCallback<T> callback);

    void cancel();
}
