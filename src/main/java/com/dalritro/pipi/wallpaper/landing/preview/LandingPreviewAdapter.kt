/*
 * Adapter for a paged list of landing previews, where only the selected page gets element groups
 * and a live GL preview. selectPosition reports the page, clears the old page's views, moves the
 * shared element-group adapter to the new page and starts a PreviewLoader with this adapter as its
 * callback. onSuccess fills the element groups and loads the first one. Each group load goes
 * through loadElementGroup, whose callback calls renderItem to update LandingElementStore and
 * attach the single shared GLSurfaceView. Every view lookup goes through holderCache by
 * selectedPosition, so setActivity and selectPosition must be called before loads or clicks.
 */
package com.dalritro.pipi.wallpaper.landing.preview

import android.app.Activity
import android.opengl.GLSurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.base.utils.AnimationUtils
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.AnalyticsEvent
import unnamed.ElementGroupLoader
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.LandingElementStore
import unnamed.LandingWallpaperLauncher
import unnamed.MakeMagicCallback
import unnamed.PageTagHelper
import unnamed.PresetText
import unnamed.PreviewLoader
import unnamed.ReportSender
import unnamed.ReportSource
import unnamed.SensorGlRenderer
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import java.util.HashMap

class LandingPreviewAdapter :
    BaseQuickAdapter<LandingBean, BaseViewHolder>(R.layout.item_landing_preview_list),
    LoadMoreModule,
    MakeMagicCallback {

    /**
     * One surface and one renderer are shared by all pages; the surface is moved between page
     * containers instead of being created per item.
     */
    private var surfaceView: GLSurfaceView? = null
    /**
     * Stays null until the first render; while it is null, onSuccess does not re-add the surface,
     * because attachRenderer adds it itself.
     */
    private var renderer: SensorGlRenderer? = null

    private var activity: Activity? = null

    private var category: CategoryBean? = null

    /**
     * -1 means no page has been selected yet, and clearElementGroup skips its cleanup in that
     * case.
     */
    private var selectedPosition = -1

    /**
     * Keyed by layoutPosition at bind time; a lookup for a page that has not been bound returns
     * null, and every use is null-safe except videoAdContainer.
     */
    private var holderCache = HashMap<Int, BaseViewHolder>()

    /**
     * A single adapter is shared across pages, so only the selected page's list is attached to it
     * at any time.
     */
    private val elementGroupAdapter = ElementGroupAdapter()

    init {
        // A tap on the already selected group is ignored; any other tap tracks the event and loads
        // that group with immersed false, so the preview image is not animated again.
        elementGroupAdapter.setOnItemClickListener { adapter, view, i ->
            if (elementGroupAdapter.selectedIndex == i) {
                return@setOnItemClickListener
            }
            elementGroupAdapter.selectedIndex = i
            EventTracker.track(
                StringDecoder.emptyString(""),
                EventTracker.buildParams(
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    PageTagHelper.getPageTag(activity).info,
                ),
            )
            loadElementGroup(getItem(selectedPosition).id,
                elementGroupAdapter.data[i],
                false)
        }
    }

    public override fun convert(holder: BaseViewHolder, bean: LandingBean) {
        holderCache[holder.layoutPosition] = holder
        bindItemViews(holder, bean)
        ensureGlView()
    }

    /**
     * Callback from the PreviewLoader started in selectPosition; a result for a page that is no
     * longer current is dropped, e.g. a result for id 5 that arrives after the user swiped to id
     * 8.
     */
    override fun onSuccess(id: Int) {
        if (currentBean.id != id) return
        // Reset before filling the list so that renderItem reads group 0, not an index left over
        // from the previous page.
        elementGroupAdapter.selectedIndex = 0
        elementGroupAdapter.setList(currentBean.elementGroup)
        // A non-null renderer means the surface was attached on an earlier page and then removed
        // by clearElementGroup, so it is re-added to the new page here; on the very first load
        // attachRenderer adds it.
        if (renderer != null) {
            val holder = holderCache[selectedPosition]
            holder?.itemView?.findViewById<FrameLayout>(R.id.landingPreviewView)?.addView(surfaceView)
        }
        // With no groups nothing is loaded, so the set-wallpaper button stays disabled.
        if (currentBean.elementGroup.size > 0) {
            loadElementGroup(id, currentBean.elementGroup[0], true)
        }
    }

    override fun onError(id: Int) {
        if (currentBean.id != id) return
        setLoadingVisible(false)
        Toast.makeText(context, StringDecoder.emptyString(""), Toast.LENGTH_SHORT).show()
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    /**
     * Only meaningful after selectPosition has set selectedPosition to a real index.
     */
    val currentBean: LandingBean
        get() = getItem(selectedPosition) // 当前页码展示item的数据

    /**
     * The non-null assertion throws if the selected page is not cached or lacks the ad container.
     */
    val videoAdContainer: ViewGroup
        get() = holderCache[selectedPosition]?.itemView?.findViewById<FrameLayout>(R.id.flDetailVideoAd)!!

    fun setCategory(category: CategoryBean?) {
        this.category = category
    }

    fun getCategory(): CategoryBean? {
        return category
    }

    // 用于预览页选中的position
    fun selectPosition(position: Int) {
        // Tracking and reporting run on every call, including reselection of the same page; the
        // check below skips only the view swap and the reload.
        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.buildParams(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                getItem(position).id.toString(),
                PageTagHelper.getPageTag(activity).info,
            )
        )
        val landingReSource = AnalyticsEvent(
            getItem(position).id.toString(),
            PresetText.third(),
            ReportSource.showType()
        )
        // Falls back to an empty code when no category was set.
        landingReSource.categoryCode = getCategory()?.code ?: ""
        landingReSource.firstDay = UserSettingsManager.getFirstDayFlag().toString()
        landingReSource.sex = UserSettingsManager.getSex().toString()
        ReportSender.report(landingReSource)
        if (position == selectedPosition) return
        // Must run while selectedPosition still points at the outgoing page, because it clears
        // that page's views.
        clearElementGroup()
        selectedPosition = position
        holderCache[selectedPosition]?.itemView?.findViewById<RecyclerView>(R.id.landingPreviewElementGroup)?.setAdapter(
            elementGroupAdapter
        )
        // A new loader is created for each selection; its results come back through this adapter's
        // onSuccess and onError.
        PreviewLoader(this).loadPreview(currentBean)
    }

    /**
     * 设置Loading的显隐状态
     *
     * @param loading 显隐状态
     */
    private fun setLoadingVisible(loading: Boolean) {
        holderCache[selectedPosition]?.itemView?.findViewById<ConstraintLayout>(R.id.landingPreviewLoading)
            ?.setVisibility(if (loading) View.VISIBLE else View.GONE)
    }

    private fun renderItem(holder: BaseViewHolder, showAnimation: Boolean) {
        // Posted to the main thread because this is reached from a loader callback, and it touches
        // views and the GL surface.
        postToMain {
            // The store is updated before attachRenderer, so the renderer starts or restarts after
            // the name and group are set.
            val elementStore = LandingElementStore
            elementStore.setCurrentName(buildPreviewId(getItem(selectedPosition)))
            elementStore.setElementGroup(currentBean.elementGroup[elementGroupAdapter.selectedIndex])
            attachRenderer()
            holder.itemView.findViewById<BoomTextView>(R.id.landingSetWallpaper).setEnabled(true) // 设置壁纸的按钮可点击
            holder.itemView.findViewById<RecyclerView>(R.id.landingPreviewElementGroup)?.setVisibility(View.VISIBLE)
            if (showAnimation) {
                val imageView = holder.itemView.findViewById<ImageView>(R.id.landingPreviewImageView)
                // Runs only for the first group loaded after a page selection, fading the preview
                // image out over 1200 ms.
                AnimationUtils.startAnimation(imageView, AnimationUtils.AnimationState.STATE_HIDDEN, 1200L)
            }
        }
    }

    /**
     * The renderer is created, bound and added only once; later calls pause and resume the
     * surface, because GLSurfaceView allows setRenderer to be called only once per surface.
     */
    private fun attachRenderer() {
        if (renderer == null) {
            renderer = SensorGlRenderer(context)
            // The non-null assertion relies on ensureGlView having run during convert.
            surfaceView!!.setRenderer(renderer)
            val holder = holderCache[selectedPosition]
            holder?.itemView?.findViewById<FrameLayout>(R.id.landingPreviewView)?.addView(surfaceView)
        } else {
            surfaceView?.onPause()
            surfaceView?.onResume()
        }
    }

    private fun loadElementGroup(
        id: Int,
        landingElementGroup: LandingElementGroupBean,
        immersed: Boolean
    ) {
        // The loading view is shown here and hidden by either callback branch, but only when the
        // id still matches the selected page.
        setLoadingVisible(true)
        // Uses its own callback rather than the adapter's, so a group result does not rerun the
        // preview setup in onSuccess.
        ElementGroupLoader(id, object : MakeMagicCallback {
            override fun onError(id: Int) {
                if (getItem(selectedPosition).id != id) return
                setLoadingVisible(false)
                Toast.makeText(context, StringDecoder.emptyString(""), Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(id: Int) {
                if (getItem(selectedPosition).id != id) return
                setLoadingVisible(false)
                val holder = holderCache[selectedPosition]
                if (holder != null) {
                    renderItem(holder, immersed)
                }
            }
        }).loadGroup(landingElementGroup)
    }

    /**
     * Created on the first bind and requests an OpenGL ES 2.0 context.
     */
    private fun ensureGlView() {
        if (surfaceView == null) {
            surfaceView = GLSurfaceView(context)
            surfaceView!!.setEGLContextClientVersion(2)
        }
    }

    /**
     * Returns the outgoing page to the same state bindItemViews gives a fresh item, so switching
     * back to it starts from the preview image and loading view.
     */
    private fun clearElementGroup() {
        if (selectedPosition != -1) {
            val holder = holderCache[selectedPosition]
            holder?.itemView?.findViewById<RecyclerView>(R.id.landingPreviewElementGroup)?.setAdapter(null)
            holder?.itemView?.findViewById<FrameLayout>(R.id.landingPreviewView)?.removeAllViews()
            holder?.itemView?.findViewById<ImageView>(R.id.landingPreviewImageView)?.setVisibility(View.VISIBLE)
            holder?.itemView?.findViewById<ConstraintLayout>(R.id.landingPreviewLoading)?.setVisibility(View.VISIBLE)
            holder?.itemView?.findViewById<RecyclerView>(R.id.landingPreviewElementGroup)?.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Item页布局填充
     *
     * @param holder
     */
    private fun bindItemViews(holder: BaseViewHolder, bean: LandingBean) {
        // Binds the static parts of a page; the GL surface and element groups are added later, and
        // only for the selected page.
        Glide.with(context)
            .load(bean.previewImage)
            .into(
                holder.itemView.findViewById<ImageView>(R.id.landingPreviewImageView)
            )

        // Only a value of exactly 1 shows the VIP label; any other value hides it.
        if (bean.vipFeatures == 1) {
            holder.itemView.findViewById<ImageView>(R.id.landingPreviewVipLabel).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.landingPreviewVipLabel).visibility =
                View.GONE
        }
        // Stays hidden until renderItem shows it after a group has loaded.
        holder.itemView.findViewById<RecyclerView>(R.id.landingPreviewElementGroup).setVisibility(
            View.INVISIBLE
        )
        holder.itemView.findViewById<RecyclerView>(R.id.landingPreviewElementGroup).setLayoutManager(
            LinearLayoutManager(context, View.VISIBLE, false)
        )
        holder.itemView.findViewById<BoomTextView>(R.id.landingSetWallpaper).setBackgroundResource(
            if (UserSettingsManager.isLoggedIn())
                R.drawable.bg_theme_c35_nature
            else R.drawable.bg_common_button_c35
        ) // 设置设置为壁纸按钮的背景色
        holder.itemView.findViewById<BoomTextView>(R.id.landingSetWallpaper)
            .setEnabled(false) // 设置为壁纸按钮默认不可点击，资源加载完成后激活
        // Reads the shared adapter's selectedIndex, which belongs to the selected page; the button
        // is enabled only after renderItem, so clicks come from that page.
        holder.itemView.findViewById<BoomTextView>(R.id.landingSetWallpaper).setOnClickListener {
            EventTracker.track(
                StringDecoder.emptyString(""),
                EventTracker.buildParams(
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    bean.id.toString() + StringDecoder.emptyString("") + bean.elementGroup[elementGroupAdapter.selectedIndex].groupCode,
                    PageTagHelper.getPageTag(activity).info
                ),
            )
            // 设置壁纸按钮的点击事件
            val landingReSource = AnalyticsEvent(
                bean.id.toString(),
                PresetText.third(),
                ReportSource.clickType()
            )
            // Reads the category from LandingPreviewActivity, not from this adapter's category
            // field, which selectPosition uses.
            landingReSource.categoryCode = LandingPreviewActivity.category?.code ?: ""
            landingReSource.firstDay = UserSettingsManager.getFirstDayFlag().toString()
            landingReSource.sex = UserSettingsManager.getSex().toString()
            ReportSender.report(landingReSource)
            // Store state is reset before the launcher is called.
            LandingElementStore.resetLandingState(context)
            val elementGroup = bean.elementGroup[elementGroupAdapter.selectedIndex]
            // The non-null assertion requires setActivity to have been called before any click.
            LandingWallpaperLauncher.onLandingClicked(
                activity!!,
                bean,
                elementGroup,
                holder.itemView.findViewById<FrameLayout>(R.id.flDetailVideoAd),
            )
        }
    }

    /**
     * When make is true a suffix is appended to the id; otherwise the id alone is used, e.g. id 12
     * with make false gives "12".
     */
    private fun buildPreviewId(bean: LandingBean): String {
        return (if (bean.make) {
            bean.id.toString() + StringDecoder.emptyString("")
        } else {
            bean.id.toString()
        })
    }
}
