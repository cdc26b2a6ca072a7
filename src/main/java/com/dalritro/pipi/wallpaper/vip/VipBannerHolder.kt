/*
 * Caches the name and avatar views of one inflated banner page so binding does not look them up
 * again.
 */
package com.dalritro.pipi.wallpaper.vip

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dream.tmbz.R

class VipBannerHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {
    /**
     * Both lookups run once, at construction; a missing id throws because the properties are
     * non-null.
     */
    var authorNameView: TextView = rootView.findViewById(R.id.tvAuthorName)
    var photoView: ImageView = rootView.findViewById(R.id.imgAuthorPhoto)
}
