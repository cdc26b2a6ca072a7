/*
 * Plays a sound resource through ExoPlayer, one sound at a time. Each playSound call releases the
 * previous player and builds a new one with repeat off at full volume. It then plays a URI made
 * from the package name and the sound's resource id.
 */
package unnamed

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound

class WoodenFishPlayer {

    private var player: ExoPlayer? = null

    private fun createPlayer(context: Context) {
        val player = ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_OFF
            volume = 1f
        }
        this.player = player
    }

    /**
     * Callers should call this when done, because the last player created by playSound stays
     * allocated until then.
     */
    fun releasePlayer() {
        player?.release()
        player = null
    }

    fun playSound(context: Context, sound: WoodenFishSound) {
        // Releasing first stops any sound still playing before the new one starts.
        releasePlayer()
        createPlayer(context)
        player?.apply {
            val videoUri = StringDecoder.decode("") + "${context.packageName}/${sound.resId}"
            val mediaItem = MediaItem.fromUri(videoUri)
            setMediaItem(mediaItem)
            prepare()
            play()
        }
    }


}
