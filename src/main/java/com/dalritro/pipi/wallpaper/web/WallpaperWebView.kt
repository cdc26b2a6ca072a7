/*
 * Wraps a WebView in a FrameLayout that inflates its own layout, holding the web view and a
 * no-network panel, and sets the WebView up as soon as it is constructed. Callers load a page with
 * setUrl, which also remembers the address so that tapping the panel can reload it. Main-frame
 * load failures set the shared loadError flag, and onPageFinished turns that flag into showing the
 * panel and then clears it. SSL errors go to a dialog, while matching-scheme links and downloads
 * go to outside activities. handleBackPress lets the host send the back key into the page history.
 */
package com.dalritro.pipi.wallpaper.web

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag

import kotlinx.android.synthetic.main.layout_wallpaper_web_view.view.*

import unnamed.StringDecoder

class WallpaperWebView: FrameLayout {

    /**
     * Holds the address from the last setUrl call, which the no-network panel reloads on retry.
     */
    private var url = StringDecoder.emptyString("")

    /**
     * Set by the error callbacks during a load and read by onPageFinished, so the panel appears
     * only once the failing load has finished.
     */
    private var loadError = false

    /**
     * Each constructor ends in initView, so the layout and web view are set up however the view is
     * created.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView()
    }

    /**
     * Must run after inflation, because it reaches the views through their synthetic layout ids.
     */
    private fun initWebView() {

        seahorseWebview.settings.javaScriptEnabled = true
        //支持通过JS打开新窗口
        seahorseWebview.settings.javaScriptCanOpenWindowsAutomatically = true
        //https页面不加载http内容
        seahorseWebview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // 自适应屏幕
        seahorseWebview.settings.loadWithOverviewMode = true

        seahorseWebview.settings.setDomStorageEnabled(true)
        seahorseWebview.settings.blockNetworkImage = false

        // Together with loadWithOverviewMode, lets the page use its own viewport width and start
        // zoomed out to fit the screen.
        seahorseWebview.settings.useWideViewPort = true

        seahorseWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String) {
                super.onPageFinished(view, url)
                // Clearing the flag here keeps a later successful load from showing the panel
                // again.
                if (loadError) {
                    loadError = false
                    clNoNetRoot.visibility = View.VISIBLE
                }
            }

            // Called only on API 23 and above; failures of subresources such as images are
            // ignored, so only the page itself can trigger the panel.
            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (!request.isForMainFrame){
                    return
                } else{
                    loadError = true
                }

            }

            // Error statuses count as a failure only for the main frame; a null request is treated
            // as not main-frame.
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                if (request?.isForMainFrame == true) {
                    loadError = true
                }
            }

            // Does not call super, so the handler stays pending until the user picks a button or
            // presses back in the dialog.
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler,
                error: SslError?
            ) {
                val builder = AlertDialog.Builder(context)
                builder.setMessage(StringDecoder.emptyString(""))
                builder.setPositiveButton(
                    StringDecoder.emptyString(""),
                    DialogInterface.OnClickListener { di: DialogInterface?, i: Int ->
                        proceedSsl(
                            handler,
                            di,
                            i
                        )
                    })
                builder.setNegativeButton(
                    StringDecoder.emptyString(""),
                    DialogInterface.OnClickListener { di: DialogInterface?, i: Int ->
                        cancelSsl(
                            handler,
                            di,
                            i
                        )
                    })
                // Sends key events to handleSslKey, so back cancels the request as well as closing
                // the dialog.
                builder.setOnKeyListener(DialogInterface.OnKeyListener { di: DialogInterface, i: Int, event: KeyEvent ->
                    return@OnKeyListener handleSslKey(
                        handler,
                        di,
                        i,
                        event
                    )
                })
                builder.create().show()
            }


            // Logs each request URL. URLs whose scheme matches the constant go to an outside
            // activity, and returning true stops the WebView loading them. Any other URL falls
            // through to the default handling.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                Tag.sharedTag(
                    StringDecoder.emptyString("") + request?.url
                )
                val schema = request?.url?.scheme
                if (schema == StringDecoder.emptyString("")) {
                    //处理自定义scheme
                    val intent = Intent(
                        StringDecoder.emptyString(""),
                        request?.url
                    )
                    // A new task is needed because context may not be an Activity, and starting an
                    // activity from a non-activity context requires one.
                    intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    return true
                }

                return super.shouldOverrideUrlLoading(view, request)
            }

            // Legacy overload with no frame information, so any error it reports marks the load as
            // failed.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                loadError = true
            }
        }
        seahorseWebview.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }
        }

        // Downloads are not handled inside the view; the URL is logged and handed to an outside
        // activity.
        seahorseWebview.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            Tag.sharedTag(
                StringDecoder.emptyString("") + url
            )
            val uri = Uri.parse(url)
            val intent = Intent(
                StringDecoder.emptyString(""),
                uri
            )
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        // Retry: hides the panel and reloads the address from the last setUrl call.
        clNoNetRoot.setOnClickListener(){
            clNoNetRoot.visibility = View.GONE
            seahorseWebview.loadUrl(url)
        }
    }

    /**
     * The parameter i is the key code. Only the release of the back key is consumed: it cancels
     * the SSL request and closes the dialog. Other keys return false, so the dialog handles them
     * normally.
     */
    private fun handleSslKey(
        handler: SslErrorHandler,
        di: DialogInterface,
        i: Int,
        event: KeyEvent,
    ): Boolean {
        if (event.action == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK) {
            handler.cancel()
            di.dismiss()
            return true
        }
        return false
    }

    private fun initView() {
        // With a null parent, the XML root's layout params are not applied, so addView gives the
        // inflated layout FrameLayout's default match-parent params.
        addView(LayoutInflater.from(context).inflate(R.layout.layout_wallpaper_web_view, null))
        initWebView()
    }

    private fun finishHost(){
        (context as Activity).finish()
    }

    /**
     * Negative button: rejects the connection; the dialog closes itself because this is a button
     * click.
     */
    private fun cancelSsl(
        handler: SslErrorHandler,
        di: DialogInterface?,
        i: Int,
    ) {
        handler.cancel()
    }

    /**
     * Positive button: lets the load continue despite the certificate error.
     */
    private fun proceedSsl(
        handler: SslErrorHandler,
        di: DialogInterface?,
        i: Int,
    ) {
        handler.proceed()
    }

    /**
     * Stores the address before loading, so the retry panel can reload the same page later.
     */
    fun setUrl(url: String){
        this.url = url
        seahorseWebview.loadUrl(this.url)
    }

    /**
     * Returns true when it used the back press to go back in history, hiding any error panel
     * first. Returns false when there is no history, so the caller must handle back itself.
     */
    fun handleBackPress(): Boolean{
        if (seahorseWebview.canGoBack()){
            clNoNetRoot.visibility = View.GONE
            seahorseWebview.goBack()
            return true
        } else{
            return false
        }
    }

}
