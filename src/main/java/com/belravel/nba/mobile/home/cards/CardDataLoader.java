/*
 * Runs each fetch as an RxJava callable on the io scheduler and takes its result back on the main
 * thread, where the card's data is stored and the adapter is told. Poll cards go through
 * PollClient and mark their Feedback as loaded; every other card with a dataId is fetched over
 * HTTP and parsed as a PlayerData or a BoxScoreData. The loading set blocks duplicate requests and
 * is emptied on both success and failure, by loaded and failed. Without an adapter the data is
 * still stored but nothing is rebound.
 */
package com.belravel.nba.mobile.home.cards;

import android.content.Context;

import com.afl.afl_port.android.R;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.home.recycler.CardRecyclerAdapter;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.belravel.nba.mobile.statistics.player.data.PlayerData;
import com.belravel.nba.mobile.survey.PollClient;
import com.belravel.nba.mobile.survey.model.feedback.Feedback;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads what lazy cards show by reference off the main thread: a game document (games/ID) for game cards, the
 * player document for player cards, the user's stored pick for poll cards. Stores it in the card and rebinds
 * the card where it now is in the list (not the position asked for, which may have moved). One load per card at a time; a failed load is tried again at the next
 * bind.
 */
public class CardDataLoader implements RecyclerViewDataLoader {
    private final Context context;
    /**
     * Holds the cards with a request in flight. ShadowCard keeps Object identity, so two cards
     * with equal fields are still separate entries.
     */
    private final Set<ShadowCard> loading = new HashSet<>();
    private CardRecyclerAdapter adapter;

    public CardDataLoader(Context context) {
        // Keeps the application context, since a request can outlive the screen that created the
        // loader.
        this.context = context.getApplicationContext();
    }

    public void setAdapter(CardRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void loadDataFor(ShadowCard card, int position) {
        if (card.contentType == Card.ContentType.Feedback) {
            Feedback feedback = Card.getFeedbackItem(card);
            // Skips a poll card with no poll, one whose stored pick is already loaded, and one
            // already loading; add returns false for a card already in the set.
            if (feedback == null || feedback.getSelectionLoaded() || !loading.add(card)) {
                return;
            }
            PollClient client = new PollClient(context);
            Observable.fromCallable(() -> client.selection(feedback.getId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(selection -> {
                        feedback.setPreviousSelection(selection);
                        feedback.setSelectionLoaded(true);
                        loaded(card);
                    }, error -> failed(card, error));
            return;
        }
        // A card with no dataId has nothing to fetch, and a duplicate request is refused the same
        // way as for polls.
        if (card.dataId.isEmpty() || !loading.add(card)) {
            return;
        }
        boolean player = card.contentType == Card.ContentType.PlayerStats;
        // The address is the current environment's base URL, then the player or game path
        // resource, then the id appended as it is.
        String url = UrlSettingsManager.getInstance().getCurrentEnvironment(context).baseUrl
                + context.getString(player ? R.string.LOADING_PATH_PLAYER : R.string.LOADING_PATH_GAME) + card.dataId;
        Observable.fromCallable(() -> {
                    Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET,
                            null, null, null, true, true, false);
                    // Any status other than 200 becomes an IOException, which reaches failed and
                    // so frees the card for a retry at the next bind.
                    if (connection.code != 200) {
                        throw new IOException("HTTP " + connection.code + " for " + url, connection.error);
                    }
                    try (InputStream in = connection.stream) {
                        Node root = Node.parse(in);
                        // The Object cast gives both branches one type; try-with-resources closes
                        // the stream even when parsing throws.
                        return player ? new PlayerData(root) : (Object) new BoxScoreData(root);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    card.data = data;
                    loaded(card);
                }, error -> failed(card, error));
    }

    private void loaded(ShadowCard card) {
        loading.remove(card);
        if (adapter != null) {
            // Looks the card up again instead of using the position passed in; indexOf gives -1
            // when the card has left the list, and then nothing is rebound.
            int at = adapter.getCards().indexOf(card);
            if (at >= 0) {
                adapter.notifyItemChanged(at);
            }
        }
    }

    private void failed(ShadowCard card, Throwable error) {
        loading.remove(card);
        // DLog.e takes an Exception, so an Error or other Throwable is wrapped first.
        DLog.e("Card data could not be loaded", error instanceof Exception ? (Exception) error : new Exception(error));
    }
}
