package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** EventBus event: the comment count of a wallpaper changed; the detail page reloads it if it is the visible one. */
class CommentEvent(val wallPaper: WallPaperBean, val commentCount: Int)
