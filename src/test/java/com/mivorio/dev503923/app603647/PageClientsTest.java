/*
 * Drives the WebViewClient, WebChromeClient and DownloadListener that each page activity installs,
 * calling their callbacks directly because Robolectric's WebView loads nothing itself. Each test
 * loops over PageTest.PAGES and builds a fresh activity for every page. The title test then turns
 * showTitle off on one page to check that the flag is read at each call.
 */
package com.mivorio.dev503923.app603647;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/**
 * Jobs 6 to 8, on every page: the loading spinner, the page title and downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class PageClientsTest {

    /**
     * One fixed URL serves every load, because the clients tested here do nothing with the URL
     * except pass it to the superclass.
     */
    private static final String URL = "file:///android_asset/page.html";

    @Test
    public void refreshItemIsASpinnerWhilePageLoads() {
        for (Class<? extends SherlockActivity> page : PageTest.PAGES) {
            SherlockActivity activity = Robolectric.buildActivity(page).setup().get();
            WebView webView = PageTest.webView(activity);
            // Read back from the shadow, so the test drives the exact client object the activity
            // installed.
            WebViewClient client = shadowOf(webView).getWebViewClient();

            // Loading began before this menu is created: the new menu shows the spinner at once.
            client.onPageStarted(webView, URL, null);
            // The menu is created only after the load has started, so the action view on its
            // refresh item can come only from the remembered flag.
            Menu menu = new RoboMenu(activity);
            activity.onCreateOptionsMenu(menu);
            MenuItem refresh = menu.findItem(R.id.refresh);
            // The page name in the message shows which of the four pages failed.
            assertNotNull(page.getSimpleName(), refresh.getActionView());
            // The action view must be exactly a ProgressBar, not a subclass.
            assertEquals(ProgressBar.class, refresh.getActionView().getClass());

            // The same item follows later loads too: finishing removes its action view, and a
            // second start puts one back.
            client.onPageFinished(webView, URL);
            assertNull(refresh.getActionView());
            client.onPageStarted(webView, URL, null);
            assertNotNull(refresh.getActionView());
        }
    }

    @Test
    public void pageTitleGoesToTheBarUnlessShowTitleIsOff() {
        for (Class<? extends SherlockActivity> page : PageTest.PAGES) {
            SherlockActivity activity = Robolectric.buildActivity(page).setup().get();
            WebView webView = PageTest.webView(activity);
            // For this assert to hold, showTitle must be on after setup for every page.
            shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Loaded title");
            assertEquals("Loaded title", activity.getSupportActionBar().getTitle());
        }

        Custompage388603 activity = Robolectric.buildActivity(Custompage388603.class).setup().get();
        CharSequence before = activity.getSupportActionBar().getTitle();
        // The public field is switched off directly; the chrome client reads it at call time, so
        // "Other" must not reach the bar.
        activity.showTitle = false;
        shadowOf(activity.webView).getWebChromeClient().onReceivedTitle(activity.webView, "Other");
        assertEquals(before, activity.getSupportActionBar().getTitle());
    }

    @Test
    public void downloadIsHandedToTheSystem() {
        for (Class<? extends SherlockActivity> page : PageTest.PAGES) {
            SherlockActivity activity = Robolectric.buildActivity(page).setup().get();
            // A remote URL, not an asset, since the listener passes any URL on unchanged.
            String url = "https://example.com/file.pdf";
            shadowOf(PageTest.webView(activity)).getDownloadListener()
                    .onDownloadStart(url, "agent", "attachment", "application/pdf", 10);
            // The first intent the activity started, taken from the shadow's queue.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(url), intent.getData());
        }
    }
}
