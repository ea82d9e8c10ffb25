/*
 * Feeds the home screen's RecyclerView with cards. setCards keeps only the cards whose type is in
 * TYPES, and a card's position in TYPES becomes its view type. That one index picks both the
 * layout in LAYOUTS and the holder built in onCreateViewHolder. The loader, provider and league
 * override given at construction are handed to the holders, and the two analytics names are
 * applied to each holder's card view on every bind. TYPES and LAYOUTS must stay the same length
 * and in the same order, since a single index reads both.
 */
package com.belravel.nba.mobile.home.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afl.afl_port.android.R;
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader;
import com.belravel.nba.mobile.home.cards.ShadowCard;
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.PollG38ViewHolder;
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA14ViewHolder;
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA15ViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.CardScheduleD32BViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD1BViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD7BViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD7ViewHolder;
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF8ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home list: one view type per card type, each with its layout and holder; every bind resets the holder
 * for its card and binds it.
 */
public class CardRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /** The card types shown, in view-type order, and the layout of each. */
    static final List<String> TYPES = Arrays.asList("D7", "D7B", "D1B", "D32B", "F8", "G38", "A14", "A15");
    /**
     * Parallel to TYPES by index: D7 at index 0 uses card_schedule_d7, and so does D7B at index 1.
     * Adding a type means adding its layout at the same position here and a case in
     * onCreateViewHolder.
     */
    static final int[] LAYOUTS = {R.layout.card_schedule_d7, R.layout.card_schedule_d7, R.layout.card_schedule_d1b,
            R.layout.card_schedule_d32b, R.layout.card_player_f8, R.layout.card_poll_g38, R.layout.card_media_a14,
            R.layout.card_media_a15};

    private final List<ShadowCard> cards = new ArrayList<>();
    private final RecyclerViewDataLoader loader;
    private final MiscDataProvider provider;
    private final String leagueOverride;
    private final String analyticsMajor;
    private final String analyticsMinor;

    public CardRecyclerAdapter(RecyclerViewDataLoader loader, MiscDataProvider provider, String leagueOverride,
                               String analyticsMajor, String analyticsMinor) {
        this.loader = loader;
        this.provider = provider;
        this.leagueOverride = leagueOverride;
        this.analyticsMajor = analyticsMajor;
        this.analyticsMinor = analyticsMinor;
    }

    /**
     * This is also the filter setCards applies, so getItemViewType only meets types found in
     * TYPES. The match is exact and case-sensitive, since List.contains compares with
     * String.equals.
     */
    public static boolean isShown(ShadowCard card) {
        return TYPES.contains(card.type);
    }

    /** Shows the cards of a type this list has a holder for. */
    public void setCards(List<ShadowCard> feed) {
        // Replaces the list rather than appending to it. An empty feed leaves the list empty, and
        // a card whose type is not in TYPES is dropped.
        cards.clear();
        for (ShadowCard card : feed) {
            if (isShown(card)) {
                cards.add(card);
            }
        }
        // One full refresh, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy. A change made through it reaches the
     * RecyclerView only with the next notify call.
     */
    public List<ShadowCard> getCards() {
        return cards;
    }

    @Override
    public int getItemViewType(int position) {
        // The card's index in TYPES: for example "F8" gives 4, which onCreateViewHolder turns into
        // card_player_f8 and the stats holder.
        return TYPES.indexOf(cards.get(position).type);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(LAYOUTS[viewType], parent, false);
        // A type not listed in a case falls to the default and gets the poll holder; after the
        // filter in setCards, that type is only G38.
        switch (TYPES.get(viewType)) {
            case "D7":
                return new ScheduleD7ViewHolder(view, leagueOverride);
            case "D7B":
                return new ScheduleD7BViewHolder(view, loader);
            case "D1B":
                return new ScheduleD1BViewHolder(view, loader, leagueOverride);
            case "D32B":
                return new CardScheduleD32BViewHolder(view, loader);
            case "F8":
                return new CardPlayerStatsF8ViewHolder(view, loader, provider);
            case "A14":
                return new MediaA14ViewHolder(view, provider);
            case "A15":
                return new MediaA15ViewHolder(view, provider);
            default:
                return new PollG38ViewHolder(view, loader);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ShadowCard card = cards.get(position);
        // The analytics names are set on every bind, before resetForCard and bind, so a recycled
        // holder always carries this list's names.
        holder.cardView.setAnalytics(analyticsMajor, analyticsMinor);
        holder.resetForCard(card);
        holder.bind(card);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
