/*
 * Shows two kinds of system overlay windows: a short-lived message banner with an avatar and two
 * texts, and a full-screen Lottie effect that removes itself when its animation ends. Both request
 * methods first ask for draw-over-apps permission on Android 6.0 and later. They then call a
 * private show method, which builds window layout params, inflates and fills a layout, and adds it
 * to the WindowManager. A per-day run counter is kept in preferences as a count plus a save time
 * and restarts each new day. Avatar helpers resolve a DesktopAudioAvatarBean to an image.
 */
package unnamed

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.base.expand.getDimenPixelSize
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.utils.CustomAvatarEnum
import com.dalritro.pipi.wallpaper.widget_new.utils.DesktopAudioAvatarEnum
import com.dalritro.pipi.wallpaper.widget_new.utils.SpecialEffects
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/**
 * 桌面音频悬浮窗覆盖层管理
 * 负责创建设置悬浮窗、特效悬浮窗、每日执行次数统计以及头像工具方法。
 */
object DesktopAudioOverlay {

    /**
     * Preferences key holding the daily count record that incrementTodayCount writes and
     * getTodayCount parses.
     */
    @JvmField
    val dailyCountKey: String = StringDecoder.decode("")

    /** 获取今日已保存的执行次数 */
    fun getTodayCount(): Int {
        val raw = PrefsHolder.getPrefs().getString(dailyCountKey)
        // The record holds the count first and the save time in milliseconds second; a record that
        // splits into fewer than two parts yields 0.
        val parts = raw.split(StringDecoder.decode(""))
        if (parts.size >= 2) {
            val count = parts[0].toIntOrNull()
            val saveTime = parts[1].toLongOrNull()
            // A count saved on an earlier day, or a part that fails to parse, gives 0, so the
            // counter restarts at the first call on a new day.
            return if (saveTime != null && TimeUtils.isToday(saveTime) && count != null) count else 0
        }
        return 0
    }

    /** 自增今日执行次数并保存 */
    fun incrementTodayCount(): Int {
        // Example: a record saved earlier today with count 2 gives newCount 3, while one saved
        // yesterday gives 1. The fresh timestamp is what makes the next read treat the record as
        // today's.
        val newCount = getTodayCount() + 1
        val cur = System.currentTimeMillis()
        PrefsHolder.getPrefs().put(dailyCountKey, "$newCount-$cur")
        return newCount
    }

    /**
     * 获取默认展示的特效列表
     */
    fun getDefaultEffects(): List<SpecialEffects> {
        return listOf(
            SpecialEffects.Buddha,
            SpecialEffects.Knock_Woodenfish,
            SpecialEffects.Purse
        )
    }

