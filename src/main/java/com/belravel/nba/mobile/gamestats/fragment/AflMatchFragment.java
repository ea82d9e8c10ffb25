/*
 * Fills the overview tab's fixed layout from the loaded game instead of the base list.
 * onCreateView inflates afl_match_fragment and keeps the score heading, score grid, venue and date
 * views in fields. show, called by GameTabFragment once the game loads, writes names, logos,
 * scores, score details, state, result, venue and a formatted date into them, so it needs
 * onCreateView to have run first.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afl.afl_port.android.R;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreTeam;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobileapp.databinding.AflScoreGridBinding;
import com.belravel.nba.mobileapp.databinding.AflScoreGridHeadingBinding;
import com.squareup.picasso.Picasso;

import java.text.ParseException;

/**
 * The match centre's overview tab for the game document at url: both teams with their logos, scores and score
 * details, the game's state and result, its venue and date.
 */
public class AflMatchFragment extends GameTabFragment {
    /**
     * Set in onCreateView and read in show.
     */
    private AflScoreGridHeadingBinding heading;
    private AflScoreGridBinding grid;
    private TextView venue;
    private TextView date;

    public static AflMatchFragment createFragment(String url) {
        AflMatchFragment fragment = new AflMatchFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces GameTabFragment's view, so the base list field is never set here and this tab does
     * not use addHeader or addRow.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.afl_match_fragment, container, false);
        heading = AflScoreGridHeadingBinding.bind(view.findViewById(R.id.match_score_heading));
        grid = AflScoreGridBinding.bind(view.findViewById(R.id.match_score_grid));
        grid.mediaButtonBar.setVisibility(View.GONE);
        venue = view.findViewById(R.id.match_venue);
        date = view.findViewById(R.id.match_date);
        return view;
    }

    @Override
    protected void show(BoxScoreData game) {
        heading.teamNameHome.setText(game.homeTeam.full_name);
        heading.teamNameAway.setText(game.awayTeam.full_name);
        heading.periodLabel.setText(game.game_state);
        loadLogo(grid.teamIconHome, game.homeTeam);
        loadLogo(grid.teamIconAway, game.awayTeam);
        grid.teamHomeScore.setText(game.homeTeam.score);
        grid.teamHomeDetail.setText(game.homeTeam.scoreDetail);
        grid.teamAwayScore.setText(game.awayTeam.score);
        grid.teamAwayDetail.setText(game.awayTeam.scoreDetail);
        grid.gameResultLabel.setText(game.result);
        venue.setText(game.venue);
        // The ISO date_time is reformatted as a short month date, a comma and a time; when it
        // cannot be parsed, the feed's preformatted date_formatted_aus is shown instead.
        try {
            date.setText(DateFormatter.formatDate(game.mGameDateTime,
                    DateFormatter.DATE_FORMATTER_MONTH_SHORT_AUS + ", " + DateFormatter.TIME_FORMATTER));
        } catch (ParseException e) {
            date.setText(game.date_formatted_aus);
        }
    }

    private static void loadLogo(ImageView view, BoxScoreTeam team) {
        String url = LogoFactory.logoUrl(team.logoId, LogoFactory.BackgroundType.LIGHT);
        // An empty logo URL is skipped, since Picasso rejects an empty path; noPlaceholder leaves
        // the view as it is until the image arrives.
        if (!url.isEmpty()) {
            Picasso.get().load(url).noPlaceholder().into(view);
        }
    }
}
