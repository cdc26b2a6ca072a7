package unnamed

/** PayFailedDetainDialog: the user chose to pay again ([onOpen]) or closed the dialog ([close]). */
interface PayFailedDetainDialogCallback {
    fun onOpen()
    fun close()
}
