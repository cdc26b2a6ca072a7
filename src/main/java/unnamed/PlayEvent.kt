package unnamed

/** 收到的桌面音频播放状态, 即 [VoiceStatus] */
typealias PlayEvent = VoiceStatus
