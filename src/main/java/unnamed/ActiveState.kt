package unnamed

object ActiveState : StateMarker {
    override fun toString() = "Active"
}
