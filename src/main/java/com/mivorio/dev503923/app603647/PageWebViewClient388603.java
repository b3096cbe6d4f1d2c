/*
 * Tracks page loads of Custompage388603. When a load starts, it sets the activity's
 * showRefreshProgress flag and calls showProgress; when the load finishes, it clears the flag and
 * calls hideProgress. The calls change a menu that is already on screen, while a menu built later
 * reads the flag.
 */
package com.mivorio.dev503923.app603647;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the refresh item as a spinner while a page of Custompage388603 loads.
 */
public class PageWebViewClient388603 extends WebViewClient {

    private final Custompage388603 activity;

    public PageWebViewClient388603(Custompage388603 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Also remembered for a menu that is created later.
        activity.showRefreshProgress = true;
        activity.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Cleared before hideProgress, mirroring the start, so a menu created after the load ends
        // shows the plain refresh item; the next onPageStarted sets the flag again.
        activity.showRefreshProgress = false;
        activity.hideProgress();
    }
}
