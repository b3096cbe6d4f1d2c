/*
 * Checks the options menu of Custompage388603 under Robolectric. The menu must hold exactly
 * Refresh and About. Refresh must reload the WebView once, About must open the About dialog and
 * its OK button must close it, and an item the menu lacks must be declined without any dialog.
 */
package com.mivorio.dev503923.app603647;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Jobs 5 and 9: the options menu's refresh and About items.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    /**
     * JUnit makes a new test instance per method, so each test starts from a freshly set-up
     * activity with no reloads or dialogs yet.
     */
    private final Custompage388603 activity =
            Robolectric.buildActivity(Custompage388603.class).setup().get();

    @Test
    public void menuHoldsRefreshAndAbout() {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Exactly two, so any further item fails this test.
        assertEquals(2, menu.size());
        assertEquals("Refresh", menu.findItem(R.id.refresh).getTitle());
        assertEquals("About", menu.findItem(R.id.about).getTitle());
    }

    @Test
    public void refreshReloadsThePage() {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
        // The count starts at 0 on the fresh activity, so 1 ties a single reload to this click.
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void aboutShowsTheAboutDialog() {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.about_text), shadowOf(dialog).getMessage());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The OK click's dismissal runs through the main looper, so it must be idled before
        // isShowing turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anItemTheHelperDoesNotKnowIsDeclined() {
        // The activity has to return false for home and show no dialog, matching handleMenuItem's
        // false for ids it does not know.
        assertFalse(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
