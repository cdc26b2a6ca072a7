package unnamed

/** 图片加载，即 Glide（`ImageLoader3.with(context).load(url).into(view)`）。 */
typealias ImageLoader3 = com.bumptech.glide.Glide
