package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.bean.PageTag

/**
 * 按页面标识（[PageTag.id]，推送与桌面插件携带）打开对应页面；不认识的标识回到首页。
 * 打开的 Intent 带上路由标记，页面用 [isFromRouter] 判断自己是不是这样被打开的。
 */
object PageRouter {
    private const val FROM_ROUTER = "page_router"
    private const val PKG = "com.dalritro.pipi.wallpaper"

    private val pages = mapOf(
        PageTag.MAIN to "$PKG.main.MainActivity",
        PageTag.DAY_RECOMMEND to "$PKG.recommend.day.DayRecommendActivity",
        PageTag.TRANSPARENT to "$PKG.transparent.TransparentActivity",
        PageTag.SUBJECT to "$PKG.home.act.HotSubjectWallpaperListAct"
    )

    fun createIntent(context: Context, pageId: Int): Intent {
        val page = pages[PageTag.values().firstOrNull { it.id == pageId }] ?: pages.getValue(PageTag.MAIN)
        return Intent().setComponent(ComponentName(context, page)).putExtra(FROM_ROUTER, true)
    }

    fun buildIntent(context: Context, pageId: Int): Intent = createIntent(context, pageId)

    fun intentFor(context: Context, pageId: Int): Intent = createIntent(context, pageId)

    fun isFromRouter(intent: Intent?): Boolean = intent?.getBooleanExtra(FROM_ROUTER, false) ?: false
}
