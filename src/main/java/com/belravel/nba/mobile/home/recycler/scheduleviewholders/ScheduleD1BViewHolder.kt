/*
 * Binds one schedule card in a recycler list from a BoxScoreData item: team names, records and
 * logos, a date header, the views for the preview, final or live state, a row of headline buttons,
 * tap actions and a spoken description. bind asks the loader for data when the card has none and
 * renders only once a game stats item is present, going through bindStatsCard. bindStatsCard first
 * sets visibility with showHideViewsForGameState, then fills the state's content, so anything the
 * state branch hides (such as the clock at half time) must come after that call.
 * Config.useHomeTeamOnLeft decides which side of the card each team's data lands on. The
 * update*Color overrides are called by the base class to apply the card's Style colours, and the
 * FINAL branch later re-colours the losing score on top of them.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.afl.afl_port.android.R
import com.squareup.picasso.Picasso
import com.belravel.common.android.accessibility.AccessibilityHelper
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreTeam
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import java.text.ParseException

/**
 * A null loader means a card without game data is never requested and stays unbound.
 * leagueOverride only changes which LogoFactory call builds the logo URLs.
 */
class ScheduleD1BViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?, private val leagueOverride: String?) : BaseViewHolder(itemView) {
    private val homeTeamName: FontTextView = itemView.findViewById(R.id.card_schedule_new_home_team_name)
    private val awayTeamName: FontTextView = itemView.findViewById(R.id.card_schedule_new_away_team_name)
    private val gameHeader: FontTextView = itemView.findViewById(R.id.card_schedule_new_week_date_text)

