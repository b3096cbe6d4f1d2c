/*
 * Launches one page activity through Robolectric's full setup and prints what it shows. System
 * properties choose the page, an optional navigation page, a menu item to click and a URL to
 * download. After setup it prints the loaded URL and the bar's background and builds the options
 * menu. It then drives the WebView's own clients by hand, in order: load start, the shipped title,
 * load end, printing the refresh item's state after each step. The click and download steps come
 * last and run only when their properties are set.
 */
package com.mivorio.dev503923.app603647;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.SherlockActivity;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: opens one page activity under Robolectric, as Android would, and prints what it
 * shows. Not named like a test, so the plain test run skips it; see README.md for its properties.
 * Robolectric's WebView renders nothing, so this plays the engine's part of a page load: it tells
 * the page's clients that loading started, the title of the shipped page, and that it finished.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenPage {

    /**
     * Prefix of URLs served from the app's assets; shippedTitle strips it to get the asset path.
     */
    private static final String ASSETS = "file:///android_asset/";

    @Test
    public void open() throws Exception {
        // Without the page property, Custompage388603 opens. The value is joined to "Custompage",
        // so "388605" opens Custompage388605; an unknown value throws ClassNotFoundException, and
        // a class that is not a SherlockActivity makes asSubclass throw ClassCastException.
        String page = System.getProperty("page", "388603");
        Class<? extends SherlockActivity> type = Class.forName(getClass().getPackage().getName()
                + ".Custompage" + page).asSubclass(SherlockActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        String navigation = System.getProperty("navigation");
        // The extra is added only when the property is set; PageTest shows that an absent or empty
        // navigation page falls back to the start page.
        if (navigation != null) {
            intent.putExtra(PageTest.NAVIGATION_PAGE, navigation);
        }
        // setup runs create, start, post-create, resume and visible, the steps Android takes when
        // it launches an activity.
        SherlockActivity activity = Robolectric.buildActivity(type, intent).setup().get();
        WebView webView = PageTest.webView(activity);
        String url = shadowOf(webView).getLastLoadedUrl();
        System.out.println("Page:     " + type.getSimpleName());
        System.out.println("URL:      " + url);
        // A result of 0 means the background came from no resource id and is printed as the
        // theme's own bar; otherwise the resource's entry name, such as classic, is printed.
        int style = shadowOf(PageTest.barBackground(activity)).getCreatedFromResId();
        System.out.println("Bar:      " + (style == 0 ? "as the theme draws it"
                : "style " + activity.getResources().getResourceEntryName(style)));
        // A RoboMenu collects what onCreateOptionsMenu adds without opening the activity's real
        // options menu.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu:     " + menu.getItem(i).getTitle());
        }

        // This item from the menu just built is kept, so the later prints show what the load
        // callbacks do to a menu that already exists.
        MenuItem refresh = menu.findItem(R.id.refresh);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Called directly on the client the activity installed, in the order an engine would use
        // for one load; the favicon is null.
        client.onPageStarted(webView, url, null);
        System.out.println("Loading:  refresh item shows " + refreshState(refresh));
        String title = shippedTitle(activity, url);
        // Sent only when the page is an asset with a <title>; otherwise the bar keeps whatever
        // title it had.
        if (title != null) {
            shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title);
        }
        client.onPageFinished(webView, url);
        System.out.println("Loaded:   refresh item shows " + refreshState(refresh));
        System.out.println("Title:    " + activity.getSupportActionBar().getTitle());

        String click = System.getProperty("click");
        if (click != null) {
            // The click property is a resource id name, for example "refresh" or "about", resolved
            // in the app's own package.
            int id = activity.getResources().getIdentifier(click, "id", activity.getPackageName());
            boolean handled = shadowOf(activity).clickMenuItem(id);
            // Idling the main looper runs work the click posted, so a reload or dialog has
            // happened before it is printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Clicked:  " + click + (handled ? "" : " (declined)")
                    + ", page reloads: " + shadowOf(webView).getReloadInvocations());
            // Null when no alert has been shown, as after refresh, so the Dialog line appears only
            // for an item that opens one, such as About.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:   " + shadowOf(dialog).getTitle() + ": "
                        + shadowOf(dialog).getMessage() + " ["
                        + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
            }
        }
        String download = System.getProperty("download");
        if (download != null) {
            // Only the URL is given, because the listener reads nothing else; the other arguments
            // are null and 0.
            shadowOf(webView).getDownloadListener().onDownloadStart(download, null, null, null, 0);
            // The intent the listener started, printed as its action and data.
            Intent started = shadowOf(activity).getNextStartedActivity();
            System.out.println("Download: handed to the system as " + started.getAction() + " "
                    + started.getData());
        }
    }

    /**
     * While loading, the item carries an action view, a ProgressBar in PageClientsTest, and its
     * class name is printed; otherwise the item's title, for example "Refresh", is printed in
     * quotes.
     */
    private static String refreshState(MenuItem refresh) {
        return refresh.getActionView() == null ? "\"" + refresh.getTitle() + "\""
                : "a spinner (" + refresh.getActionView().getClass().getSimpleName() + ")";
    }

    // The <title> of a page shipped in the assets, or null for any other page.
    private static String shippedTitle(Activity activity, String url) {
        // A page loaded from anywhere else has no local file to read.
        if (!url.startsWith(ASSETS)) {
            return null;
        }
        try (InputStream in = activity.getAssets().open(url.substring(ASSETS.length()));
                Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next() return the whole file as one token. The lazy group
            // stops at the first </title>, and because . does not match a line break, only a title
            // on a single line is found.
            Matcher m = Pattern.compile("<title>(.*?)</title>").matcher(scanner.useDelimiter("\\A").next());
            return m.find() ? m.group(1) : null;
        } catch (java.io.IOException e) {
            // An asset that is absent or cannot be read gives no title, as for a remote page.
            return null;
        }
    }
}
