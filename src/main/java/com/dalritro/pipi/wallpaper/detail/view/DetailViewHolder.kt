/*
 * Holds references to the views of one detail item, each looked up once by id when the holder is
 * built, so binding code can reach the player view, action buttons, counters and texts without
 * repeated lookups. Any of these ids missing from the inflated layout makes construction throw.
 * mediaPlayer starts as null and prepared starts as true, and code outside this holder is free to
 * change both.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dream.tmbz.R
import com.google.android.exoplayer2.ui.StyledPlayerView

class DetailViewHolder(itemView: View) : BaseViewHolder(itemView) {

    //视频播放视图
    val surfaceView: StyledPlayerView = itemView.findViewById(R.id.surfaceView)
    //设置为壁纸
    val setWallpaperView: View = itemView.findViewById(R.id.tvSetWallpaper)
    //下载
    val downloadView: View = itemView.findViewById(R.id.ivDownload)
    //喜欢
    val likeView: View = itemView.findViewById(R.id.ivLike)
    //收藏按钮
    val collectView: View = itemView.findViewById(R.id.ivCollect)
    //喜欢数量
    val likeCountView: TextView = itemView.findViewById(R.id.tv_like_count)
    //收藏文本
    val collectTextView: TextView = itemView.findViewById(R.id.tvCollect)
    //作者
    val authorView: TextView = itemView.findViewById(R.id.tv_author)
    //描述
    val descView: TextView = itemView.findViewById(R.id.tvDesc)
    //图片
    val detailImageView: ImageView = itemView.findViewById(R.id.ivDetail)
    //播放器
    var mediaPlayer: MediaPlayer? = null
    var prepared = true

}
