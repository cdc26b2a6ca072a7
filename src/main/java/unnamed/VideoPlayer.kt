package unnamed

/** 视频播放器，即 ExoPlayer。 */
typealias VideoPlayer = com.google.android.exoplayer2.ExoPlayer
