/*
 * Builds one CardDataLoader and one CardRecyclerAdapter for each view and links them both ways:
 * the adapter gets the loader, and the loader gets the adapter so it can find and rebind a card
 * after its data arrives. The feed request runs as an RxJava subscription held in feed, which
 * onDestroyView cancels. As the adapter's MiscDataProvider the fragment also supplies the activity
 * and the share dialog for media cards.
 */
package com.belravel.nba.mobile.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afl.afl_port.android.R;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.cards.CardDataLoader;
import com.belravel.nba.mobile.home.cards.Style;
import com.belravel.nba.mobile.home.recycler.CardRecyclerAdapter;
import com.belravel.nba.mobile.home.recycler.MiscDataProvider;
import com.belravel.nba.mobile.util.config.Config;

import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The home screen's card feed: loads the cards document (cards_url) off the main thread and shows its cards in
 * a list; cards that show a game or a player load it when they are first bound.
 */
public class NBAHomeFragment extends Fragment implements MiscDataProvider {
    /** Whether feature cards show their image mirrored. */
    public static boolean flipFeatureImages = false;

    /**
     * Replaced on each onViewCreated; loadFeed needs it set before its results arrive.
     */
    private CardRecyclerAdapter adapter;
    /**
     * Kept so that onDestroyView can cancel a pending feed request.
     */
    private Subscription feed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_cards_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        CardDataLoader loader = new CardDataLoader(requireContext());
        adapter = new CardRecyclerAdapter(loader, this, Config.LEAGUE, "HOME", "CARDS");
        // Must come after the adapter is created: without it the loader stores fetched data but
        // can rebind nothing.
        loader.setAdapter(adapter);
        RecyclerView recycler = view.findViewById(R.id.home_recycler);
        recycler.setAdapter(adapter);
        // Each new view loads the feed afresh; nothing is kept from an earlier view.
        loadFeed();
    }

    /** Loads the card feed (again). */
    public void loadFeed() {
        String url = getString(R.string.cards_url);
        feed = Observable.fromCallable(() -> {
                    Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET,
                            null, null, null, true, true, false);
                    if (connection.code != 200) {
                        // A non-200 status becomes an IOException carrying the connection's popup
                        // message and error, which goes to the error callback below.
                        throw new IOException(Connection.errorPopupMessage(connection), connection.error);
                    }
                    try (InputStream in = connection.stream) {
                        // Parsing also runs on the io scheduler, so only the finished card list
                        // reaches the main thread.
                        return Card.parseFeed(Node.parse(in));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cards -> adapter.setCards(cards), error -> {
                    // A Throwable that is not an Exception is logged with null in its place.
                    DLog.e("The card feed could not be loaded", error instanceof Exception ? (Exception) error : null);
                    // The callback can arrive after the fragment is detached, when requireActivity
                    // would throw, so the popup is skipped then.
                    if (isAdded()) {
                        Popup.popup(requireActivity(), getString(R.string.loading_error_title),
                                getString(R.string.loading_error_message));
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops a late result from reaching the adapter of a view that no longer
        // exists; feed is null before the first load.
        if (feed != null) {
            feed.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public FragmentActivity getActivityRef() {
        // Null when the fragment is not attached.
        return getActivity();
    }

    /** Offers to share the item (title and link) through the system's share sheet. */
    @Override
    public void showCardMediaActionSheet(MediaItem item, Style style) {
        // Returns quietly when detached, since the dialog needs an activity.
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(requireActivity())
                .setTitle(item.title)
                .setItems(new CharSequence[]{getString(R.string.card_media_share)}, (dialog, which) -> {
                    // Shares only the title text; the chooser gets no title of its own.
                    Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, item.title);
                    startActivity(Intent.createChooser(share, null));
                })
                .show();
    }
}
