package unnamed

/** Image loading, that is Glide (`ImageRequests.with(context).load(url).into(view)`). */
typealias ImageRequests = com.bumptech.glide.Glide
