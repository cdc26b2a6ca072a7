/*
 * Binds each pet row with its name and preview image. The in-use label and cancel button appear
 * only for pets that are currently floating. Cancel calls PetFloatManager.refreshPet and hides
 * both views on that row directly, without a rebind.
 */
package com.dalritro.pipi.wallpaper.pet

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.PetFloatManager
import unnamed.StringDecoder

class MyPetAdapter : BaseQuickAdapter<PetBean, BaseViewHolder>(R.layout.item_my_pet_list) {
    override fun convert(holder: BaseViewHolder, item: PetBean) {
        // A null name shows as empty text.
        holder.itemView.findViewById<TextView>(R.id.tvName).text = item.wallpaperName ?: ""

        Glide.with(context).load(item.previewImage).into(holder.itemView.findViewById(R.id.imgPreView))
        // isInUse scans every floating pet, so each bind costs two passes over PetFloatManager's
        // list.
        holder.itemView.findViewById<TextView>(R.id.tvCancelOpenPet).visibility = if (isInUse(item)) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.tvUseIng).visibility = if (isInUse(item)) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.tvCancelOpenPet).setOnClickListener {
            EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), item.wallpaperName.toString()))
            // This row's views are hidden directly here rather than through a rebind.
            PetFloatManager.refreshPet(item)
            holder.itemView.findViewById<TextView>(R.id.tvUseIng).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tvCancelOpenPet).visibility = View.GONE
        }
    }

    /**
     * Matches by id, so a different PetBean instance with the same id counts as in use; for
     * example, floating ids [3, 7] and item id 7 give true.
     */
    private fun isInUse(petBean: PetBean): Boolean {
        var use = false

        for (entity in PetFloatManager.getPetViews()) {
            if (entity.petBean.id == petBean.id) {
                use = true
            }
        }

        return use
    }
}
