/*
 * Binds a mixed list of BaseBean items to one grid layout and opens the matching screen on tap.
 * convert picks the cover by the item's concrete type and shows the VIP badge when execVipFeatures
 * is 1. handleItemClick looks up the item at a position in data and starts that type's detail or
 * preview screen with the MAIN page tag. List-based screens receive a one-item list starting at
 * index 0.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.avatar.AvatarBean
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import com.dalritro.pipi.wallpaper.magic.MagicPreviewActicity
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperDetailAct
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.PreviewParams

/**
 * 互动页精选列表：壁纸、4D重力、魔法、落地、触摸等各类内容混在一起，显示封面与VIP角标；点一项打开它那一类的详情或预览。
 */
class InteractSelectionListAdapter(private val activity: Activity) :
    BaseQuickAdapter<BaseBean, BaseViewHolder>(R.layout.item_home_tab_list), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BaseBean) {
        // Each bean type keeps its cover in a differently named field; an unknown type yields null
        // as the cover.
        val cover = when (item) {
            is WallPaperBean -> item.reSizeImg
            is GravityBean -> item.previewImage
            is MagicBean -> item.previewImage
            is LandingBean -> item.previewImage
            is TouchWallpaperBean -> item.previewImage
            is AvatarBean -> item.previewImage
            else -> null
        }
        Glide.with(context).load(cover).into(holder.getView<ImageView>(R.id.imgHomeTabListItem))
        // Only the value 1 shows the badge; the explicit GONE keeps a recycled row from showing a
        // stale badge.
        holder.getView<View>(R.id.imgWallpaperType).visibility = if (item.execVipFeatures == 1) View.VISIBLE else View.GONE
    }

    fun handleItemClick(position: Int) {
        // getOrNull sends an out-of-range position to the empty else branch instead of throwing;
        // AvatarBean items also end up there.
        when (val item = data.getOrNull(position)) {
            is WallPaperBean -> DetailPresenter.open(
                activity, PreviewParams(arrayListOf(item), 0), pageTag = PageTag.MAIN, type = item.wallpaperType
            )
            is GravityBean -> GravityPreviewActivity.launch(activity, GravityBeanList().apply {
                listData = arrayListOf(item)
                // Written as this.position because the bare name would refer to handleItemClick's
                // own parameter.
                this.position = 0
            }, PageTag.MAIN)
            is MagicBean -> MagicPreviewActicity.startPreview(activity, item, pageTag = PageTag.MAIN)
            is LandingBean -> LandingPreviewActivity.start(activity, LandingBeanList().apply {
                listData = arrayListOf(item)
                this.position = 0
            }, pageTag = PageTag.MAIN)
            is TouchWallpaperBean -> TouchWallpaperDetailAct.start(activity, item, pageTag = PageTag.MAIN)
            else -> {}
        }
    }
}
