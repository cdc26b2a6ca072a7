package unnamed

/** The detail page's holder cache and video player under the name the nature detail adapters use. */
typealias ItemCache = VideoDetailController
