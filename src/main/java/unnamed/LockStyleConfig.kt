package unnamed

/** Colours and line width of a text lock, read from its attributes; handed to each of its painters. */
data class LockStyleConfig(
    val color: Int,
    val fillColor: Int,
    val hitColor: Int,
    val errorColor: Int,
    val lineWidth: Float
)
