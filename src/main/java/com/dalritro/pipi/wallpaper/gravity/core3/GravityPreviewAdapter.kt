/*
 * Drives a list of gravity wallpaper previews and keeps one live 4D GL surface inside the selected
 * row. selectPosition records the selection, shows that row's progress layout and starts a
 * download. When the download succeeds, the row's button is enabled, the progress layout is
 * hidden, and resetPreview swaps the old surface for a new one built from the bean's JSON. The
 * set-wallpaper button runs through debouncing, tracking, an optional read/write permission
 * request, and then either the privilege check or the ad flow, before applySetWallpaper opens the
 * pay dialog. setActivity must be called before selectPosition or any button tap, since both read
 * the lateinit activity.
 */
package com.dalritro.pipi.wallpaper.gravity.core3

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.utils.AnimationUtils
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.RenderObject
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.ThemesListObject
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.preview.GLSurfaceView4D
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import unnamed.AdExecInfo
import unnamed.AdListener
import unnamed.AdLoadListener
import unnamed.AdPresenter
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.AnalyticsEvent
import unnamed.EventTracker
import unnamed.GravityBeanJson
import unnamed.GravityHelper
import unnamed.GravityImageDownloader
import com.bumptech.glide.Glide
import unnamed.MakeMagicCallback
import unnamed.PresetText
import unnamed.RenderPipeline
import unnamed.ReportSender
import unnamed.ReportSource
import unnamed.ResultCallback2
import unnamed.StringDecoder
import unnamed.UserSettingsManager

/**
 * Holds at most one GLSurfaceView4D at a time, attached to the row at selectedPosition. Holders
 * are found by position through map, which is filled on each bind, so a position must have been
 * bound before it is selected or previewed; otherwise the !! lookups throw.
 */
