/*
 * Checks with Robolectric how page activities open and keep their WebView. Each page must load its
 * start page from its own asset folder with JavaScript, DOM storage and zoom enabled. A navigation
 * extra picks a file in Custompage388603's folder, re-creation restores history, saved state holds
 * the views, back walks history and then finishes, and the classic style colours the bar. The
 * class also holds the shared pieces that OpenPage and the other tests reuse: the page list, the
 * extra key, the WebView lookup, the history helper and the bar reader.
 */
package com.mivorio.dev503923.app603647;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs 1 to 4 and 10: opening a page, a named page, history kept on re-creation, the back key
 * and the action bar style.
 */
@RunWith(RobolectricTestRunner.class)
public class PageTest {

    /**
     * Every loop-based test runs over these four activities, so a page left out of this list is
     * not covered.
     */
    static final List<Class<? extends SherlockActivity>> PAGES = Arrays.asList(
            Custompage388603.class, Custompage388605.class, Custompage388606.class,
            Custompage388607.class);

    /**
     * Written out as a literal, it must equal the extra key the activities read, or the navigation
     * tests and OpenPage pass a key nobody reads.
     */
    static final String NAVIGATION_PAGE = "com.mivorio.dev503923.app603647.NAVIGATION_PAGE";

    static WebView webView(Activity activity) {
        // Every page has to use R.id.webView1 for its WebView; findViewById gives null when the
        // content holds no such view.
        return activity.findViewById(R.id.webView1);
    }

    // What the WebView's history holds after the start page and a link followed from it.
    static void visitStartAndNext(WebView webView) {
        // The shadow's history holds only what is pushed, so this adds the loaded start URL and
        // then next.html, which leaves next.html current with one entry to go back to.
        shadowOf(webView).pushEntryToHistory(shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).pushEntryToHistory("file:///android_asset/Custompage388603/next.html");
    }

    /**
     * A null navigationPage adds no extra; an empty string adds an empty one.
     */
    private static Custompage388603 open(String navigationPage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Custompage388603.class);
        if (navigationPage != null) {
            intent.putExtra(NAVIGATION_PAGE, navigationPage);
        }
        return Robolectric.buildActivity(Custompage388603.class, intent).setup().get();
    }

    @Test
    public void eachPageLoadsItsShippedStartPage() throws Exception {
        for (Class<? extends SherlockActivity> page : PAGES) {
            Activity activity = Robolectric.buildActivity(page).setup().get();
            WebView webView = webView(activity);
            String folder = page.getSimpleName();
            String url = shadowOf(webView).getLastLoadedUrl();
            String prefix = "file:///android_asset/" + folder + "/";
            assertTrue(url, url.startsWith(prefix));
            activity.getAssets().open(folder + "/" + url.substring(prefix.length())).close();
            // Every page must enable all three settings.
            assertTrue(webView.getSettings().getJavaScriptEnabled());
            assertTrue(webView.getSettings().getDomStorageEnabled());
            assertTrue(webView.getSettings().getBuiltInZoomControls());
        }
    }

    @Test
    public void navigationPageIsLoadedFromThePageFolderAndEmptyFallsBack() {
        assertEquals("file:///android_asset/Custompage388603/next.html",
                shadowOf(webView(open("/next.html"))).getLastLoadedUrl());
        // The expected start URL is the string resource itself, so the start page is set in
        // resources.
        String start = RuntimeEnvironment.getApplication()
                .getString(R.string.Custompage388603_webview_content);
        // An empty extra and no extra both load the start page.
        assertEquals(start, shadowOf(webView(open(""))).getLastLoadedUrl());
        assertEquals(start, shadowOf(webView(open(null))).getLastLoadedUrl());
    }

    @Test
    public void recreatedPageRestoresItsHistoryInsteadOfReloading() {
        ActivityController<Custompage388603> controller =
                Robolectric.buildActivity(Custompage388603.class).setup();
        // Before re-creation the history holds the start page and then next.html.
        visitStartAndNext(webView(controller.get()));

        // recreate saves the instance state, destroys the activity and creates a new one from that
        // state, so the new WebView's content comes only from the saved bundle.
        WebView restored = webView(controller.recreate().get());

        // next.html, not the start page, with a page behind it: the new activity restored its
        // history instead of loading its start URL again.
        assertEquals("file:///android_asset/Custompage388603/next.html", restored.getUrl());
        assertTrue(restored.canGoBack());
    }

    @Test
    public void savedStateAlsoHoldsTheViews() {
        for (Class<? extends SherlockActivity> page : PAGES) {
            Bundle state = new Bundle();
            Robolectric.buildActivity(page).setup().saveInstanceState(state);
            // Activity stores the views' states under "android:viewHierarchyState"; a bundle under
            // this key shows that the default view saving still ran for each page.
            assertNotNull(page.getSimpleName(), state.getBundle("android:viewHierarchyState"));
        }
    }

    private static void pressBack(Activity activity) {
        // Down and then up, as a real key press sends them, because the activity may act on either
        // event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backStepsThroughHistoryThenLeavesThePage() {
        Activity activity = open(null);
        WebView webView = webView(activity);
        visitStartAndNext(webView);

        // First press: next.html lies in front of the start page, so the WebView goes back once
        // and the page stays open.
        pressBack(activity);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // After that step only the start page is left, so the second press leaves the count at 1
        // and finishes the activity instead.
        pressBack(activity);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    // The native bar's container keeps the background it was given in this field.
    static Drawable barBackground(Activity activity) throws Exception {
        // The container is found through the platform's own id name "action_bar_container";
        // getDeclaredField looks only in the container's class and throws NoSuchFieldException if
        // that class lacks the field.
        View container = activity.getWindow().getDecorView().findViewById(activity.getResources()
                .getIdentifier("action_bar_container", "id", "android"));
        Field field = container.getClass().getDeclaredField("mBackground");
        field.setAccessible(true);
        return (Drawable) field.get(container);
    }

    @Test
    public void classicStyleColoursTheBarAndAnUnknownStyleLeavesIt() throws Exception {
        SherlockActivity activity = open(null);
        Drawable classic = barBackground(activity);
        // Opened with no extra, Custompage388603 must have a bar background inflated from
        // R.drawable.classic.
        assertEquals(R.drawable.classic, shadowOf(classic).getCreatedFromResId());

        // An unknown name loads null and applyActionBarStyle ignores null, so the very same
        // drawable object must remain.
        ActivityHelper.applyActionBarStyle(activity.getSupportActionBar(),
                new StyleLoader().load(activity, "no_such_style"));
        assertSame(classic, barBackground(activity));
    }
}
