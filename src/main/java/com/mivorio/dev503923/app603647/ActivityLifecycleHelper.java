/*
 * Static hooks that the page activities call from their lifecycle callbacks and while building
 * their content. Every body is empty, so calling them in any order, or not at all, changes
 * nothing.
 */
package com.mivorio.dev503923.app603647;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Lifecycle hooks the page activities call; the app has no work for them, so they do nothing,
 * and LayoutMode.NONE adds no layout around the content.
 */
public final class ActivityLifecycleHelper {

    private ActivityLifecycleHelper() {
    }

    /**
     * It returns nothing, so it cannot stop the activity's own back handling.
     */
    public static void onActivityBackPressed(Activity activity) {
    }

    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityResume(Activity activity) {
    }

    public static void onActivityPause(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }

    public static void onActivityDestroy(Activity activity) {
    }

    /**
     * All three arguments, mode included, are ignored, so the content layout stays as it was
     * inflated.
     */
    public static void setupContentLayout(Activity activity, LinearLayout contentLayout,
            LayoutMode mode) {
    }
}
