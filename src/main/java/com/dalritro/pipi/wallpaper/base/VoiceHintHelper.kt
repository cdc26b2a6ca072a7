/*
 * Speaks a scene's hint through a new TextToSpeech engine on each call, shutting down the previous
 * engine first; speech starts only when the engine's init callback reports success.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.speech.tts.TextToSpeech
import unnamed.StringDecoder

/** Speaks a short guide before the user is sent to a system permission page. */
object VoiceHintHelper {

    enum class SceneType(val hint: String) {
        FLOAT(StringDecoder.decode("")),
        ACCESSIBILITY(StringDecoder.decode(""))
    }

    private var speaker: TextToSpeech? = null

    fun playHint(context: Context, scene: SceneType) {
        // An empty hint returns before anything else, so the previous engine is not shut down.
        if (scene.hint.isEmpty()) return
        speaker?.shutdown()
        var tts: TextToSpeech? = null
        // tts is declared first so the init lambda can read it after construction; QUEUE_FLUSH
        // drops any queued speech.
        tts = TextToSpeech(context.applicationContext) { status ->
            if (status == TextToSpeech.SUCCESS) tts?.speak(scene.hint, TextToSpeech.QUEUE_FLUSH, null, scene.name)
        }
        speaker = tts
    }

    fun playVoiceHint(context: Context, scene: SceneType) = playHint(context, scene)
}
