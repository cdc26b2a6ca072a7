package unnamed

/** The same callback as Callback2 (ConfirmAgreementDialog takes one). */
typealias DataCallback<T> = Callback2<T>
