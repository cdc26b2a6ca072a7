package androidx.core.text.util

import com.blankj.utilcode.util.EncryptUtils
import unnamed.StringDecoder

/**
 * The app's own helper (no library holds it): AES encryption of report fields and the request signature.
 * The key is a hidden string; while it is empty [encrypt] gives "".
 */
object AESUtils {
    private val key = StringDecoder.decode("")
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    /** AES-encrypts [text] with the app key, Base64 text; "" when there is nothing to encrypt or no key. */
    fun encrypt(text: String?): String {
        if (text.isNullOrEmpty() || key.isEmpty()) return ""
        val out = EncryptUtils.encryptAES2Base64(text.toByteArray(), key.toByteArray(), TRANSFORMATION, null)
        return out?.let { String(it) } ?: ""
    }

    /** Request signature: MD5 (hex) of the time and the salt. */
    fun generateSign(time: Long, salt: String): String = EncryptUtils.encryptMD5ToString("$time$salt")
}
