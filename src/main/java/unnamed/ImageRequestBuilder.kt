package unnamed

/** A Glide request being built. */
typealias ImageRequestBuilder<T> = com.bumptech.glide.RequestBuilder<T>
