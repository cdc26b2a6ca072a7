/*
 * Binds WallPaperBean items for a wallpaper detail pager and turns each button tap into a chain of
 * analytics, an optional pay-or-reward-ad gate, permission checks and finally a download or apply
 * step. Click handlers first track an event and often send an AnalyticsEvent through ReportSender.
 * When the gate is active they call WallPaperModuleHelper.checkPayPrivilege: its success runs the
 * action directly, and its failure runs showSupportAuthor, whose loaded reward ad runs the same
 * action on reward success. Actions apply a local file when it exists, or else download it while
 * an activity-level progress panel is shown. The wallpaperType field picks the dynamic (0) or
 * static (1) branch throughout, and lastClickTime is shared state read and reset by
 * consumeElapsedTime.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.dialog.PermissionHintDialog
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.core.WallpaperMode
import com.dalritro.pipi.wallpaper.decorate.DecorateDetailActivity
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.MulticlassWallpaperSetHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.elment.RequestFloatPermissionDialog
import com.dalritro.pipi.wallpaper.detail.elment.RequestPermissionDialog
import com.dalritro.pipi.wallpaper.detail.elment.SetMultiWallpaperDialog
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import java.io.File
import unnamed.AdContainer
import unnamed.AdLoadListener
import unnamed.AdPresenter
import unnamed.AnalyticsEvent
import unnamed.AppContextHolder
import unnamed.DecorateServiceManager
import unnamed.DialogHelper
import unnamed.DownloadCallback
import unnamed.EventTracker
import unnamed.FullScreenAdLifecycle
import com.bumptech.glide.Glide
import unnamed.MediaSaver
import unnamed.PageTagHelper
import unnamed.PresetText
import unnamed.ReportSender
import unnamed.ReportSource
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.UnitObject

/**
 * 详情页基类适配器，动态（0）和静态（1）壁纸共用
 */
