/*
 * Base for loading screens. onCreate installs the custom titlebar, then either loads or goes
 * straight to onLoaded. Each load runs the fetch, the parse and loadWithNode on an io thread, then
 * returns to the main thread for onLoaded or onLoadFailed. A successful load sets loaded and, if
 * the subclass opts in, schedules the next reload; resume restarts that timer and pause cancels
 * it, so reloads only happen while the screen is in front.
 */
package com.belravel.common.android.loading;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.afl.afl_port.android.R;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.Formatter;
import com.belravel.common.android.ui.Titlebar;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.facebook.share.widget.ShareDialog;

import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A screen that shows one XML document of the content server: base URL of the current environment +
 * getString(getLoadingPath()) + getLoadingId(). It loads it off the main thread with the spinner showing,
 * hands the parsed root to loadWithNode there, then runs populateTitlebar and populate on the main thread;
 * a failed load shows the error popup. The refresh button and auto-update load it again.
 */
public abstract class LoadingActivity extends YinzMenuActivity implements View.OnClickListener {
    protected LayoutInflater inflate;
    protected Resources resources;
    protected Titlebar titlebar;
    protected Formatter format = new Formatter();
    protected View refreshButton;
    protected ShareDialog shareDialog;
    protected String analyticsMajorRes;
    protected String analyticsMinorRes;
    protected String path;
    protected String idParam;
    protected String id;
    protected String url;

