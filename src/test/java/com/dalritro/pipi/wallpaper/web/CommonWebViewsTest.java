package com.dalritro.pipi.wallpaper.web;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalritro.pipi.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.WebViewUtils;

/** The app's web views: secure pages load no plain-HTTP content. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewsTest {

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void setupWebViewLoadsNoHttpContentInSecurePages() {
        Activity activity = activity();
        WebView webView = new WebView(activity);
        WebViewUtils.setupWebView(activity, webView, false);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void wallpaperWebViewLoadsNoHttpContentInSecurePages() {
        WallpaperWebView view = new WallpaperWebView(activity());
        WebView webView = view.findViewById(R.id.seahorseWebview);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }
}
