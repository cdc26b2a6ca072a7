package unnamed

/**
 * 列表里轮流播放视频的一方：各位置的播放项、当前停在哪一项，以及开始播放与播完一遍时要做的事
 */
interface PlayerHolderOwner {
    fun getPlayerHolders(): HashMap<Int, VideoPlayItem>

    fun currentPosition(): Int

    fun onPlay()

    fun onPlayEnd()
}
