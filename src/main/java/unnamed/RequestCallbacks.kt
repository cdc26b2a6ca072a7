package unnamed

/** The app's request base under the name the wallpaper requester uses; its answer callback is [EventCenter.JsonResponseCallback]. */
abstract class RequestCallbacks {
    interface JsonResponseCallback : EventCenter.JsonResponseCallback
}
