package unnamed

import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder

/** Download url <-> local file: encode gives the file (in the app's cache folder) a url is saved to, decode gives the url back. */
object LogFormatter {
    private const val CHARSET = "UTF-8"

    fun encode(url: String): String {
        val dir = File(AppContextHolder.application.cacheDir, "download")
        return File(dir, URLEncoder.encode(url, CHARSET)).absolutePath
    }

    fun decode(url: String): String {
        return URLDecoder.decode(File(url).name, CHARSET)
    }
}
