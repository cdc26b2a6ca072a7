package unnamed

/** A view told that following a topic or submitting a suggestion succeeded (each implementer takes one of these names). */
interface FollowStateListener : BaseView {
    fun refreshFollowState() = onFollowStateChanged()

    fun onFollowStateChanged() = onSuggestSuccess()

    fun onSuggestSuccess() = onSubmitSuccess()

    fun onSubmitSuccess() {}
}
