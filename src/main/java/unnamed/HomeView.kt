package unnamed

/** The topic-list view under the name its hot-topics page uses. */
typealias HomeView = TagGroupView
