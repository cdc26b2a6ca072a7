package unnamed

/** ExoPlayer 的媒体条目。 */
typealias MediaItem2 = com.google.android.exoplayer2.MediaItem
