package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.push.WidgetCustomBean
import com.dalritro.pipi.wallpaper.widget.Widget4DynamicWallpaperManager
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

/**
 * 桌面插件直达启动器。
 *
 * 包括从 Widget extras 中提取 PageTag 并直达对应页面，以及 Widget 壁纸启动辅助。
 */
object WidgetLauncher {

    @JvmField
    val FROM_WIDGET_EXTRA: String = StringDecoder.decode("")

    /**
     * 检查 intent 是否来自桌面插件。
     *
     * @param intent 启动 intent
     * @return true 表示来自 Widget
     */
    fun isFromWidget(intent: Intent): Boolean {
        return intent.getBooleanExtra(FROM_WIDGET_EXTRA, false)
    }

    /**
     * 从 Widget 携带的 targetPage 信息中提取 PageTag 并启动对应页面。
     *
     * 从 intent 的 Widget custom extra 字段中解析 [WidgetCustomBean]，
     * 取其 targetPage_2 作为直达目标页面的 PageTag。
     * intent 无 extra、custom JSON 解析异常或没有目标页时使用 [PageTag.MAIN]。
     *
     * @param activity 当前 Activity（用于 startActivity）
     * @param intent   启动 intent
     */
    fun launchFromIntent(activity: Activity, intent: Intent) {
        // 解析 Widget custom extra
        val json = intent.getStringExtra(StringDecoder.decode(""))
        var targetTag: PageTag? = null
        try {
            val customBean = GsonUtils.fromJson(json, WidgetCustomBean::class.java)
            targetTag = customBean?.targetPage_2
        } catch (e: Exception) {
            // JSON 解析失败 → 走默认主页
        }
        if (targetTag == null) {
            targetTag = PageTag.MAIN
        }

        if (targetTag == PageTag.MAIN && MainActivity.stateAccessor.isEnabled()) {
            PushMessageHandler.refreshMainActivities()
        }

        // 通用页面直达：按 targetTag.id 构造目标页面的 intent
        val intent2 = PageRouter.intentFor(activity, targetTag.id)
        intent2.putExtra(FROM_WIDGET_EXTRA, true)
        intent2.putExtra(StringDecoder.decode(""), true)
        intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent2)
    }

    /**
     * Widget 壁纸启动辅助：从 custom JSON 构造 WidgetBean 并交给 [Widget4DynamicWallpaperManager]。
     */
    fun startWidgetWallpaper(context: Context, json: String) {
        val widgetCustomBean = GsonUtils.fromJson(json, WidgetCustomBean::class.java)
        val widgetBean = WidgetBean()
        widgetBean.customBean = widgetCustomBean
        Widget4DynamicWallpaperManager.updateAllWidgets(context, widgetBean)
    }
}
