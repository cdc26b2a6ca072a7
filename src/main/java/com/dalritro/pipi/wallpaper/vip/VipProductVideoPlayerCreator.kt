package com.dalritro.pipi.wallpaper.vip

import android.content.Context

import com.google.android.exoplayer2.ExoPlayer

class VipProductVideoPlayerCreator(private val context: Context): () -> ExoPlayer {
  override fun invoke(): ExoPlayer {

    val videoPlayer = ExoPlayer.Builder(context).build()
    videoPlayer.setRepeatMode(1)
    videoPlayer.addListener(VipProductVideoPlayerListener())
    videoPlayer.setVolume(0f)

    return videoPlayer
  }
}
