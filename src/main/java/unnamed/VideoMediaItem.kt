package unnamed

/** ExoPlayer's media item. */
typealias VideoMediaItem = com.google.android.exoplayer2.MediaItem
