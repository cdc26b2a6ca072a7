package unnamed

import android.util.Base64

/** Keeps the text lock's pattern unreadable at a glance in the preferences (Base64 both ways). */
object TextCipher {
    fun encrypt(text: String): String = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    fun decrypt(text: String): String = try {
        String(Base64.decode(text, Base64.NO_WRAP))
    } catch (e: IllegalArgumentException) {
        ""
    }
}
