/*
 * Sets wallpapers, records each set, and routes the follow-up screens. Static images go through
 * WallpaperManager or a system chooser. Video wallpapers start VideoWallpaperService or the
 * live-wallpaper picker. The object also builds cache and file paths under the app's external
 * directories. Set counts per WallpaperEnumType and other counters live in SPUtils. showSetSuccess
 * runs counting, decrementing, server reporting and the success dialog in that order. Paid actions
 * go through checkPayPrivilege or checkVipAndPay: these answer a ResultCallback2 directly with
 * onSuccess(0) or onFailure(0), or hand it to a VIP or single-pay dialog's callback. popupView,
 * setFromUser and pendingPath are process-wide fields kept only in memory.
 */
package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BasePopupView
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.assorted.AssortedWallpaperActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.decorate.DecorateDetailActivity
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.elment.SetSuccessRecommendDialog
import com.dalritro.pipi.wallpaper.detail.elment.SettingSuccessful4DecorateDialog
import com.dalritro.pipi.wallpaper.detail.elment.SettingSuccessfulDialog
import com.dalritro.pipi.wallpaper.detail.elment.ShareDialog
import com.dalritro.pipi.wallpaper.detail.elment.SupportAuthorDialog
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.LocalPathBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import com.dalritro.pipi.wallpaper.qrcode.list.bean.QRCodeWpBean
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.ThemeDetailAct
import com.dalritro.pipi.wallpaper.video_community.VideoCommunityBean
import com.dalritro.pipi.wallpaper.vip.FreeVipHelper
import com.dalritro.pipi.wallpaper.vip.dialog.NewOpenVipDialog
import com.dalritro.pipi.wallpaper.vip.dialog.SinglePayDialog
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.AdConfigEvent
import unnamed.AdContainer
import unnamed.AdContainerLoader
import unnamed.AdExecInfo
import unnamed.AdLoadListener
import unnamed.AdPreloadManager
import unnamed.AdPresenter
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.FullScreenAdLifecycle
import unnamed.LoginCallback
import unnamed.PathMatcher
import unnamed.PopCounter
import unnamed.PreviewParams
import unnamed.RequestSender
import unnamed.ResultCallback2
import unnamed.ShowChargeGuideEvent
import unnamed.ShowTextLockGuideEvent
import unnamed.StringDecoder
import unnamed.UnitObject
import unnamed.UserSettingsManager
import unnamed.WallpaperTypeCodes
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Unified wallpaper module helper for shared operations
 */
object WallPaperModuleHelper {

    /**
     * Held weakly so a dismissed popup can be collected; it stays null until setPopupView stores
     * one.
     */
    private var popupView: WeakReference<BasePopupView>? = null
    /**
     * Overwritten on every setVideoWallpaper call, where it defaults to false, and read back
     * through getSetFromUser by code that runs after the picker returns.
     */
    private var setFromUser = false
    /**
     * Starts empty and changes only through setPendingPath; nothing here persists it.
     */
    private var pendingPath: String = ""

    /**
     * The millisecond timestamp keeps names unique per call. For example, id 7, ext "png" and time
     * 123456 give <cache root>/7_123456.png.
     */
    fun getQrCodeFilePath(context: Context, item: QRCodeWpBean, ext: String): String {
        val dateTime = System.currentTimeMillis()
        return getExternalCacheRoot(context) + File.separator + item.id + "_" + dateTime + "." + ext
    }

