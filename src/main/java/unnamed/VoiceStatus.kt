package unnamed

/** 桌面音频的播放状态: 3 播放中, 4 已停止 */
data class VoiceStatus(val voiceId: String, val code: Int)
