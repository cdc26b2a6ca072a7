package unnamed

/** The mark [LockFreeLinkedListNode2] puts in its next pointer when the node is closed. */
internal object Removed {
    override fun toString(): String = "REMOVED"
}
