package unnamed

import com.android.volley.DefaultRetryPolicy

/** 请求的超时与重试设置；Volley 请求直接拿它作重试策略，OkHttp 请求读出超时、次数与退避倍数。 */
class RequestMeta(val timeoutMs: Int, maxNumRetries: Int, backoffMultiplier: Float) :
    DefaultRetryPolicy(timeoutMs, maxNumRetries, backoffMultiplier)