abstract class BaseDetailAdapter(
    open var activity: AppCompatActivity,
    wallpaperType: Int = 0,
    var fromPage: String? = "",
    layoutResId: Int,
) : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(layoutResId) {

    /**
     * Current AdapterMode, COMMON until setAdapterMode is called; subclasses can override
     * setAdapterMode to react to a change, and getAdapterMode returns this field.
     */
    var mode = AdapterMode.COMMON
    /**
     * 0 selects the dynamic branches and 1 the static ones; any other value makes
     * performSetWallpaper and executeDownload do nothing and makes the event strings below empty.
     */
    open var wallpaperType = wallpaperType
    /**
     * Starts at construction time, so the first consumeElapsedTime call measures from adapter
     * creation rather than from a previous tap.
     */
    var lastClickTime = System.currentTimeMillis()

    /**
     * Lazy, so PageTagHelper is queried on the first tracked click rather than in the constructor;
     * the result is cached and does not follow later changes to activity.
     */
    val fromPageInfo: String by lazy { PageTagHelper.getPageTag(activity).info }

    /**
     * No-op hooks for subclasses, called from outside this class when the pager page changes or
     * the screen releases resources.
     */
    open fun onPageSelected(position: Int) {}
    open fun onReleaseResources() {}

    open fun setAdapterMode(mode: AdapterMode) {
        this.mode = mode
    }

    fun getAdapterMode(): AdapterMode = mode

    /** 绑定一项：各子类覆写下面其中一个名字 */
    override fun convert(holder: BaseViewHolder, item: WallPaperBean) = bindItem(holder, item)
    /**
     * Delegation chain convert → bindItem → bindViewHolder → onBindItem → convertItem →
     * onBindViewHolder; a subclass overriding any link stops the chain there unless it calls
     * super, and the final default binds nothing.
     */
    open fun bindItem(holder: BaseViewHolder, item: WallPaperBean) = bindViewHolder(holder, item)
    open fun bindViewHolder(holder: BaseViewHolder, item: WallPaperBean) = onBindItem(holder, item)
    open fun onBindItem(holder: BaseViewHolder, item: WallPaperBean) = convertItem(holder, item)
    open fun convertItem(holder: BaseViewHolder, item: WallPaperBean) = onBindViewHolder(holder, item)
    open fun onBindViewHolder(holder: BaseViewHolder, item: WallPaperBean) {}

    /** 加载图片 */
    fun loadImage(context: Context, imageView: ImageView, url: String?) {
        // A null or empty URL skips the Glide call entirely, so the ImageView keeps whatever
        // drawable it already had.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(imageView)
        }
    }

    /** 加载第一张图片 */
    fun loadFirstImage(imageView: ImageView, bean: WallPaperBean) {
        // Uses the adapter's own context, not a passed one, and silently returns on a null or
        // empty image group.
        if (bean.imageGroup == null) return
        if(bean.imageGroup!!.size>0){
            // The first element may itself be null; the safe call then yields a null URL, which
            // the empty check skips.
            val url = bean.imageGroup!![0]?.img_url
            if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).into(imageView)
            }
        }
    }

    /** 设置收藏图标 */
    fun setCollectIcon(ivCollect: ImageView, collected: Boolean) {
        // Compares the app channel with a decoded constant to pick between two icon sets, then the
        // collected flag picks the yes or no variant inside that set.
        ivCollect.setImageResource(
            if (AppContextHolder.getChannel() == StringDecoder.decode("")) {
                if (collected) R.mipmap.fingertip_ic_collect_yes else R.mipmap.fingertip_ic_collect_no
            } else {
                if (collected) R.mipmap.ic_collect_yes else R.mipmap.ic_collect_no
            }
        )
    }

    /** 设置点赞图标 */
    fun setLikeIcon(ivLike: ImageView, like: Boolean) {
        ivLike.setImageResource(
            if (like) R.mipmap.ic_like_yes else R.mipmap.ic_like_no
        )
    }

    /** 设置点赞数显示 */
    fun setLikeCountText(tvLike: TextView, count: Int) {
        // At 10000 and above the count is shown in units of ten thousand with a decoded suffix,
        // e.g. 12345 → 1.2345 → formatted to two decimals (about 1.23) plus the suffix; 9999 is
        // shown as is.
        if (count >= 10000) {
            val numW = NumberUtils.format(count / 10000f, 2)
            tvLike.text = "$numW${StringDecoder.decode("")}"
        } else {
            tvLike.text = "$count"
        }
    }

    /** 设置收藏数显示 */
    fun setCollectCountText(tvCollect: TextView, count: Int) {
        // Same display rule as setLikeCountText, e.g. 25000 becomes 2.5 formatted to two decimals
        // plus the same decoded suffix.
        if (count >= 10000) {
            val numW = NumberUtils.format(count / 10000f, 2)
            tvCollect.text = "$numW${StringDecoder.decode("")}"
        } else {
            tvCollect.text = "$count"
        }
    }

    /** 设置标签列表 */
    fun setupTagList(rvTag: RecyclerView, tags: String?) {
        // Hidden first so a recycled view does not keep a previous item's tags when tags is null
        // or parsing fails.
        rvTag.visibility = View.INVISIBLE
        if (tags == null) return

        // Two decoded substrings are stripped from the raw tag text before it is split into
        // pieces.
        val tagsClean = tags.replace(StringDecoder.decode(""), "")
        val tagsArray = tagsClean.replace(StringDecoder.decode(""), "")
        try {
            val tagList = mutableListOf<String>()
            // split always returns at least one piece, so if this loop finishes the list is never
            // empty.
            for (s in tagsArray.split(StringDecoder.decode(""))) {
                // Drops the first and last character of each piece; a piece of 0 or 1 characters
                // throws, which the empty catch below absorbs, leaving the list invisible.
                tagList.add(s.substring(1, s.length - 1))
            }
            if (tagList.size > 0) {
                rvTag.visibility = View.VISIBLE
                // A new TagAdapter and FlexboxLayoutManager are built on every bind; tags flow in
                // rows, wrap to new lines and start at the left edge.
                val tagAdapter = TagAdapter()
                val layoutManager = FlexboxLayoutManager(activity)
                layoutManager.flexDirection = FlexDirection.ROW
                layoutManager.flexWrap = FlexWrap.WRAP
                layoutManager.justifyContent = JustifyContent.FLEX_START
                rvTag.layoutManager = layoutManager
                rvTag.adapter = tagAdapter
                tagAdapter.setList(tagList)
            }
        } catch (e: Exception) {
        }
    }

    /** 处理收藏点击 */
    fun onCollectClick(bean: WallPaperBean) {
        // The event is tracked before the login check, so taps by logged-out users are counted
        // too.
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                DetailPresenter.getCategory()?.name.toString(),
                bean.id.toString(),
                fromPageInfo,
                StringDecoder.decode(if (wallpaperType == 0) "" else "")
            )
        )
        // Without account info a non-cancelable LoginDialog is shown and no collect request is
        // sent.
        if (!UserSettingsManager.hasAccountInfo()) {
            DialogHelper.DialogBuilder(activity)
                .setCancelable(false)
                .setDialog(LoginDialog(activity)).show()
        } else {
            // The current collectStatus picks which helper is called; the leading 0 is the value
            // onLikeClick replaces with 1, and the bean's flag is not changed here.
            if (bean.collectStatus) {
                WallPaperModuleHelper.reportWallpaperSetEvent(0, bean.id)
            } else {
                WallPaperModuleHelper.reportWallpaperUsage(0, bean.id)
            }
        }
    }

    /** 处理点赞点击 */
    fun onLikeClick(bean: WallPaperBean) {
        // Tracked before the login check, like onCollectClick, but without the wallpaper-type
        // field.
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                DetailPresenter.getCategory()?.name.toString(),
                bean.id.toString(),
                fromPageInfo
            )
        )

        // Label is PresetText.first() for dynamic and second() otherwise; when getCategory() is
        // null, categoryId becomes the text "null", because toString on a null receiver returns
        // that text.
        val reportEvent = AnalyticsEvent(
            eventId = bean.id.toString(),
            eventLabel = if (wallpaperType == 0) PresetText.first() else PresetText.second(),
            eventSource = ReportSource.getDownloadSource()
        )
        reportEvent.categoryId = DetailPresenter.getCategory()?.id.toString()
        reportEvent.firstDay = UserSettingsManager.getFirstDayFlag().toString()
        reportEvent.sex = UserSettingsManager.getSex().toString()
        ReportSender.report(reportEvent)

        // Same login gate as onCollectClick; logged-out users see the LoginDialog and no like
        // request is made.
        if (!UserSettingsManager.hasAccountInfo()) {
            DialogHelper.DialogBuilder(activity)
                .setCancelable(false)
                .setDialog(LoginDialog(activity)).show()
        } else {
            // The current likeStatus picks the helper, with 1 as the leading argument where
            // onCollectClick passes 0.
            if (bean.likeStatus) {
                WallPaperModuleHelper.reportWallpaperSetEvent(1, bean.id)
            } else {
                WallPaperModuleHelper.reportWallpaperUsage(1, bean.id)
            }
        }
    }

    /** 处理下载按钮点击，埋点后交给 WallPaperModuleHelper */
    fun onDownloadClick(holder: BaseViewHolder, bean: WallPaperBean) {
        // No pay or ad gate here: after tracking, the whole share or download flow is delegated to
        // the helper with the adapter's wallpaperType.
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                bean.id.toString()
            )
        )
        WallPaperModuleHelper.showShareDialog(activity, bean, wallpaperType)
    }

    /** 处理设置壁纸点击 */
    open fun onApplyWallpaperClick(holder: BaseViewHolder, bean: WallPaperBean, checked: Boolean = false) {
        // consumeElapsedTime is evaluated while this event is built, so every apply tap also
        // resets lastClickTime.
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                DetailPresenter.getCategory()?.name.toString(),
                bean.id.toString(),
                UserSettingsManager.getSex(),
                fromPageInfo,
                if (wallpaperType == 0) StringDecoder.decode("") else StringDecoder.decode(""),
                consumeElapsedTime()
            )
        )
        val reportEvent = AnalyticsEvent(
            eventId = bean.id.toString(),
            eventLabel = if (wallpaperType == 0) PresetText.first() else PresetText.second(),
            eventSource = ReportSource.getDetailSource()
        )
        reportEvent.categoryId = DetailPresenter.getCategory()?.id.toString()
        reportEvent.firstDay = UserSettingsManager.getFirstDayFlag().toString()
        reportEvent.sex = UserSettingsManager.getSex().toString()
        ReportSender.report(reportEvent)
        // True only when hosted by a DetailActivity whose extra ids contain 0; a null id list
        // gives null, which fails the == true test; when true, the gate below is bypassed.
        val canShowAd = (activity is DetailActivity)
                && ((activity as DetailActivity).getExtraIds()?.contains(0) == true)

        // The gate runs only when canShowRewardAd holds and the DetailActivity condition above is
        // false; otherwise the wallpaper is applied straight away.
        if (canShowRewardAd() && !canShowAd) {
            // beanType follows the item's own wallpaperType, while the event strings below follow
            // the adapter's field, so the two can differ for one bean.
            bean.beanType = when (bean.wallpaperType) {
                0 -> BeanType.WALLPAPER_DYNAMIC
                1 -> BeanType.WALLPAPER_STATIC
                else -> BeanType.NONE
            }
            val eventBeanType = when (wallpaperType) {
                0 -> StringDecoder.decode("")
                1 -> StringDecoder.decode("")
                else -> ""
            }
            val eventFromPage = when (wallpaperType) {
                0 -> StringDecoder.decode("")
                1 -> StringDecoder.decode("")
                else -> ""
            }
            // actionType is 7 for a checked apply and 0 otherwise; privilege granted applies at
            // once, and refusal moves on to the reward-ad path.
            WallPaperModuleHelper.checkPayPrivilege(
                activity,
                EventHelper().apply {
                    this.bean = bean
                    actionType = if (checked) 7 else 0
                    beanType = eventBeanType
                    fromPage = eventFromPage
                },
                object : ResultCallback<Int> {
                    override fun onSuccess(result: Int) {
                        performSetWallpaper(holder, bean)
                    }

                    override fun onFailure(code: Int) {
                        playApplyRewardAd(holder, bean, checked)
                    }
                })
        } else {
            performSetWallpaper(holder, bean)
        }
    }

    /** 播放激励视频后设置壁纸 */
    private fun playApplyRewardAd(holder: BaseViewHolder, bean: WallPaperBean, checked: Boolean) {
        // Source page for the support dialog comes from PageTag descriptions, with an empty value
        // for types other than 0 and 1.
        val fromPageDes = when (wallpaperType) {
            0 -> PageTag.DYNAMIC_DETAIL.des
            1 -> PageTag.STATIC_DETAIL.des
            else -> ""
        }
        // The reward ad is built only after showSupportAuthor reports that its ad is loaded.
        WallPaperModuleHelper.showSupportAuthor(
            activity,
            EventHelper().apply {
                this.bean = bean
                actionType = if (checked) 7 else 0
                fromPage = fromPageDes
            },
            object : AdLoadListener {
                override fun onAdLoaded() {
                    // A decoded flag is set to 1 in user settings before the ad is requested.
                    UserSettingsManager.setFlag(StringDecoder.decode(""), 1)
                    // The ad position is decoded from a value chosen by wallpaperType, and
                    // withForceShow is applied to the builder.
                    val adPos = StringDecoder.decode(if (wallpaperType == 0) "" else "")
                    val builder =
                        AdPresenter.AdPresenterBuilder(
                            adPos,
                            StringDecoder.decode(""),
                            AdType.MOTIVATIONAL
                        ).withForceShow()
                    // The ad is hosted in the item's flDetailVideoAd frame, so every item layout
                    // used with this adapter needs a view with that id.
                    val adContainer = AdContainer()
                    adContainer.attachTo(holder.itemView.findViewById<FrameLayout>(R.id.flDetailVideoAd))
                    builder.withAdContainer(adContainer)
                        .withListener(object :
                            com.dalritro.pipi.wallpaper.base.ad.view.widget.MyAdListener() {
                            // Only a successful reward applies the wallpaper; the listener's other
                            // callbacks keep their defaults, so closing or failing the ad applies
                            // nothing.
                            override fun onRewardAdSuccess() {
                                performSetWallpaper(holder, bean)
                            }
                        })
                        .build()
                        .loadAd(activity)
                }
            })
    }

    /** 根据壁纸类型设置壁纸 */
    fun performSetWallpaper(holder: BaseViewHolder, bean: WallPaperBean) {
        // Static items open the helper's static dialog; dynamic items depend on the service mode;
        // any other type does nothing.
        when (wallpaperType) {
            1 -> {
                WallPaperModuleHelper.showStaticWallpaperDialog(activity, bean)
            }
            0 -> {
                when (VideoWallpaperService.getMode()) {
                    WallpaperMode.SINGLE -> {
                        setDynamicWallpaper(bean)
                    }
                    // In MULTICLASS mode the dialog asks the user: index 1 sets this wallpaper
                    // directly, and any other index adds it to the multi-wallpaper set.
                    WallpaperMode.MULTICLASS -> {
                        // Built with the adapter's context, not the activity that the other
                        // dialogs use.
                        DialogHelper.DialogBuilder(context).setDialog(
                            SetMultiWallpaperDialog(context) { _: Boolean, selectIndex: Int ->
                                if (selectIndex == 1) {
                                    setDynamicWallpaper(bean)
                                } else {
                                    MulticlassWallpaperSetHelper.addWallpaperToSet(
                                        activity,
                                        bean
                                    )
                                }
                                // Value returned by the dialog callback lambda.
                                UnitObject
                            }
                        ).show()
                    }
                    else -> {}
                }
            }
        }
    }


    /** 处理充电动画设置点击，需要时先走付费/广告流程 */
    fun onSetWallpaperClick(holder: BaseViewHolder, bean: WallPaperBean) {
        // Tracks the charge-animation tap without consumeElapsedTime, so lastClickTime is left
        // unchanged.
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                DetailPresenter.getCategory()?.name.toString(),
                bean.id.toString(),
                UserSettingsManager.getSex(),
                fromPageInfo
            )
        )
        // canShowSetAd lacks canShowRewardAd's channel-288 clause, and no DetailActivity bypass
        // applies here.
        if (canShowSetAd()) {
            bean.beanType = when (bean.wallpaperType) {
                0 -> BeanType.WALLPAPER_DYNAMIC
                1 -> BeanType.WALLPAPER_STATIC
                else -> BeanType.NONE
            }
            val eventBeanType = when (wallpaperType) {
                0 -> StringDecoder.decode("")
                1 -> StringDecoder.decode("")
                else -> ""
            }
            val eventFromPage = when (wallpaperType) {
                0 -> StringDecoder.decode("")
                1 -> StringDecoder.decode("")
                else -> ""
            }
            // actionType 2 marks this flow; privilege granted goes to the overlay check, and
            // refusal plays the charge reward ad.
            WallPaperModuleHelper.checkPayPrivilege(
                activity,
                EventHelper().apply {
                    this.bean = bean
                    actionType = 2
                    beanType = eventBeanType
                    fromPage = eventFromPage
                },
                object : ResultCallback<Int> {
                    override fun onSuccess(result: Int) {
                        setWallpaperWithOverlayCheck(holder, bean)
                    }

                    override fun onFailure(code: Int) {
                        playDynamicRewardAd(holder, bean)
                    }
                }
            )

        } else {
            setWallpaperWithOverlayCheck(holder, bean)
        }
    }

    /** 返回距上次调用的间隔并记录当前时间，间隔不为正时返回 -1 */
    fun consumeElapsedTime(): Long {
        // Example: lastClickTime 1000 and now 4500 returns 3500 and stores 4500; if the clock has
        // not advanced or has gone back, -1 is returned and the stored time stays.
        val now = System.currentTimeMillis()
        var elapsed = now - lastClickTime
        if (elapsed > 0L) {
            lastClickTime = now
        } else {
            elapsed = -1L
        }
        return elapsed
    }

    /** 判断是否显示付费设置 */
    private fun canShowSetAd(): Boolean {
        // The gate is active only when ads are allowed, none of the three VIP types is held and
        // the VIP feature is off; any one of these failing skips it.
        return AdManager.canShowAd() && !UserSettingsManager.hasVipTypeOne()
                && !UserSettingsManager.hasVipTypeTwo()
                && !UserSettingsManager.hasVipTypeThree()
                && !WallPaperModuleHelper.isVipFeatureEnabled()
    }

    /** 设置动态壁纸 */
    private fun setDynamicWallpaper(bean: WallPaperBean) {
        // An existing local file is applied at once as a video wallpaper; otherwise the file is
        // downloaded first with setType 0.
        val filePath = WallPaperModuleHelper.getWallpaperFilePath(
            activity,
            bean
        )
        val file = File(filePath)
        if (file.exists()) {
            WallPaperModuleHelper.setVideoWallpaper(
                bean, activity, 1, false
            )
        } else {
            downloadAndSetWallpaper(bean, 0)
        }
    }

    /** 处理保存到本地点击，需要时先走付费/广告流程 */
    fun onSetWallpaperActionClick(holder: BaseViewHolder, bean: WallPaperBean) {
        // Tracks, reports and then gates the save-to-local action, using ReportSource.getSource()
        // as the report source.
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                DetailPresenter.getCategory()?.name.toString(),
                bean.id.toString(),
                UserSettingsManager.getSex(),
                fromPageInfo,
                if (wallpaperType == 0) StringDecoder.decode("") else StringDecoder.decode("")
            )
        )
        val reportEvent = AnalyticsEvent(
            eventId = bean.id.toString(),
            eventLabel = if (wallpaperType == 0) PresetText.first() else PresetText.second(),
            eventSource = ReportSource.getSource()
        )
        reportEvent.categoryId = DetailPresenter.getCategory()?.id.toString()
        reportEvent.firstDay = UserSettingsManager.getFirstDayFlag().toString()
        reportEvent.sex = UserSettingsManager.getSex().toString()
        ReportSender.report(reportEvent)
        // Same gate as the apply flow but without the DetailActivity bypass.
        if (canShowRewardAd()) {
            bean.beanType = when (bean.wallpaperType) {
                0 -> BeanType.WALLPAPER_DYNAMIC
                1 -> BeanType.WALLPAPER_STATIC
                else -> BeanType.NONE
            }
            val eventBeanType = when (wallpaperType) {
                0 -> StringDecoder.decode("")
                1 -> StringDecoder.decode("")
                else -> ""
            }
            val eventFromPage = when (wallpaperType) {
                0 -> StringDecoder.decode("")
                1 -> StringDecoder.decode("")
                else -> ""
            }
            // actionType 1; privilege granted goes to the storage-permission check, and refusal
            // plays the reward ad for saving.
            WallPaperModuleHelper.checkPayPrivilege(
                activity,
                EventHelper().apply {
                    this.bean = bean
                    actionType = 1
                    beanType = eventBeanType
                    fromPage = eventFromPage
                },
                object : ResultCallback<Int> {
                    override fun onSuccess(result: Int) {
                        ensureStoragePermissionThenSet(holder, bean)
                    }

                    override fun onFailure(code: Int) {
                        playStaticRewardAd(holder, bean)
                    }
                }
            )
        } else {
            ensureStoragePermissionThenSet(holder, bean)
        }
    }

    /** 判断是否需要先走付费/广告流程 */
    private fun canShowRewardAd(): Boolean {
        // Example: with ads allowed and no VIP type held, the gate is active if the channel
        // matches 288 even when the VIP feature is enabled, or if that feature is disabled.
        return AdManager.canShowAd()
                && !UserSettingsManager.hasVipTypeOne()
                && !UserSettingsManager.hasVipTypeTwo()
                && !UserSettingsManager.hasVipTypeThree()
                && (UserSettingsManager.isChannelMatch(288) || !WallPaperModuleHelper.isVipFeatureEnabled())
    }

    /** 播放激励视频后保存到本地 */
    private fun playStaticRewardAd(holder: BaseViewHolder, bean: WallPaperBean) {
        // Same sequence as playApplyRewardAd, but with actionType 1 and the reward leading to the
        // storage-permission check.
        val fromPageDes = when (wallpaperType) {
            0 -> PageTag.DYNAMIC_DETAIL.des
            1 -> PageTag.STATIC_DETAIL.des
            else -> ""
        }
        WallPaperModuleHelper.showSupportAuthor(
            activity,
            EventHelper().apply {
                this.bean = bean
                actionType = 1
                fromPage = fromPageDes
            },
            object : AdLoadListener {
                override fun onAdLoaded() {
                    UserSettingsManager.setFlag(
                        StringDecoder.decode(""),
                        1
                    )
                    val adPos = StringDecoder.decode(if (wallpaperType == 0) "" else "")
                    val builder = AdPresenter.AdPresenterBuilder(
                        adPos, StringDecoder.decode(""),
                        AdType.MOTIVATIONAL
                    ).withForceShow()

                    val adContainer = AdContainer()
                    adContainer.attachTo(
                        holder.itemView.findViewById<FrameLayout>(R.id.flDetailVideoAd)
                    )
                    builder.withAdContainer(adContainer).withListener(object :
                        com.dalritro.pipi.wallpaper.base.ad.view.widget.MyAdListener() {
                        override fun onRewardAdSuccess() {
                            ensureStoragePermissionThenSet(holder, bean)
                        }
                    }).build().loadAd(activity)
                }
            })
    }

    /** 播放激励视频后设置充电动画 */
    private fun playDynamicRewardAd(holder: BaseViewHolder, bean: WallPaperBean) {
        // Same sequence again, with actionType 2; a reward leads to the overlay-permission check
        // for the charge animation.
        val fromPageDes = when (wallpaperType) {
            0 -> PageTag.DYNAMIC_DETAIL.des
            1 -> PageTag.STATIC_DETAIL.des
            else -> ""
        }
        WallPaperModuleHelper.showSupportAuthor(
            activity,
            EventHelper().apply {
                this.bean = bean
                actionType = 2
                fromPage = fromPageDes
            },
            object : AdLoadListener {
                override fun onAdLoaded() {
                    UserSettingsManager.setFlag(
                        StringDecoder.decode(""),
                        1
                    )
                    // Here the ad position is a single decoded constant that does not depend on
                    // wallpaperType, and it is passed as the builder's second argument.
                    val adPos = StringDecoder.decode("")
                    val receiver = AdPresenter.AdPresenterBuilder(
                        StringDecoder.decode(""), adPos,
                        AdType.MOTIVATIONAL
                    ).withForceShow()

                    val adContainer = AdContainer()
                    adContainer.attachTo(
                        holder.itemView.findViewById<FrameLayout>(R.id.flDetailVideoAd)
                    )
                    receiver.withAdContainer(adContainer).withListener(object :
                        com.dalritro.pipi.wallpaper.base.ad.view.widget.MyAdListener() {
                        override fun onRewardAdSuccess() {
                            setWallpaperWithOverlayCheck(holder, bean)
                        }
                    }).build().loadAd(activity)
                }
            })
    }

    /** 检查悬浮窗权限后设置充电动画 */
    fun setWallpaperWithOverlayCheck(holder: BaseViewHolder, bean: WallPaperBean) {
        // Overlay permission exists only from API 23 (M); older devices skip the check and set the
        // charge animation directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.isGrantedDrawOverlays()) {
                setChargeWallpaperFromAd(bean)
            } else {
                // Without overlay permission a dialog is shown first; only its open action
                // requests the permission, and a denial does nothing, so no animation is set.
                DialogHelper.DialogBuilder(activity)
                    .setDialog(
                        RequestFloatPermissionDialog(
                            activity,
                            object : RequestFloatPermissionDialog.Callback2 {
                                override fun onOpen() {
                                    // Called just before the system overlay-permission request is
                                    // started.
                                    FullScreenAdLifecycle.requestAd()
                                    PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                                        override fun onGranted() {
                                            setChargeWallpaperFromAd(bean)
                                        }

                                        override fun onDenied() {}
                                    })
                                }
                            })
                    ).show()
            }
        } else {
            setChargeWallpaperFromAd(bean)
        }
    }

    /** 进入装饰页编辑 */
    fun openDecorateDetail(holder: BaseViewHolder, bean: WallPaperBean) {
        // Tracks the tap, then opens DecorateDetailActivity for the bean with no pay or ad gate.
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                bean.id.toString(),
                fromPageInfo
            )
        )
        DecorateDetailActivity.start(activity, bean)
    }

    /** 进入轮播设置页 */
    fun openMulticlassWallpaper(bean: WallPaperBean) {
        // Opens the multi-wallpaper screen for the bean, with no tracking and no gate.
        MulticlassWallpaperAct.start(activity, bean)
    }

    /** 检查权限并下载 */
    fun ensureStoragePermissionThenSet(holder: BaseViewHolder, bean: WallPaperBean) {
        // Both decoded permissions must already be granted to download straight away; otherwise a
        // hint dialog stays up while the system request runs.
        if (!PermissionUtils.isGranted(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        ) {
            PermissionHintDialog.show(
                context,
                StringDecoder.decode("")
            )
            PermissionUtils.permission(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            ).callback(object : PermissionUtils.SimpleCallback {

                // Both outcomes dismiss the hint dialog first; only a grant starts the download.
                override fun onGranted() {
                    PermissionHintDialog.dismissCurrent()
                    executeDownload(bean, holder)
                }

                // On denial a RequestPermissionDialog with no callback is shown and the download
                // is not started.
                override fun onDenied() {
                    PermissionHintDialog.dismissCurrent()
                    DialogHelper.DialogBuilder(activity)
                        .setDialog(
                            RequestPermissionDialog(activity)
                                .withDialogCallBack(null))
                        .show()
                }
            }).request()
        } else {
            executeDownload(bean, holder)
        }
    }

    /** 下载壁纸 */
    private fun executeDownload(bean: WallPaperBean, holder: BaseViewHolder) {
        // Progress is written into the activity's download panel, not the item view; onProgress
        // touches the view directly, so it has to be called on the main thread, while completion
        // and errors post their hide step.
        val callBack: MediaSaver.SaveCallback =
            object : MediaSaver.SaveCallback {

                override fun onProgress(progress: Int, max: Int) {
                    val text = formatPercent(progress, max)
                    activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
                        .findViewById<TextView>(R.id.tvDownloadProgress).text = text
                }

                override fun onComplete() {
                    postToMain {
                        hideDownloadProgress()
                    }
                }

                override fun onError() {
                    postToMain {
                        hideDownloadProgress()
                    }
                }
            }

        // Only types 0 and 1 start a save; any other type neither downloads nor shows the panel.
        when (wallpaperType) {
            0 -> downLoad4Dynamic(holder, bean, callBack)
            1 -> downLoad4Static(holder, bean, callBack)
        }
    }

    /** 设置充电动画，文件不存在时先下载 */
    fun setChargeWallpaperFromAd(bean: WallPaperBean) {
        // An existing file enables the charge animation and shows the success screen; otherwise
        // the file is downloaded with setType 1.
        val filePath = WallPaperModuleHelper.getWallpaperFilePath(
            activity, bean
        )
        val file = File(filePath)
        if (file.exists()) {
            ChargeManager.enableWithWallpaper(activity, bean)
            WallPaperModuleHelper.showSetSuccess(
                activity, SetSuccessScene.CHARGE_ANIM, bean, PageTagHelper
                    .getPageTag(activity)
            )
        } else {
            downloadAndSetWallpaper(bean, 1)
        }
    }

    /** 下载后按 setType 设置：0 动态壁纸，1 充电动画，2 装饰壁纸 */
    private fun downloadAndSetWallpaper(bean: WallPaperBean, setType: Int) {
        // Uses hint type 0, while the save-to-local path uses type 1.
        showDownloadProgress(0)
        DownloadHelper.download(activity, bean, object : DownloadCallback<WallPaperBean> {

            override fun onProgress(progress: Int, max: Int) {
                val text = formatPercent(progress, max)
                activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
                    .findViewById<TextView>(R.id.tvDownloadProgress).text = text
            }

            override fun onSuccess(result: WallPaperBean) {
                // The panel is hidden before the checks below, so it closes even when the result
                // is discarded.
                hideDownloadProgress()
                // Result applies only if it still matches the first fully visible item and the
                // activity is alive; e.g. a download of id 42 finishing after a swipe to id 57 is
                // dropped.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val targetPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                val currentBean = this@BaseDetailAdapter.data[targetPosition]
                if (result.id != currentBean.id || activity.isDestroyed()) {
                    return
                }
                val filePath = WallPaperModuleHelper.getWallpaperFilePath(
                    activity, result
                )
                val file = File(filePath)
                // The file is checked again after download; if it is missing, nothing is set and
                // no message is shown.
                if (file.exists()) {
                    // setType 0 applies a video wallpaper, 1 enables the charge animation with its
                    // success screen, and 2 saves a decorate wallpaper with its own success scene.
                    when (setType) {
                        0 -> WallPaperModuleHelper.setVideoWallpaper(
                            result, activity,
                            1, false
                        )

                        1 -> {
                            ChargeManager.enableWithWallpaper(activity, result)
                            WallPaperModuleHelper.showSetSuccess(
                                activity,
                                SetSuccessScene.CHARGE_ANIM,
                                result, PageTagHelper.getPageTag(activity)
                            )
                        }

                        2 -> {
                            DecorateServiceManager.saveWallpaper(activity, result)
                            WallPaperModuleHelper.showSetSuccess(
                                activity,
                                SetSuccessScene.DECORATE_WALLPAPER,
                                result, PageTagHelper.getPageTag(activity)
                            )
                        }

                        else -> {}
                    }
                }
            }

            override fun onFailure() {
                hideDownloadProgress()
            }
        })
    }

    private fun formatPercent(progress: Int, max: Int): String {
        // Example: progress 37 of 120 gives 0.3083, formatted to 0.31, times 100 gives 31, shown
        // as 31%; any exception while formatting or parsing shows an empty string.
        val ratio = progress.toFloat() / max
        return try {
            val numD = NumberUtils.format(ratio, 2)
            (numD.toFloat() * 100).toInt().toString() + "%"
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Hides the panel and clears both texts so the next show starts blank; the panel is looked up
     * from the activity on each call.
     */
    fun hideDownloadProgress() {
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
            .visibility = View.GONE
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
            .findViewById<TextView>(R.id.tvDownloadProgress).text = ""
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
            .findViewById<TextView>(R.id.tvDownLoadProgressHint).text = ""
    }

    /**
     * Makes the panel visible with empty progress text; type 0 and 1 pick different decoded hints,
     * and any other type leaves the hint empty.
     */
    private fun showDownloadProgress(type: Int = 0) {
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
            .visibility = View.VISIBLE
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
            .findViewById<TextView>(R.id.tvDownloadProgress).text = ""
        val tvHint = activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
            .findViewById<TextView>(R.id.tvDownLoadProgressHint)
        tvHint.text = when (type) {
            0 -> StringDecoder.decode("")
            1 -> StringDecoder.decode("")
            else -> ""
        }
    }

    /** 检查静态并下载 */
    private fun downLoad4Static(
        holder: BaseViewHolder,
        bean: WallPaperBean, saveCallback: MediaSaver.SaveCallback
    ) {
        // File name is the bean id plus a decoded suffix; media type 1 is checked, and an existing
        // file only shows a toast and closes the panel without downloading.
        val fileName = bean.id.toString() + StringDecoder.decode("")
        showDownloadProgress(1)
        if (MediaSaver.hasMedia(
                activity, fileName,
                1
            )
        ) {
            // The toast and hide are posted to the main thread, matching the callback's completion
            // path.
            postToMain {
                ToastUtils.showShort(StringDecoder.decode(""))
                hideDownloadProgress()
            }
        } else {
            MediaSaver.downloadWallpaper(activity, bean, saveCallback)
        }
    }

    /** 检查壁纸并下载 */
    private fun downLoad4Dynamic(
        holder: BaseViewHolder,
        bean: WallPaperBean, saveCallback: MediaSaver.SaveCallback
    ) {
        // Dynamic counterpart: checks media type 0 and saves through saveWallpaper instead of
        // downloadWallpaper, with the same toast when the file already exists.
        val fileName = bean.id.toString() + StringDecoder.decode("")
        showDownloadProgress(1)
        if (MediaSaver.hasMedia(
                activity, fileName,
                0
            )
        ) {
            postToMain {
                ToastUtils.showShort(StringDecoder.decode(""))
                hideDownloadProgress()
            }
        } else {
            MediaSaver.saveWallpaper(activity, bean, saveCallback)
        }
    }
}
