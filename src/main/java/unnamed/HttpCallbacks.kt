package unnamed

/** The app's request base under the name the recommendation dialog imports; its answer callback is [EventCenter.JsonResponseCallback]. */
abstract class HttpCallbacks {
    interface JsonResponseCallback : EventCenter.JsonResponseCallback
}
