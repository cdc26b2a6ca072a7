package unnamed

/** An avatar list told how to show its avatars: 0 as rounded squares, 1 as circles. */
interface AvatarListContract {
    fun setCardMode(i: Int)
}
