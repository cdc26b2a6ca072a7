package unnamed

/** The app's request base under the name the gift and weather requests use; its answer callback is [EventCenter.JsonResponseCallback]. */
abstract class ResultCallback3 {
    interface JsonCallback : EventCenter.JsonResponseCallback
}
