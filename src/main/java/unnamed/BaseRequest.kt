package unnamed

/** 请求的基类；接口应答回调与 [EventCenter.JsonResponseCallback] 是同一个。 */
abstract class BaseRequest {
    interface JsonResponseCallback : EventCenter.JsonResponseCallback
}
