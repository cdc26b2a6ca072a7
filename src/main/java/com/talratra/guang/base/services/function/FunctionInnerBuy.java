/*
 * Declares the in-app purchase calls: price and permission checks, the purchase itself, order
 * lists, order status and token checks. Each call answers through a success callback, and every
 * call except fetchStatus also takes an error callback.
 */
package com.talratra.guang.base.services.function;

import android.app.Activity;

import org.json.JSONArray;

import unnamed.ErrorCallback;
import unnamed.OrderStatus;
import unnamed.PurchaseParams;
import unnamed.PurchaseResult;
import unnamed.QuotaToken;
import unnamed.SuccessCallback;

/** The SDK's in-app purchase service (AppSdk.getInnerBuyService); InnerBuyService implements it. */
public interface FunctionInnerBuy {
    void checkBuyPermission(PurchaseParams params, SuccessCallback<PurchaseResult> callback, ErrorCallback errorCallback);

    void fetchUserOrders(SuccessCallback<JSONArray> callback, ErrorCallback errorCallback);

    String getUserId();

    void verifyToken(String token, SuccessCallback<String> successCallback, ErrorCallback errorCallback);

    /**
     * Only a success callback is taken, so this call has no error path of its own.
     */
    void fetchStatus(SuccessCallback<QuotaToken> callback);

    void fetchAllRecords(SuccessCallback<JSONArray> callback, ErrorCallback errorCallback);

    void setUserId(String userId);

    /**
     * Unlike the other calls, this one needs an Activity; type is passed along as a plain int.
     */
    void purchaseItem(Activity activity, int type, PurchaseParams params,
                      SuccessCallback<PurchaseResult> successCallback, ErrorCallback errorCallback);

    void fetchPriceInfo(PurchaseParams params, SuccessCallback<PurchaseResult> callback, ErrorCallback errorCallback);

    void fetchOrderList(String productId, SuccessCallback<JSONArray> callback, ErrorCallback errorCallback);

    void queryOrderStatus(String tradeNo, SuccessCallback<OrderStatus> callback, ErrorCallback errorCallback);
}
