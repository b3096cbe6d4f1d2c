/*
 * Shows one WebView page inside an ActionBarSherlock activity. onCreate styles the action bar and
 * wires up the WebView's clients and settings. It then loads the first source available: a page
 * named by the intent, the saved instance state, or a URL from a string resource. The WebView, the
 * refresh menu item and the flags are shared across the lifecycle callbacks. Pause and resume are
 * passed on to the WebView and switch cookie syncing off and on.
 */
package com.mivorio.dev503923.app603647;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage388607 extends SherlockActivity {

    private static StyleLoader styleLoader = new StyleLoader();
    /**
     * Null until onCreateOptionsMenu runs, so showProgress and hideProgress called before then
     * change nothing.
     */
    private MenuItem refreshItem;

    // Calls a no-argument WebView method by name; silently skipped where the platform lacks it.
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                WebView.class.getMethod(name).invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Set in onCreate from the layout; onKeyDown and onSaveInstanceState dereference it without a
     * null check, so they need onCreate to have run first.
     */
    WebView webView;

    /**
     * -1 means no theme chosen yet; onCreate fetches one from ActivityHelper only in that case, so
     * a value set before onCreate is kept.
     */
    int themeStyle = -1;
    private int savedIndex = -1;

    boolean showTitle = true;
    /**
     * Read when the menu is built: if true, the refresh item shows the progress view at once
     * instead of its icon.
     */
    boolean showRefreshProgress = false;
    boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;

    protected final void showProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed() {
        ActivityLifecycleHelper.onActivityBackPressed(this);

        super.onBackPressed();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custompage388607);

        if (this.themeStyle == -1) {
            this.themeStyle = ActivityHelper.getThemeStyle(this);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActivityHelper.applyActionBarStyle(actionBar, styleLoader.load(this, "classic"));
        }

        // Must come before the CookieSyncManager.getInstance calls in onPause and onResume, which
        // throw IllegalStateException if no instance was created.
        CookieSyncManager.createInstance(this);

        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient388607(this));

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageWebViewClient388607(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Builds the app's private databases folder from the package name, for example
        // "/data/data/a.b/databases/" for package "a.b".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // setPluginState exists only from API level 8, one above ECLAIR_MR1, so older devices skip
        // it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new PageDownloadListener388607(this));

        String page = "";
        Intent intent = getIntent();
        if (intent != null) {
            page = intent.getStringExtra("com.mivorio.dev503923.app603647.NAVIGATION_PAGE");
        }

        if (page == null || page.equals("")) {
            // Saved state is preferred to the default URL, so a recreated activity keeps the
            // current page and back history stored by onSaveInstanceState.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage388607_webview_content));
            }
        } else {
            String link = "file:///android_asset/Custompage388607" + page;
            webView.loadUrl(link);
        }

        LinearLayout contentLayout = (LinearLayout)findViewById(R.id.contentLayout);
        ActivityLifecycleHelper.setupContentLayout(this, contentLayout, LayoutMode.NONE);

        PostCreateHelper.run(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
            case 0:
                dialog = DialogFactory.create(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();

        inflater.inflate(R.menu.webview_options_menu, menu);

        ActivityHelper.addCommonMenuItems(inflater, menu);

        refreshItem = menu.findItem(R.id.refresh);
        if (showRefreshProgress) {
            showProgress();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        ActivityLifecycleHelper.onActivityDestroy(this);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back first walks the WebView's history; only when there is no earlier page does the key
        // reach super and leave the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    webView.reload();
                }
                break;
            default:
                // ActivityHelper gets the first chance; super is asked only when the helper
                // returns false.
                handled = ActivityHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    protected void onPause() {
        // The helper is notified before super.onPause, and the WebView and cookie sync are paused
        // after it, the reverse of the order used in onResume.
        ActivityLifecycleHelper.onActivityPause(this);

        super.onPause();

        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();

        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();

        ActivityLifecycleHelper.onActivityResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView's history into the same bundle that onCreate restores from when no
        // page extra is given.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityLifecycleHelper.onActivityStart(this);

        getSupportActionBar();
    }

    @Override
    protected void onStop() {
        super.onStop();

        ActivityLifecycleHelper.onActivityStop(this);
    }

}
