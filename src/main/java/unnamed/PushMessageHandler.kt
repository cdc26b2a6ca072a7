/*
 * Handles push custom messages. handleCustomMessage parses the message extra as JSON, reads an
 * integer type and a content string, and hands the content to one of two private handlers. Each
 * handler tracks an event through EventTracker before acting. The other public helpers check an
 * Intent for either of two boolean extras and ask every open MainActivity to refresh its tab.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.jpush.android.api.CustomMessage
import com.blankj.utilcode.util.ActivityUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.push.PushNotificationCustomManager
import org.json.JSONException
import org.json.JSONObject

/**
 * 极光推送自定义消息的业务处理器。
 */
object PushMessageHandler {

    var lastPayload: String = StringDecoder.decode("")

    /**
     * 解析并处理自定义消息。
     *
     * @param context   Android Context
     * @param message   JPush 自定义消息体
     */
    @Throws(JSONException::class)
    fun handleCustomMessage(context: Context, message: CustomMessage) {
        val rawPayload = message.extra.orEmpty()
        // A missing or empty extra ends handling before any JSON parsing.
        if (TextUtils.isEmpty(rawPayload)) return
        Tag.logMessage(StringDecoder.decode("") + message)

        // Malformed JSON throws JSONException, which is declared to the caller.
        val json = JSONObject(rawPayload)
        // An absent type becomes 0, which matches no branch below.
        val type = json.optInt(StringDecoder.decode(""), 0)
        val rawContent = json.optString(StringDecoder.decode(""))
        Tag.logTagged(StringDecoder.decode("") + rawContent)
        if (TextUtils.isEmpty(rawContent)) return

        val content = rawContent.toString()

        // Types other than 1 and 2 are ignored.
        when (type) {
            1 -> showContent(context, content)
            2 -> triggerWallpaper(context, content)
        }
    }

    fun hasPushFlag(intent: Intent): Boolean {
        // Either extra being true is enough, and absent extras count as false.
        return intent.getBooleanExtra(StringDecoder.decode(""), false) ||
            intent.getBooleanExtra(StringDecoder.decode(""), false)
    }

    /** 类型 1 — 上报后交给自定义通知管理器展示 */
    private fun showContent(c: Context, content: String) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.build(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )

        PushNotificationCustomManager.onMessage(c, content)
    }

    /** 类型 2 — 上报后启动壁纸。 */
    private fun triggerWallpaper(ctx: Context, content: String) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.build(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )

        WidgetLauncher.startWidgetWallpaper(ctx, content)
    }

    fun refreshMainActivities() {
        // Only MainActivity instances in the activity list are refreshed, and others are skipped.
        ActivityUtils.getActivityList().forEach {
            if (it is MainActivity) {
                it.postTabRefresh()
            }
        }
    }
}
