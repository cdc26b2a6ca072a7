/*
 * Passes two ExoPlayer events to the owner's onPlayEnd. The first is reaching STATE_ENDED. The
 * second is an automatic move to the next item or the next repeat, reported as
 * DISCONTINUITY_REASON_AUTO_TRANSITION. Seeks and other discontinuity reasons are ignored.
 */
package com.dalritro.pipi.wallpaper.base.play_list

import com.google.android.exoplayer2.Player
import unnamed.PlayerHolderOwner

/**
 * 列表播放器的监听：当前视频播完一遍（循环播放时每轮结束）告诉列表
 */
class PlayerListener(private val owner: PlayerHolderOwner) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) owner.onPlayEnd()
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) owner.onPlayEnd()
    }
}
