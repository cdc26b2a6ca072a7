package unnamed

/** Glide's transition, as targets' onResourceReady receive it (the same as Transition). */
typealias ImageTarget<R> = com.bumptech.glide.request.transition.Transition<R>
