package unnamed

/** OpenAutoRenewalDialog: the user chose to pay. */
interface PayCallback2 {
    fun onPayClick()
}
