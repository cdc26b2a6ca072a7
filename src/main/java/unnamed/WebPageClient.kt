package unnamed

import android.webkit.WebView
import android.webkit.WebViewClient

/** Keeps the pages a web view opens inside it. */
class WebPageClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }
}
