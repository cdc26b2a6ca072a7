package unnamed

/** PaySuccessful4AutoRenewalDialog was closed. */
interface PaySuccessfulDialogCallback {
    fun close()
}
