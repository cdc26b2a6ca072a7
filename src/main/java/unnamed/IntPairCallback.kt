package unnamed

/** The same callback as ResultCallback2 (VipPurchaseManager.resultCallback takes one): onSuccess / onFailure. */
typealias IntPairCallback<T, E> = ResultCallback2<T, E>
