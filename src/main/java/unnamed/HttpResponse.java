/*
 * Pairs an HTTP status code with the body parsed from it.
 */
package unnamed;

/**
 * 网络请求的应答：状态码与解析出的内容
 */
public class HttpResponse<T> {
    private final int code;
    private final T body;

    public HttpResponse(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }

    public boolean isSuccessful() {
        // Only 2xx codes count as success; for example, 204 passes and 304 does not.
        return code >= 200 && code < 300;
    }
}
