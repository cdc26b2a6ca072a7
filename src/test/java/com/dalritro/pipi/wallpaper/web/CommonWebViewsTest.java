/*
 * Checks that the app's web views refuse plain-HTTP content inside HTTPS pages, and that a failed
 * image does not bring up the no-network view. It also checks that one back press goes back
 * exactly one page. The back tests give a web view three pages of history through its shadow. They
 * send one press as a key-down followed by a key-up, then count goBack calls on the shadow.
 */
package com.dalritro.pipi.wallpaper.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.SmartWebView;
import com.dalritro.pipi.wallpaper.ky.KuYinWebView;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import unnamed.WebViewUtils;

/** The app's web views: secure pages load no plain-HTTP content, and one back press goes back one page. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewsTest {

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A web view that has been through three pages. */
    private static ShadowWebView threePages(WebView webView) {
        // Three entries leave a page still behind after one step back, which is what the later
        // canGoBack check relies on.
        ShadowWebView shadow = Shadows.shadowOf(webView);
        shadow.pushEntryToHistory("https://example.com/1");
        shadow.pushEntryToHistory("https://example.com/2");
        shadow.pushEntryToHistory("https://example.com/3");
        return shadow;
    }

    /**
     * Shared by both back-press tests: a single press is this down event followed by the up event.
     */
    private static final KeyEvent BACK_DOWN = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    private static final KeyEvent BACK_UP = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

    @Test
    public void setupWebViewLoadsNoHttpContentInSecurePages() {
        Activity activity = activity();
        WebView webView = new WebView(activity);
        // MIXED_CONTENT_NEVER_ALLOW means an HTTPS page may not load any HTTP resource.
        WebViewUtils.setupWebView(activity, webView, false);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void wallpaperWebViewLoadsNoHttpContentInSecurePages() {
        WallpaperWebView view = new WallpaperWebView(activity());
        // No setting is changed after construction, so the mode read here is the one the wallpaper
        // view set when it was built.
        WebView webView = view.findViewById(R.id.seahorseWebview);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void wallpaperWebViewKeepsAPageWhoseImageIsMissing() {
        WallpaperWebView view = new WallpaperWebView(activity());
        WebView webView = view.findViewById(R.id.seahorseWebview);
        View noNet = view.findViewById(R.id.clNoNetRoot);
        noNet.performClick(); // try again: the no-network view hides and the page loads anew

        // The client installed by the wallpaper view is driven by hand, since no page really loads
        // here.
        WebViewClient client = Shadows.shadowOf(webView).getWebViewClient();
        // The failure is a 404 for an image rather than for the page. When the page then finishes,
        // the no-network view is expected to stay hidden.
        client.onReceivedHttpError(webView, imageRequest(),
                new WebResourceResponse("image/png", null, 404, "Not Found", null, null));
        client.onPageFinished(webView, "https://example.com/");

        assertEquals(View.GONE, noNet.getVisibility());
    }

    private static WebResourceRequest imageRequest() {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("https://example.com/missing.png"); }
            // Returning false marks the request as a sub-resource rather than the page itself.
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void smartWebViewGoesBackOnePagePerBackPress() {
        SmartWebView<?> view = new SmartWebView<>(activity());
        ShadowWebView shadow = threePages(view.getWebView());

        // the key's down and up both reach the listener
        view.onUnhandledKeyEvent(view, BACK_DOWN);
        view.onUnhandledKeyEvent(view, BACK_UP);

        // If both the down and the up went back, the count would be 2. With three pages, one step
        // back leaves page 2 current and page 1 behind, so canGoBack stays true.
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(view.canGoBack());
    }

    @Test
    public void kuYinWebViewGoesBackOnePagePerBackPress() {
        KuYinWebView<?> view = new KuYinWebView<>(activity());
        ShadowWebView shadow = threePages(view.findViewById(R.id.mWebView));

        view.onUnhandledKeyEvent(view, BACK_DOWN);
        view.onUnhandledKeyEvent(view, BACK_UP);

        // The same check for KuYinWebView, whose inner web view is found by id rather than through
        // a getter.
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(view.canGoBack());
    }
}
