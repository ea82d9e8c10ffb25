/*
 * Base for loading fragments. Once the view exists, it subscribes to the URL stream, fetches and
 * parses each URL on an io thread into T, and delivers the results on the main thread; the
 * subscription ends with the view. Each resume also posts a page-view event when a major analytics
 * resource is set.
 */
package com.belravel.common.android.loading;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.analytics.events.AnalyticsPageViewStartEvent;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;

import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A fragment that shows one XML document of the content server (getLoadingUrlObservable), parsed into
 * getClazz() through its (Node) constructor off the main thread, then handed to onDataAvailable on the main
 * thread (null when the load failed).
 */
public abstract class RxLoadingFragment<T> extends Fragment {
    private Subscription subscription;

    protected abstract Class<T> getClazz();

    protected abstract Observable<String> getLoadingPathObservable();

    protected abstract Observable<String> getLoadingIdObservable();

    protected abstract void onDataAvailable(T data);

    public String getAnalyticsMinorString() {
        return null;
    }

    public int getAnalyticsMajorResource() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // subscribeOn moves the URL observables, and with them fetch, onto io. Any error ends the
        // whole stream after one onDataAvailable(null), so later URLs are not fetched.
        subscription = getLoadingUrlObservable()
                .subscribeOn(Schedulers.io())
                .map(this::fetch)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDataAvailable, error -> onDataAvailable(null));
    }

    /** The document's address: by default the base URL + the loading path + the loading id. */
    protected Observable<String> getLoadingUrlObservable() {
        String baseUrl = UrlSettingsManager.getInstance().getCurrentEnvironment(requireContext()).baseUrl;
        // zip pairs the nth path with the nth id and completes with the shorter stream. The base
        // URL is read once per call, so an environment change reaches only URLs built by later
        // calls.
        return Observable.zip(getLoadingPathObservable(), getLoadingIdObservable(), (path, id) -> baseUrl + path + id);
    }

    private T fetch(String url) {
        Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET,
                null, null, null, true, true, true);
        if (connection.code != 200) {
            throw new IllegalStateException("HTTP " + connection.code + " for " + url);
        }
        try (InputStream in = connection.stream) {
            // getConstructor finds only a public constructor taking Node; without one, the
            // reflective failure is wrapped and reported as a failed load.
            return getClazz().getConstructor(Node.class).newInstance(Node.parse(in));
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("could not read " + url, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getAnalyticsMajorResource() != 0) {
            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsPageViewStartEvent(getString(getAnalyticsMajorResource())));
        }
    }

    @Override
    public void onDestroyView() {
        if (subscription != null) {
            // Unsubscribing stops delivery to a view that no longer exists.
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
