package unnamed

/** 4D 预览的帧率：每帧的毫秒数 */
object FrameConfig {
    val frameCost = 1000L / 30
}
