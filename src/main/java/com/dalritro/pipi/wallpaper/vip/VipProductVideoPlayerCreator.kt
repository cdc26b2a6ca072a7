/*
 * Factory function that builds a new muted ExoPlayer on each call, looping one item and with a
 * listener attached. The player is not kept here.
 */
package com.dalritro.pipi.wallpaper.vip

import android.content.Context

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

class VipProductVideoPlayerCreator(private val context: Context): () -> ExoPlayer {
  override fun invoke(): ExoPlayer {

    val videoPlayer = ExoPlayer.Builder(context).build()
    // REPEAT_MODE_ONE replays the current item without end.
    videoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE)
    videoPlayer.addListener(VipProductVideoPlayerListener())
    videoPlayer.setVolume(0f)

    return videoPlayer
  }
}
