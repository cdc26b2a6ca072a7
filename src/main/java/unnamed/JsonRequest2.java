/*
 * Builds and sends Volley requests whose body is a wrapped JSON payload and which carry a
 * signature string made from device information. A caller gets a RequestBuilder from
 * newBuilder(context), which binds a queue from RequestQueueProvider, sets fields through chained
 * setters, and calls build(). build() fills in defaults and checks the URL, and the JsonRequest2
 * constructor copies every builder field through the static getters. sendPlain or sendEncrypted
 * then runs encodeBody, getRequestBody and buildRequest in that order and adds the result to the
 * queue. Responses and errors pass through handleSuccess or handleError, which log the request and
 * then forward to the caller's listeners.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 请求封装类
 */
public class JsonRequest2 {

	/** 日志标签 */
	public static final String LOG_TAG = StringDecoder.emptyString("");

	/** 请求方法类型 */
	public int method;

	/** 请求成功后的回调 */
	public Callbacks.Listener<JSONObject> successListener;

	/** 请求失败后的回调 */
	public Callbacks.ErrorListener errorListener;

	/** 重试策略 */
	public RetryPolicy retryPolicy;

	/** 请求的 URL 地址 */
	@NonNull
	public String url;

	/** 请求的参数（JSON 格式） */
	public JSONObject params; // 请求参数 JSONObject

	/** 重试次数 */
	public int retryCount;

	/** Volley 请求队列，用于发送网络请求 */
	public RequestQueue requestQueue;

	/** 请求上下文 */
	public Context context;

	/** JSON 数组参数（用于构建 JSON 数组请求体） */
	public JSONArray jsonArray;

