/*
 * Each method is given the call it reports on along with its result.
 */
package unnamed;

/**
 * 网络请求的结果回调：收到应答或请求失败
 */
public interface HttpCallback<T> {
    void onResponse(HttpCall<T> call, HttpResponse<T> response);

    void onFailure(HttpCall<T> call, Throwable t);
}