    private val liveFinalGameStateContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_final_state_container)
    private val preGameStateContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_pregame_state_container)
    private val finalGameStateVenue: FontTextView = itemView.findViewById(R.id.card_schedule_new_venue_final)
    private val buttonsContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_buttons_container)
    private val liveStateIcon: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_icon_container)
    private val gameQuarter: FontTextView = itemView.findViewById(R.id.card_schedule_new_quarter)
    private val gameClock: FontTextView = itemView.findViewById(R.id.card_schedule_new_clock)
    private val inGameState: FontTextView = itemView.findViewById(R.id.card_schedule_new_time)
    private val finalGameLabel: FontTextView = itemView.findViewById(R.id.card_schedule_new_final)
    private val preGameTime: FontTextView = itemView.findViewById(R.id.card_schedule_new_pregame_time)
    private val preGameVenue: FontTextView = itemView.findViewById(R.id.card_schedule_new_pregame_venue)
    /**
     * The score views are looked up by home and away IDs, but which team's score they show depends
     * on Config.useHomeTeamOnLeft: with it set, leftScore holds the home score.
     */
    private val rightScore: TextView = itemView.findViewById(R.id.card_schedule_new_home_team_score)
    private val leftScore: TextView = itemView.findViewById(R.id.card_schedule_new_away_team_score)
    private val byeweekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_bye_week_container)
    private val nonByeWeekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_non_bye_week_container)
    private val byeWeekLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_bye_week_logo)
    private val byeWeekText: FontTextView = itemView.findViewById(R.id.card_schedule_new_bye_week_text)
    private val homeTeamRecord: FontTextView = itemView.findViewById(R.id.card_schedule_new_home_team_record)
    private val awayTeamRecord: FontTextView = itemView.findViewById(R.id.card_schedule_new_away_team_record)
    private val teamSeparator: FontTextView = itemView.findViewById(R.id.card_schedule_new_team_separator)
    private val liveIndicator: FontTextView = itemView.findViewById(R.id.card_schedule_new_live_indicator)
    private val weekDateContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_week_date_container)
    private val liveDataContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_data_container)
    private val dataButtonSeparator: View = itemView.findViewById(R.id.card_schedule_new_separator)
    private val rightTeamLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_home_team_logo)
    private val leftTeamLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_away_team_logo)
    /**
     * Timeout bars and possession markers for the live state; bindStatsCard hides them on every
     * bind and only the CURRENT branch turns them back on.
     */
    private val timeOutContainerLeft: LinearLayout = itemView.findViewById(R.id.card_schedule_d1_ll_time_out_container_left)
    private val timeOutContainerRight: LinearLayout = itemView.findViewById(R.id.card_schedule_d1_ll_time_out_container_right)
    private val leftTeamPoss: View = itemView.findViewById(R.id.card_schedule_new_left_team_possession)
    private val rightTeamPoss: View = itemView.findViewById(R.id.card_schedule_new_right_team_possession)

    /**
     * Styling is applied even while the data is still missing, so an empty card already has its
     * colours.
     */
    override fun bind(card: ShadowCard) {
        if (Card.getGameStatsItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        }
        updateStyling(card.style)

        Card.getGameStatsItem(card)?.let { boxScoreData ->
            bindStatsCard(boxScoreData, card)
        }
    }

    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard) {
        // The analytics type is rebuilt on each bind from the card's content type, analytics id,
        // carousel position and the game id, so a recycled holder reports the game it now shows.
        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.getAnalyticsId(), card.carouselPosition, boxScore.gameId))
        // With useHomeTeamOnLeft set, the view with the home ID shows the away team's full_name,
        // and vice versa. Otherwise each view shows its own team's short name. The emptiness test
        // reads the name field in both cases, and when it is empty the view keeps its current
        // text.
        if(!TextUtils.isEmpty(boxScore.homeTeam.name))
            if (Config.useHomeTeamOnLeft){
                homeTeamName.text = boxScore.awayTeam.full_name
            }
            else {
                homeTeamName.text = boxScore.homeTeam.name
            }

        if(!TextUtils.isEmpty(boxScore.awayTeam.name))
            if (Config.useHomeTeamOnLeft){
                awayTeamName.text = boxScore.homeTeam.full_name
            }
            else {
                awayTeamName.text = boxScore.awayTeam.name
            }

        // The URLs start empty so that the blank checks below skip the Picasso load when
        // LogoFactory returns nothing usable.
        var leftTeamLogoURL = ""
        var rightTeamLogoURL = ""

        // In home-on-left mode the records are swapped the same way as the names, and the home
        // logo goes to the left image view.
        if (Config.useHomeTeamOnLeft){
            if (!TextUtils.isEmpty(boxScore.homeTeam.record))
                homeTeamRecord.text = boxScore.awayTeam.record
            if (!TextUtils.isEmpty(boxScore.awayTeam.record))
                awayTeamRecord.text = boxScore.homeTeam.record

            // The override is compared ignoring case, so "aflw" also selects logoUrlForLeague;
            // null, blank or any other value falls through to the plain logoUrl.
            if(!leagueOverride.isNullOrBlank() && "AFLW".equals(leagueOverride,ignoreCase = true)){
                leftTeamLogoURL = LogoFactory.logoUrlForLeague(leagueOverride,boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)
                rightTeamLogoURL = LogoFactory.logoUrlForLeague(leagueOverride,boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)
            }
            else{
                leftTeamLogoURL = LogoFactory.logoUrl(boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)
                rightTeamLogoURL = LogoFactory.logoUrl(boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)
            }
        }
        else{
            // Default layout: each record goes to its own view, and the home logo goes to the
            // right image view, the away logo to the left.
            if (!TextUtils.isEmpty(boxScore.homeTeam.record))
                homeTeamRecord.text = boxScore.homeTeam.record
            if (!TextUtils.isEmpty(boxScore.awayTeam.record))
                awayTeamRecord.text = boxScore.awayTeam.record
            if(!leagueOverride.isNullOrBlank() && "AFLW".equals(leagueOverride,ignoreCase = true)){
                rightTeamLogoURL = LogoFactory.logoUrlForLeague(leagueOverride,boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)
                leftTeamLogoURL = LogoFactory.logoUrlForLeague(leagueOverride,boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)
            }
            else{
                rightTeamLogoURL = LogoFactory.logoUrl(boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)
                leftTeamLogoURL = LogoFactory.logoUrl(boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)
            }
        }


        // The URL is trimmed before loading. noPlaceholder keeps Picasso from putting a
        // placeholder into the view while the new image loads.
        if (!leftTeamLogoURL.isNullOrBlank()){
            Picasso.get().load(leftTeamLogoURL.trim()).noPlaceholder().into(leftTeamLogo)
        }
        if (!rightTeamLogoURL.isNullOrBlank())
            Picasso.get().load(rightTeamLogoURL.trim()).noPlaceholder().into(rightTeamLogo)

        // The header is the game time formatted with the card's own pattern. Any exception from
        // that, or an empty pattern, falls back to the server-provided scheduleHeader text.
        if (card.dateFormat.isNotEmpty()) {
            try {
                gameHeader.text = DateFormatter.formatDateTime(boxScore.mGameDateTime, card.dateFormat, DateFormatter.DATE_FORMATTER_MONTH_SHORT_NO_YEAR)
            } catch (e: Exception) {
                gameHeader.text = boxScore.scheduleHeader
            }
        } else
            gameHeader.text = boxScore.scheduleHeader

        // Visibility for the state is set before the state branch fills content, so the branch can
        // still override it (for example, hiding the clock).
        showHideViewsForGameState(boxScore.box_state)

        // The separator reads "vs" in home-on-left mode and "@" otherwise.
        teamSeparator.text =  if (Config.useHomeTeamOnLeft) "vs" else  "@"
        // Time out containers and possession indicators are hidden by default
        timeOutContainerLeft.visibility = View.GONE
        // These are reset on every bind because the holder is reused across games; without the
        // reset, a previous live game's bars or possession marker would stay visible on a preview
        // or final card.
        timeOutContainerRight.visibility = View.GONE
        leftTeamPoss.visibility = View.GONE
        rightTeamPoss.visibility = View.GONE
        // Both possession markers take the card's tertiary text colour as a tint on their
        // background drawable.
        leftTeamPoss.background.setTint(card.style.getCardTertiaryTextColor(context))
        rightTeamPoss.background.setTint(card.style.getCardTertiaryTextColor(context))

        when (boxScore.box_state) {
            BoxScoreData.BoxState.PREVIEW -> {
                preGameVenue.text = boxScore.venue
                // Tapping the team area resolves the card's clickthroughURL; a blank URL makes the
                // tap do nothing. The same listener is set in each of the three game states.
                nonByeWeekContainer.setOnClickListener {
                    if (!boxScore.cardData.clickthroughURL.isBlank())
                        YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL, context)
                }

                try {
                    // A TBA game shows the "tbd" string. Otherwise the time is formatted with the
                    // card's timeFormat, and any formatting exception is logged and replaced by
                    // the preformatted date_time_formatted_dow text.
                    if (boxScore.isTBA) {
                        this.preGameTime.text = context.resources.getString(R.string.card_schedule_tbd)
                    } else {
                        this.preGameTime.text = DateFormatter.formatDateTime(boxScore.mGameDateTime, card.timeFormat, DateFormatter.TIME_FORMATTER)
                    }
                } catch (e: Exception) {
                    DLog.e("Invalid date format in Schedule Card. Using default format", e)
                    this.preGameTime.text = boxScore.date_time_formatted_dow
                }
            }

            BoxScoreData.BoxState.FINAL -> {
                nonByeWeekContainer.setOnClickListener {
                    if (!boxScore.cardData.clickthroughURL.isBlank())
                        YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL, context)
                }

                // Home-on-left mode: the home score goes left, and the losing side's score is
                // dimmed to the secondary text colour. Scores are strings and must parse with
                // toInt. Example: home "90", away "75" dims rightScore (away). A tie takes the
                // else path and dims leftScore, then the tie check below dims both.
                if (Config.useHomeTeamOnLeft) {
                    leftScore.text = boxScore.homeTeam.score
                    rightScore.text = boxScore.awayTeam.score

                    if (boxScore.homeTeam.score.toInt() > boxScore.awayTeam.score.toInt()) {
                        rightScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                    } else {
                        leftScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                    }
                } else {
                    // Default layout: home score on the right. Config.useHomeTeamOnLeft is false
                    // inside this branch, so a home win dims leftScore (away) and any other result
                    // dims rightScore (home). Example: home 60, away 72 dims rightScore.
                    rightScore.text = boxScore.homeTeam.score
                    leftScore.text = boxScore.awayTeam.score

                    // The loser is dimmed: the away team on the left when the home team wins.
                    if (boxScore.homeTeam.score.toInt() > boxScore.awayTeam.score.toInt()) {
                        if(Config.useHomeTeamOnLeft)
                            rightScore.setTextColor(card.style.getCardSecondaryTextColor(context));
                        else
                            leftScore.setTextColor(card.style.getCardSecondaryTextColor(context));
                    } else {
                        if(Config.useHomeTeamOnLeft)
                            leftScore.setTextColor(card.style.getCardSecondaryTextColor(context));
                        else
                            rightScore.setTextColor(card.style.getCardSecondaryTextColor(context));
                    }
                }

                // The winner's score keeps whatever colour was last set on it, such as the primary
                // text colour from updateCardPrimaryTextColor.
                finalGameStateVenue.text = boxScore.venue
                // Dim both scores on a tie
                if(boxScore.homeTeam.score.toInt() == boxScore.awayTeam.score.toInt()){
                    rightScore.setTextColor(card.style.getCardSecondaryTextColor(context));
                    leftScore.setTextColor(card.style.getCardSecondaryTextColor(context));
                }
            }

            BoxScoreData.BoxState.CURRENT -> {
                nonByeWeekContainer.setOnClickListener {
                    if (!boxScore.cardData.clickthroughURL.isBlank())
                        YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL, context)
                }

                // The clock is hidden only for the exact quarter codes "HT" and "OT"
                // (case-sensitive). This must follow showHideViewsForGameState, which has just
                // shown the clock for the CURRENT state.
                gameClock.text = boxScore.clock
                gameQuarter.text = boxScore.quarterShortHand
                if(boxScore.quarterShortHand == "HT" || boxScore.quarterShortHand == "OT"){
                    hide(gameClock)
                }

                // Possession is tested for the home team first, so if both teams report
                // possession, only the home side's marker is shown. In home-on-left mode the home
                // marker is on the left, otherwise on the right.
                if (Config.useHomeTeamOnLeft) {
                    rightScore.text = boxScore.awayTeam.score
                    leftScore.text = boxScore.homeTeam.score
                    if (boxScore.homeTeam.hasPossession) {
                        leftTeamPoss.visibility = View.VISIBLE
                    } else {
                        if (boxScore.awayTeam.hasPossession) {
                            rightTeamPoss.visibility = View.VISIBLE
                        }
                    }
                } else {
                    rightScore.text = boxScore.homeTeam.score
                    leftScore.text = boxScore.awayTeam.score
                    if (boxScore.homeTeam.hasPossession) {
                        rightTeamPoss.visibility = View.VISIBLE
                    } else {
                        if (boxScore.awayTeam.hasPossession) {
                            leftTeamPoss.visibility = View.VISIBLE
                        }
                    }
                }
                // Timeout bars are rebuilt from scratch after the scores; see updateTimeOuts for
                // the bar count and colours.
                updateTimeOuts(boxScore.homeTeam, boxScore.awayTeam, card.style)
            }

            else -> {

            }
        }

        // The button row is cleared and rebuilt on every bind so a reused holder does not pile up
        // old buttons. A null or empty list hides the row entirely.
        if (boxScore.headlineButtons != null && boxScore.headlineButtons.size > 0) {
            buttonsContainer.removeAllViews()

            show(buttonsContainer)

            boxScore.headlineButtons.forEachIndexed { index, button ->

                val btn = LayoutInflater.from(context).inflate(R.layout.card_schedule_new_button, buttonsContainer, false) as LinearLayout
                val title = btn.findViewById<FontTextView>(R.id.card_schedule_new_button_title)
                val image = btn.findViewById<ImageView>(R.id.card_schedule_new_button_image)
                val separator = btn.findViewById<View>(R.id.card_schedule_new_button_separator)

                // Three cases: image only, title only, or both (the title then gets 5dp of left
                // padding next to the image). A button with neither matches no case and keeps the
                // layout's default visibility.
                when {
                    !button.ImageURL.isNullOrBlank() && button.title.isNullOrBlank() -> {
                        show(image)
                        hide(title)
                        Picasso.get().load(button.ImageURL.trim()).into(image)
                    }
                    !button.title.isNullOrBlank() && button.ImageURL.isNullOrBlank() -> {
                        hide(image)
                        show(title)
                        title.text = button.title
                        title.setTextColor(card.style.getCardPrimaryTextColor(context))
                    }
                    !button.title.isNullOrBlank() && !button.ImageURL.isNullOrBlank() -> {
                        show(image)
                        show(title)
                        title.text = button.title
                        title.setPadding(UiUtils.dpToPixels(5), 0, 0, 0)
                        title.setTextColor(card.style.getCardPrimaryTextColor(context))
                        Picasso.get().load(button.ImageURL.trim()).into(image)
                    }
                }

                // A YC link is handed to the resolver with PUSH_TOP. Any other URL opens
                // WebActivity, with its string form passed under the extra key used there.
                btn.setOnClickListener {
                    if (button.ycUrl.isYCLink())
                        YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                    else {
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                        context.startActivity(intent)
                    }
                }

                // Each button's separator takes the card border colour, and the last one is
                // hidden. Example: 3 buttons, index 2 gives 2 + 1 == 3, so only the third button's
                // separator is hidden.
                separator.setBackgroundColor(card.style.getCardBorderColor(context))

                if (index + 1 == boxScore.headlineButtons.size)
                    hide(separator)

                buttonsContainer.addView(btn)
            }
        } else
            hide(buttonsContainer)

        // Tapping the whole card resolves clickthroughURL when it is non-empty. Otherwise it opens
        // GameStatsTabActivity for this gameId with the INJURIES tab selected. This test uses
        // isNotEmpty, so a whitespace-only URL still goes to the resolver here, unlike the blank
        // checks above.
        setCardOnClickAction {
            if (boxScore.cardData.clickthroughURL.isNotEmpty())
                YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL, context)
            else {
                val intent = Intent(context, GameStatsTabActivity::class.java)
                intent.putExtra("YinzMenuActivity id param", boxScore.gameId)
                intent.putExtra("Game stats tab activity extra selected type", GameStatsTabActivity.INJURIES)
                context.startActivity(intent)
            }
        }

        // The header background is rebuilt with the card's corner radius and primary tint on every
        // bind.
        updateWeekAndDateIndicatorBackground(card.style.cardCornerRadiusInDp, card.style.getCardPrimaryTintColor(context))


        // The raw home and away records are passed in, so the spoken text is not affected by the
        // left/right swap used for the visible views.
        addAccessibility(boxScore, boxScore.homeTeam.record, boxScore.awayTeam.record)
    }

    /**
     * Builds one content description from a string template for the game state. Teams are named
     * home first, then away, by full_name, with the record appended only when it is not blank. The
     * custom click label is set in every state, including bye weeks.
     */
    private fun addAccessibility(scoreData: BoxScoreData, homeTeamRecord: String, awayTeamRecord: String) {
        // The week/date phrase combines scheduleHeader with the home/away wording from
        // getHomeAwayText.
        val weekDate = "${scoreData.scheduleHeader} ${scoreData.getHomeAwayText(context)}"
        val homeTeamNameWithRecord = if (homeTeamRecord.isNullOrBlank()) {
            scoreData.homeTeam.full_name
        } else {
            "${scoreData.homeTeam.full_name}, ${context.getString(R.string.acc_sched_record)} $homeTeamRecord"
        }

       val awayTeamNameWithRecord = if (awayTeamRecord.isNullOrBlank()) {
            scoreData.awayTeam.full_name
        } else {
            "${scoreData.awayTeam.full_name}, ${context.getString(R.string.acc_sched_record)} $awayTeamRecord"
        }

        // Only ParseException is caught here, and it falls back to the preformatted
        // date_time_formatted_dow text. Any other exception from formatDate is not handled in this
        // method.
        val date = if (scoreData.isTBA) {
            context.getString(R.string.acc_sched_tba)
        } else {
            try {
                DateFormatter.formatDate(scoreData.mGameDateTime, DateFormatter.DATE_FORMATTER_MONTH_DAY_ONLY)
            } catch (e: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                scoreData.date_time_formatted_dow
            }
        }

        // The time uses the same rules as the date; on a parse failure both fall back to the same
        // date_time_formatted_dow text.
        val time = if (scoreData.isTBA) {
            context.getString(R.string.acc_sched_tba)
        } else {
            try {
                DateFormatter.formatDate(scoreData.mGameDateTime, DateFormatter.TIME_FORMATTER)
            } catch (e: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                scoreData.date_time_formatted_dow
            }
        }

        // The venue phrase comes from a format resource, or is empty when there is no venue, so
        // the templates can always take it as an argument.
        val venue = if (!scoreData.venue.isNullOrBlank()) context.getString(R.string.acc_sched_at, scoreData.venue) else ""

        // The score is read from this card's own team view, chosen by isHome. Example: home 90,
        // away 75 gives "<WLT text> 90-75" when isHome, or "<WLT text> 75-90" when not.
        val winningLosingText = when {
            scoreData.isHome -> "${scoreData.getWLTText(context)} ${scoreData.homeTeam.score}-${scoreData.awayTeam.score}"
            else -> "${scoreData.getWLTText(context)} ${scoreData.awayTeam.score}-${scoreData.homeTeam.score}"
        }

        // Same ordering as above but without the win/loss text; it is used only by the live
        // template.
        val completedScore = when {
            scoreData.isHome -> "${scoreData.homeTeam.score}-${scoreData.awayTeam.score}"
            else -> "${scoreData.awayTeam.score}-${scoreData.homeTeam.score}"
        }

        // Each state fills a different template: the preview has date and time, the final has date
        // and result, and the live one has score, clock and quarter text.
        when (scoreData.box_state) {
            BoxScoreData.BoxState.PREVIEW -> {
                val description =
                    context.getString(R.string.acc_d1_sched_scheduled_template, weekDate, homeTeamNameWithRecord, awayTeamNameWithRecord, date, time, venue)
                setUpContentDescription(description)
            }

            BoxScoreData.BoxState.FINAL -> {
                val description = context.getString(R.string.acc_d1_sched_final_template, weekDate, homeTeamNameWithRecord, awayTeamNameWithRecord, date, venue, winningLosingText)
                setUpContentDescription(description)
            }

            BoxScoreData.BoxState.CURRENT -> {
                val description =
                    context.getString(R.string.acc_d1_sched_current_template, weekDate, homeTeamNameWithRecord, awayTeamNameWithRecord, venue, completedScore, scoreData.clock, scoreData.getQuarterText(context))
                setUpContentDescription(description)
            }

            BoxScoreData.BoxState.BYE -> {
                // No description for bye weeks
            }
        }

        // Runs after the switch, so the "open" action label is attached whatever the state.
        AccessibilityHelper.setCustomAccessibilityNodeInfo(itemView, null, context.getString(R.string.acc_open_action), false)
    }

    /**
     * Only PREVIEW, FINAL and CURRENT change visibility. Any other state leaves every view as the
     * previous bind left it. The preview state hides the whole live/final container, so it does
     * not need to touch the clock or quarter inside it.
     */
    fun showHideViewsForGameState(type: BoxScoreData.BoxState) {
        when (type) {
            BoxScoreData.BoxState.PREVIEW -> {
                show(preGameStateContainer)
                hide(finalGameStateVenue)
                hide(liveFinalGameStateContainer)
                hide(byeweekContainer)
                show(nonByeWeekContainer)
            }
            // The final state shows the venue and the "final" label and hides the live icon,
            // quarter and clock.
            BoxScoreData.BoxState.FINAL -> {
                hide(preGameStateContainer)
                show(finalGameStateVenue)
                hide(inGameState)
                show(finalGameLabel)
                show(liveFinalGameStateContainer)
                hide(liveStateIcon)
                hide(gameQuarter)
                hide(gameClock)
                hide(byeweekContainer)
                show(nonByeWeekContainer)
                // Stretch the live data container across the full width
                liveDataContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
            // Both game states replace liveDataContainer's layout params with new LinearLayout
            // params: wrap-content height for FINAL, match-parent height for CURRENT.
            BoxScoreData.BoxState.CURRENT -> {
                hide(preGameStateContainer)
                hide(finalGameStateVenue)
                hide(inGameState)
                hide(finalGameLabel)
                show(liveFinalGameStateContainer)
                show(liveStateIcon)
                show(gameQuarter)
                show(gameClock)
                hide(byeweekContainer)
                show(nonByeWeekContainer)
                liveDataContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            }

            else -> {

            }
        }
    }

    /*
    Rounds only the top corners of the week/date header, filled with the given color.
     */
    private fun updateWeekAndDateIndicatorBackground(borderRadius: Int, color: Int) {
        // A new drawable is made on each call, so the colour and radius always match the current
        // style.
        val weekDateDrawable = GradientDrawable()
        weekDateDrawable.shape = GradientDrawable.RECTANGLE
        // GradientDrawable takes eight values, an x/y pair for each corner in the order top-left,
        // top-right, bottom-right, bottom-left; the last four zeros keep the bottom corners
        // square.
        weekDateDrawable.cornerRadii = floatArrayOf(
            UiUtils.dpToPixels(borderRadius).toFloat(), UiUtils.dpToPixels(borderRadius).toFloat(), UiUtils.dpToPixels(borderRadius).toFloat(), UiUtils.dpToPixels(borderRadius).toFloat(),
            0.0f, 0.0f, 0.0f, 0.0f
        )
        weekDateDrawable.setColor(color)
        weekDateContainer.background = weekDateDrawable
    }

    /**
     * After the base class styles the card, the line between the game data and the buttons is
     * recoloured to match the border.
     */
    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, topLeftBorderRadius: Int, topRightBorderRadius: Int, bottomRightBorderRadius: Int, bottomLeftBorderRadius: Int) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, topLeftBorderRadius, topRightBorderRadius, bottomRightBorderRadius, bottomLeftBorderRadius)
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * The same separator recolouring applies when the card uses a background image instead of a
     * plain colour.
     */
    override fun updateCardBackgroundImage(cardBackgroundImageUrl: String, cardBGColor: Int, cardBorderColor: Int, topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int) {
        super.updateCardBackgroundImage(cardBackgroundImageUrl, cardBGColor, cardBorderColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * Only the date header takes the primary tint as its text colour.
     */
    override fun updateCardPrimaryTintTextColor(color: Int) {
        gameHeader.setTextColor(color)
    }

    /**
     * This sets both scores to the primary colour; the FINAL branch in bindStatsCard then dims the
     * losing side on top of it.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        rightScore.setTextColor(color)
        leftScore.setTextColor(color)
        homeTeamName.setTextColor(color)
        awayTeamName.setTextColor(color)
        teamSeparator.setTextColor(color)
        gameQuarter.setTextColor(color)
        gameClock.setTextColor(color)
        inGameState.setTextColor(color)
    }

    /**
     * Records, venues, the live label, the bye text and the pre-game time share the secondary
     * colour, after the base class applies its own.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        homeTeamRecord.setTextColor(color)
        awayTeamRecord.setTextColor(color)
        liveIndicator.setTextColor(color)
        preGameVenue.setTextColor(color)
        finalGameStateVenue.setTextColor(color)
        byeWeekText.setTextColor(color)
        preGameTime.setTextColor(color)
    }

    /**
     * Both teams must have showTimeOuts for any bars to be drawn. Each side gets
     * homeTeam.totalTimeouts bars, and bar i uses the primary tint while i is at or below that
     * team's remaining timeouts, otherwise the secondary tint. Example: total 3, home timeouts 2
     * gives two primary bars and one secondary bar. A total of 0 or less gives an empty range, so
     * the containers stay hidden as bindStatsCard left them.
     */
    private fun updateTimeOuts(homeTeam: BoxScoreTeam, awayTeam: BoxScoreTeam, style: Style) {
        timeOutContainerLeft.removeAllViews()
        timeOutContainerRight.removeAllViews()
        if (homeTeam.showTimeOuts && awayTeam.showTimeOuts) {
            for (i in 1..homeTeam.totalTimeouts) {
                val leftBar = View(context)
                val rightBar = View(context)
                // One params object is shared by both bars of a pair: weight 1 splits the row
                // evenly between bars, with a 2dp gap after each.
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                lp.marginEnd = UiUtils.dpToPixels(2)
                lp.weight =1f;
                leftBar.layoutParams = lp
                rightBar.layoutParams = lp
                // In home-on-left mode the home team's bars are on the left, otherwise on the
                // right, matching where its score is shown.
                if (Config.useHomeTeamOnLeft){
                    if (i <= (homeTeam.timeouts))
                        leftBar.setBackgroundColor(style.getCardPrimaryTintColor(context))
                    else
                        leftBar.setBackgroundColor(style.getCardSecondaryTintColor(context))

                    if (i <= (awayTeam.timeouts))
                        rightBar.setBackgroundColor(style.getCardPrimaryTintColor(context))
                    else
                        rightBar.setBackgroundColor(style.getCardSecondaryTintColor(context))
                }else {
                    if (i <= (homeTeam.timeouts))
                        rightBar.setBackgroundColor(style.getCardPrimaryTintColor(context))
                    else
                        rightBar.setBackgroundColor(style.getCardSecondaryTintColor(context))

                    if (i <= (awayTeam.timeouts))
                        leftBar.setBackgroundColor(style.getCardPrimaryTintColor(context))
                    else
                        leftBar.setBackgroundColor(style.getCardSecondaryTintColor(context))
                }

                timeOutContainerLeft.addView(leftBar)
                timeOutContainerRight.addView(rightBar)

                // The containers become visible only inside the loop, so they are shown only once
                // at least one bar has been added.
                timeOutContainerLeft.visibility = View.VISIBLE
                timeOutContainerRight.visibility = View.VISIBLE
            }
        }
    }

}
