/*
 * Returns at once for any activity, so its place among the onCreate steps affects nothing.
 */
package com.mivorio.dev503923.app603647;

import android.app.Activity;

/**
 * Hook the page activities call at the end of onCreate; the app has no work for it, so it does
 * nothing.
 */
public final class PostCreateHelper {

    private PostCreateHelper() {
    }

    public static void run(Activity activity) {
    }
}