class GravityPreviewAdapter : BaseQuickAdapter<GravityBean, BaseViewHolder>(R.layout.item_gravity_preview),
    LoadMoreModule {

    /**
     * Reading this before setActivity throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: GravityPreviewActivity

    /**
     * Background image of the row currently previewed; it is shown again when the preview moves
     * away and faded out once the new surface is attached.
     */
    private var backgroundView: ImageView? = null
    /**
     * The single live 4D surface. It is released and nulled by resetPreview and by releaseSurface.
     */
    private var list: GLSurfaceView4D? = null

    private var previewLayout: FrameLayout? = null
    /**
     * -1 means nothing is selected, and resetPreview then skips building a surface.
     */
    private var selectedPosition = -1
    /**
     * Keyed by layoutPosition at bind time; a later bind at the same position replaces the entry
     * and is never removed.
     */
    private val map = HashMap<Int, BaseViewHolder>()

    /**
     * Both callbacks compare their id with the currently selected bean, so results from a download
     * overtaken by a newer selection are dropped. Example: select position 2 (id 10), then
     * position 5 (id 20); when id 10 finishes, getItem(5).id is 20, so nothing is rebuilt for
     * position 2.
     */
    private fun loadPreview() {
        GravityImageDownloader(object : MakeMagicCallback {
            // trackClick runs before the id check here, so it is recorded even for stale failures;
            // only the toast depends on the selection. The progress layout stays visible after an
            // error.
            override fun onError(id: Int) {
                UserSettingsManager.trackClick()
                if (getItem(selectedPosition).id != id) {
                    return
                }
                Toast.makeText(this@GravityPreviewAdapter.context, StringDecoder.decode(""), Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onSuccess(id: Int) {
                if (getItem(selectedPosition).id != id) {
                    return
                }
                // Unlike onError, tracking here happens only after the id check passes.
                UserSettingsManager.trackClick()
                // Undoes what selectPosition showed; the ?. chain skips these steps when map has
                // no holder for the position.
                map[selectedPosition]?.itemView?.findViewById<BoomTextView>(R.id.tvSetWallpaper)
                    ?.setEnabled(true)
                map[selectedPosition]?.itemView?.findViewById<RelativeLayout>(R.id.rlProgress)
                    ?.setVisibility(View.GONE)
                resetPreview()
            }
        }).startDownload(getItem(selectedPosition))
    }

    /**
     * Wraps the selected bean, not the tapped one, in GravityBeanJson. When needPay is true, the
     * set-success screen is shown and both serialized forms are written to SPUtils first. In every
     * case the pay dialog then opens with 200 and PayParams holding both forms and the cache root.
     */
    private fun applySetWallpaper() {
        val gb =
            GravityBeanJson(this.getItem(selectedPosition))
        val statusNeedPay = GravityHelper.needPay(
            this.context
        )
        if (statusNeedPay) {
            WallPaperModuleHelper.showSetSuccess(
                this.activity, SetSuccessScene.WALLPAPER_3D, this.getItem(
                    selectedPosition
                ), activity.pageTag
            )
            SPUtils.getInstance().put(StringDecoder.decode(""), gb.toJson().toString())
            SPUtils.getInstance().put(StringDecoder.decode(""), gb.toXlistJson().toString())
        }
        GravityHelper.showPayDialog(
            this.activity, 200, GravityHelper.PayParams(
                gb.toJson(),
                gb.toXlistJson(), WallPaperModuleHelper.getCacheRoot()
            )
        )
    }

    /**
     * Always releases the current surface and re-shows the previous background first, so switching
     * rows never leaves two surfaces alive. Only when a selection exists does it take the new
     * row's background and post the build.
     */
    private fun resetPreview() {
        list?.release()
        this@GravityPreviewAdapter.list = null
        this@GravityPreviewAdapter.backgroundView?.visibility = View.VISIBLE
        if (selectedPosition != -1) {
            val holder = map[selectedPosition]!!
            this@GravityPreviewAdapter.backgroundView = holder.itemView.findViewById(R.id.previewBackground)
            // Build the 4D surface once the background image has been laid out
            this@GravityPreviewAdapter.backgroundView!!.post {
                // selectedPosition is read again inside the posted block, so a selection made
                // before it runs gets the surface instead.
                val gb = GravityBeanJson(this@GravityPreviewAdapter.getItem(selectedPosition))
                // Themes use the cache root plus toJson, the render object uses toXlistJson, and
                // the pipeline factory combines the two.
                val themes = ThemesListObject(WallPaperModuleHelper.getCacheRoot(), gb.toJson())
                val render = RenderObject(gb.toXlistJson())
                list = GLSurfaceView4D(
                    this@GravityPreviewAdapter.context,
                    themes,
                    RenderPipeline.Factory.create(render, themes)
                )
                val holder = map[selectedPosition]!!
                val previewView = holder.itemView.findViewById<FrameLayout>(R.id.previewView)
                // Clears any surface left in this row's container before the new one is added at
                // full size.
                previewView.removeAllViews()
                previewView.addView(this@GravityPreviewAdapter.list, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                // Fades the background out with a duration of 1200 so the live surface shows
                // through.
                AnimationUtils.startAnimation(
                    backgroundView!!,
                    AnimationUtils.AnimationState.STATE_HIDDEN,
                    1200
                )
            }
            // Fires immediately, not inside the posted block, carrying the bean id, sex and page
            // tag info.
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.may(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    this.getItem(
                        selectedPosition
                    )?.id.toString(),
                    UserSettingsManager.getSex(),
                    activity.pageTag.info
                )
            )
        }
    }

    /**
     * Reports the tap with source one, then chooses a path. When canShowAd is false, it applies
     * straight away. Otherwise checkPayPrivilege decides: success applies directly, and failure
     * goes to the ad flow. applySetWallpaper reads the item at selectedPosition rather than this
     * bean.
     */
    private fun handleSetWallpaper(bean: GravityBean) {
        val event = AnalyticsEvent(bean.id.toString(), PresetText.first(), ReportSource.getSourceOne())
        event.firstDay = UserSettingsManager.getFirstDayFlag().toString()
        event.sex = UserSettingsManager.getSex().toString()
        ReportSender.report(event)
        if (!canShowAd()) {
            applySetWallpaper()
            return
        }
        WallPaperModuleHelper.checkPayPrivilege(
            activity,
            EventHelper().apply {
                this.bean = bean
                actionType = 4
                beanType = StringDecoder.decode("")
                fromPage = StringDecoder.decode("")
            },
            object : ResultCallback2<Int, Int> {
                override fun onSuccess(layoutPos: Int) {
                    applySetWallpaper()
                }

                override fun onFailure(adCount: Int) {
                    showSetWallpaperAd()
                }
            })
    }

    /**
     * Casts the selected item to AdExecInfo, so a bean that is not one throws ClassCastException.
     * After the support dialog reports a load, a forced MOTIVATIONAL ad is built and loaded on the
     * activity.
     */
    private fun showSetWallpaperAd() {
        val obj: Any = this.getItem(selectedPosition)
        WallPaperModuleHelper.showSupportAuthor(
            this.activity,
            EventHelper().apply {
                this.bean = obj as AdExecInfo
                actionType = 4
                fromPage = StringDecoder.decode("")
            },
            object : AdLoadListener {
                override fun onAdLoaded() {
                    UserSettingsManager.trackEvent(StringDecoder.decode(""), 1)
                    val presenter = AdPresenter.AdPresenterBuilder(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        AdType.MOTIVATIONAL
                    )
                        .withForceShow()
                        .withListener(object : AdListener() {
                            // onAdFinished and onAdClosed each call applySetWallpaper; onAdFailed
                            // only tracks.
                            override fun onAdFinished(presenter: AdPresenter) {
                                EventTracker.track(
                                    StringDecoder.decode(""),
                                    EventTracker.may(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                    )
                                )
                                this@GravityPreviewAdapter.applySetWallpaper()
                            }

                            override fun onAdShown(presenter: AdPresenter) {
                                UserSettingsManager.trackClick()
                            }

                            override fun onAdClosed(presenter: AdPresenter) {
                                UserSettingsManager.trackClick()
                                this@GravityPreviewAdapter.applySetWallpaper()
                            }

                            override fun onAdFailed(presenter: AdPresenter) {
                                EventTracker.track(
                                    StringDecoder.decode(""),
                                    EventTracker.may(
                                        StringDecoder.decode(""), StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                    )
                                )
                            }
                        })
                        .build()
                    presenter.loadAd(this@GravityPreviewAdapter.activity)
                }
            })
    }

    // True when setting the wallpaper has to go through the privilege / ad flow first
    private fun canShowAd(): Boolean {
        // Example: ads allowed, none of the three VIP types, channel not 288, VIP feature enabled
        // gives true && true && (false || false), which is false, so the wallpaper is applied with
        // no ad or privilege step.
        return (AdManager.canShowAd()
                && !UserSettingsManager.hasVipTypeOne()
                && !UserSettingsManager.hasVipTypeTwo()
                && !UserSettingsManager.hasVipTypeThree()
                && (UserSettingsManager.isChannelMatch(288) || !WallPaperModuleHelper.isVipFeatureEnabled()))
    }

    /**
     * Registers the holder under its layout position, shows the VIP tag only when vipFeatures is
     * 1, loads previewImage into the background, picks the button drawable by login state and
     * wires the button.
     */
    override fun convert(holder: BaseViewHolder, bean: GravityBean) {
        this.map[holder.layoutPosition] = holder
        if (bean.vipFeatures == 1) {
            holder.itemView.findViewById<ImageView>(R.id.imgVipTag4Wallpaper).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.imgVipTag4Wallpaper).visibility = View.GONE
        }
        Glide.with(this.context)
            .load(bean.previewImage)
            .into(holder.itemView.findViewById<ImageView>(R.id.previewBackground))
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper)
            .setBackgroundResource(if (UserSettingsManager.isLoggedIn()) R.drawable.bg_theme_c35_nature else R.drawable.bg_common_button_c35)
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).setOnClickListener { view ->
            if (!DebouncingUtils.isValid(view, 1000)) return@setOnClickListener
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.may(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    bean.id.toString(),
                    UserSettingsManager.getSex(),
                    activity.pageTag.info
                )
            )
            // Non-trial users go straight on; trial users must grant read/write permission first,
            // and a denial only shows a toast.
            if (!UserSettingsManager.isTrialUser()) {
                handleSetWallpaper(bean)
            } else {
                PermissionHelper.requestPermission4RW(activity, object : PermissionHelper.PermissionCallback {
                    override fun onDenied() {
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }

                    override fun onGranted() {
                        this@GravityPreviewAdapter.handleSetWallpaper(bean)
                    }
                })
            }
        }
    }

    fun setActivity(act: GravityPreviewActivity) {
        activity = act
    }

    fun setPreviewLayout(layout: FrameLayout) {
        previewLayout = layout
    }

    /**
     * Reads data[position] directly, so a position outside the data throws
     * IndexOutOfBoundsException. The holder lookup also requires the row to have been bound. The
     * selection is stored before loadPreview, because the download and its callbacks read
     * selectedPosition.
     */
    fun selectPosition(position: Int) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.may(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""),
                activity.pageTag.info
            )
        )
        val bean = data[position]
        val event = AnalyticsEvent(bean.id.toString(), PresetText.first(), ReportSource.getSourceTwo())
        event.firstDay = UserSettingsManager.getFirstDayFlag().toString()
        event.sex = UserSettingsManager.getSex().toString()
        ReportSender.report(event)
        selectedPosition = position
        Tag.logTagged(StringDecoder.decode("") + selectedPosition)
        val holder = map[selectedPosition]!!
        val relativeLayout = holder.itemView.findViewById<RelativeLayout>(R.id.rlProgress)
        relativeLayout.visibility = View.VISIBLE
        loadPreview()
    }

    /**
     * Unlike resetPreview, this leaves the background hidden and keeps selectedPosition.
     */
    fun releaseSurface() {
        list?.release()
        list = null
    }
}
