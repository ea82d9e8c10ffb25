/*
 * Fills one schedule card row with a single game's details: team logos, names and scores, the date
 * and venue line, a competition icon, and an optional row of headline buttons. bind asks the
 * loader for the game's box score when the card has none yet. It applies the card style every
 * time, but fills the game views only once Card.getGameStatsItem returns data. bindStatsCard
 * writes the text and images, then calls showHideViewsForGameState to choose which score and
 * status views are visible. The update*Color overrides send the style colors from BaseViewHolder
 * to this layout's own views.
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
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity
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
 * Recyclable holder whose optional loader fetches missing game data; with a null loader a card
 * without stats only gets its styling.
 */
class CardScheduleD32BViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?
) : BaseViewHolder(itemView) {
    /**
     * Views are looked up once per holder and reused for every card bound to it, so each bind must
     * reset anything it changes, such as visibility, text and the button row.
     */
    private val leftTeamLogo: ImageView = itemView.findViewById(R.id.schedule_item_logo_left)
    private val rightTeamLogo: ImageView = itemView.findViewById(R.id.schedule_item_logo_right)
    private val leftTeamName: TextView = itemView.findViewById(R.id.team_name_left)
    private val rightTeamName: TextView = itemView.findViewById(R.id.team_name_right)
    private val competitionIcon: ImageView = itemView.findViewById(R.id.d32_league_icon)
    private val gameStateInfo: TextView = itemView.findViewById(R.id.d32_game_state)
    private val competitionInfo: TextView = itemView.findViewById(R.id.d32_competition_info)
    private val divider1: View = itemView.findViewById(R.id.divider_1)
    private val divider2: View = itemView.findViewById(R.id.divider_2)
    private val gameInfoDate: TextView = itemView.findViewById(R.id.d32_game_info_date)
    private val gameInfoText: TextView = itemView.findViewById(R.id.d32_game_info_text)
    private val leftScore: TextView = itemView.findViewById(R.id.team_score_left)
    private val rightScore: TextView = itemView.findViewById(R.id.team_score_right)
    private val scoreDivider: TextView = itemView.findViewById(R.id.score_divider_text)
    private val postGameInfo: TextView = itemView.findViewById(R.id.d32_post_game_info)
    private val liveGameInfo: TextView = itemView.findViewById(R.id.d32_game_info_live)
    private val buttonsContainer: ViewGroup =
        itemView.findViewById(R.id.card_schedule_new_buttons_container)

    /**
     * Requests data first, then styles, then binds stats only if they are already present on the
     * card.
     */
    override fun bind(card: ShadowCard) {
        if (Card.getGameStatsItem(card) == null && loader != null) {
            // adapterPosition is passed so the loader knows which row the requested data belongs
            // to.
            loader.loadDataFor(card, adapterPosition)
        }

        // Styling does not depend on stats, so it runs even when the card is still waiting for its
        // box score.
        updateStyling(card.style)

        Card.getGameStatsItem(card)?.let {
            bindStatsCard(it, card)
        }
    }

    /**
     * Binds every game field from boxScore; card supplies the analytics details and the style
     * colors used for button titles.
     */
    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard) {
        // The game id is part of the analytics minor type, so each game card reports separately.
        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, boxScore.gameId))
        gameStateInfo.text = boxScore.stateInfoText
        competitionInfo.text = boxScore.competitionName
        if (!TextUtils.isEmpty(boxScore.competitionUrl)) {
            Picasso.get().load(boxScore.competitionUrl).into(competitionIcon)
        }
        // TextUtils.isEmpty treats null and "" alike, so the tri code is used whenever logoId is
        // missing; for example, logoId "" with triCode "ABC" gives "ABC".
        val homeLogoCode =
            if (TextUtils.isEmpty(boxScore.homeTeam.logoId)) boxScore.homeTeam.triCode else boxScore.homeTeam.logoId
        val awayLogoCode =
            if (TextUtils.isEmpty(boxScore.awayTeam.logoId)) boxScore.awayTeam.triCode else boxScore.awayTeam.logoId
        val homeUrl: String = LogoFactory.logoUrl(homeLogoCode, LogoFactory.BackgroundType.DARK)
        val awayUrl: String = LogoFactory.logoUrl(awayLogoCode, LogoFactory.BackgroundType.DARK)

        // The config flag only swaps sides; a team's logo, name and score always stay together on
        // the same side.
        if (Config.useHomeTeamOnLeft) {
            // URLs are trimmed before loading, and noPlaceholder leaves the view empty until the
            // image arrives.
            Picasso.get().load(homeUrl.trim()).noPlaceholder().into(leftTeamLogo)
            Picasso.get().load(awayUrl.trim()).noPlaceholder().into(rightTeamLogo)
            leftTeamName.text = boxScore.homeTeam.full_name
            rightTeamName.text = boxScore.awayTeam.full_name
            leftScore.text = boxScore.homeTeam.score
            rightScore.text = boxScore.awayTeam.score
        } else {
            Picasso.get().load(homeUrl.trim()).noPlaceholder().into(rightTeamLogo)
            Picasso.get().load(awayUrl.trim()).noPlaceholder().into(leftTeamLogo)
            rightTeamName.text = boxScore.homeTeam.full_name
            leftTeamName.text = boxScore.awayTeam.full_name
            rightScore.text = boxScore.homeTeam.score
            leftScore.text = boxScore.awayTeam.score
        }

        // TBA games show the TBA text instead of the formatted date.
        if (boxScore.isTBA) {
            gameInfoDate.text = boxScore.tBAText
        } else {
            gameInfoDate.text = boxScore.date_time_formatted_d32
        }
        gameInfoText.text = "${boxScore.week} • ${boxScore.venueShort}"
        liveGameInfo.text = boxScore.game_state
        postGameInfo.text = boxScore.result
        // Visibility is decided by box_state; game_state only supplies the live label text set
        // just above.
        showHideViewsForGameState(boxScore.box_state, boxScore.game_state)

        // A non-empty clickthroughURL takes priority; otherwise a click opens GameStatsTabActivity
        // for this game with the injuries tab selected.
        setCardOnClickAction {
            if (!TextUtils.isEmpty(boxScore.cardData.clickthroughURL)) {
                // The safe call means the click does nothing when no resolver instance is
                // available.
                YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL, context)
            } else {
                val intent = Intent(context, GameStatsTabActivity::class.java)
                intent.putExtra("YinzMenuActivity id param", boxScore.gameId)
                intent.putExtra(
                    "Game stats tab activity extra selected type",
                    GameStatsTabActivity.INJURIES
                )
                context.startActivity(intent)
            }
        }

        // A null or empty button list hides both the container and the second divider.
        if (boxScore.headlineButtons != null && boxScore.headlineButtons.size > 0) {
            // Clears buttons added during an earlier bind of this recycled holder before new ones
            // are added.
            buttonsContainer.removeAllViews()
            buttonsContainer.show()
            divider2.show()

            var buttonCount = 0
            for (button in boxScore.headlineButtons) {
                // Buttons with neither an image nor a title are skipped
                if (!button.ImageURL.isNullOrBlank() || !button.title.isNullOrBlank()) {
                    val buttonLayout = LayoutInflater.from(context)
                        .inflate(R.layout.card_schedule_new_button, buttonsContainer, false)
                            as LinearLayout
                    // Zero width with weight 1 makes the rendered buttons share the row equally;
                    // three buttons each get a third.
                    buttonLayout.layoutParams = LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f
                    )

                    val buttonTitle =
                        buttonLayout.findViewById<TextView>(R.id.card_schedule_new_button_title)
                    val buttonImage =
                        buttonLayout.findViewById<ImageView>(R.id.card_schedule_new_button_image)
                    val buttonDivider =
                        buttonLayout.findViewById<View>(R.id.card_schedule_new_button_separator)

                    buttonTitle.setTextColor(card.style.getCardPrimaryTextColor(context))

                    // Picks one of three layouts: image only, title only, or both. The last branch
                    // is reached only when both are present, because blank buttons were filtered
                    // out above.
                    if (!button.ImageURL.isNullOrBlank() && button.title.isNullOrBlank()) {
                        buttonImage.show()
                        buttonTitle.hide()
                        Picasso.get().load(button.ImageURL.trim()).into(buttonImage)
                    } else if (!button.title.isNullOrBlank() && button.ImageURL.isNullOrBlank()) {
                        buttonImage.hide()
                        buttonTitle.show()
                        buttonTitle.text = button.title
                    } else {
                        buttonImage.show()
                        buttonTitle.show()
                        buttonTitle.text = button.title
                        // With both present, a 5dp left padding separates the title from the
                        // image.
                        buttonTitle.setPadding(UiUtils.dpToPixels(5), 0, 0, 0)
                        Picasso.get().load(button.ImageURL.trim()).into(buttonImage)
                    }

                    // YC links go through the resolver with PUSH_TOP; any other URL opens in
                    // WebActivity as a plain string.
                    buttonLayout.setOnClickListener {
                        if (button.ycUrl.isYCLink) {
                            YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                        } else {
                            val intent = Intent(context, WebActivity::class.java)
                            intent.putExtra(
                                "YinzMenuActivity url param",
                                button.ycUrl.toStringUrl()
                            )
                            context.startActivity(intent)
                        }
                    }

                    // buttonCount counts only the buttons that were actually rendered. The
                    // separator is hidden on the last of them.
                    buttonCount++
                    if (buttonCount == boxScore.headlineButtons.count { !it.ImageURL.isNullOrBlank() || !it.title.isNullOrBlank() }) {
                        // The target count is recomputed over the whole list for each rendered
                        // button. For buttons [image A, blank B, title C] it is 2, so C hides its
                        // separator and A keeps its own.
                        buttonDivider!!.hide()
                    }
                    buttonsContainer.addView(buttonLayout)
                }
            }
        } else {
            buttonsContainer.hide()
            divider2.hide()
        }
    }

    /**
     * Sets score and status visibility for the box state; any state other than the three listed
     * leaves visibility unchanged.
     */
    fun showHideViewsForGameState(type: BoxScoreData.BoxState, gamestate: String) {
        when (type) {
            // Before the game no score, result or live label is shown.
            BoxScoreData.BoxState.PREVIEW -> {
                leftScore.hide()
                rightScore.hide()
                postGameInfo.hide()
                liveGameInfo.hide()
            }

            // Finished games show scores and the result text and hide the live label.
            BoxScoreData.BoxState.FINAL -> {
                leftScore.show()
                rightScore.show()
                postGameInfo.show()
                liveGameInfo.hide()
            }

            // Live games show scores and the live label and hide the result text.
            BoxScoreData.BoxState.CURRENT -> {
                leftScore.show()
                rightScore.show()
                liveGameInfo.show()
                postGameInfo.hide()
            }

            else -> {}
        }
    }

    /**
     * Applies the style's primary text color to team names, scores, the date, the state text and
     * the result text, after the base holder has handled its own views.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        gameStateInfo.setTextColor(color)
        gameInfoDate.setTextColor(color)
        leftScore.setTextColor(color)
        rightScore.setTextColor(color)
        leftTeamName.setTextColor(color)
        rightTeamName.setTextColor(color)
        postGameInfo.setTextColor(color)
    }

    /**
     * Secondary color is used for the competition name and the week and venue line.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        competitionInfo.setTextColor(color)
        gameInfoText.setTextColor(color)
    }

    /**
     * Only the text between the two scores uses the tertiary text color.
     */
    override fun updateCardTertiaryTextColor(color: Int) {
        super.updateCardTertiaryTextColor(color)
        scoreDivider.setTextColor(color)
    }

    /**
     * The live label background is a rectangle drawable styled with the tertiary tint color, and
     * it is rebuilt each time the style is applied.
     */
    override fun updateCardTertiaryTintColor(color: Int) {
        super.updateCardTertiaryTintColor(color)
        GradientDrawable().getStyledRectangleDrawable(color, color, 1, 20).let {
            liveGameInfo.background = it
        }
    }

    /**
     * The live label text takes the tint text color so it stays readable on the tinted background
     * from the method above.
     */
    override fun updateCardTertiaryTintTextColor(color: Int) {
        super.updateCardTertiaryTintTextColor(color)
        liveGameInfo.setTextColor(color)
    }

    /**
     * Both dividers take the card border color before the base holder applies the background, the
     * border and the corner radii.
     */
    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
        divider1.setBackgroundColor(cardBorderColor)
        divider2.setBackgroundColor(cardBorderColor)
        super.updateBackgroundAndBorderColor(
            cardBGColor,
            cardBorderColor,
            topLeftBorderRadius,
            topRightBorderRadius,
            bottomRightBorderRadius,
            bottomLeftBorderRadius
        )
    }
}
