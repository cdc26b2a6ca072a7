package unnamed

/** The app's request base under the name the home callbacks import; its answer callback is [EventCenter.JsonResponseCallback]. */
abstract class RequestHelper {
    interface JsonResponseCallback : EventCenter.JsonResponseCallback
}
