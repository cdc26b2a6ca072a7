/*
 * Plays one media item at a time with ExoPlayer. Each play call releases the previous player and
 * builds a fresh one with repeat off and full volume, then sets the item, prepares, attaches the
 * caller's listener and starts playback; release frees the player and clears the field.
 */
package unnamed

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

class VideoPlayer2 {
    /**
     *  媒体播放器
     */
    private var mPlayer: ExoPlayer? = null

    private fun initPlayer(context: Context){
        mPlayer =  ExoPlayer.Builder(context).build()
        mPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
        mPlayer!!.volume = 1.0f
    }

    private fun playMedia(context: Context, media: String, playerListener: Player.Listener){
        // Releasing first discards the old player, so the new player starts with only the listener
        // passed to this call.
        release()
        initPlayer(context)

        if (mPlayer == null) return

        //创建包含媒体项目的媒体源
        val mediaItem = MediaItem.fromUri(media)
        // 将媒体源加入到播放器中
        mPlayer!!.setMediaItem(mediaItem)
        //准备要播放的媒体
        mPlayer!!.prepare()

        mPlayer!!.addListener(playerListener)
        //开始播放
        mPlayer!!.play()
    }

    /**
     * 通过链接播放媒体
     */
    fun playUri(context: Context, uri: String, playerListener: Player.Listener){
        playMedia(context, uri, playerListener)
    }

    /**
     * 通过资源ID播放媒体
     */
    fun playRawResource(context: Context, rawResId: Int, playerListener: Player.Listener){
        val prefix = StringDecoder.decode("")
        val rawUri = prefix + context.packageName + "/" + rawResId
        playMedia(context, rawUri, playerListener)
    }

    fun release() {
        mPlayer?.release()
        mPlayer = null
    }
}
