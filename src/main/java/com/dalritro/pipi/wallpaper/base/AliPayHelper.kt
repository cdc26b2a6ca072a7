/*
 * A call to prepare stores a product and arms a pending check, and the host's lifecycle is watched
 * so that the next onResume sends one request carrying that product's showGoodsId. The reply's
 * result field is parsed as CheckOrderBean, and only checkStatus true runs the stored success
 * callback; any other reply does nothing. The extra setter names all forward to prepare,
 * setEventHelper or setOnPaySuccess. release unregisters the observer and drops the callback.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONObject
import unnamed.EventCenter
import unnamed.StringDecoder

/**
 * 支付宝自动续费签约的收尾：[prepare] 记下要签约的商品，用户从支付宝回到页面（页面 onResume）时，
 * 向后台查这笔签约的结果；后台确认签约成功才调用成功回调（页面随后关闭）。VIP 只由后台的用户信息决定。
 */
class AliPayHelper(private val context: Context) : EventCenter() {
    private val checkPath = StringDecoder.decode("")
    private val goodsKey = StringDecoder.decode("")
    private val resultKey = StringDecoder.emptyString("VVRGUQ==")

    var product: VipProductBean? = null
        private set
    var eventHelper: EventHelper? = null
        private set
    private var waiting = false
    private var onSuccess: (() -> Unit)? = null

    /**
     * Called on every resume, but it checks only while a prepare call is still pending.
     */
    private val observer = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            if (waiting) checkOrder()
        }
    }

    /**
     * A context that is not a LifecycleOwner registers nothing, so no check is ever sent for it.
     */
    init {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(observer)
    }

    /** 记下要去支付宝签约的商品；回到页面时查结果。 */
    fun prepare(product: VipProductBean) {
        this.product = product
        waiting = true
    }

    fun setProduct(product: VipProductBean) = prepare(product)
    fun checkAutoRenew(product: VipProductBean) = prepare(product)
    fun reportOrder(product: VipProductBean) = prepare(product)

    fun setEventHelper(helper: EventHelper?) {
        eventHelper = helper
    }

    fun attach(helper: EventHelper?) = setEventHelper(helper)

    /** 签约成功后的回调（调用处都用它关闭页面）。 */
    fun setOnPaySuccess(action: () -> Unit) {
        onSuccess = action
    }

    fun setOnFinish(action: () -> Unit) = setOnPaySuccess(action)
    fun setOnCloseAction(action: () -> Unit) = setOnPaySuccess(action)
    fun setOnBackCallback(action: () -> Unit) = setOnPaySuccess(action)

    private fun checkOrder() {
        val goods = product ?: return
        // Cleared before the request is sent so that later resumes do not send it again; a failed
        // check is not retried unless prepare is called again.
        waiting = false
        val body = JSONObject().put(goodsKey, goods.showGoodsId)
        dispatch(RequestBuilder().setPath(buildPath(checkPath)).setBody(body).setCallback(object : JsonResponseCallback {
            override fun onSuccess(json: JSONObject?) {
                val data = json?.optString(resultKey)
                val result = if (data.isNullOrEmpty()) null else GsonUtils.fromJson(data, CheckOrderBean::class.java)
                // A null body, an empty result field or a false status all end here without
                // calling anything.
                if (result?.checkStatus == true) onSuccess?.invoke()
            }
        }), true)
    }

    fun release() {
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(observer)
        onSuccess = null
        waiting = false
    }
}
