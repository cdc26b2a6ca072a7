package com.dalritro.pipi.wallpaper.vip

import android.content.Context

import unnamed.VideoPlayer

class VipProductVideoPlayerCreator(private val context: Context): () -> VideoPlayer {
  override fun invoke(): VideoPlayer {

    val videoPlayer = VideoPlayer.VideoPlayerBuilder(context).build()
    videoPlayer.setRepeatMode(1)
    videoPlayer.setListener(VipProductVideoPlayerListener())
    videoPlayer.setVolume(0f)

    return videoPlayer
  }
}
