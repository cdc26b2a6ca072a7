package androidx.core.text.util

/** The app's own helper (no library holds it): encodes request bodies sent in release builds. */
object EncodeUtils {
    /** AES with the app key, Base64 text (see [AESUtils.encrypt]). */
    fun aEn3(text: String): String = AESUtils.encrypt(text)
}