	/**
	 * 构造方法，根据 RequestBuilder 初始化请求对象
	 * @param requestBuilder 请求构建器
	 */
	public JsonRequest2(RequestBuilder requestBuilder) {
		// Fields are copied by reference once, here. Calling builder setters afterwards does not
		// change this request, but mutating the same JSONObject or JSONArray instance does affect
		// it.
		this.params = RequestBuilder.getParams(requestBuilder);
		this.jsonArray = RequestBuilder.getJsonArray(requestBuilder);
		this.url = RequestBuilder.getUrl(requestBuilder);
		this.successListener = RequestBuilder.getSuccessListener(requestBuilder);
		this.errorListener = RequestBuilder.getErrorListener(requestBuilder);
		this.context = RequestBuilder.getContext(requestBuilder);
		this.retryPolicy = RequestBuilder.getRetryPolicy(requestBuilder);
		this.requestQueue = RequestBuilder.getRequestQueue(requestBuilder);
		// The builder default is 1, which is Request.Method.POST in Volley.
		this.method = RequestBuilder.getMethod(requestBuilder);
		this.retryCount = RequestBuilder.getRetryCount(requestBuilder);
	}
	/**
	 * 构建最终的 Volley 请求对象，包含请求方法、URL、成功/失败回调处理等逻辑
	 * @param cryptCode 签名字符串
	 * @param requestBody 请求体参数
	 * @return 返回构建好的 Request 对象
	 */
	public Request<?> buildRequest(String cryptCode, JSONObject requestBody) {
		long l1 = System.currentTimeMillis();
		// 构建请求对象
		Request<String> customRequest = new JsonRequest3.JsonBodyRequest(
				method,
				url,
				requestBody,
				cryptCode,
				false,
				// 成功回调：处理响应结果
                response -> handleSuccess(cryptCode, response),
				// 错误回调：处理网络异常
                error -> handleError(cryptCode, error),
				retryCount
		);
		// 设置重试策略，如果没有自定义则使用默认策略
		if (retryPolicy != null) {
			// A caller-supplied policy fully replaces the default. retryCount is passed to the
			// request constructor separately and is not folded into this policy.
			customRequest.setRetryPolicy(retryPolicy);
		} else {
			// With a 10000 ms initial timeout, 1 retry and a 1.0 backoff multiplier, Volley adds
			// timeout*1.0 on each retry. The second attempt therefore waits 20000 ms, so a request
			// that never answers fails after roughly 10 s + 20 s = 30 s.
			customRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		}
		// 记录请求日志
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString(""));
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString(""));
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString("") + method);
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString("") + url);
		// 支持 JSONArray 或 JSONObject 打印
		if (jsonArray != null) {
			AppLogger.verbose(LOG_TAG, StringDecoder.emptyString("") + jsonArray.toString());
		} else {
			// build() replaces a null params with an empty object, but the field is public and can
			// be reassigned, so null is still handled here.
			AppLogger.verbose(LOG_TAG, StringDecoder.emptyString("") + (params != null ? params.toString() : ""));
		}
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString("") + cryptCode);
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString(""));
		long l2 = System.currentTimeMillis();
		long l3 = l2 - l1;
		long l4 = 1753428019285L;
		if (l3 > l4) {
			System.out.println(l2 - l1 + "");
		}
		// 返回构建好的请求对象
		return customRequest;
	}

	// 成功回调处理
	private void handleSuccess(String cryptCode, JSONObject response) {
		long l1 = System.currentTimeMillis();
		// 记录成功回调日志，输出请求参数、响应内容等信息
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString(""));
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString(""));
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString("") + method);
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString("") + url);
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString("") + (params != null ? params.toString() : ""));
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString("") + cryptCode);
		// A null response is logged as an empty string rather than as "null".
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString("") + (response != null ? response.toString() : ""));
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString(""));
		// 调用成功回调接口处理响应数据
		if (successListener != null) successListener.onResponse(response);
		long l2 = System.currentTimeMillis();
		long l3 = l2 - l1;
		long l4 = 1753428019285L;
		if (l3 > l4) {
			System.out.println(l2 - l1 + "");
		}
	}


	// 错误回调处理
	private void handleError(String cryptCode, VolleyError error) {
		long l1 = System.currentTimeMillis();
		// 记录失败回调日志，包括请求参数和错误信息
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString(""));
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString(""));
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString("") + method);
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString("") + url);
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString("") + (params != null ? params.toString() : ""));
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString("") + cryptCode);
		// When error is non-null but getMessage() returns null, string concatenation writes the
		// text "null".
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString("") + (error != null ? error.getMessage() : ""));
		AppLogger.verbose(LOG_TAG, StringDecoder.emptyString(""));
		// 调用错误回调接口处理网络异常
		if (errorListener != null) errorListener.onError(error);
		long l2 = System.currentTimeMillis();
		long l3 = l2 - l1;
		long l4 = 1753428019285L;
		if (l3 > l4) {
			System.out.println(l2 - l1 + "");
		}
	}

	/**
	 * 发送 JSON 请求（encodeBody 参数为 false）
	 * 主要流程：生成签名字符串 -> 构建请求体 -> 创建请求 -> 添加到请求队列
	 */
	public final void sendPlain() {
		// encodeBody(false) selects Convert.signPlain. If encodeBody throws JSONException, the
		// stack trace is printed, nothing is queued and neither listener is ever called. Only
		// JSONException is caught, so a null requestQueue throws NullPointerException out of this
		// method.
		long l1 = System.currentTimeMillis();
		try {
			// 生成签名字符串
			String cryptCode = encodeBody(false);
			// 准备请求体参数
			JSONObject requestBody = getRequestBody();
			// 构建请求对象
			Request<?> request = buildRequest(cryptCode, requestBody);
			// 将请求添加到请求队列中执行
			requestQueue.add(request);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		long l2 = System.currentTimeMillis();
		long l3 = l2 - l1;
		long l4 = 1753428019285L;
		if (l3 > l4) {
			System.out.println(l2 - l1 + "");
		}
	}

	/**
	 * 发送 JSON 请求（encodeBody 参数为 true）
	 * 主要流程：生成签名字符串 -> 构建请求体 -> 创建请求 -> 添加到请求队列
	 */
	public final void sendEncrypted() {
		// Same sequence as sendPlain, except that encodeBody(true) selects Convert.signEncrypted.
		// The body from getRequestBody is the same in both cases.
		long l1 = System.currentTimeMillis();
		try {
			// 生成签名字符串
			String cryptCode = encodeBody(true);
			// 准备请求体参数
			JSONObject requestBody = getRequestBody();
			// 构建请求对象
			Request<?> request = buildRequest(cryptCode, requestBody);
			// 将请求添加到请求队列中执行
			requestQueue.add(request);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		long l2 = System.currentTimeMillis();
		long l3 = l2 - l1;
		long l4 = 1753428019285L;
		if (l3 > l4) {
			System.out.println(l2 - l1 + "");
		}
	}

	/**
	 * 构建请求体参数
	 * 如果存在非空的JSONArray则使用数组格式，否则使用JSONObject格式
	 * @return JSONObject 格式的请求体参数
	 */
	public JSONObject getRequestBody() {
		// The array wins only when it is non-null and has at least one element. For example,
		// setJsonArray(new JSONArray()) together with setParams({"a":1}) gives length 0, so params
		// is wrapped instead. The body is built independently of the signature string.
		long l1 = System.currentTimeMillis();
		// 判断是否有 JSONArray 参数，如果有则使用数组格式包装
		JSONObject jsonObject = (jsonArray != null && jsonArray.length() > 0)
				? DeviceInfoHelper.wrapArray(jsonArray)
				// 否则使用 JSONObject 格式包装
				: DeviceInfoHelper.wrapObject(params);
		long l2 = System.currentTimeMillis();
		long l3 = l2 - l1;
		long l4 = 1753428019285L;
		if (l3 > l4) {
			System.out.println(l2 - l1 + "");
		}
		// 返回包装后的请求体对象
		return jsonObject;
	}

	/**
	 * 生成签名字符串
	 * 主要流程：获取设备信息 -> 添加时间戳 -> 生成签名 -> 签名处理
	 * @param isEncrypted 选择 Convert 的处理方式
	 * @return 返回处理后的 JSON 字符串
	 * @throws JSONException JSON处理异常
	 */
	public String encodeBody(boolean isEncrypted) throws JSONException {
		// The signature string is built fresh on each call, so two sends from one JsonRequest2
		// carry different timestamps.
		long l1 = System.currentTimeMillis();
		// 获取设备信息对象
		JSONObject deviceInfo = DeviceInfoHelper.buildDeviceInfo(context);
		// 添加当前时间戳
		deviceInfo.put(StringDecoder.emptyString(""), System.currentTimeMillis());
		// 根据参数选择处理方式生成签名
		String sign = isEncrypted ? Convert.signEncrypted(deviceInfo) : Convert.signPlain(deviceInfo);
		// The sign is computed before it is put. Convert therefore receives the object with the
		// timestamp already added, but without the sign entry.
		deviceInfo.put(StringDecoder.emptyString(""), sign);
		// 对添加了时间戳和签名的JSONObject进行签名处理
		SignManager.sign(deviceInfo);
		// Serialisation happens after SignManager.sign, so any change that call makes to
		// deviceInfo is included in the returned string.
		String jsonObject = deviceInfo.toString();
		long l2 = System.currentTimeMillis();
		long l3 = l2 - l1;
		long l4 = 1753428019285L;
		if (l3 > l4) {
			System.out.println(l2 - l1 + "");
		}
		// 返回最终处理后的JSON字符串
		return jsonObject;
	}

	/**
	 * 创建请求构建器，并绑定由上下文获取的请求队列
	 * @param context 上下文对象
	 * @return 请求构建器
	 */
	public static RequestBuilder newBuilder(Context context) {
		long l1 = System.currentTimeMillis();
		// 创建请求构建器并初始化请求队列
		RequestBuilder create = RequestBuilder.create(context, RequestQueueProvider.getRequestQueue(context));
		long l2 = System.currentTimeMillis();
		long l3 = l2 - l1;
		long l4 = 1753428019285L;
		if (l3 > l4) {
			System.out.println(l2 - l1 + "");
		}
		// 返回创建的请求构建器
		return create;
	}

	/**
	 * Mutable holder for request settings. Setters return this for chaining and accept null.
	 * Defaults are POST (1), zero retries and no retry policy. The static getters are what the
	 * JsonRequest2 constructor reads, and context and queue can only be set through create().
	 */
	public static class RequestBuilder {

		/** 请求参数 */
		private JSONObject params;

		/** 请求 URL */
		private String url;

		/** 成功监听器 */
		private Callbacks.Listener<JSONObject> successListener;

		/** 错误监听器 */
		private Callbacks.ErrorListener errorListener;

		/** 上下文 */
		private Context context;

		/** 重试策略 */
		private RetryPolicy retryPolicy;

		/** 请求队列 */
		private RequestQueue requestQueue;

		/** 请求方式 */
		private int method = 1;

		/** 重试次数 */
		private int retryCount = 0;

		/** JSONArray 数据 */
		private JSONArray jsonArray;

		/** 私有构造器，传入 Context 初始化 */
		private RequestBuilder(Context context) {
			// No setter exists for context, so the value given here is the one encodeBody later
			// passes to DeviceInfoHelper.
			this.context = context;
		}


		/** 创建请求构建器实例，并绑定请求队列 */
		public static RequestBuilder create(Context context, RequestQueue requestQueue) {
			long l1 = System.currentTimeMillis();
			RequestBuilder requestBuilder = new RequestBuilder(context);
			// The queue is assigned only here. A builder made with a null queue builds normally
			// and fails only when a send method calls add.
			requestBuilder.requestQueue = requestQueue;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			// 返回创建的请求构建器实例
			return requestBuilder;
		}



		/** 设置请求 URL */
		public RequestBuilder setUrl(String url) {
			long l1 = System.currentTimeMillis();
			// Any string is accepted here. build() rejects only null, so an empty URL passes.
			this.url = url;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			return this;
		}

		/** 设置请求参数 */
		public RequestBuilder setParams(JSONObject params) {
			long l1 = System.currentTimeMillis();
			// Passing null is allowed. build() substitutes an empty JSONObject.
			this.params = params;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			// 返回当前请求构建器实例，以便链式调用
			return this;
		}

		/** 设置成功回调监听器 */
		public RequestBuilder setSuccessListener(Callbacks.Listener<JSONObject> successListener) {
			long l1 = System.currentTimeMillis();
			// A null listener is allowed, because handleSuccess checks for it before calling.
			this.successListener = successListener;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			// 返回当前请求构建器实例，以便链式调用
			return this;
		}

		/** 构建 JsonRequest 实例 */
		public JsonRequest2 build() {
			long l1 = System.currentTimeMillis();
			// The default is stored in the builder itself, so later builds from the same builder
			// share this one JSONObject.
			if (params == null) {
				params = new JSONObject();
			}

			// The exception is thrown after the timing check, and no JsonRequest2 is created.
			if (url == null) {
				IllegalArgumentException e = new IllegalArgumentException(StringDecoder.emptyString(""));
				long l2 = System.currentTimeMillis();
				long l3 = l2 - l1;
				long l4 = 1753428019285L;
				if (l3 > l4) {
					System.out.println(l2 - l1 + "");
				}
				// URL 未设置时抛出 IllegalArgumentException
				throw e;
			}

			// Each call creates a new request from the current builder state, so one builder can
			// be reused for several requests.
			JsonRequest2 jsonRequest = new JsonRequest2(this);
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			// 返回创建的请求对象
			return jsonRequest;
		}

		public static Context getContext(RequestBuilder requestBuilder) {
			long l1 = System.currentTimeMillis();
			// Returns the stored reference without copying, like every static getter below.
			Context context = requestBuilder.context;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			return context;
		}


		/** 设置错误回调监听器 */
		public RequestBuilder setErrorListener(Callbacks.ErrorListener errorListener) {
			long l1 = System.currentTimeMillis();
			this.errorListener = errorListener;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			return this;
		}

		/** 设置重试策略 */
		public RequestBuilder setRetryPolicy(RetryPolicy retryPolicy) {
			long l1 = System.currentTimeMillis();
			// Leaving this null makes buildRequest fall back to DefaultRetryPolicy(10000, 1,
			// 1.0f).
			this.retryPolicy = retryPolicy;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			return this;
		}

		/** 设置请求方式 */
		public RequestBuilder setMethod(int method) {
			long l1 = System.currentTimeMillis();
			// The value is passed straight to the Volley request. Use the Request.Method
			// constants, where 0 is GET and 1 is POST.
			this.method = method;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			// 返回当前请求构建器实例，以便链式调用
			return this;
		}

		/** 设置重试次数 */
		public RequestBuilder setRetryCount(int retryCount) {
			long l1 = System.currentTimeMillis();
			// Passed as the last argument of JsonRequest3.JsonBodyRequest. It is separate from the
			// maximum retries inside the RetryPolicy.
			this.retryCount = retryCount;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			// 返回当前请求构建器实例，以便链式调用
			return this;
		}

		/** 设置 JSON 数组参数 */
		public RequestBuilder setJsonArray(JSONArray jsonArray) {
			long l1 = System.currentTimeMillis();
			// This takes precedence over params in the body only when it has elements. It is
			// logged whenever it is non-null.
			this.jsonArray = jsonArray;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			// 返回当前请求构建器实例，以便链式调用
			return this;
		}

		/** 获取请求方式 */
		public static int getMethod(RequestBuilder requestBuilder) {
			long l1 = System.currentTimeMillis();
			// Read once by the JsonRequest2 constructor. Changing the builder later has no effect
			// on requests already built.
			int i = requestBuilder.method;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			// 返回请求方式
			return i;
		}

		/** 获取 JSON 数组参数 */
		public static JSONArray getJsonArray(RequestBuilder requestBuilder) {
			long l1 = System.currentTimeMillis();
			JSONArray jSONArray = requestBuilder.jsonArray;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			// 返回JSON数组参数
			return jSONArray;
		}

		/** 获取请求队列对象 */
		public static RequestQueue getRequestQueue(RequestBuilder requestBuilder) {
			long l1 = System.currentTimeMillis();
			RequestQueue requestQueue = requestBuilder.requestQueue;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			return requestQueue;
		}

		/** 获取重试策略对象 */
		public static RetryPolicy getRetryPolicy(RequestBuilder requestBuilder) {
			long l1 = System.currentTimeMillis();
			RetryPolicy retryPolicy = requestBuilder.retryPolicy;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			// 返回重试策略对象
			return retryPolicy;
		}

		/** 获取重试次数 */
		public static int getRetryCount(RequestBuilder requestBuilder) {
			long l1 = System.currentTimeMillis();
			int i = requestBuilder.retryCount;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			// 返回重试次数
			return i;
		}

		/** 获取请求的 URL */
		public static String getUrl(RequestBuilder requestBuilder) {
			long l1 = System.currentTimeMillis();
			String str = requestBuilder.url;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			// 返回请求的 URL
			return str;
		}

		/** 获取请求的参数对象 */
		public static JSONObject getParams(RequestBuilder requestBuilder) {
			long l1 = System.currentTimeMillis();
			JSONObject jSONObject = requestBuilder.params;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			// 返回请求的参数对象
			return jSONObject;
		}

		/** 获取成功回调监听器 */
		public static Callbacks.Listener<JSONObject> getSuccessListener(RequestBuilder requestBuilder) {
			long l1 = System.currentTimeMillis();
			Callbacks.Listener<JSONObject> listener = requestBuilder.successListener;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			return listener;
		}

		/** 获取错误回调监听器 */
		public static Callbacks.ErrorListener getErrorListener(RequestBuilder requestBuilder) {
			long l1 = System.currentTimeMillis();
			// May return null. handleError checks the copied field before calling it.
			Callbacks.ErrorListener errorListener = requestBuilder.errorListener;
			long l2 = System.currentTimeMillis();
			long l3 = l2 - l1;
			long l4 = 1753428019285L;
			if (l3 > l4) {
				System.out.println(l2 - l1 + "");
			}
			return errorListener;
		}
	}



}