    /**
     * MULTICLASS_WALLPAPER does nothing; every other scene is logged by name before dispatch.
     * Scenes not listed in the inner when are logged but post nothing.
     */
    fun handleSetSuccessScene(act: Activity, type: SetSuccessScene, it: AdExecInfo) {
        when (type) {
            SetSuccessScene.MULTICLASS_WALLPAPER -> {
            }
            else -> {
                Tag.logMessage(StringDecoder.emptyString("") + type.name)
                when (type) {
                    SetSuccessScene.DYNAMIC_WALLPAPER -> {
                        // Reads the persisted VideoWallpaper count. While logged out, count 1
                        // posts ShowChargeGuideEvent and count 2 posts ShowTextLockGuideEvent.
                        // Count 3, or any count while logged in, posts a plain AdConfigEvent.
                        val setCount = getSetCount(WallpaperEnumType.VideoWallpaper)
                        if (setCount == 1 && !UserSettingsManager.isLoggedIn()) {
                            notifyWallpaperSet(act)
                        } else if (setCount == 2 && !UserSettingsManager.isLoggedIn()) {
                            notifyWallpaperChanged()
                        } else {
                            EventBus.getDefault().post(AdConfigEvent())
                        }
                    }
                    SetSuccessScene.CHARGE_ANIM, SetSuccessScene.STATIC_WALLPAPER, SetSuccessScene.WALLPAPER_3D, SetSuccessScene.GRAVITY_WALLPAPER -> {
                        EventBus.getDefault().post(AdConfigEvent())
                    }
                    SetSuccessScene.TEXT_LOCK -> {
                        // Text lock is the only scene that posts AdConfigEvent with an argument,
                        // 2.
                        EventBus.getDefault().post(AdConfigEvent(2))
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Checked in order: free or unlocked video, then login state, then the bean's VIP flag. A
     * VIP-flagged bean opens the VIP dialog with a different callback for logged-in and logged-out
     * users. Without the flag, logged-in users get onFailure(0).
     */
    private fun checkVipPrivilege(activity: Activity, userHelper: EventHelper, i: ResultCallback2<Int, Int>) {
        val model = userHelper.bean
        val actionType = userHelper.actionType

        // A valid unlock action on a free or already unlocked item succeeds at once, before any
        // login or VIP check.
        if (model != null && FreeVipHelper.isValidUnlockType(actionType) && FreeVipHelper.isVideoFreeOrUnlocked(model.execId)) {
            i.onSuccess(0)
            return
        }

        if (UserSettingsManager.isLoggedIn()) {
            if (model != null && model.execVipFeatures == 1) {
                showOpenVipDialog(activity, userHelper, VipDialogCallback(i))
            } else {
                i.onFailure(0)
            }
        } else {
            if (model != null && model.execVipFeatures == 1) {
                showOpenVipDialog(activity, userHelper, VipDialogAdCallback(i))
            } else if (UserSettingsManager.isIapMode() && PopCounter.readPopCount(StringDecoder.emptyString("")) < 1) {
                // Cleared before this fallback dialog, so the dialog opens with isDetain4DetailVip
                // false.
                userHelper.isDetain4DetailVip = false
                showOpenVipDialog(activity, userHelper, VipDialogFallbackCallback(i))
                PopCounter.recordPop(StringDecoder.emptyString(""))
            } else {
                i.onFailure(0)
            }
        }
    }

    /**
     * Wraps NewOpenVipDialog in a non-cancelable DialogHelper dialog; the caller's function
     * reaches the dialog only through OpenVipDialogCallback.
     */
    private fun showOpenVipDialog(activity: Activity, userHelper: EventHelper, function: (Int) -> UnitObject) {
        val builder = DialogHelper.DialogBuilder(activity).setCancelable(false)
        val vipDialogBuilder = NewOpenVipDialog.Builder(activity)
        vipDialogBuilder.setEventHelper(userHelper)
        vipDialogBuilder.setCallback(OpenVipDialogCallback(function))
        builder.attach(vipDialogBuilder.build()).show()
    }

    /**
     * Sends one tracking event carrying the scene name, the exec id (empty when it is null) and
     * the previous page's info.
     */
    private fun reportSetSuccessEvent(type: SetSuccessScene, it: AdExecInfo?, beforePage: PageTag) {
        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.buildEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                type.name,
                it?.execId ?: "",
                pageName = beforePage.info,
            ),
        )
    }

    /**
     * Users with any privilege skip the ad and function runs at once. Otherwise the ad is
     * preloaded, then a forced-show ad is loaded, and AdShowCallback is given function to run.
     */
    private fun showAdForScene(
        act: Activity,
        type: SetSuccessScene,
        it: String,
        function: () -> UnitObject,
    ) {
        if (UserSettingsManager.hasAnyPrivilege()) {
            function.invoke()
            return
        }

        // The first branch whose decoded string equals it wins; anything unmatched uses AD_44033.
        val adTag = when (it) {
            StringDecoder.emptyString("") -> AdTag.AD_44031
            StringDecoder.emptyString("") -> AdTag.AD_44032
            StringDecoder.emptyString("") -> AdTag.AD_44034
            else -> AdTag.AD_44033
        }

        AdPreloadManager.preload()
        AdPresenter.AdPresenterBuilder(adTag)
            .withForceShow()
            .withAdContainer(AdContainer())
            .withListener(AdShowCallback(function))
            .build()
            .loadAd(act)
    }

    /**
     * Reuses the bean's localPathBean or builds one from getWallpaperFilePath. Type 0 is checked
     * as a file path. Type 1 is parsed as a URI and converted with UriUtils before the check.
     * Other types skip the existence check. It returns false when the file is missing, which makes
     * startVideoWallpaper stop.
     */
    private fun prepareLocalPath(ctx: Context, bean: WallPaperBean): Boolean {
        val localPathBean = bean.localPathBean ?: LocalPathBean(getWallpaperFilePath(ctx, bean))
        if (localPathBean.type == 0) {
            val file = File(localPathBean.path)
            if (!file.exists()) return false
        } else if (localPathBean.type == 1) {
            val uri = Uri.parse(localPathBean.path)
            val file = UriUtils.uri2File(uri)
            if (!file.exists()) return false
        }
        // Assigned only after the existence check, so a missing file leaves the bean unchanged.
        // The bean is then saved as JSON, the form loadLastWallpaper parses back.
        bean.localPathBean = localPathBean
        SPUtils.getInstance().put(StringDecoder.emptyString(""), GsonUtils.toJson(bean))
        return true
    }

    /**
     * act must be a FragmentActivity and it a non-null BaseBean, or the casts throw.
     */
    private fun showRecommendDialog(act: Activity, type: SetSuccessScene, it: AdExecInfo?) {
        val builder = DialogHelper.DialogBuilder(act).setCancelable(false)
        val dlg = SetSuccessRecommendDialog(act as FragmentActivity, type, it as BaseBean)
        // RecommendItemCallback receives the activity and scene for handling item clicks.
        dlg.setSuccessRecommendClickCallback = RecommendItemCallback(act, type)
        builder.attach(dlg).show()
    }

    /**
     * Model types that do not match the chosen branch return silently. Before opening the new
     * screen, every open DetailActivity, DecorateDetailActivity and ThemeDetailAct is finished, so
     * a single detail screen remains.
     */
    fun jumpToDetail(fragActivity: FragmentActivity, model: BaseBean, type: SetSuccessScene, it: String) {
        when (it) {
            StringDecoder.emptyString(""), StringDecoder.emptyString("") -> {
                if (model !is WallPaperBean) return
                val tagLogEvent = if (it == StringDecoder.emptyString("")) PageTag.TEXT_LOCK_LIST_VIEW else PageTag.UNKNOWN
                finishDetailActivities()
                val list = ArrayList<WallPaperBean>()
                list.add(model)
                // The preview holds just this wallpaper, at index 0.
                val previewParams = PreviewParams(list, 0)
                DetailPresenter.start(
                    fragActivity,
                    previewParams,
                    0,
                    tagLogEvent,
                    targetPos = when {
                        it == StringDecoder.emptyString("") -> intArrayOf(0)
                        it == StringDecoder.emptyString("") -> intArrayOf(1)
                        else -> null
                    },
                    targetScene = when (it) {
                        StringDecoder.emptyString("") -> DetailPresenter.TargetScene.SET_TEXT_LOCK
                        else -> DetailPresenter.TargetScene.COMMON
                    },
                )
            }
            StringDecoder.emptyString("") -> {
                if (model !is WallPaperBean) return
                finishDetailActivities()
                DecorateDetailActivity.start(fragActivity, model, true)
            }
            StringDecoder.emptyString("") -> {
                if (model !is ThemeBean) return
                finishDetailActivities()
                ThemeDetailAct.start(fragActivity, model.execId, true)
            }
            else -> {}
        }
    }

    /**
     * The same i goes to SinglePayDialog and to SinglePayCallback, which also gets the activity
     * and helper.
     */
    private fun popSinglePayDialog(activity: Activity, userHelper: EventHelper, i: ResultCallback2<Int, Int>) {
        val builder = DialogHelper.DialogBuilder(activity).setCancelable(false)
        val dialog = SinglePayDialog(activity, SinglePayDialog.Scene.WALLPAPER, userHelper, i)
        dialog.setCallback(SinglePayCallback(activity, userHelper, i))
        builder.attach(dialog).show()
    }

    /**
     * Logs, then posts ShowTextLockGuideEvent for subscribers; no UI is opened here.
     */
    private fun notifyWallpaperChanged() {
        Tag.logMessage(StringDecoder.emptyString(""))
        EventBus.getDefault().post(ShowTextLockGuideEvent())
    }

    /**
     * If getExternalFilesDir returns null, concatenating with "" yields the text "null" instead of
     * throwing.
     */
    private fun getExternalFilesPath(context: Context): String {
        return context.getExternalFilesDir(StringDecoder.emptyString(""))?.absolutePath + ""
    }

    /**
     * Returns silently when the file is missing. Otherwise it builds an explicit intent to a fixed
     * component, with a read grant on the file's content URI. From an Activity it uses request
     * code 2 after AdContainerLoader.prepareForAd; other contexts use plain startActivity.
     * Exceptions are printed and swallowed.
     */
    private fun openWallpaperChooser(mContext: Context, it: String) {
        try {
            val file = File(it)
            if (!file.exists()) return
            val fileUri = UriUtils.file2Uri(file)
            val wallapaperPreview = ComponentName(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
            val i = Intent(StringDecoder.emptyString(""))
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            i.setDataAndType(fileUri, StringDecoder.emptyString(""))
            i.putExtra(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
            i.component = wallapaperPreview
            if (mContext is Activity) {
                AdContainerLoader.prepareForAd(mContext)
                mContext.startActivityForResult(i, 2)
            } else {
                mContext.startActivity(i)
            }
        } catch (thr: Exception) {
            thr.printStackTrace()
        }
    }

    /**
     * Same construction as getExternalFilesPath, with the same "null" text when the directory is
     * unavailable.
     */
    private fun getExternalCachePath(context: Context): String {
        return context.getExternalFilesDir(StringDecoder.emptyString(""))?.absolutePath + ""
    }

    /**
     * ActivityUtils.finishActivity closes every open instance of each of the three classes.
     */
    private fun finishDetailActivities() {
        ActivityUtils.finishActivity(DetailActivity::class.java)
        ActivityUtils.finishActivity(DecorateDetailActivity::class.java)
        ActivityUtils.finishActivity(ThemeDetailAct::class.java)
    }

    /**
     * Maps the code to a type, then adds 1 to that type's count and, unless the type is
     * AllWallpaper, to the AllWallpaper total. For example, Video 2 and All 5 become 3 and 6.
     * showSetSuccess passes a SetSuccessScene ordinal, so reordering that enum changes which
     * counter grows.
     */
    private fun recordWallpaperType(sn: Int) {
        val pe = WallpaperTypeCodes.fromCode(sn)
        var count = getSetCount(pe)
        count += 1
        SPUtils.getInstance().put(getTypeKey(pe), count)
        if (pe != WallpaperEnumType.AllWallpaper) {
            count = getSetCount(WallpaperEnumType.AllWallpaper)
            count += 1
            SPUtils.getInstance().put(getTypeKey(WallpaperEnumType.AllWallpaper), count)
        }
    }

    /**
     * Every scene except TOUCH_WALLPAPER spends one count through decrementSetCount.
     */
    private fun handleSceneFinish(type: SetSuccessScene) {
        when (type) {
            SetSuccessScene.TOUCH_WALLPAPER -> {
            }
            else -> {
                decrementSetCount()
            }
        }
    }

    /**
     * A null exec info reports nothing. Dynamic and static scenes send usage type 3; 3D sends a
     * count report. toInt throws NumberFormatException on a non-numeric execId.
     */
    private fun reportSetWallpaper(type: SetSuccessScene, it: AdExecInfo? = null) {
        if (it == null) return
        when (type) {
            SetSuccessScene.DYNAMIC_WALLPAPER -> {
                reportWallpaperUsage(3, it.execId.toInt(), callback = SetWallpaperReportCallback(it, type))
            }
            SetSuccessScene.STATIC_WALLPAPER -> {
                reportWallpaperUsage(3, it.execId.toInt(), callback = SetWallpaperReportCallback(it, type))
            }
            SetSuccessScene.WALLPAPER_3D -> {
                reportWallpaperCount(it.execId.toInt(), object : LoginCallback {
                    override fun onLoginSucceed() {
                        // Runs only when the count report's callback signals success.
                        GravityCacheManager.decrementSetCount(it.execId)
                    }
                })
            }
            else -> {}
        }
    }

    /**
     * The key is a fixed prefix plus the enum constant's name, so renaming a constant orphans its
     * stored count.
     */
    private fun getTypeKey(type: WallpaperEnumType): String {
        return StringDecoder.emptyString("") + type.name
    }

    /**
     * Logs, then posts ShowChargeGuideEvent; act is not used.
     */
    private fun notifyWallpaperSet(act: Activity) {
        Tag.logMessage(StringDecoder.emptyString(""))
        EventBus.getDefault().post(ShowChargeGuideEvent())
    }

    /**
     * Sends a JSON object holding sn through sendObjectRequest20; a null callback is still wrapped
     * in CountReportCallback.
     */
    private fun reportWallpaperCount(sn: Int, callback: LoginCallback? = null) {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.emptyString(""), sn)
        val sender = RequestSender()
        sender.sendObjectRequest20(jsonObject, CountReportCallback(callback))
    }

    private fun getWallpaperCachePath(context: Context): String {
        return context.getExternalFilesDir(StringDecoder.emptyString(""))?.absolutePath + ""
    }

    /**
     * Returns false only when the file is missing. true means a set was attempted or a chooser
     * launched, not that the wallpaper changed. The stream is opened once before the branch.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    fun setStaticWallpaper(context: Context, path: String, type: SetupStaticWallpaperDialog.StaticWallpaperType): Boolean {
        val file = File(path)
        if (!file.exists()) return false
        val mWallpaperManager = WallpaperManager.getInstance(context)
        //获取屏幕宽度与高度
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()
        //建议壁纸尺寸
        mWallpaperManager.suggestDesiredDimensions(width, height)
        val fileInputStream = FileInputStream(file)
        when (type) {
            SetupStaticWallpaperDialog.StaticWallpaperType.LOCK -> {//锁屏
                // On ROMs matched by isXiaomi the lock screen is left to the system chooser
                // instead of setStream.
                if (RomUtils.isXiaomi()) {
                    openWallpaperChooser(context, path)
                } else {
                    mWallpaperManager.setStream(
                        fileInputStream, Rect(0, 0, width, height), false, WallpaperManager.FLAG_LOCK
                    )
                }
            }
            // For the home screen only, using FLAG_SYSTEM on API 24 and above.
            SetupStaticWallpaperDialog.StaticWallpaperType.DESKTOP -> {//桌面
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0
                    mWallpaperManager.setStream(
                        fileInputStream, Rect(0, 0, width, height), false, WallpaperManager.FLAG_SYSTEM
                    )
                } else {
                    mWallpaperManager.setStream(fileInputStream)
                }
            }
            SetupStaticWallpaperDialog.StaticWallpaperType.ALL -> {//全部
                if (RomUtils.isXiaomi()) {
                    openWallpaperChooser(context, path)
                } else if (!RomUtils.isHuawei() && StringDecoder.emptyString("") != RomUtils.getRomInfo().name) {
                    //锁屏+桌面(3)
                    mWallpaperManager.setStream(
                        fileInputStream, Rect(0, 0, width, height), false, WallpaperManager.FLAG_LOCK or WallpaperManager.FLAG_SYSTEM
                    )
                } else {
                    //锁屏
                    mWallpaperManager.setStream(
                        fileInputStream, Rect(0, 0, width, height), false, WallpaperManager.FLAG_LOCK
                    )
                    //桌面
                    setStaticWallpaper(context, path, SetupStaticWallpaperDialog.StaticWallpaperType.DESKTOP)
                }
            }
            else -> {}
        }
        // Also reached after only launching the chooser or for an unhandled type.
        return true
    }

    /**
     * Callers here pass type 3 for a set and 2 for a download. UsageReportCallback gets type and
     * sn alongside the optional callback.
     */
    fun reportWallpaperUsage(type: Int, sn: Int, flag: Int = 0, callback: LoginCallback? = null) {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.emptyString(""), type)
        jsonObject.put(StringDecoder.emptyString(""), sn)
        jsonObject.put(StringDecoder.emptyString(""), flag)
        val sender = RequestSender()
        sender.sendObjectRequest50(jsonObject, UsageReportCallback(callback, type, sn))
    }

    /**
     * Built from the application context, with a trailing separator. A missing application or
     * cache directory produces a "null" path segment.
     */
    fun getMainCacheDir(): String {
        return StringBuilder()
                .append(MainApplication.application()?.applicationContext?.externalCacheDir?.absolutePath)
                .append(File.separator)
                .append(StringDecoder.emptyString(""))
                .append(File.separator).toString()
    }

    /**
     * Same shape as getMainCacheDir, differing only in the decoded folder segment.
     */
    fun getBackupCacheDir(): String {
        return StringBuilder()
                .append(MainApplication.application()?.applicationContext?.externalCacheDir?.absolutePath)
                .append(File.separator)
                .append(StringDecoder.emptyString(""))
                .append(File.separator).toString()
    }

    /**
     * User-made wallpapers use userMakeWallpaperId as the file name. setWallpaperFromPath stores a
     * full path there, so the result is <files dir>/ followed by that path. Made and ordinary
     * wallpapers append decoded suffixes to the id.
     */
    fun getWallpaperFilePath(context: Context, model: WallPaperBean): String {
        return when {
            model.userMakeWallpaper -> getExternalCachePath(context) + File.separator + model.userMakeWallpaperId
            model.make -> getExternalCachePath(context) + File.separator + model.id + StringDecoder.emptyString("")
            else -> getExternalCachePath(context) + File.separator + model.id + StringDecoder.emptyString("")
        }
    }

    /**
     * No trailing separator; getWallpaperCacheFile adds one before the id.
     */
    fun getCacheRootPath(context: Context): String {
        return StringBuilder()
                .append(context.externalCacheDir?.absolutePath)
                .append(File.separator)
                .append(StringDecoder.emptyString(""))
                .toString()
    }

    fun getWallpaperCacheFile(context: Context, model: WallPaperBean): String {
        return getCacheRootPath(context) + File.separator + model.id + StringDecoder.emptyString("")
    }

    /**
     * Returns 0 for a type that was never recorded.
     */
    fun getSetCount(type: WallpaperEnumType): Int {
        return SPUtils.getInstance().getInt(getTypeKey(type), 0)
    }

    /**
     * Non-cancelable, so the dialog must close itself.
     */
    fun showStaticWallpaperDialog(act: Activity, model: WallPaperBean) {
        DialogHelper.DialogBuilder(act)
                .setCancelable(false)
                .attach(SetupStaticWallpaperDialog(act, model))
                .show()
    }

    /**
     * Path is <external cache>/<segment>/<videoId><suffix>; only videoId comes from the item.
     */
    fun getVideoCachePath(context: Context, item: VideoCommunityBean): String {
        return StringBuilder()
                .append(context.externalCacheDir?.absolutePath)
                .append(File.separator)
                .append(StringDecoder.emptyString(""))
                .append(File.separator)
                .append(item.videoId)
                .append(StringDecoder.emptyString("")).toString()
    }

    /**
     * Returns 0 when the counter has never been written.
     */
    fun getDailyCount(): Int {
        return SPUtils.getInstance().getInt(StringDecoder.emptyString(""), 0)
    }

    /**
     * The row's progress overlay is shown before the download starts. With no holder, nothing is
     * shown. DownloadWithHolderCallback receives the holder and flag.
     */
    fun downloadWallpaper(
        act: Activity,
        model: WallPaperBean,
        flag: Int = 0,
        holder: BaseViewHolder? = null,
    ) {
        holder?.itemView?.findViewById<RelativeLayout>(R.id.rlProgress)?.visibility = View.VISIBLE
        DownloadHelper.download(act, model, DownloadWithHolderCallback(act, flag, holder))
    }

    /**
     * Defaults to true until setNewUser stores a value.
     */
    fun isNewUser(): Boolean {
        return SPUtils.getInstance().getBoolean(StringDecoder.emptyString(""), true)
    }

    fun getPopupView(): WeakReference<BasePopupView>? {
        return popupView
    }

    fun setSetFromUser(setFromUser: Boolean) {
        this.setFromUser = setFromUser
    }

    fun setPopupView(popupView: WeakReference<BasePopupView>?) {
        this.popupView = popupView
    }

    /**
     * Any privilege succeeds at once. Otherwise only checkVipPrivilege runs, skipping the unlock
     * and single-pay checks in checkPayPrivilege.
     */
    fun checkVipAndPay(activity: Activity, userHelper: EventHelper, i: ResultCallback2<Int, Int>) {
        if (UserSettingsManager.hasAnyPrivilege()) {
            i.onSuccess(0)
        } else {
            checkVipPrivilege(activity, userHelper, i)
        }
    }

    /**
     * The flag is stored before starting, so handlers reading getSetFromUser after the picker see
     * this call's value.
     */
    fun setVideoWallpaper(bean: WallPaperBean, act: Activity, functionRequestCode: Int, setFromUser: Boolean = false) {
        this.setFromUser = setFromUser
        startVideoWallpaper(bean, act, functionRequestCode)
    }

    /**
     * Stops if the local file is missing. If this app's service is already the live wallpaper, it
     * sends the next command without the picker. Otherwise it opens the picker for
     * VideoWallpaperService, and the result comes back under functionRequestCode.
     */
    fun startVideoWallpaper(bean: WallPaperBean, act: Activity, functionRequestCode: Int) {
        if (!prepareLocalPath(act, bean)) return
        val service = VideoWallpaperService
        service.enableSingle()
        if (isLiveWallpaperActive(act)) {
            service.sendNextCommand(act)
        } else {
            val intent = Intent(StringDecoder.emptyString(""))
            intent.putExtra(StringDecoder.emptyString(""), ComponentName(act, VideoWallpaperService::class.java))
            try {
                FullScreenAdLifecycle.requestAd()
                AdContainerLoader.prepareForAd(act)
                act.startActivityForResult(intent, functionRequestCode)
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the stack trace is printed and act's result is set to RESULT_OK, so
                // act's own caller still receives OK.
                act.setResult(Activity.RESULT_OK)
            }
        }
    }

    /**
     * Order matters: counts are recorded before the follow-up counter is decremented, and the
     * server report goes out before the dialog appears.
     */
    fun showSetSuccess(
        act: Activity,
        type: SetSuccessScene,
        it: AdExecInfo? = null,
        beforePage: PageTag = PageTag.UNKNOWN,
        function: (index: Int) -> UnitObject = { UnitObject },
    ) {
        // A SetSuccessScene ordinal, which WallpaperTypeCodes.fromCode maps to a
        // WallpaperEnumType.
        recordWallpaperType(type.ordinal)
        handleSceneFinish(type)
        reportSetWallpaper(type, it)
        showSettingSuccessfulDialog(act, type, it, beforePage, function)
    }

    /**
     * Tracks the event first, then shows one of three UIs. Dynamic sets tied to an assorted ad
     * open AssortedWallpaperActivity, decorate sets use their own dialog, and all others get
     * SettingSuccessfulDialog.
     */
    fun showSettingSuccessfulDialog(
        act: Activity, type: SetSuccessScene, it: AdExecInfo?, beforePage: PageTag = PageTag.UNKNOWN,
        function: (index: Int) -> UnitObject = { UnitObject },
    ) {
        reportSetSuccessEvent(type, it, beforePage)
        if (type == SetSuccessScene.DYNAMIC_WALLPAPER && AssortedWallpaperActivity.isAssortedAd(it)) {
            AssortedWallpaperActivity.startAssorted(act, it)
        } else if (type == SetSuccessScene.DECORATE_WALLPAPER) {
            //装饰壁纸和其它样式不一样-独立出成功弹窗
            DialogHelper.DialogBuilder(act).setCancelable(false).attach(SettingSuccessful4DecorateDialog(act, type, it) { index -> function(index) }).show()
        } else {
            DialogHelper.DialogBuilder(act).setCancelable(false).attach(
                SettingSuccessfulDialog(act, type, SettingSuccessCallback(act, type, it), it)
            ).show()
        }
    }

    /**
     * startService delivers the intent to onStartCommand; an already running service receives it
     * without a new instance being created.
     */
    fun startVideoWallpaperService(context: Context) {
        val mIntent = Intent(context, VideoWallpaperService::class.java)
        mIntent.putExtra(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
        context.startService(mIntent)
    }

    /**
     * Checked in order: any privilege, an unlocked bean, then a feature unlock. With a feature
     * unlock, failure is returned while ads can show and success otherwise. Next comes a
     * single-pay offer for logged-out IAA users on a purchasable VIP bean.
     */
    fun checkPayPrivilege(activity: Activity, userHelper: EventHelper, i: ResultCallback2<Int, Int>) {
        val model = userHelper.bean
        val actionType = userHelper.actionType

        if (UserSettingsManager.hasAnyPrivilege()) {
            i.onSuccess(0)
            return
        } else if (model != null && model is BaseBean && FreeVipHelper.isBeanUnlocked(model)) {
            i.onSuccess(0)
            return
        } else if (UserSettingsManager.isFeatureUnlocked()) {
            if (AdManager.canShowAd()) {
                i.onFailure(0)
            } else {
                i.onSuccess(0)
            }
            return
        } else {
            // All five conditions must hold for the single-pay dialog; if any fails, control falls
            // through to checkVipPrivilege.
            if (UserSettingsManager.isIaaMode() && !UserSettingsManager.isLoggedIn() && model != null && model.execVipFeatures == 1 && model is BaseBean && FreeVipHelper.isBeanPurchasable(model)) {
                popSinglePayDialog(activity, userHelper, i)
                return
            }
        }

        // Reached only when no earlier branch returned.
        checkVipPrivilege(activity, userHelper, i)
    }

    /**
     * Read-modify-write starting from 0 when the key is unset.
     */
    fun incrementSetCount() {
        val count = SPUtils.getInstance().getInt(StringDecoder.emptyString(""), 0) + 1
        SPUtils.getInstance().put(StringDecoder.emptyString(""), count)
    }

    /**
     * Same intent shape as startVideoWallpaperService; only the decoded extra values can differ.
     */
    fun restartVideoWallpaperService(context: Context) {
        val mIntent = Intent(context, VideoWallpaperService::class.java)
        mIntent.putExtra(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
        context.startService(mIntent)
    }

    /**
     * Sends usage type 2; DownloadCallback gets the activity, caller type and model.
     */
    fun reportWallpaperDownload(act: Activity, type: Int, model: WallPaperBean) {
        reportWallpaperUsage(2, model.id, callback = DownloadCallback(act, type, model))
    }

    fun setPendingPath(pendingPath: String) {
        this.pendingPath = pendingPath
    }

    /**
     * Both trailing pieces are decoded segments; no item data is included.
     */
    fun getMakeCacheDir(context: Context): String {
        return StringBuilder()
                .append(context.externalCacheDir?.absolutePath)
                .append(File.separator)
                .append(StringDecoder.emptyString(""))
                .append(File.separator)
                .append(StringDecoder.emptyString("")).toString()
    }

    /**
     * Wraps a path in a user-made bean with no localPathBean, so prepareLocalPath derives the file
     * from getWallpaperFilePath before the service starts.
     */
    fun setWallpaperFromPath(activity: Activity, path: String, functionRequestCode: Int) {
        val model = WallPaperBean()
        model.userMakeWallpaper = true
        model.userMakeWallpaperId = path
        startVideoWallpaper(model, activity, functionRequestCode)
    }

    /**
     * Unlike most dialogs here, setCancelable(false) is not called, so the builder's default
     * applies.
     */
    fun showSupportAuthor(activity: Activity, userHelper: EventHelper, el: AdLoadListener) {
        DialogHelper.DialogBuilder(activity).attach(SupportAuthorDialog(activity, el, userHelper)).show()
    }

    /**
     * Same three-field JSON as reportWallpaperUsage, but sent through sendObjectRequest24 with
     * SetEventCallback.
     */
    fun reportWallpaperSetEvent(type: Int, sn: Int, flag: Int = 0) {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.emptyString(""), type)
        jsonObject.put(StringDecoder.emptyString(""), sn)
        jsonObject.put(StringDecoder.emptyString(""), flag)
        val sender = RequestSender()
        sender.sendObjectRequest24(jsonObject, SetEventCallback(type, sn))
    }

    /**
     * option 1 treats path as a content URI, option 0 as a file path. Any other option uses
     * File(""), which does not exist, so it returns false. Only the home screen is set.
     */
    fun applyWallpaper(activity: Activity, path: String, option: Int = 0): Boolean {
        val file = when(option) {
            1 -> UriUtils.uri2File(Uri.parse(path))
            0 -> File(path)
            else -> {File("")}
        }
        if (file.exists()) {
            val wallpaperManager = WallpaperManager.getInstance(activity)
            val width = ScreenUtils.getScreenWidth()
            val height = ScreenUtils.getScreenHeight()
            wallpaperManager.suggestDesiredDimensions(width, height)
            val fis = FileInputStream(file)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                wallpaperManager.setStream(
                    fis, Rect(0, 0, width, height), false,
                    WallpaperManager.FLAG_SYSTEM
                )
            else
                wallpaperManager.setStream(fis)
            return true
        }
        return false
    }

    /**
     * A static wallpaper gives a null wallpaperInfo and returns false. Otherwise both the service
     * class name and the package name must match this app.
     */
    fun isLiveWallpaperActive(context: Context?): Boolean {
        val wallpaperManager = WallpaperManager.getInstance(context)
        if (wallpaperManager != null) {
            val wallpaperInfo = wallpaperManager.wallpaperInfo
            if (wallpaperInfo != null && context != null) {
                return PathMatcher.matchesIgnoreCase(
                    VideoWallpaperService::class.java.name,
                    wallpaperInfo.serviceName, true
                ) && PathMatcher.matchesIgnoreCase(context.packageName, wallpaperInfo.packageName, true)
            }
        }
        return false
    }

    /**
     * The default is 1 in IAA mode and 0 otherwise. A stored value always wins, and any nonzero
     * value means enabled.
     */
    fun isVipFeatureEnabled(): Boolean {
        val defaultValue = if (UserSettingsManager.isIaaMode()) 1 else if (UserSettingsManager.isIapMode()) 0 else 0
        return SPUtils.getInstance().getInt(StringDecoder.emptyString(""), defaultValue) != 0
    }

    fun getSetFromUser(): Boolean {
        return setFromUser
    }

    fun getTempCacheDir(): String {
        return StringBuilder()
                .append(MainApplication.application()?.applicationContext?.externalCacheDir?.absolutePath)
                .append(File.separator)
                .append(StringDecoder.emptyString(""))
                .append(File.separator).toString()
    }

    fun getPendingPath(): String {
        return pendingPath
    }

    /**
     * Same shape as getMainCacheDir with its own decoded segment.
     */
    fun getCacheRoot(): String {
        return StringBuilder()
                .append(MainApplication.application()?.applicationContext?.externalCacheDir?.absolutePath)
                .append(File.separator)
                .append(StringDecoder.emptyString(""))
                .append(File.separator).toString()
    }

    /**
     * Skipped for VIP type one users. An unset key reads as 1, so the first call stores 0. The
     * count never goes below 0: 3 becomes 2, while 0 stays 0.
     */
    fun decrementSetCount() {
        if (UserSettingsManager.hasVipTypeOne()) return

        val count = SPUtils.getInstance().getInt(StringDecoder.emptyString(""), 1)
        if (count > 0) {
            SPUtils.getInstance().put(StringDecoder.emptyString(""), count - 1)
        }
    }

    /**
     * Root used by getQrCodeFilePath: cache dir, separator, two decoded segments.
     */
    fun getExternalCacheRoot(context: Context): String {
        return StringBuilder()
                .append(context.externalCacheDir?.absolutePath)
                .append(File.separator)
                .append(StringDecoder.emptyString(""))
                .append(File.separator)
                .append(StringDecoder.emptyString("")).toString()
    }

    /**
     * Any exception while reading or parsing the stored JSON yields null.
     */
    fun loadLastWallpaper(): WallPaperBean? {
        return try {
            SPUtils.getInstance().getString(StringDecoder.emptyString("")).let {
                GsonUtils.fromJson(it, WallPaperBean::class.java)
            }
        } catch (exc: Exception) {
            null
        }
    }

    /**
     * A null path makes the File constructor throw. A missing file shows the failure dialog. An
     * IOException from setStream propagates before the success dialog is shown.
     */
    @Throws(IOException::class)
    fun applyWallpaperFile(activity: Activity, path: String?) {
        val file = File(path)
        if (file.exists()) {
            val wallpaperManager = WallpaperManager.getInstance(activity)
            val width = ScreenUtils.getScreenWidth()
            val height = ScreenUtils.getScreenHeight()
            wallpaperManager.suggestDesiredDimensions(width, height)
            val fis = FileInputStream(file)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                wallpaperManager.setStream(
                    fis, Rect(0, 0, width, height), false,
                    WallpaperManager.FLAG_SYSTEM
                )
            else
                wallpaperManager.setStream(fis)

            DialogHelper.DialogBuilder(activity)
                .setCancelable(false)
                .attach(MakeWallpaperSetUpDialog(
                    activity, SetUpDialogType.success, null,
                    StringDecoder.emptyString(""))
                )
                .show()
        } else
            DialogHelper.DialogBuilder(activity)
                .setCancelable(false)
                .attach(MakeWallpaperSetUpDialog(activity, SetUpDialogType.failure, null))
                .show()
    }

    /**
     * Same name scheme as getQrCodeFilePath, but under the external files dir rather than the
     * cache root.
     */
    fun getQrCodePath(context: Context, item: QRCodeWpBean, ext: String): String {
        val dateTime = System.currentTimeMillis()
        return getExternalFilesPath(context) + File.separator + item.id + "_" + dateTime + "." + ext
    }

    /**
     * fileName becomes a directory level, and suffix follows inside it with decoded pieces around
     * it.
     */
    fun getCacheFilePath(context: Context, fileName: String, suffix: String): String {
        return StringBuilder().append(context.externalCacheDir?.absolutePath)
                .append(File.separator)
                .append(StringDecoder.emptyString(""))
                .append(File.separator)
                .append(StringDecoder.emptyString("")).append(fileName)
                .append(File.separator)
                .append(StringDecoder.emptyString("")).append(suffix)
                .append(StringDecoder.emptyString("")).toString()
    }

    /**
     * step may be negative; the old value, step and new value are logged before the new value is
     * stored.
     */
    fun addSetCount(step: Int) {
        val setCount = SPUtils.getInstance().getInt(StringDecoder.emptyString(""), 0)
        val newCount = setCount + step
        Tag.logTagged(StringDecoder.emptyString("") + setCount + StringDecoder.emptyString("") + step + StringDecoder.emptyString("") + newCount)
        SPUtils.getInstance().put(StringDecoder.emptyString(""), newCount)
    }

    fun setNewUser(z: Boolean) {
        SPUtils.getInstance().put(StringDecoder.emptyString(""), z)
    }

    /**
     * Made wallpapers join id, a decoded piece and suffix without a dot. Others use id.suffix, for
     * example id 12 with "mp4" gives <dir>/12.mp4.
     */
    fun getWallpaperPathWithSuffix(context: Context, model: WallPaperBean, suffix: String): String {
        return if (model.make) {
            getWallpaperCachePath(context) + File.separator + model.id + StringDecoder.emptyString("") + suffix
        } else {
            getWallpaperCachePath(context) + File.separator + model.id + "." + suffix
        }
    }

    /**
     * model may be null; ShareDialog receives it together with the scene code.
     */
    fun showShareDialog(activity: Activity, model: WallPaperBean?, scene: Int) {
        DialogHelper.DialogBuilder(activity).attach(ShareDialog(activity, scene, model)).show()
    }
}
