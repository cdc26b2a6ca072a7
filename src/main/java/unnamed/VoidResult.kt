package unnamed

/** What a dialog's result callback returns: nothing. */
typealias VoidResult = Unit
