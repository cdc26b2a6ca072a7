package unnamed

/** The app's request base under the name HomePresenter imports; its answer callback is [EventCenter.JsonResponseCallback]. */
abstract class NetworkClient {
    interface JsonResponseCallback : EventCenter.JsonResponseCallback
}
