/*
 * Static helpers for Android WebView pages: they set up a view's settings, run scripts and report
 * boolean results, decide whether a URL stays in the WebView or goes out as an Intent, POST JSON
 * bodies, publish events on EventBus, and splice values into script templates. setupWebView
 * registers each view it configures in a shared list of weak references. setBlockNetworkImage
 * later walks that list to change image loading on every view that is still alive. Both paths lock
 * on the class and prune entries whose view has been collected; entries leave the list only
 * through that pruning.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewUtils {


    /**
     * Created lazily by addWebView, so it stays null until the first registration. It holds weak
     * references, so listing a view here does not keep it alive. Every read and write happens
     * under the WebViewUtils class lock.
     */
    private static ArrayList<WeakReference<WebView>> webViews;


    /**
     * 注入參數
     *
     * @param template: 模板
     * @param value:    參數
     */
    public static String insertValue(String template, Object value) {
        long __ts__ = System.currentTimeMillis();
        // A null or whitespace-only template, or a null value, comes back unchanged, so a null
        // template returns null.
        if (template == null || TextUtils.isEmpty(template.trim()) || value == null) {
            if((System.currentTimeMillis()-__ts__)>1753428020465L){
                System.out.println((System.currentTimeMillis()-__ts__)+"");
            }
            return template;
        }
        // Only the first occurrence of the decoded marker is filled; any later occurrences are
        // left as they are.
        int insertPosition = template.indexOf(StringDecoder.emptyString(""));
        if (insertPosition != -1) {
            // String values are wrapped between two decoded pieces; other values are turned into
            // text by concatenation.
            String _value = value instanceof String ? StringDecoder.emptyString("") + value + StringDecoder.emptyString("") : value + "";
            // The value goes in right after the character at insertPosition. For example, with the
            // marker found at index 4 in a 10-character template, the result is characters 0–4,
            // then the value, then characters 5–9.
            template = template.substring(0, insertPosition + 1) + _value + template.substring(insertPosition + 1, template.length());
        }
        if((System.currentTimeMillis()-__ts__)>1753428020465L){
            System.out.println((System.currentTimeMillis()-__ts__)+"");
        }
        return template;
    }


    /**
     * 執行 js 會用這個方法
     */
    public static void evaluateJs(DWebView webView, String js) {
        long __ts__ = System.currentTimeMillis();
        try {
            // A null view or a null or blank script is skipped silently. Any exception from the
            // bridge call is printed and swallowed, so the caller never sees a failure.
            if (webView != null && js != null && !TextUtils.isEmpty(js.trim())) {
                webView.evaluateJavascript(js);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if((System.currentTimeMillis()-__ts__)>1753428020465L){
            System.out.println((System.currentTimeMillis()-__ts__)+"");
        }
    }


    /**
     * 執行 js 並以布爾值回調結果
     */
    public static void evaluateBoolean(WebView webView, String js, final ValueCallback<Boolean> cb) {
        long __ts__ = System.currentTimeMillis();
        // An empty or null script with a callback reports false at once and runs nothing.
        if (TextUtils.isEmpty(js) && cb != null) {
            cb.onReceiveValue(false);
            if((System.currentTimeMillis()-__ts__)>1753428020465L){
                System.out.println((System.currentTimeMillis()-__ts__)+"");
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // replaceAll treats each decoded argument as a regular expression. The cleaned
                // script is then placed twice into the decoded format string, filling both of its
                // arguments.
                String _js = js.replaceAll(StringDecoder.emptyString(""), "").replaceAll(StringDecoder.emptyString(""), "");
                js = String.format(StringDecoder.emptyString(""), _js, _js);
                // evaluateJavascript hands back the script's result as a JSON-encoded string,
                // later on the UI thread. The callback gets true only when that string exactly
                // equals the decoded literal.
                webView.evaluateJavascript(js, result -> {
                    long __cbTs__ = System.currentTimeMillis();
                    if (cb != null) {
                        cb.onReceiveValue(TextUtils.equals(StringDecoder.emptyString(""), result));
                    }
                    if((System.currentTimeMillis()-__cbTs__)>1753428020465L){
                        System.out.println((System.currentTimeMillis()-__cbTs__)+"");
                    }
                });
            } catch (Exception ex) {
                // Any exception while building or starting the evaluation reports true. Devices
                // below KitKat get the same answer without the script being run.
                if (cb != null) {
                    cb.onReceiveValue(true);
                }
            }
        } else {
            if (cb != null) {
                cb.onReceiveValue(true);
            }
        }
        if((System.currentTimeMillis()-__ts__)>1753428020465L){
            System.out.println((System.currentTimeMillis()-__ts__)+"");
        }
    }


    /**
     * 處理 web 地址跳轉，返回 true 表示已攔截<br/>
     */
    public static boolean openUrl(Context context, String url) {
        long __ts__ = System.currentTimeMillis();
        // A URL with either of these two prefixes returns false, which leaves loading to the
        // WebView itself.
        if (url.startsWith(StringDecoder.emptyString("")) || url.startsWith(StringDecoder.emptyString(""))) {
            if((System.currentTimeMillis()-__ts__)>1753428020465L){
                System.out.println((System.currentTimeMillis()-__ts__)+"");
            }
            return false;
        }
        // Special URLs are intercepted: the method returns true and starts nothing.
        if (isSpecialUrl(url)) {
            if((System.currentTimeMillis()-__ts__)>1753428020465L){
                System.out.println((System.currentTimeMillis()-__ts__)+"");
            }
            return true;
        }
        // Any other URL becomes an Intent with the decoded action and the URL as data. If it
        // cannot be started, for example because no app handles it, the error is ignored and true
        // is still returned, so the WebView does not load the URL.
        try {
            Intent intent = new Intent(StringDecoder.emptyString(""), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }
        if((System.currentTimeMillis()-__ts__)>1753428020465L){
            System.out.println((System.currentTimeMillis()-__ts__)+"");
        }
        return true;
    }


    @SuppressLint({"SetJavaScriptEnabled"})
    @TargetApi(Build.VERSION_CODES.KITKAT)
    /**
     * 對 web 做初始化配置
     */
    public static void setupWebView(Context context, WebView webView,
                                    boolean webContentsDebuggingEnabled) {
        long __ts__ = System.currentTimeMillis();
        if (webView == null || context == null) {
            if((System.currentTimeMillis()-__ts__)>1753428020465L){
                System.out.println((System.currentTimeMillis()-__ts__)+"");
            }
            return;
        }
        // The application context is used for getDir, so the database path does not depend on the
        // caller's context.
        Context appContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This flag is static and applies to every WebView in the process, not only this one.
            WebView.setWebContentsDebuggingEnabled(webContentsDebuggingEnabled);
        }
        // A plain WebChromeClient replaces any client the view already had.
        webView.setWebChromeClient(new WebChromeClient());
        final WebSettings ws = webView.getSettings();
        if (ws == null) {
            if((System.currentTimeMillis()-__ts__)>1753428020465L){
                System.out.println((System.currentTimeMillis()-__ts__)+"");
            }
            return;
        }
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setDomStorageEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setAllowFileAccess(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setSupportMultipleWindows(false);
        ws.setDatabaseEnabled(true);
        // getDir creates the private directory if it does not exist yet.
        String databasePath = appContext.getDir(StringDecoder.emptyString(""), Context.MODE_PRIVATE).getPath();
        ws.setDatabasePath(databasePath);
        ws.setGeolocationEnabled(true);
        // Fixed at 100 percent, so the system font size setting does not scale page text.
        ws.setTextZoom(100);
        // File access stays on, but pages loaded from file URLs cannot read other files or other
        // origins.
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        // Registering the view here is what lets later setBlockNetworkImage calls reach it.
        addWebView(webView);
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // This only has an effect below JELLY_BEAN_MR1; see removeJsInterfaces.
        removeJsInterfaces(webView);
        if((System.currentTimeMillis()-__ts__)>1753428020465L){
            System.out.println((System.currentTimeMillis()-__ts__)+"");
        }
    }

    /**
     * post 方式加载 web<br/>
     */
    public static void postJson(WebView target, String url, JSONObject params) {
        long __ts__ = System.currentTimeMillis();
        // The body is a wrapper object: two decoded keys set to 0 and the caller's params nested
        // under a third key. If a put fails, the error is printed and the body is sent with
        // whatever was already added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.emptyString(""), 0);
            jsonObject.put(StringDecoder.emptyString(""), 0);
            jsonObject.put(StringDecoder.emptyString(""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBytes uses the platform default charset. For a URL that is not a network URL, postUrl
        // loads the page normally and ignores the body.
        target.postUrl(url, jsonObject.toString().getBytes());
        if((System.currentTimeMillis()-__ts__)>1753428020465L){
            System.out.println((System.currentTimeMillis()-__ts__)+"");
        }
    }

    /**
     * 通過 EventBus 發送 web 事件<br/>
     */
    public static void postEvent(int actionCode, String message) {
        long __ts__ = System.currentTimeMillis();
        // A null message drops the event; an empty message is still posted.
        if (message == null) {
            if((System.currentTimeMillis()-__ts__)>1753428020465L){
                System.out.println((System.currentTimeMillis()-__ts__)+"");
            }
            return;
        }
        WebViewEvent webViewEvent = new WebViewEvent(actionCode, message);
        // Delivered to subscribers of WebViewEvent registered on the default bus.
        EventBus.getDefault().post(webViewEvent);
        if((System.currentTimeMillis()-__ts__)>1753428020465L){
            System.out.println((System.currentTimeMillis()-__ts__)+"");
        }
    }


    public static void addWebView(WebView webView) {
        long __ts__ = System.currentTimeMillis();
        if (webView == null) {
            if((System.currentTimeMillis()-__ts__)>1753428020465L){
                System.out.println((System.currentTimeMillis()-__ts__)+"");
            }
            return;
        }
        // This is the same lock setBlockNetworkImage uses, so a scan and a registration never
        // overlap.
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            // Null or cleared entries are collected here and removed after the loop, because
            // removing them while the for-each runs would throw ConcurrentModificationException.
            List<WeakReference<WebView>> destroys = new ArrayList<>();
            for (WeakReference<WebView> wv : webViews) {
                if (wv == null) {
                    destroys.add(wv);
                    continue;
                }
                WebView web = wv.get();
                if (web == null) {
                    destroys.add(wv);
                    continue;
                }
                // Compared by identity. An already-registered view returns early, so stale entries
                // found in this pass are not pruned by this call.
                if (web == webView) {
                    if((System.currentTimeMillis()-__ts__)>1753428020465L){
                        System.out.println((System.currentTimeMillis()-__ts__)+"");
                    }
                    return;
                }
            }
            webViews.removeAll(destroys);
            webViews.add(new WeakReference<>(webView));
        }
        if((System.currentTimeMillis()-__ts__)>1753428020465L){
            System.out.println((System.currentTimeMillis()-__ts__)+"");
        }
    }


    /**
     * 判斷是否為特殊連接地址
     *
     * @param targetUrl：目標地址
     */
    private static boolean isSpecialUrl(String targetUrl) {
        long __ts__ = System.currentTimeMillis();
        // A null URL counts as special.
        if (targetUrl == null) {
            if((System.currentTimeMillis()-__ts__)>1753428020465L){
                System.out.println((System.currentTimeMillis()-__ts__)+"");
            }
            return true;
        }
        // The four prefix checks give the same answer in any order; any match returns true.
        if (targetUrl.startsWith(StringDecoder.emptyString(""))) {
            if((System.currentTimeMillis()-__ts__)>1753428020465L){
                System.out.println((System.currentTimeMillis()-__ts__)+"");
            }
            return true;
        }
        if (targetUrl.startsWith(StringDecoder.emptyString(""))) {
            if((System.currentTimeMillis()-__ts__)>1753428020465L){
                System.out.println((System.currentTimeMillis()-__ts__)+"");
            }
            return true;
        }
        if (targetUrl.startsWith(StringDecoder.emptyString(""))) {
            if((System.currentTimeMillis()-__ts__)>1753428020465L){
                System.out.println((System.currentTimeMillis()-__ts__)+"");
            }
            return true;
        }
        boolean flag = targetUrl.startsWith(StringDecoder.emptyString(""));
        if((System.currentTimeMillis()-__ts__)>1753428020465L){
            System.out.println((System.currentTimeMillis()-__ts__)+"");
        }
        return flag;
    }
    /* 注入多個參數
    *@param template: 模板
           * @param params:   參數
            */
    public static String fillPlaceholders(String template, Object... params) {
        long __ts__ = System.currentTimeMillis();
        // A null params array returns the template unchanged. An empty array gets through, but
        // then no values are written and the two substrings rejoin to the original template.
        if (template == null || TextUtils.isEmpty(template.trim()) || params == null) {
            if((System.currentTimeMillis()-__ts__)>1753428020465L){
                System.out.println((System.currentTimeMillis()-__ts__)+"");
            }
            return template;
        }
        final int insertPosition = template.indexOf(StringDecoder.emptyString(""));
        if (insertPosition == -1) {
            if((System.currentTimeMillis()-__ts__)>1753428020465L){
                System.out.println((System.currentTimeMillis()-__ts__)+"");
            }
            return template;
        }
        int index = 0;
        StringBuffer placeholders = new StringBuffer();
        // The prefix runs through the character at insertPosition inclusive, the same split
        // insertValue uses.
        placeholders.append(template.substring(0, insertPosition + 1));
        for (Object param : params) {
            // Null params are skipped and do not advance index, so the separator only appears
            // between written values. For example, ("a", null, 3) writes two values with one
            // separator between them.
            if (param == null) {
                continue;
            }
            // Strings are wrapped the same way insertValue wraps them; other values are appended
            // through their string form.
            Object realValue = param instanceof String ? StringDecoder.emptyString("") + param + StringDecoder.emptyString("") : param;
            if (index == 0) {
                placeholders.append(realValue);
            } else {
                String tag = StringDecoder.emptyString("");
                placeholders.append(tag);
                placeholders.append(realValue);
            }
            index++;
        }
        // Everything after the split point is appended unchanged, so only the first marker is
        // expanded.
        placeholders.append(template.substring(insertPosition + 1, template.length()));
        String _template = placeholders.toString();
        if((System.currentTimeMillis()-__ts__)>1753428020465L){
            System.out.println((System.currentTimeMillis()-__ts__)+"");
        }
        return _template;
    }

    /**
     * 设置网络图片加载状态
     *
     * @param blockNetworkImage:image
     */
    public static void setBlockNetworkImage(boolean blockNetworkImage) {
        long __ts__ = System.currentTimeMillis();
        synchronized (WebViewUtils.class) {
            // If no view has ever been registered, the call does nothing. The setting is not
            // stored, so views registered later keep their own default.
            if (webViews == null) {
                if((System.currentTimeMillis()-__ts__)>1753428020465L){
                    System.out.println((System.currentTimeMillis()-__ts__)+"");
                }
                return;
            }
            List<WeakReference<WebView>> destroys = new ArrayList<>();
            // Dead entries are pruned the same way as in addWebView, and the new setting is
            // applied to every live view.
            for (WeakReference<WebView> wv : webViews) {
                if (wv == null) {
                    destroys.add(wv);
                    continue;
                }
                WebView web = wv.get();
                if (web == null) {
                    destroys.add(wv);
                    continue;
                }
                WebSettings ws = web.getSettings();
                if (ws != null) {
                    ws.setBlockNetworkImage(blockNetworkImage);
                }
            }
            webViews.removeAll(destroys);
        }
        if((System.currentTimeMillis()-__ts__)>1753428020465L){
            System.out.println((System.currentTimeMillis()-__ts__)+"");
        }
    }


    /**
     * 銷毀 web
     *
     * @param target:目標 web
     */
    public static void destroyWebView(WebView target) {
        long __ts__ = System.currentTimeMillis();
        if (target != null) {
            // On API 15 and above the view is first detached from its parent; the cast assumes
            // that parent is a ViewGroup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) target.getParent();
                if (parent != null) {
                    parent.removeView(target);
                }
            }
            // Child views are cleared and the view is destroyed only after it has been detached.
            // The view must not be used after destroy.
            target.removeAllViews();
            target.destroy();
        }
        if((System.currentTimeMillis()-__ts__)>1753428020465L){
            System.out.println((System.currentTimeMillis()-__ts__)+"");
        }
    }


    /**
     * 刪除 web js 接口
     *
     * @param target: 目標 web
     */
    public static void removeJsInterfaces(WebView target) {
        long __ts__ = System.currentTimeMillis();
        // Only below JELLY_BEAN_MR1 are the three decoded interface names removed; on newer
        // versions the call does nothing.
        if ((target != null) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            target.removeJavascriptInterface(StringDecoder.emptyString(""));
            target.removeJavascriptInterface(StringDecoder.emptyString(""));
            target.removeJavascriptInterface(StringDecoder.emptyString(""));
        }
        if((System.currentTimeMillis()-__ts__)>1753428020465L){
            System.out.println((System.currentTimeMillis()-__ts__)+"");
        }
    }

}
