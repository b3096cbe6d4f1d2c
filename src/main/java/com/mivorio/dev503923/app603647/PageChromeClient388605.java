/*
 * Receives each page title from the WebView of Custompage388605 and copies it to that activity's
 * action bar. It reads the activity's showTitle flag at every call, so a change takes effect with
 * the next title.
 */
package com.mivorio.dev503923.app603647;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Puts the page's title into the action bar of Custompage388605 when its showTitle is true.
 */
public class PageChromeClient388605 extends WebChromeClient {

    private final Custompage388605 activity;

    public PageChromeClient388605(Custompage388605 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The null check skips the update when the activity has no bar; with showTitle off, the
        // earlier title stays in place.
        if (activity.showTitle && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(title);
        }
    }
}
