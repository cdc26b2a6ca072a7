/*
 * A view callback with one signal that a status changed, carrying no data.
 */
package unnamed

interface StatusCallback :  BaseView {
        fun onStatusChanged()
}
