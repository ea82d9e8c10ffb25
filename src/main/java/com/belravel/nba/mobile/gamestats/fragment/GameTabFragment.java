/*
 * Base of the match centre tabs: it supplies the loading base with the BoxScoreData class, the
 * game loading path, the intent's game id and an optional url, and receives the result in
 * onDataAvailable. A loaded game goes to the subclass's show; a failed load shows an error popup.
 * The default view is a list that addHeader and addRow append to, so they need onCreateView to
 * have run.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afl.afl_port.android.R;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

import java.util.List;

import rx.Observable;

/**
 * A match centre tab: loads the game document at its "url" argument or, without one, the game of the match
 * centre it is in, and shows its part of it (by default as a list of headed tables); a game that cannot be
 * loaded shows the app's loading error.
 */
public abstract class GameTabFragment extends RxLoadingFragment<BoxScoreData> {
    /**
     * Set in onCreateView; stays null in a subclass that replaces that view, such as
     * AflMatchFragment.
     */
    protected LinearLayout list;

    /** Shows the loaded game. */
    protected abstract void show(BoxScoreData game);

    @Override
    protected Class<BoxScoreData> getClazz() {
        return BoxScoreData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.just(getString(R.string.LOADING_PATH_GAME));
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        // The id is the EXTRA_ID string of the hosting activity's intent, so tabs without a url
        // argument all load that same game.
        return Observable.just(requireActivity().getIntent().getStringExtra(GameStatsTabActivity.EXTRA_ID));
    }

    @Override
    protected Observable<String> getLoadingUrlObservable() {
        String url = requireArguments().getString("url");
        // A url argument, as the injuries and teams tabs are given, takes over from the default
        // URL.
        return url == null ? super.getLoadingUrlObservable() : Observable.just(url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_stats_list_fragment, container, false);
        list = view.findViewById(R.id.game_stats_list);
        return view;
    }

    @Override
    protected void onDataAvailable(BoxScoreData game) {
        if (game != null) {
            show(game);
        } else if (isAdded()) {
            // requireActivity would throw once the fragment is detached, so the popup is shown
            // only while it is added.
            Popup.popup(requireActivity(), getString(R.string.loading_error_title), getString(R.string.loading_error_message));
        }
    }

    protected void addHeader(String text) {
        // Inflated with attachToRoot false so it gets the list's layout params and is added
        // explicitly on the next line.
        TextView header = (TextView) getLayoutInflater().inflate(R.layout.header_in_page_trans, list, false);
        header.setText(text);
        list.addView(header);
    }

    protected void addRow(List<String> cells, boolean bold) {
        list.addView(new StatsGroupStatRow(requireContext(), cells, bold));
    }
}
