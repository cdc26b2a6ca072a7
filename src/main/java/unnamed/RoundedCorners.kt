package unnamed

/** Glide's rounded-corner transformation. */
typealias RoundedCorners = com.bumptech.glide.load.resource.bitmap.RoundedCorners
