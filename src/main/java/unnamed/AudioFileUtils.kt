package unnamed

import android.content.Context
import java.io.File

/** Where the desktop-audio voices and their icons are downloaded: one file per voice id in the app's files. */
object AudioFileUtils {
    fun getVoicePath(context: Context, voiceId: String): String = file(context, "voice_$voiceId").absolutePath

    fun getIconPath(context: Context, voiceId: String): String = file(context, "icon_$voiceId").absolutePath

    private fun file(context: Context, name: String): File =
        File(File(context.filesDir, "desktop_audio").apply { mkdirs() }, name)
}
