package com.mivorio.dev503923.app603647;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * The start: opens one page activity under Robolectric, as Android would, and prints what it
 * shows. Not named like a test, so the plain test run skips it; see README.md.
 * Properties: page (388603, 388605, 388606 or 388607) and, optionally, navigation (e.g. /index.html).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenPage {

    @Test
    public void open() throws Exception {
        String page = System.getProperty("page", "388603");
        Class<? extends Activity> type = Class.forName(getClass().getPackage().getName()
                + ".Custompage" + page).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        String navigation = System.getProperty("navigation");
        if (navigation != null) {
            intent.putExtra("com.mivorio.dev503923.app603647.NAVIGATION_PAGE", navigation);
        }
        SherlockActivity activity = (SherlockActivity) Robolectric.buildActivity(type, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webView1);
        System.out.println("Page:     " + type.getSimpleName());
        System.out.println("URL:      " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("Title:    " + activity.getSupportActionBar().getTitle());
        int style = shadowOf((Drawable) PageTest.barBackground(activity)).getCreatedFromResId();
        System.out.println("Bar:      " + (style == 0 ? "as the theme draws it"
                : "style " + activity.getResources().getResourceEntryName(style)));
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu:     " + menu.getItem(i).getTitle());
        }
    }
}