    private final Runnable autoupdate = this::load;
    private boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so they are already set while the base classes' onCreate
        // runs.
        inflate = getLayoutInflater();
        resources = getResources();
        // Must come before load below: YinzActivity creates mainHandler here, and load uses it.
        super.onCreate(savedInstanceState);
        // Inflated with no parent, because the action bar takes it as its custom view below.
        titlebar = Titlebar.inflate(inflate, null);
        refreshButton = titlebar.findViewById(R.id.titlebar_refresh);
        refreshButton.setOnClickListener(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setCustomView(titlebar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT));
        }
        // When no load is needed, onLoaded runs at once, so populate and the autoupdate schedule
        // still happen.
        if (loadRequired()) {
            load();
        } else {
            onLoaded();
        }
    }

    /** The string resource of the document's path under the base URL. */
    protected abstract int getLoadingPath();

    protected abstract String getLoadingId();

    /** The bundled raw resource read in canned mode. */
    protected int getCannedLoadingId() {
        return 0;
    }

    protected abstract void loadWithNode(Node node);

    protected abstract void populate();

    protected boolean loadRequired() {
        return true;
    }

    protected boolean usesRefreshButton() {
        return false;
    }

    public boolean shouldAutoupdate() {
        return false;
    }

    protected int getAnalyticsMajorResource() {
        return 0;
    }

    @Override
    public String getAnalyticsMajorString() {
        if (analyticsMajorRes != null) {
            return analyticsMajorRes;
        }
        // A set analyticsMajorRes wins. A resource of 0 yields null, which makes YinzActivity post
        // no page view.
        return getAnalyticsMajorResource() == 0 ? null : getString(getAnalyticsMajorResource());
    }

    public String getAnalyticsMinorString() {
        return analyticsMinorRes;
    }

    protected String getAdobePageDetail() {
        return getAnalyticsMinorString();
    }

    /** Reports the page with the extra variables of a LoadingAdobeTracker. */
    protected void loadedAdobeExtraVarsReady() {
        if (this instanceof AdobeManager.LoadingAdobeTracker) {
            // The page is reported under getAdobePageDetail, which by default is the minor
            // analytics string.
            com.adobe.mobile.Analytics.trackState(getAdobePageDetail(),
                    ((AdobeManager.LoadingAdobeTracker) this).getLoadedAdobeExtraVars());
        }
    }

    public boolean isLandscapeOrientation() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    protected void populateTitlebar() {
        // An empty or null mTitle leaves whatever title the titlebar already shows.
        if (!TextUtils.isEmpty(mTitle)) {
            titlebar.setTitle(mTitle);
        }
        refreshButton.setVisibility(usesRefreshButton() ? View.VISIBLE : View.GONE);
    }

    protected String getLoadingUrl() {
        // The pieces are joined with no separator, so the path resource must carry its own
        // slashes. Example: base "B/", path "scores?id=" and id "42" give "B/scores?id=42".
        return UrlSettingsManager.getInstance().getCurrentEnvironment(this).baseUrl
                + getString(getLoadingPath()) + getLoadingId();
    }

    /** Loads the document (again). */
    protected void load() {
        // Cancels a pending automatic reload, so a manual refresh is not followed by a second load
        // right after.
        mainHandler.removeCallbacks(autoupdate);
        showSpinner();
        Observable.fromCallable(() -> {
                    Node root;
                    // Canned mode reads the bundled resource instead of the network; both branches
                    // parse with Node.parse and close their stream.
                    if (BaseConfig.CANNED) {
                        try (InputStream in = getResources().openRawResource(getCannedLoadingId())) {
                            root = Node.parse(in);
                        }
                    } else {
                        Connection connection = ConnectionFactory.getConnection(getLoadingUrl(),
                                ConnectionFactory.RequestMethod.GET, null, null, null, true, true, true);
                        // Any status other than 200 becomes a LoadException, whose connection
                        // supplies the error popup text.
                        if (connection.code != 200) {
                            throw new LoadException(connection);
                        }
                        try (InputStream in = connection.stream) {
                            root = Node.parse(in);
                        }
                    }
                    // Runs on the io thread, so loadWithNode should only store data; view work
                    // belongs in populate, which runs later on the main thread.
                    loadWithNode(root);
                    return root;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(root -> onLoaded(), this::onLoadFailed);
    }

    private void onLoaded() {
        if (isFinishing()) {
            return;
        }
        hideSpinner();
        // Set only on success, or when no load is needed; scheduleAutoupdate will not schedule a
        // reload before it is true.
        loaded = true;
        populateTitlebar();
        populate();
        // Closes the reload cycle: autoupdate calls load, a successful load lands here, and this
        // schedules the next reload. Reloads therefore repeat every DEFAULT_PERIOD ms, counted
        // from the end of each load.
        scheduleAutoupdate();
    }

    private void onLoadFailed(Throwable error) {
        // A failed load does not reschedule autoupdate; reloads resume on a refresh, or on the
        // next resume if an earlier load succeeded.
        hideSpinner();
        // Non-200 answers show the connection's own title and message; parse errors and other
        // failures show the generic loading error strings.
        if (error instanceof LoadException) {
            Connection connection = ((LoadException) error).connection;
            Popup.popup(this, Connection.errorPopupTitle(connection), Connection.errorPopupMessage(connection));
        } else {
            Popup.popup(this, getString(R.string.loading_error_title), getString(R.string.loading_error_message));
        }
    }

    private void scheduleAutoupdate() {
        // Removing first keeps at most one reload pending.
        mainHandler.removeCallbacks(autoupdate);
        if (loaded && shouldAutoupdate()) {
            mainHandler.postDelayed(autoupdate, AutoupdateManager.DEFAULT_PERIOD);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the full period on each resume, since onPause removed the pending reload.
        scheduleAutoupdate();
    }

    @Override
    protected void onPause() {
        mainHandler.removeCallbacks(autoupdate);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Routed through handleBackPress so subclasses can change back handling in one place.
        handleBackPress();
    }

    /** What the back button does: close the screen. */
    public void handleBackPress() {
        // super here is the parent's onBackPressed, not this class's, so the call does not loop
        // back through onBackPressed.
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == refreshButton) {
            load();
        }
    }

    /** A load the server refused or could not answer. */
    static class LoadException extends IOException {
        final Connection connection;

        LoadException(Connection connection) {
            // The message holds the status code, for example "HTTP 404", and the connection's
            // error becomes the cause.
            super("HTTP " + connection.code, connection.error);
            this.connection = connection;
        }
    }
}
