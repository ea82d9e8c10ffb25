/*
 * Base of the schedule cards. bind first sets the four score views to the style's primary text
 * colour, then applies the style, and then, only when the card carries a game, loads the two
 * logos. Views a layout lacks are null and are skipped, so layouts without scores or logos still
 * bind.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afl.afl_port.android.R;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.cards.ShadowCard;
import com.belravel.nba.mobile.home.recycler.BaseViewHolder;
import com.belravel.nba.mobile.schedule.data.ScheduleGame;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.squareup.picasso.Picasso;

/**
 * A schedule card of a game the card carries (ScheduleGame): applies the style, undoes the dimming of a
 * previous final score, and shows the teams' logos (of the league override's logo set, when "AFLW") on their
 * sides: the views named away are on the left, so with Config.useHomeTeamOnLeft they show the home team.
 */
public abstract class BaseScheduleViewHolder extends BaseViewHolder {
    /**
     * Decides only the logo source: "AFLW" in any letter case uses that league's logo set, and
     * anything else, null included, uses the default set.
     */
    private final String logoLeague;
    private final ImageView leftLogo;
    private final ImageView rightLogo;
    private final TextView[] scoreViews;

    public BaseScheduleViewHolder(@NonNull View itemView, String leagueOverride) {
        super(itemView);
        logoLeague = leagueOverride;
        leftLogo = itemView.findViewById(R.id.card_schedule_new_away_team_logo);
        rightLogo = itemView.findViewById(R.id.card_schedule_new_home_team_logo);
        // Home and away scores and results; any of them is null in a layout that lacks it.
        scoreViews = new TextView[]{itemView.findViewById(R.id.card_schedule_new_home_team_score),
                itemView.findViewById(R.id.card_schedule_new_away_team_score),
                itemView.findViewById(R.id.card_schedule_new_home_team_result),
                itemView.findViewById(R.id.card_schedule_new_away_team_result)};
    }

    @Override
    public void bind(ShadowCard card) {
        int primary = card.style.getCardPrimaryTextColor(context);
        // Runs before updateStyling and before the game check, so it also applies to a card that
        // carries no game.
        for (TextView score : scoreViews) {
            if (score != null) {
                score.setTextColor(primary);
            }
        }
        updateStyling(card.style);
        ScheduleGame game = Card.getScheduleItem(card);
        // Without a game, bind stops after styling and no logo is loaded.
        if (game == null) {
            return;
        }
        // For example, with the flag on, the left view, whose id is named away, gets
        // game.homeLogoId.
        boolean homeOnLeft = Config.useHomeTeamOnLeft;
        loadLogo(leftLogo, homeOnLeft ? game.homeLogoId : game.awayLogoId);
        loadLogo(rightLogo, homeOnLeft ? game.awayLogoId : game.homeLogoId);
    }

    private void loadLogo(ImageView view, String code) {
        if (view == null) {
            return;
        }
        // Calling equalsIgnoreCase on the literal also handles a null override, which then picks
        // the default set.
        String url = "AFLW".equalsIgnoreCase(logoLeague)
                ? LogoFactory.logoUrlForLeague(logoLeague, code, LogoFactory.BackgroundType.LIGHT)
                : LogoFactory.logoUrl(code, LogoFactory.BackgroundType.LIGHT);
        // An empty URL clears the view. Otherwise noPlaceholder leaves the current image in place
        // until the new one loads.
        if (url.isEmpty()) {
            view.setImageDrawable(null);
        } else {
            Picasso.get().load(url).noPlaceholder().into(view);
        }
    }
}
