/*
 * Gives the page activities static helpers for their shared look and menu: the theme the manifest
 * assigns, an optional bar background, and the common menu. The menu pair works as one:
 * addCommonMenuItems inflates the items that handleMenuItem later answers, and About opens dialog
 * 0, the id under which DialogFactory's About dialog is shown.
 */
package com.mivorio.dev503923.app603647;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Shared pieces of the page activities: theme, action bar style and the common menu.
 */
public final class ActivityHelper {

    /**
     * Private, so the class is only used through its static methods.
     */
    private ActivityHelper() {
    }

    /**
     * Returns the theme resource the manifest gives the activity (or its application), or 0.
     */
    public static int getThemeStyle(Activity activity) {
        try {
            // Flags 0 asks for no extra metadata, and the lookup uses this activity's own
            // component name, so NameNotFoundException means the activity is not declared in the
            // manifest.
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0)
                    .getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Sets the style's background on the bar; a null style leaves the bar as the theme draws it.
     */
    public static void applyActionBarStyle(ActionBar actionBar, Drawable style) {
        if (style != null) {
            actionBar.setBackgroundDrawable(style);
        }
    }

    /**
     * Appends the items of R.menu.common_menu to the menu passed in, after any items already
     * there; the activity has to call it while creating its options menu.
     */
    public static void addCommonMenuItems(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.common_menu, menu);
    }

    /**
     * Answers the common menu items; returns false for any other item.
     */
    public static boolean handleMenuItem(Activity activity, MenuItem item) {
        if (item.getItemId() == R.id.about) {
            // showDialog(0) has the activity build dialog 0 through onCreateDialog on first use
            // and then reuse that dialog.
            activity.showDialog(0);
            return true;
        }
        // False tells the caller the item was not handled here, so it can pass the item on, as
        // with the home item in OptionsMenuTest.
        return false;
    }
}
