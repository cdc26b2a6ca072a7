/*
 * Starts activities by explicit component name inside the app's package. Every guide-style entry
 * point funnels into the single tutorial page, and openMain goes to the main activity. jumpedOut
 * is a one-way in-memory flag: once set, it stays true for the life of the process.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * 打开应用内的页面：各处的"教程 / 引导"都进教程页（WidgetCourseAct），[openMain] 回首页。
 * [markJumpOut] 记下用户是被引导去系统设置页离开的（[jumpedOut]）。
 */
object AppNavigator {
    private const val PKG = "com.dalritro.pipi.wallpaper"
    private const val COURSE_PAGE = "$PKG.widget.WidgetCourseAct"
    private const val MAIN_PAGE = "$PKG.main.MainActivity"

    var jumpedOut = false
        private set

    fun markJumpOut() {
        jumpedOut = true
    }

    private fun start(context: Context, page: String, newTask: Boolean) {
        val intent = Intent().setComponent(ComponentName(context, page))
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added there even when newTask is false.
        if (newTask || context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun openTutorial(context: Context, newTask: Boolean = false) = start(context, COURSE_PAGE, newTask)

    /**
     * These aliases differ only in name and all open the same tutorial page; the one-argument
     * forms never force a new task.
     */
    fun navigate(context: Context) = openTutorial(context)
    fun openGuide(context: Context) = openTutorial(context)
    fun openPage(context: Context) = openTutorial(context)
    fun openWidgetGuide(context: Context) = openTutorial(context)
    fun showWidgetGuide(context: Context) = openTutorial(context)
    fun showFloatPermissionGuide(context: Context) = openTutorial(context)
    fun showAccessibilityGuide(context: Context) = openTutorial(context)
    fun openCustomizeIconTutorial(context: Context, newTask: Boolean) = openTutorial(context, newTask)
    fun openThemeDetailsTutorial(context: Context, newTask: Boolean) = openTutorial(context, newTask)
    fun openShortcutSettings(context: Context, newTask: Boolean) = openTutorial(context, newTask)

    fun openMain(context: Context, newTask: Boolean) = start(context, MAIN_PAGE, newTask)
}
