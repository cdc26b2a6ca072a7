/*
 * Shows three gravity wallpaper previews in a header, each with a small tag image, and opens a
 * preview screen when one is tapped. `setup` must run first. It inflates the layout, stores the
 * fragment, container and list, and binds the click handlers. The three `setGravityHeaderImage`
 * methods then fill the slots from that inflated layout. Separately, an EventBus handler rolls a
 * random number on each ad config event and may show an interstitial ad in the stored container.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.ad.bean.InnerAdConfigBean
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import java.util.ArrayList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfigEvent
import unnamed.AdContainer
import unnamed.AdPresenter
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class GravityHeadView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context) : super(context)

    /**
     * Set only by `setup`, so an ad config event that arrives earlier makes `onMessageEvent` throw
     * when it reads this property.
     */
    private lateinit var fragment: Fragment
    /**
     * Holds the bean last shown in slot 1, or null until its setter runs. Click handlers pass it
     * on as it is, with no null check.
     */
    private var bean1: GravityBean? = null
    private var bean2: GravityBean? = null
    private var bean3: GravityBean? = null

    private var container: ViewGroup? = null

    /**
     * Handed whole to the preview screen. `openPreview` casts it to `ArrayList`, so the list given
     * to `setup` must be one.
     */
    private var beanList: List<GravityBean>? = null

    fun setup(container: ViewGroup, fragment: Fragment, beanList: List<GravityBean>) {
        this.fragment = fragment
        this.container = container
        this.beanList = beanList
        // Inflated with no parent. The child gets full-size layout params from `addView` on the
        // next line.
        val view = LayoutInflater.from(context.applicationContext).inflate(R.layout.gravity_wallpaper_header, null)
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // Must follow the inflation, because the listeners look up the image views that the
        // inflated layout provides.
        bindClickListeners()
    }

    fun setGravityHeaderImage1(bean: GravityBean) {
        bean1 = bean
        val imgTag = findViewById<ImageView>(R.id.imgTag1)
        loadTag(imgTag, bean.vipFeatures)
        val gravityHeaderImage1 = findViewById<ImageView>(R.id.gravityHeaderImage1)
        loadPreview(bean, gravityHeaderImage1)
    }

    fun setGravityHeaderImage2(bean: GravityBean) {
        bean2 = bean
        val imgTag = findViewById<ImageView>(R.id.imgTag2)
        loadTag(imgTag, bean.vipFeatures)
        val gravityHeaderImage2 = findViewById<ImageView>(R.id.gravityHeaderImage2)
        loadPreview(bean, gravityHeaderImage2)
    }

    fun setGravityHeaderImage3(bean: GravityBean) {
        bean3 = bean
        val imgTag = findViewById<ImageView>(R.id.imgTag3)
        loadTag(imgTag, bean.vipFeatures)
        val gravityHeaderImage3 = findViewById<ImageView>(R.id.gravityHeaderImage3)
        loadPreview(bean, gravityHeaderImage3)
    }


    /**
     * A `vipLevel` of 1 loads the VIP tag. Any other value, such as 0 or 2, loads the 3D image.
     */
    private fun loadTag(imageView: ImageView, vipLevel: Int) {
        Glide.with(context).load(if (vipLevel == 1) R.mipmap.ic_list_item_vip_tag else R.mipmap.bg_3d).into(imageView)
    }

    private fun loadPreview(bean: GravityBean, imageView: ImageView) {
        Glide.with(context).load(bean.previewImage).into(imageView)
        // Glide loads the image asynchronously, so the view is enabled before the picture actually
        // appears.
        imageView.isEnabled = true
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.gravityHeaderImage1).setOnClickListener {
            trackBeanClick(bean1)
            openPreview(1)
        }

        findViewById<ImageView>(R.id.gravityHeaderImage2).setOnClickListener {
            trackBeanClick(bean2)
            openPreview(2)
        }

        findViewById<ImageView>(R.id.gravityHeaderImage3).setOnClickListener {
            trackBeanClick(bean3)
            openPreview(3)
        }
    }

    /**
     * Slots are numbered 1 to 3, but the list index starts at 0, so tapping slot 2 opens position
     * 1. This assumes the list order matches the slot order.
     */
    private fun openPreview(position: Int) {
        val gravityBeanList = GravityBeanList()
        gravityBeanList.position = position - 1
        gravityBeanList.setListData(beanList as ArrayList<GravityBean>)
        GravityPreviewActivity.launch(context, gravityBeanList)
    }

    private fun trackBeanClick(bean: GravityBean?) {
        EventTracker.track(StringDecoder.decode(""), EventTracker.buildEvent(StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")))
    }

    /**
     * EventBus delivers this on the main thread. The ad presenter later reads both `container` and
     * `fragment`.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(adConfigEvent: AdConfigEvent) {
        val adConfig: InnerAdConfigBean? = AdManager.adConfig
        // Falls back to 30 when no ad config has been loaded.
        val probability = if (adConfig == null) 30 else adConfig.closedInsetScreensProbability
        // `Math.random()` is in [0,1), so this value is 0 to 99. With a probability of 30, the
        // rolls 0 to 29 show the ad (about 30%). A probability of 0 never shows it, and 100 or
        // more always shows it.
        val showProbability = (Math.random() * 100).toInt()
        Tag.logMessage(StringDecoder.decode("") + showProbability + StringDecoder.decode("") + probability)
        if (showProbability < probability) {
            // Binds the `container` stored by `setup`, which is still null if `setup` has not run.
            val adPresenter: AdPresenter = AdPresenter.AdPresenterBuilder(StringDecoder.decode(""), StringDecoder.decode(""), AdType.INSERT).withForceShow().withAdContainer(AdContainer().apply { bindView(container) }).build()
            val activity: FragmentActivity = fragment.requireActivity()
            adPresenter.loadAd(activity)
        }
    }
}
