package unnamed

/** The same target as CustomTarget (Glide's, with an empty onLoadCleared). */
typealias BitmapTarget<T> = CustomTarget<T>
