/*
 * Binds one schedule card in a recycler list to a game's box score. bind asks the optional loader
 * to fetch the box score when the card has none, applies the card's style, and fills the game
 * views only once stats exist. bindStatsCard picks a layout by box state (final, live, upcoming or
 * bye), places the teams left or right by a config flag, and rebuilds a row of headline buttons.
 * Those buttons open links either through the app's URL resolver or in a web activity. All views
 * are looked up once in the constructor and reused on every bind.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.afl.afl_port.android.R
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity

/**
 * The loader may be null, in which case no load is requested for a card that has no stats yet.
 */
class ScheduleD7BViewHolder(itemView: View
                            , private val loader : RecyclerViewDataLoader?
) : BaseViewHolder(itemView)
{
    /**
     * Each view is found once here and kept for every later bind, so bindStatsCard must reset any
     * value that a given state does not set itself.
     */
    private val gameHeader: TextView = itemView.findViewById(R.id.card_schedule_new_week_date_text)
    private val liveFinalGameStateContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_final_state_container)
    private val roundText: TextView = itemView.findViewById(R.id.card_schedule_new_round_text)
    private val buttonsContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_buttons_container)
    private val liveStateIcon: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_icon_container)
    private val homeScoreTV: TextView = itemView.findViewById(R.id.card_schedule_new_home_team_score)
    private val awayScoreTV: TextView = itemView.findViewById(R.id.card_schedule_new_away_team_score)
    /**
     * Exactly one of the bye and non-bye containers is shown for a final, live, preview or bye
     * state; any other state leaves both as they were.
     */
    private val byeweekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_bye_week_container)
    private val nonByeWeekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_non_bye_week_container)
    private val byeWeekText: TextView = itemView.findViewById(R.id.card_schedule_new_bye_week_text)
    private val homeTeamRecord: TextView = itemView.findViewById(R.id.card_schedule_new_home_team_result)
    private val awayTeamRecord: TextView = itemView.findViewById(R.id.card_schedule_new_away_team_result)
    private val weekDateContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_week_date_container)
    private val liveDataContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_data_container)
    private val dataButtonSeparator: View = itemView.findViewById(R.id.card_schedule_new_separator)
    private val centerLine2: TextView = itemView.findViewById(R.id.card_schedule_center_line_2)
    private val centerLine2ImageView: ImageView = itemView.findViewById(R.id.card_schedule_center_line_2_imageview)
    private val centerLine1: TextView = itemView.findViewById(R.id.card_schedule_status)
    private val leftTeamScoreView: RelativeLayout = itemView.findViewById(R.id.left_team_score_view)
    private val rightTeamScoreView: RelativeLayout = itemView.findViewById(R.id.right_team_score_view)
    private val homeTeamLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_home_team_logo)
    private val awayTeamLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_away_team_logo)

    /**
     * Styling is applied on every bind, even while stats are missing, so the card's style always
     * matches the card being shown.
     */
    override fun bind(card: ShadowCard)
    {
        // If the box score data was not downloaded, request a load
        if (Card.getGameStatsItem(card) == null) loader?.loadDataFor(card,adapterPosition)

        updateStyling(card.style)

        // The stats are read again rather than reused from the check above; while they are still
        // null, none of the game views are touched.
        Card.getGameStatsItem(card)?.let {
            bindStatsCard(it, card)
        }
    }

    /**
     * The steps run in order: clear scores, set the header and round, load logos, fill the views
     * for the state, then rebuild the buttons.
     */
    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard) {

		// Cleared first so that a state which sets no scores, such as bye or an unlisted state,
		// never shows an earlier card's numbers.
		homeScoreTV.text = ""
		awayScoreTV.text = ""
		homeTeamRecord.text = ""
		awayTeamRecord.text = ""

		gameHeader.text = boxScore.date_formatted_aus_schedule

		roundText.text = boxScore.week;

		// Default text color; only the TBA preview case later turns it black, and every other
		// branch that sets a color keeps it white.
		centerLine1.setTextColor(Color.WHITE)

        // Both logos use the light-background variant; a null or blank URL leaves that ImageView
        // showing whatever image it already had.
        val homeLogoURL = LogoFactory.logoUrl(boxScore.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)
        val awayLogoURL = LogoFactory.logoUrl(boxScore.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)

		// With the flag on, each logo is loaded into the opposite-named view, matching the team
		// swap further down.
		if (Config.useHomeTeamOnLeft) {
			if (awayLogoURL != null && !awayLogoURL.isBlank() && awayTeamLogo != null) {
                Picasso.get().load(awayLogoURL.trim()).noPlaceholder().into(homeTeamLogo)
			}

			if (homeLogoURL != null && !homeLogoURL.isBlank() && homeTeamLogo != null) {
                Picasso.get().load(homeLogoURL.trim()).noPlaceholder().into(awayTeamLogo)
			}
		} else {
			if (homeLogoURL != null && !homeLogoURL.isBlank() && homeTeamLogo != null) {
                Picasso.get().load(homeLogoURL.trim()).noPlaceholder().into(homeTeamLogo)
			}

			if (awayLogoURL != null && !awayLogoURL.isBlank() && awayTeamLogo != null) {
                Picasso.get().load(awayLogoURL.trim()).noPlaceholder().into(awayTeamLogo)
			}
		}

        // The views named home are on the right, so they show the away team while the home team
        // is on the left, as the logos do.
        val rightTeam = if (Config.useHomeTeamOnLeft) boxScore.awayTeam else boxScore.homeTeam
        val leftTeam = if (Config.useHomeTeamOnLeft) boxScore.homeTeam else boxScore.awayTeam

        // For example, a FINAL game with useHomeTeamOnLeft on puts the home score in awayScoreTV,
        // the left view, and the away score in homeScoreTV.
        when (boxScore.box_state) {
            BoxScoreData.BoxState.FINAL-> {
                hide(byeweekContainer)
                show(nonByeWeekContainer)
                show(leftTeamScoreView)
                show(rightTeamScoreView)
				hide(centerLine2ImageView)

				//gets the home and away team scores
                homeScoreTV.text = rightTeam.score
                awayScoreTV.text = leftTeam.score
                homeTeamRecord.text = rightTeam.scoreDetail
                awayTeamRecord.text = leftTeam.scoreDetail

				// The result text fills the second center line for final and live games; its image
				// view stays hidden in every handled state.
				centerLine2.text = boxScore.result

				centerLine1.text = boxScore.game_state
				// Final and live differ only in the indicator drawable and the horizontal padding,
				// 5 versus 15 pixels.
				centerLine1.background = this.context.getDrawable(R.drawable.complete_indicator)
				centerLine1.setPadding(5, 15, 5, 15)
				centerLine1.setTextColor(Color.WHITE)

				// The listener captures this box score; it does nothing when the card data's
				// click-through URL is blank, and the resolve call is skipped if
				// YCUrlResolver.get() returns null.
				nonByeWeekContainer.setOnClickListener {
					if (!boxScore.getCardData().clickthroughURL.isBlank()) {
						YCUrlResolver.get()?.resolveUrl(boxScore.getCardData().clickthroughURL, context)
					}
				}
            }
            BoxScoreData.BoxState.CURRENT -> {

				hide(byeweekContainer)
                show(nonByeWeekContainer)
                show(leftTeamScoreView)
                show(rightTeamScoreView)
				hide(centerLine2ImageView)

				homeScoreTV.text = rightTeam.score
                awayScoreTV.text = leftTeam.score
                homeTeamRecord.text = rightTeam.scoreDetail
                awayTeamRecord.text = leftTeam.scoreDetail

				centerLine2.text = boxScore.result

				centerLine1.text = boxScore.game_state
				centerLine1.background = this.context.getDrawable(R.drawable.live_state_game)
				centerLine1.setPadding(15, 15, 15, 15)
				centerLine1.setTextColor(Color.WHITE)

				nonByeWeekContainer.setOnClickListener {
					if (!boxScore.getCardData().clickthroughURL.isBlank()) {
						YCUrlResolver.get()?.resolveUrl(boxScore.getCardData().clickthroughURL, context)
					}
				}
            }

            BoxScoreData.BoxState.PREVIEW -> {
				hide(byeweekContainer)
                show(nonByeWeekContainer)
                // Upcoming games hide both score panels and show the venue in place of a result.
                hide(leftTeamScoreView)
                hide(rightTeamScoreView)

				homeScoreTV.text = ""
				awayScoreTV.text = ""
				homeTeamRecord.text = ""
				awayTeamRecord.text = ""

				centerLine2.text = boxScore.venue
				hide(centerLine2ImageView)

				nonByeWeekContainer.setOnClickListener {
					if (!boxScore.getCardData().clickthroughURL.isBlank()) {
						YCUrlResolver.get()?.resolveUrl(boxScore.getCardData().clickthroughURL, context)
					}
				}

				// TBA games show the TBA text in black on a white indicator; otherwise the
				// formatted time is shown above a second line reading MY TIME on a gray indicator.
				if (boxScore.isTBA) {
					centerLine1.text = boxScore.tBAText
					centerLine1.background = this.context.getDrawable(R.drawable.white_background_indicator)
					centerLine1.setTextColor(Color.BLACK)
				} else {
					centerLine1.text = boxScore.time_formatted + "\nMY TIME"
					centerLine1.background = this.context.getDrawable(R.drawable.gray_background_indicator)
					centerLine1.setTextColor(Color.WHITE)
					centerLine1.setPadding(15, 15, 15, 15)
				}
            }
            // A bye only swaps the containers; the scores stay cleared from the start of the
            // method, and the bye text view is not set here.
            BoxScoreData.BoxState.BYE -> {
                show(byeweekContainer)
                hide(nonByeWeekContainer)
				hide(centerLine2ImageView)
            }
            else -> {}
        }

        // A null or empty button list hides the whole button row.
        if (boxScore.headlineButtons != null && boxScore.headlineButtons.size > 0) {

            // Removing the old children first keeps a rebound holder from stacking the previous
            // card's buttons alongside these.
            buttonsContainer.removeAllViews()
			show(buttonsContainer)
            var count = 0

            for (button in boxScore.headlineButtons) {
                // Inflated with the container as parent but not attached, so the layout gets the
                // container's layout parameters and is added exactly once by addView at the end of
                // the loop.
                val buttonLayout = LayoutInflater.from(context).inflate(R.layout.card_schedule_new_button, buttonsContainer, false) as LinearLayout

                val textView = buttonLayout.findViewById<TextView>(R.id.card_schedule_new_button_title)
                val imageView = buttonLayout.findViewById<ImageView>(R.id.card_schedule_new_button_image)
                val separatorView = buttonLayout.findViewById<View>(R.id.card_schedule_new_button_separator)

                // Image only shows just the image; title only shows just the styled text; any
                // other mix, both or neither, shows both views with a 5 dp left text padding.
                if (!button.ImageURL.isNullOrBlank() && button.title.isNullOrBlank()) {
                    //update image
                    show(imageView)
                    hide(textView)
                    Picasso.get().load(button.ImageURL.trim()).into(imageView)
                } else if (!button.title.isNullOrBlank() && button.ImageURL.isNullOrBlank()) {
                    //update text
                    hide(imageView)
                    show(textView)
                    textView.setText(button.title)
                    textView.setTextColor(card.style.getCardPrimaryTextColor(context));
                } else {
                    show(imageView)
                    show(textView)
                    textView.text = button.title
                    textView.setPadding(UiUtils.dpToPixels(5), 0, 0, 0)
                    textView.setTextColor(card.style.getCardPrimaryTextColor(context));
                    // A button with neither a title nor an image loads nothing.
                    if (!button.ImageURL.isNullOrBlank()) Picasso.get().load(button.ImageURL.trim()).into(imageView)
                }

                // Links the resolver recognizes open through it with PUSH_TOP; any other URL is
                // passed to WebActivity as a string extra under the fixed key below.
                buttonLayout.setOnClickListener {
                    if (button.ycUrl.isYCLink) {
                        YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)

                    } else {
                        val webActivityIntent = Intent(context, WebActivity::class.java)
                        webActivityIntent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                        context.startActivity(webActivityIntent)
                    }
                }

                // Separators take the card style's border color so they match the card's outline.
                separatorView.setBackgroundColor(card.style.getCardBorderColor(context))
                // count reaches the list size only on the last button, so with three buttons the
                // third one's separator is hidden and lines appear only between buttons.
                count++
                if (count == boxScore.headlineButtons.size) {
                    hide(separatorView)
                }
                buttonsContainer.addView(buttonLayout)
            }
        } else {
            hide(buttonsContainer)
        }
    }
}
