package unnamed

/** ExoPlayer's video size, as Player.Listener.onVideoSizeChanged reports it. */
typealias VideoSize = com.google.android.exoplayer2.video.VideoSize
