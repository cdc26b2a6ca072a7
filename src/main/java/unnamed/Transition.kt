package unnamed

/** Glide's transition, handed to a target with the loaded resource. */
typealias Transition<R> = com.bumptech.glide.request.transition.Transition<R>
