/*
 * Binds magic items to head list rows, preferring a preview file in the main cache, named from the
 * item id, over the remote previewImage. It also chooses the label image from vipFeatures.
 * LoadMoreModule gives the adapter the base library's load-more support.
 */
package com.dalritro.pipi.wallpaper.magic.interact

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import java.io.File
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import com.chad.library.adapter.base.module.LoadMoreModule

class MagicHeadAdapter : BaseQuickAdapter<MagicBean, BaseViewHolder>(R.layout.item_magic_head_list), LoadMoreModule {

    /**
     * Uses the main cache dir, unlike the element list, which reads the backup cache.
     */
    private var cacheDir: String = WallPaperModuleHelper.getMainCacheDir()

    override fun convert(holder: BaseViewHolder, item: MagicBean) {
        val sb = StringBuffer(cacheDir)
            .append(item.id)
            .append(StringDecoder.decode(""))
        val fileCache = File(sb.toString())
        // Existence is checked on each bind, so a preview cached later replaces the remote load on
        // the next rebind.
        if (fileCache.exists()) {
            Glide.with(context)
                .load(fileCache)
                .into(holder.itemView.findViewById<ImageView>(R.id.magicHeadPreviewImage))
        } else {
            Glide.with(context)
                .load(item.previewImage)
                .into(holder.itemView.findViewById<ImageView>(R.id.magicHeadPreviewImage))
        }
        // Only exactly 1 gets the VIP tag; 0 or any other value shows bg_magic.
        if (item.vipFeatures == 1) {
            Glide.with(context)
                .load(R.mipmap.ic_list_item_vip_tag2)
                .into(holder.itemView.findViewById<ImageView>(R.id.magictypeLabel))
        } else {
            Glide.with(context)
                .load(R.mipmap.bg_magic)
                .into(holder.itemView.findViewById<ImageView>(R.id.magictypeLabel))
        }
    }
}
