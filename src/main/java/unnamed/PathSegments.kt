package unnamed

/** A path held as its segments; [joinPath] joins them with "/". */
class PathSegments(val pages: List<String>)
