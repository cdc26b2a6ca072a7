package unnamed

/** 头像等圆角图片的加载，即 [ImageLoader]。 */
typealias ImageLoader2 = ImageLoader
