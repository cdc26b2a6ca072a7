package unnamed

/** The app's request base under the name the ad manager and the profile dialogs import; its answer callback is [EventCenter.JsonResponseCallback]. */
abstract class NetRequest {
    interface JsonResponseCallback : EventCenter.JsonResponseCallback
}
