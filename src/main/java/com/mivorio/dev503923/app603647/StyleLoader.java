/*
 * Looks a style name up at run time as a drawable resource in the app's own package and returns
 * that drawable for ActivityHelper.applyActionBarStyle, whose null check covers an unknown name.
 */
package com.mivorio.dev503923.app603647;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Resolves a named action bar style from the app's own resources: the style is the drawable of
 * that name, used as the bar's background.
 */
public class StyleLoader {

    /**
     * Returns the background drawable of the named style, or null when the app has no such style.
     */
    public Drawable load(Context context, String name) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no drawable has this name, as with "no_such_style" in
        // PageTest; "classic" would give R.drawable.classic.
        int id = resources.getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            return null;
        }
        return resources.getDrawable(id);
    }
}
