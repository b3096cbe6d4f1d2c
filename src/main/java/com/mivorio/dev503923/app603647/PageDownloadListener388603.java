/*
 * Turns every download that the WebView of Custompage388603 starts into an ACTION_VIEW intent on
 * the download URL and starts it from the activity, so another app decides how to fetch or open
 * the file.
 */
package com.mivorio.dev503923.app603647;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download from the WebView of Custompage388603 to the system as an ACTION_VIEW intent.
 */
public class PageDownloadListener388603 implements DownloadListener {

    private final Custompage388603 activity;

    public PageDownloadListener388603(Custompage388603 activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        // Only the URL reaches the intent; user agent, content disposition, mime type and length
        // are dropped. Uri.parse does not validate, so any string becomes the intent's data as it
        // is.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