    /**
     * 请求权限并显示设置悬浮窗
     */
    fun requestSettingOverlay(context: Context, setting: EditConfig.DesktopAudioSetting) {
        // Overlay permission is requested at runtime only from Android 6.0 (API 23); older
        // versions grant it at install, so the banner is shown directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    showSettingOverlay(context, setting)
                }
                override fun onDenied() {
                    // On denial no window is created; the user only sees a short toast.
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            })
        } else {
            showSettingOverlay(context, setting)
        }
    }

    /** 显示设置悬浮窗 */
    private fun showSettingOverlay(context: Context, setting: EditConfig.DesktopAudioSetting) {
        val windowManager =
            context.getSystemService(StringDecoder.decode("")) as WindowManager
        val layoutParams = WindowManager.LayoutParams()
        // App overlays must use TYPE_APPLICATION_OVERLAY from Android 8.0; TYPE_PHONE is used
        // below that.
        layoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            WindowManager.LayoutParams.TYPE_PHONE
        layoutParams.flags = 2951080
        layoutParams.windowAnimations = android.R.style.Animation_Translucent
        layoutParams.format = PixelFormat.RGBA_8888
        // The banner spans the screen width and takes its height from a dimension resource. It is
        // anchored at the top-left, so y pushes it down by another dimension.
        layoutParams.width = ScreenUtils.getScreenWidth()
        layoutParams.height = context.getDimenPixelSize(R.dimen.wg9spf)
        layoutParams.gravity = Gravity.TOP or Gravity.START
        layoutParams.x = 0
        layoutParams.y = context.getDimenPixelSize(R.dimen.xs6i)
        val overlayView =
            LayoutInflater.from(context).inflate(R.layout.layout_widget_desktop_audio_message, null)
        val ivAvatar = overlayView.findViewById<ImageView>(R.id.ivAvatar)
        val tvComponent = overlayView.findViewById<TextView>(R.id.tvComponentText)
        val tvMessage = overlayView.findViewById<TextView>(R.id.tvMessageText)
        loadAvatar(ivAvatar, setting.avatar)
        tvComponent.text = setting.componentText
        tvMessage.text = setting.messageText
        windowManager.addView(overlayView, layoutParams)
        // The banner removes itself after 3000 ms on the main thread, using the same WindowManager
        // and view instance that were added.
        Handler(Looper.getMainLooper()).postDelayed({
            removeOverlay(windowManager, overlayView)
        }, 3000)
    }

    /**
     * 加载头像到 ImageView
     */
    fun loadAvatar(imageView: ImageView, avatar: DesktopAudioAvatarBean) {
        // A file path takes precedence over a resource name. An unknown resName leaves the
        // ImageView's current image unchanged, and the image is cleared only when both fields are
        // empty.
        if (avatar.filePath.isNotEmpty()) {
            WidgetUtils.loadImageInto(avatar.filePath, imageView)
        } else if (avatar.resName.isNotEmpty()) {
            val avatarEnum = findAvatarByResName(avatar.resName)
            if (avatarEnum != null) {
                imageView.setImageResource(avatarEnum.resId)
            }
        } else {
            imageView.setImageDrawable(null)
        }
    }

    /**
     * Scans the constants in declaration order and returns the first whose resName equals the
     * argument, or null when none matches.
     */
    fun findAvatarByResName(resName: String): DesktopAudioAvatarEnum? {
        for (a in DesktopAudioAvatarEnum.values()) {
            if (a.resName == resName) return a
        }
        return null
    }

    /**
     * Same lookup over CustomAvatarEnum; loadAvatar does not use it.
     */
    fun findCustomAvatarByResName(resName: String): CustomAvatarEnum? {
        for (a in CustomAvatarEnum.values()) {
            if (a.resName == resName) return a
        }
        return null
    }

    /** 移除悬浮窗 */
    private fun removeOverlay(windowManager: WindowManager, view: View) {
        windowManager.removeView(view)
    }

    /**
     * 请求权限并显示特效悬浮窗
     */
    fun requestEffectOverlay(context: Context, effectName: String) {
        // Same permission flow as requestSettingOverlay, ending in the full-screen effect window
        // instead of the banner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    showEffectOverlay(context, effectName)
                }
                override fun onDenied() {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            })
        } else {
            showEffectOverlay(context, effectName)
        }
    }

    /**
     * 显示特效悬浮窗
     * @param effectName SpecialEffects.effectName
     */
    private fun showEffectOverlay(context: Context, effectName: String) {
        // An effectName that matches no SpecialEffects constant returns before any window is
        // created.
        val effect = SpecialEffects.values().firstOrNull { it.effectName == effectName } ?: return
        val windowManager =
            context.getSystemService(StringDecoder.decode("")) as WindowManager
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            WindowManager.LayoutParams.TYPE_PHONE
        layoutParams.flags = 2951080
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.width = ScreenUtils.getScreenWidth()
        // A full-screen window at the origin, unlike the banner, which is a strip offset from the
        // top.
        layoutParams.height = ScreenUtils.getScreenHeight()
        layoutParams.gravity = Gravity.TOP or Gravity.START
        layoutParams.x = 0
        layoutParams.y = 0
        val overlayView =
            LayoutInflater.from(context).inflate(R.layout.layout_widget_special_effects, null)
        val animationView = overlayView.findViewById<LottieAnimationView>(R.id.animationView)
        // The composition loads asynchronously from assets, and playback starts only once it
        // arrives. The effect's folderName builds both the animation path and the image folder.
        LottieCompositionFactory.fromAsset(context, StringDecoder.decode("") + effect.folderName + StringDecoder.decode(""))
            .addListener { composition ->
                startEffectAnimation(animationView, effect, composition)
            }
        animationView.addAnimatorListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator?) {}
            override fun onAnimationRepeat(animation: android.animation.Animator?) {}
            override fun onAnimationCancel(animation: android.animation.Animator?) {}
            // When playback ends, the window is hidden and removed; in this code that is the
            // overlay's only teardown path.
            override fun onAnimationEnd(animation: android.animation.Animator?) {
                overlayView.visibility = View.GONE
                windowManager.removeView(overlayView)
            }
        })
        windowManager.addView(overlayView, layoutParams)
    }

    /**
     * 使用已加载好的 LottieAnimationView 和 SpecialEffects 播放动画
     */
    private fun playEffectAnimation(animationView: LottieAnimationView, effect: SpecialEffects, composition: LottieComposition) {
        // Progress is reset to 0 so the animation plays from its first frame even if the view was
        // used before.
        animationView.setImageAssetsFolder(StringDecoder.decode("") + effect.folderName + StringDecoder.decode(""))
        animationView.setComposition(composition)
        animationView.setProgress(0f)
        animationView.playAnimation()
    }

    /**
     * Called from showEffectOverlay's composition listener; it runs the same steps as
     * playEffectAnimation.
     */
    private fun startEffectAnimation(animationView: LottieAnimationView, effect: SpecialEffects, composition: LottieComposition) {
        animationView.setImageAssetsFolder(StringDecoder.decode("") + effect.folderName + StringDecoder.decode(""))
        animationView.setComposition(composition)
        animationView.setProgress(0f)
        animationView.playAnimation()
    }

    /** 在给定视图上播放特效，播放结束后隐藏该视图 */
    fun playEffectOnView(context: Context, rootView: View, effectName: String) {
        val effect = SpecialEffects.values().firstOrNull { it.effectName == effectName } ?: return
        // No window is added here. rootView, which must contain R.id.animationView, is made
        // visible and is hidden again when the animation ends.
        rootView.visibility = View.VISIBLE
        val animationView = rootView.findViewById<LottieAnimationView>(R.id.animationView)
        LottieCompositionFactory.fromAsset(context, StringDecoder.decode("") + effect.folderName + StringDecoder.decode(""))
            .addListener { composition ->
                playEffectAnimation(animationView, effect, composition)
            }
        animationView.addAnimatorListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator?) {}
            override fun onAnimationRepeat(animation: android.animation.Animator?) {}
            override fun onAnimationCancel(animation: android.animation.Animator?) {}
            override fun onAnimationEnd(animation: android.animation.Animator?) {
                rootView.visibility = View.GONE
            }
        })
    }
}
