/*
 * Shows a looping video preview of a dynamic wallpaper and lets the user apply it as a decoration
 * over the chosen apps, with an adjustable opacity. The wallpaper bean and the skip-ad flag come
 * from intent extras. The player setup reads that bean to pick between the cached file and a
 * remote URL. Tapping the set button may first run a paid-privilege check and a motivational ad,
 * and every ad outcome ends in applyDecorateSettings. That method stores the two checkbox states
 * and the opacity, obtains overlay and accessibility permission, then saves the wallpaper,
 * downloading the video first when its file is missing.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.TextureView
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import java.io.File

import unnamed.AdContainer
import unnamed.AdListener
import unnamed.AdLoadListener
import unnamed.AdPresenter
import unnamed.Callback2
import unnamed.DecorateServiceManager
import unnamed.DownloadCallback
import unnamed.EventTracker
import com.google.android.exoplayer2.MediaItem
import unnamed.PageTagHelper
import unnamed.ResultCallback2
import unnamed.StringDecoder
import unnamed.UnitObject
import unnamed.UserSettingsManager
import com.google.android.exoplayer2.ExoPlayer

class DecorateDetailActivity : BaseActivity() {

    /**
     * Read from an intent extra; when true, the set button goes straight to applyDecorateSettings
     * with no privilege check or ad.
     */
    private var skipAd = false
    /**
     * Created only inside the block posted by preparePlayerWhenReady, so it is null before that
     * runs; the lifecycle methods use safe calls for that reason.
     */
    private var player: ExoPlayer? = null
    /**
     * Stays null when the extra is absent or not a WallPaperBean; then no media item is set and
     * applyDecorateSettings stores only the switches and opacity.
     */
    private var wallpaper: WallPaperBean? = null
    /**
     * Opacity percent from the drag bar, handed to DecorateServiceManager.setProgress; it keeps
     * 100 if the user never drags.
     */
    private var progress: Int=100

    override fun initData() {
        super.initData()
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decrypt("")
        preparePlayerWhenReady()

    }

    override fun initListeners() {
        findViewById<LinearLayout>(R.id.llBackTitle)?.setOnClickListener {
            EventTracker.track(
                StringDecoder.decrypt(
                    ""
                ), EventTracker.buildParams(
                    StringDecoder.decrypt(""),
                    StringDecoder.decrypt(""),
                    StringDecoder.decrypt(""),
                    StringDecoder.decrypt("")
                )
            )

            // Closes the screen after the back tap is tracked.
            finish()
        }

        findViewById<DragProgressBar>(R.id.dragProgress).setProgressCallBack(object :
            DragProgressBar.ProgressCallback {
            override fun onProgress(percent: Int) {
                progress  = percent
                val num = "${percent}%"
                // View updates are wrapped in runOnUiThread so they do not depend on which thread
                // delivers the callback.
                runOnUiThread {
                    findViewById<TextView>(R.id.tvAlphaNum).text = num
                    // Maps 0–100 onto an alpha of 0.1–0.5, e.g. 0 gives 0.1, 50 gives 0.3 and 100
                    // gives 0.5, so the preview never becomes fully hidden or fully opaque.
                    findViewById<TextureView>(R.id.playerView).alpha = (percent / 100f) * 0.4f + 0.1f
                }
            }
        })

        findViewById<TextView>(R.id.tvSet).setOnClickListener {
            // A second tap within 1000 ms of the last accepted one is ignored, so the flow below
            // cannot start twice from a double tap.
            if (!DebouncingUtils.isValid(findViewById<TextView>(R.id.tvSet), 1000)) {
                return@setOnClickListener
            }
            EventTracker.track(
                StringDecoder.decrypt(
                    ""
                ), EventTracker.buildParams(
                    StringDecoder.decrypt(""),
                    StringDecoder.decrypt(""),
                    StringDecoder.decrypt(""),
                    StringDecoder.decrypt("")
                )
            )


            // 检查是否至少选择了一个应用
            if (!findViewById<CheckBox>(R.id.cbWxChoose).isChecked && 
                !findViewById<CheckBox>(R.id.cbQqChoose).isChecked) {
                // With neither app checked, nothing is stored and no ad or permission request
                // happens.
                ToastUtils.showShort(StringDecoder.decrypt(""))
                return@setOnClickListener
            }

            // 执行广告拦截逻辑
            if (shouldShowAd() && !skipAd) {
                // 构建一个 EventHelper 对象，包裹住 BeanType.WALLPAPER_DYNAMIC
                val eventHelper = EventHelper().apply {
                    // apply changes the shared wallpaper object in place, so later uses of
                    // wallpaper, including the ad path, also see WALLPAPER_DYNAMIC.
                    val updatedBean = wallpaper?.apply {
                        beanType = BeanType.WALLPAPER_DYNAMIC
                    }
                    bean = updatedBean
                    actionType = 5
                    beanType = StringDecoder.decrypt("")
                    fromPage = StringDecoder.decrypt("")
                }
                // The result codes are not inspected: success applies the settings at once, and
                // failure falls back to the motivational ad.
                WallPaperModuleHelper.checkPayPrivilege(this, eventHelper, object : ResultCallback2<Int, Int> {
                    override fun onSuccess(code: Int) {
                        applyDecorateSettings()
                    }

                    override fun onFailure(code: Int) {
                        showMotivationalAd()
                    }
                })
            } else {
                // 无需广告或跳过广告：直接执行设置
                applyDecorateSettings()
            }
        }
        findViewById<ImageView>(R.id.imgSwitchDetail).setOnClickListener {
            EventTracker.track(
                StringDecoder.decrypt(
                    ""
                ), EventTracker.buildParams(
                    StringDecoder.decrypt(""),
                    StringDecoder.decrypt(""),
                    StringDecoder.decrypt(""),
                    StringDecoder.decrypt("")
                )
            )


            // Opens the app-switch screen; no result is read back here.
            startActivity(Intent(this, AppSwitchActivity::class.java))
        }

        // The radio choice only swaps the preview image; the checkboxes alone decide which
        // switches applyDecorateSettings stores.
        findViewById<RadioGroup>(R.id.rgDecorate).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbWx -> {
                    findViewById<ImageView>(R.id.imgPreView)
                        .setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.bg_decorate_pre_wx)
                }
                R.id.rbQq -> {
                    findViewById<ImageView>(R.id.imgPreView)
                        .setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.bg_decorate_pre_qq)

                }
            }
        }
    }

    /**
     * Reached directly, after the privilege check, or from the ad callbacks; each call writes the
     * switches and progress before checking wallpaper, so they are stored even when wallpaper is
     * null.
     */
    private fun applyDecorateSettings() {
        // 1) 配置开关
        DecorateServiceManager.setOverlayEnabled(findViewById<CheckBox>(R.id.cbWxChoose).isChecked)
        // The Wx checkbox drives the overlay switch and the Qq checkbox drives the lock-screen
        // switch.
        DecorateServiceManager.setLockScreenEnabled(findViewById<CheckBox>(R.id.cbQqChoose).isChecked)
        DecorateServiceManager.setProgress(progress)

        // 2) 执行设置壁纸
        wallpaper?.let { wallPaperBean ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                PermissionUtils.isGrantedDrawOverlays() &&
                DecorateServiceManager.isAccessibilityEnabled(this@DecorateDetailActivity)
            ) {
                // Below API M the condition is false, so the permission request branch is taken.
                performSetDecorateView(wallPaperBean)
            } else {
                // 请求所需权限
                DecorateServiceManager.requestPermission(this@DecorateDetailActivity, Callback2<Int> { code ->
                    if (code == 1) {
                        // Only code 1 continues to saving; any other code shows a toast and leaves
                        // the wallpaper unsaved.
                        performSetDecorateView(wallPaperBean)
                    } else {
                        ToastUtils.showShort(StringDecoder.decrypt(""))
                    }
                })
            }
        }
    }

    /**
     * Used only when the privilege check fails; it marks the same action type 5 as the set
     * button's privilege check.
     */
    private fun showMotivationalAd() {
        val eventHelper = EventHelper().apply {
            bean = wallpaper
            actionType = 5
            fromPage = StringDecoder.decrypt("")
        }

        WallPaperModuleHelper.showSupportAuthor(this@DecorateDetailActivity, eventHelper, object : AdLoadListener {
            override fun onAdLoaded() {
                // The loading indicator shown here is hidden in the presenter's onAdLoaded or
                // onAdFailed callbacks.
                UserSettingsManager.showLoading(StringDecoder.decrypt(""), 1)

                // 构造广告 Presenter
                val presenter = AdPresenter.AdPresenterBuilder(
                    StringDecoder.decrypt(""),
                    StringDecoder.decrypt(""),
                    AdType.MOTIVATIONAL
                ).withForceShow()
                    .also { builder ->
                        val container = AdContainer().apply {
                            // The ad renders into flDetailDecorateAd inside this layout.
                            setContainer(findViewById<FrameLayout>(R.id.flDetailDecorateAd))
                        }
                        builder.withAdContainer(container)
                    }
                    .withListener(object : AdListener() {
                        override fun onAdFinished(presenter: AdPresenter) {
                            EventTracker.track(
                                StringDecoder.decrypt(
                                    ""
                                ), EventTracker.buildParams(
                                    StringDecoder.decrypt(""),
                                    StringDecoder.decrypt(""),
                                    StringDecoder.decrypt(""),
                                    StringDecoder.decrypt(""),
                                    StringDecoder.decrypt("")
                                )
                            )
                            // Finishing the ad applies the settings as its reward.
                            applyDecorateSettings()
                        }

                        override fun onAdClosed(presenter: AdPresenter) {
                            // Closing the ad also applies the settings, so the user is not blocked
                            // by dismissing it.
                            applyDecorateSettings()
                        }

                        override fun onAdLoaded(presenter: AdPresenter) {
                            UserSettingsManager.hideLoading()
                        }
                        override fun onAdFailed(presenter: AdPresenter) {
                            UserSettingsManager.hideLoading()
                            // A failed ad load still applies the settings after hiding the loading
                            // indicator.
                            applyDecorateSettings()
                        }
                        override fun onAdShown(presenter: AdPresenter) {
                            super.onAdShown(presenter)
                            EventTracker.track(
                                StringDecoder.decrypt(
                                    ""
                                ), EventTracker.buildParams(
                                    StringDecoder.decrypt(""),
                                    StringDecoder.decrypt(""),
                                    StringDecoder.decrypt(""),
                                    StringDecoder.decrypt("")
                                )
                            )
                        }
                    })
                    .build()

                // Nothing is shown until loadAd runs; the listener above then drives the rest of
                // the flow.
                presenter.loadAd(this@DecorateDetailActivity)
            }
        })
    }

    private fun performSetDecorateView(wallPaperBean: WallPaperBean) {
        // The existence check uses getWallpaperFilePath, which differs from the
        // getWallpaperCacheFile path the preview player looks at.
        val filePath =
            WallPaperModuleHelper.getWallpaperFilePath(this@DecorateDetailActivity, wallPaperBean)
        if (File(filePath).exists()) {
            DecorateServiceManager.saveWallpaper(this@DecorateDetailActivity, wallPaperBean)

            // The trailing lambda finishes this activity when the success dialog calls it, and
            // returns UnitObject as its result.
            WallPaperModuleHelper.showSetSuccess(
                this@DecorateDetailActivity,
                SetSuccessScene.DECORATE_WALLPAPER,
                wallPaperBean,
                getPageTag()
            ) { finish(); UnitObject }
        } else {
            // 需要先下载
            downLoadCompleteVideo2SetDecorateView(wallPaperBean)
        }
    }

    override fun onStart() {
        super.onStart()
        // Resumes the preview each time the screen becomes visible, matching the pause in onStop.
        player?.play()
        EventTracker.track(
            StringDecoder.decrypt(
                ""
            ), EventTracker.buildParams(
                StringDecoder.decrypt(""),
                StringDecoder.decrypt(""),
                StringDecoder.decrypt(
                    ""
                )
            )
        )
    }
    override fun onStop() {
        super.onStop()
        player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the player on destroy; it is not used again after this.
        player?.stop()
        player?.release()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_decorate_detail
    }
    override fun readIntentExtras() {
        super.readIntentExtras()
        // Defaults to false, so the ad gate applies unless the launcher asked to skip it.
        skipAd = intent.getBooleanExtra(StringDecoder.decrypt(""), false)
        // A missing extra throws the NullPointerException and a wrong type fails the cast; both
        // are caught and printed, leaving wallpaper null.
        try {
            val obj = intent.getSerializableExtra(StringDecoder.decrypt(""))
                ?: throw NullPointerException(StringDecoder.decrypt(""))
            wallpaper = obj as WallPaperBean
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * start packs the skip-ad flag and the bean as extras for readIntentExtras, and attaches the
     * page tag through PageTagHelper.
     */
    companion object Launcher {

        /**
         * 统一跳转入口
         *
         * @param context 上下文
         * @param bean    壁纸实体
         * @param skipAd  是否跳过广告
         * @param pageTag 来源标识
         */
        fun start(
            context: Context,
            bean: WallPaperBean,
            skipAd: Boolean = false,
            pageTag: PageTag = PageTag.UNKNOWN
        ) {
            Intent(context, DecorateDetailActivity::class.java).apply {
                putExtra(StringDecoder.decrypt(""), skipAd)
                putExtra(StringDecoder.decrypt(""), bean)
                PageTagHelper.putPageTag(this, pageTag)
            }.also {
                context.startActivity(it)
            }
        }
    }

    /**
     * 查看广告拦截逻辑
     */
    private fun shouldShowAd(): Boolean {
        // All five conditions must hold, e.g. a VIP, ad-free or audit-mode user gets false
        // whatever the other flags say; the last term is true when function 288 is open or the VIP
        // feature is disabled.
        return AdManager.adEnabled &&
                !UserSettingsManager.isVip() &&
                !UserSettingsManager.isAdFree() &&
                !UserSettingsManager.isAuditMode() &&
                (UserSettingsManager.isFunctionOpen(288) || !WallPaperModuleHelper.isVipFeatureEnabled())
    }

    /**
     * 初始化播放器
     */
    private fun preparePlayerWhenReady() {
        // Posting defers player creation until the view's message queue runs it, so the
        // TextureView exists when it is handed to the player.
        findViewById<TextureView>(R.id.playerView)?.post {
            player = ExoPlayer.Builder(this).build().apply {
                // REPEAT_MODE_ONE loops the single preview item indefinitely.
                setRepeatMode(Player.REPEAT_MODE_ONE)
                setPlayWhenReady(true)
                prepare()
                // 把 TextureView 交给播放器
                setVideoTextureView(findViewById<TextureView>(R.id.playerView))
            }
            // 从本地优先播放，本地没有则直接网络流
            wallpaper?.let { bean ->
                val path = File(WallPaperModuleHelper.getWallpaperCacheFile(this, bean))
                // Source order: the local cache file if it exists, else videoUrl when non-empty,
                // else downloadUrl.
                val uri = path.takeIf { it.exists() }
                    ?.let { Uri.fromFile(it) }
                    ?: bean.videoUrl.takeIf { !TextUtils.isEmpty(it) }?.let { Uri.parse(it) }
                    ?: Uri.parse(bean.downloadUrl)
                val mediaItem = MediaItem.fromUri(uri)
                player?.setMediaItem(mediaItem)
            }

        }
    }

    // 格式化百分比
    private fun formatPercent(cur: Int, total: Int): String {
        // The ratio is formatted to two decimals before scaling, e.g. 1 of 4 gives 0.25, then
        // 25.0, shown as "25%"; a parse failure in that chain returns an empty string instead of
        // throwing.
        val rate = cur.toFloat() / total
        return try { "${(NumberUtils.format(rate, 2).toFloat() * 100).toInt()}%" } catch (e: Exception) { "" }
    }

    /**
     * 下载视频后设置装扮
     */
    private fun downLoadCompleteVideo2SetDecorateView(wallPaperBean: WallPaperBean) {
        // Type 0 shows the panel with the first hint text and an empty percent label before any
        // progress arrives.
        showDownloadHint(0)
        DownloadHelper.download(this, wallPaperBean, object : DownloadCallback<WallPaperBean> {
            override fun onProgress(cur: Int, total: Int) {
                // Each progress callback rewrites the percent label inside the download panel.
                findViewById<ConstraintLayout>(R.id.clDecorateDetailDownloadProgress)
                    .findViewById<TextView>(R.id.tvDownloadProgress).text = formatPercent(cur, total)
            }

            override fun onSuccess(bean: WallPaperBean) {
                hideDownloadProgress()
                // The download can outlive the screen; once the activity is destroyed the result
                // is dropped without saving.
                if (!isDestroyed) {
                    val filePath =
                        WallPaperModuleHelper.getWallpaperFilePath(this@DecorateDetailActivity, wallPaperBean)
                    // The file is checked again after download; if it is still missing, only the
                    // panel is hidden and nothing is saved.
                    if (File(filePath).exists()) {
                        DecorateServiceManager.saveWallpaper(this@DecorateDetailActivity, wallPaperBean)
                        WallPaperModuleHelper.showSetSuccess(
                            this@DecorateDetailActivity,
                            SetSuccessScene.DECORATE_WALLPAPER,
                            wallPaperBean,
                            getPageTag()
                        ) { finish(); UnitObject }
                    }
                }
            }

            // Failure only hides the panel; no message is shown and nothing is saved.
            override fun onFailure() {
                hideDownloadProgress()
            }

        })
    }

    /**
     *  显示下载提示
     *  @param type 提示类型
     */
    private fun showDownloadHint(type: Int) {
        findViewById<ConstraintLayout>(R.id.clDecorateDetailDownloadProgress).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.clDecorateDetailDownloadProgress).findViewById<TextView>(R.id.tvDownloadProgress).text = ""
        // Types 0 and 1 each pick a hint string; any other type clears the hint.
        findViewById<ConstraintLayout>(R.id.clDecorateDetailDownloadProgress).findViewById<TextView>(R.id.tvDownLoadProgressHint).text = when (type) {
            0 -> StringDecoder.decrypt("")
            1 -> StringDecoder.decrypt("")
            else -> ""
        }
    }

    private fun hideDownloadProgress() {
        // Hides the panel and clears both labels so the next showDownloadHint starts from empty
        // text.
        findViewById<ConstraintLayout>(R.id.clDecorateDetailDownloadProgress).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.clDecorateDetailDownloadProgress).findViewById<TextView>(R.id.tvDownloadProgress).text = ""
        findViewById<ConstraintLayout>(R.id.clDecorateDetailDownloadProgress).findViewById<TextView>(R.id.tvDownLoadProgressHint).text = ""
    }
}
