/*
 * Binds one schedule card to a game row. bind pulls the schedule item from the card and clears the
 * score and record texts. It then branches on the game type to pick which containers, scores,
 * center texts and indicator drawables appear, and rebuilds the row of link buttons from scratch.
 * Score and record values are swapped between the left and right views according to
 * Config.useHomeTeamOnLeft. The style callbacks repaint the separator above the buttons, and
 * updateWeekAndDateIndicatorBackground gives the date header a background rounded only on its top
 * corners.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.afl.afl_port.android.R
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity

/**
 * Every view lookup runs once, when the holder is created. Each bind only rewrites these fields,
 * so any state that a bind does not reset carries over from the item this holder showed before.
 */
class ScheduleD7ViewHolder(itemView: View, leagueOverride: String?) : BaseScheduleViewHolder(itemView, leagueOverride) {

    // header
    private val gameHeader: TextView = itemView.findViewById(R.id.card_schedule_new_week_date_text)

    /**
     * In the shown code, this container, liveStateIcon and liveDataContainer are touched only by
     * showHideViewsForGameState, never by bind.
     */
    private val liveFinalGameStateContainer: ViewGroup =
        itemView.findViewById(R.id.card_schedule_new_live_final_state_container)

    private val roundText: TextView = itemView.findViewById(R.id.card_schedule_new_round_text)
    private val buttonsContainer: ViewGroup =
        itemView.findViewById(R.id.card_schedule_new_buttons_container)

    private val liveStateIcon: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_icon_container)

    /**
     * Filled only for FINAL and CURRENT games; bind blanks them at its start and again for
     * SCHEDULED games.
     */
    private val homeScoreTV: TextView = itemView.findViewById(R.id.card_schedule_new_home_team_score)
    private val awayScoreTV: TextView = itemView.findViewById(R.id.card_schedule_new_away_team_score)

    /**
     * Each branch that sets these two containers shows one and hides the other, so exactly one of
     * them is visible afterwards.
     */
    private val byeweekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_bye_week_container)
    private val nonByeWeekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_non_bye_week_container)

    private val byeWeekText: TextView = itemView.findViewById(R.id.card_schedule_new_bye_week_text)

    private val homeTeamRecord: TextView = itemView.findViewById(R.id.card_schedule_new_home_team_result)
    private val awayTeamRecord: TextView = itemView.findViewById(R.id.card_schedule_new_away_team_result)

    private val weekDateContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_week_date_container)
    private val liveDataContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_data_container)
    /**
     * Takes the card border color in both style overrides below, matching the per-button
     * separators that bind colors.
     */
    private val dataButtonSeparator: View = itemView.findViewById(R.id.card_schedule_new_separator)


    /**
     * centerLine1 holds the state, time or TBA badge, and centerLine2 holds the result or venue
     * text beneath it.
     */
    private val centerLine2: TextView = itemView.findViewById(R.id.card_schedule_center_line_2)
    private val centerLine2ImageView: ImageView = itemView.findViewById(R.id.card_schedule_center_line_2_imageview)
    private val centerLine1: TextView = itemView.findViewById(R.id.card_schedule_status)

    /**
     * Hidden for scheduled games and shown for final and live ones; bye games leave them as the
     * previous bind set them.
     */
    private val leftTeamScoreView: RelativeLayout = itemView.findViewById(R.id.left_team_score_view)
    private val rightTeamScoreView: RelativeLayout = itemView.findViewById(R.id.right_team_score_view)
    /**
     * Nothing happens when card.data is null. When data exists but no schedule item can be
     * extracted, only the header background update at the end runs.
     */
    override fun bind(card: ShadowCard) {
        super.bind(card)
        card.data?.let {
            Card.getScheduleItem(card)?.let { scheduleItem ->
                homeScoreTV.text = ""
                awayScoreTV.text = ""
                homeTeamRecord.text = ""
                awayTeamRecord.text = ""

                gameHeader.text = scheduleItem.date_formatted
                roundText.text = scheduleItem.weekLabel
                // White is the default; only the TBA branch switches the text to black.
                centerLine1.setTextColor(Color.WHITE)

                // This first switch only chooses between the bye layout and the game layout; the
                // per-state content is filled in by the second switch.
                when (scheduleItem.type) {
                    ScheduleGame.Type.SCHEDULED -> {
                        hide(byeweekContainer)
                        show(nonByeWeekContainer)
                    }

                    ScheduleGame.Type.CURRENT -> {
                        hide(byeweekContainer)
                        show(nonByeWeekContainer)
                    }

                    ScheduleGame.Type.FINAL -> {
                        hide(byeweekContainer)
                        show(nonByeWeekContainer)
                    }

                    // Removes click handlers from both containers, so tapping a bye row does
                    // nothing even if this holder had handlers from an earlier bind.
                    ScheduleGame.Type.BYE -> {
                        show(byeweekContainer)
                        hide(nonByeWeekContainer)
                        hide(centerLine2ImageView)
                        byeweekContainer.setOnClickListener(null)
                        weekDateContainer.setOnClickListener(null)
                    }

                    else -> {}
                }
                // The views named home are on the right: they show the away side's values while the
                // home team is on the left, as the logos do. The winner coloring below depends on
                // this pairing.
                val homeOnLeft = Config.useHomeTeamOnLeft
                // Example: with home on the left, a home score of 80 and an away score of 72,
                // rightScore is "72" and leftScore is "80", and likewise for the records.
                val rightScore = if (homeOnLeft) scheduleItem.away_score else scheduleItem.home_score
                val leftScore = if (homeOnLeft) scheduleItem.home_score else scheduleItem.away_score
                val rightRecord = if (homeOnLeft) scheduleItem.awayScoreDetail else scheduleItem.homeScoreDetail
                val leftRecord = if (homeOnLeft) scheduleItem.homeScoreDetail else scheduleItem.awayScoreDetail
                when (scheduleItem.type) {
                    ScheduleGame.Type.FINAL -> {
                        show(leftTeamScoreView)
                        show(rightTeamScoreView)
                        hide(centerLine2ImageView)
                        homeScoreTV.text = rightScore
                        awayScoreTV.text = leftScore
                        homeTeamRecord.text = rightRecord
                        awayTeamRecord.text = leftRecord
                        centerLine2.text = scheduleItem.result
                        centerLine1.text = scheduleItem.state
                        centerLine1.background =
                            context.getDrawable(R.drawable.complete_indicator)
                        // setPadding takes raw pixels, so this padding does not scale with screen
                        // density.
                        centerLine1.setPadding(5, 15, 5, 15)
                        centerLine1.setTextColor(Color.WHITE)
                        // The lower score's text and record get the secondary color. A tie falls
                        // into the else branch and dims the home side. Example: home 80, away 72
                        // with home on the left gives homeScoreTV "72", which is dimmed. parseInt
                        // throws NumberFormatException on a non-numeric or null score, and bind
                        // does not catch it.
                        if (Integer.parseInt(scheduleItem.home_score) > Integer.parseInt(scheduleItem.away_score)) {
                            if (Config.useHomeTeamOnLeft) {
                                homeScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                                homeTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                            } else {
                                awayScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                                awayTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                            }
                        } else {
                            if (Config.useHomeTeamOnLeft) {
                                awayScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                                awayTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                            } else {
                                homeScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                                homeTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                            }
                        }
                    }

                    ScheduleGame.Type.SCHEDULED -> {
                        hide(leftTeamScoreView)
                        hide(rightTeamScoreView)
                        homeScoreTV.text = ""
                        awayScoreTV.text = ""
                        homeTeamRecord.text = ""
                        awayTeamRecord.text = ""
                        centerLine2.text = scheduleItem.venue
                        hide(centerLine2ImageView)
                        // A TBA game shows tbaText on a white badge with black text instead of a
                        // kickoff time.
                        if (scheduleItem.isTBA) {
                            centerLine1.text = scheduleItem.tbaText
                            centerLine1.background =
                                context.getDrawable(R.drawable.white_background_indicator)
                            centerLine1.setTextColor(Color.BLACK)
                        } else {
                            // Puts the formatted time and the label on two lines inside the gray
                            // badge.
                            centerLine1.text = scheduleItem.time_formatted + "\nMY TIME"
                            centerLine1.background =
                                context.getDrawable(R.drawable.gray_background_indicator)
                            centerLine1.setTextColor(Color.WHITE)
                            centerLine1.setPadding(15, 15, 15, 15)
                        }
                    }

                    ScheduleGame.Type.CURRENT -> {
                        show(leftTeamScoreView)
                        show(rightTeamScoreView)
                        hide(centerLine2ImageView)
                        homeScoreTV.text = rightScore
                        awayScoreTV.text = leftScore
                        homeTeamRecord.text = rightRecord
                        awayTeamRecord.text = leftRecord
                        centerLine2.text = scheduleItem.result
                        centerLine1.text = scheduleItem.state
                        centerLine1.background =
                            context.getDrawable(R.drawable.live_state_game)
                        centerLine1.setPadding(15, 15, 15, 15)
                        centerLine1.setTextColor(Color.WHITE)
                    }

                    else -> {}
                }

                // A null or empty button list hides the whole button row.
                if (scheduleItem.buttons != null && scheduleItem.buttons.size > 0) {
                    // Cleared before re-adding, or each rebind of a recycled holder would append
                    // another full set of buttons.
                    buttonsContainer.removeAllViews()
                    show(buttonsContainer)

                    var buttonIndex: Int = 0

                    for (scheduleButton in scheduleItem.buttons) {
                        // Inflated with attachToRoot false so it gets layout params from
                        // buttonsContainer; it is added by hand only after it is fully configured.
                        val buttonContainer = LayoutInflater.from(context).inflate(
                            R.layout.card_schedule_new_button, buttonsContainer, false
                        ) as LinearLayout
                        val buttonTitle: TextView =
                            buttonContainer.findViewById(R.id.card_schedule_new_button_title)
                        val buttonImage: ImageView =
                            buttonContainer.findViewById(R.id.card_schedule_new_button_image)
                        val separator: View =
                            buttonContainer.findViewById(R.id.card_schedule_new_button_separator)

                        // Image-only case: an image URL with a blank title shows just the image,
                        // loaded from the trimmed URL.
                        if (!scheduleButton.imageUrl.isNullOrBlank() && scheduleButton.Title.isNullOrBlank()) {
                            show(buttonImage)
                            hide(buttonTitle)
                            Picasso.get().load(scheduleButton.imageUrl.trim()).into(buttonImage)
                        } else if (!scheduleButton.Title.isNullOrBlank() && scheduleButton.imageUrl.isNullOrBlank()) {
                            hide(buttonImage)
                            show(buttonTitle)
                            buttonTitle.text = scheduleButton.Title
                            buttonTitle.setTextColor(
                                card.style.getCardPrimaryTextColor(
                                    context
                                )
                            );
                        } else {
                            // Covers both a title and an image, and also neither; the title gets a
                            // small left inset to sit clear of the image.
                            show(buttonImage)
                            show(buttonTitle)
                            buttonTitle.text = scheduleButton.Title
                            buttonTitle.setPadding(UiUtils.dpToPixels(5), 0, 0, 0)
                            buttonTitle.setTextColor(
                                card.style.getCardPrimaryTextColor(
                                    context
                                )
                            );
                            // A button with neither a title nor an image loads nothing.
                            if (!scheduleButton.imageUrl.isNullOrBlank()) Picasso.get().load(scheduleButton.imageUrl.trim()).into(buttonImage)
                        }

                        // Links the URL resolver recognizes are handed to it with PUSH_TOP; any
                        // other link opens in WebActivity.
                        buttonContainer.setOnClickListener {
                            if (scheduleButton.ycUrl.isYCLink()) {
                                // If YCUrlResolver.get() returns null, the tap does nothing.
                                YCUrlResolver.get()?.resolveUrl(
                                    scheduleButton.ycUrl, context, URLResolver.LaunchType.PUSH_TOP
                                )
                            } else {
                                // The URL travels as a string extra under this exact key, so the
                                // reading side must use the same key.
                                val intent = Intent(context, WebActivity::class.java)
                                intent.putExtra(
                                    "YinzMenuActivity url param", scheduleButton.ycUrl.toStringUrl()
                                )
                                context.startActivity(intent)
                            }
                        }
                        separator.setBackgroundColor(
                            card.style.getCardBorderColor(context)
                        )
                        // Hides the separator after the final button only. Example: with three
                        // buttons, buttonIndex reaches 3 on the third pass and that separator is
                        // hidden.
                        buttonIndex++
                        if (buttonIndex == scheduleItem.buttons.size) {
                            hide(separator)
                        }
                        buttonsContainer.addView(buttonContainer)
                    }
                } else {
                    hide(buttonsContainer)
                }
            }
            // Sits outside the schedule-item block, so it runs whenever card.data is non-null,
            // even without a schedule item.
            updateWeekAndDateIndicatorBackground(
                card.style.cardCornerRadius.radiusInDp,
                card.style.getCardBGColor(context)
            );
        }
    }

    /**
     * The body is empty and super is not called, so primary text color updates leave this holder's
     * views unchanged.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
    }

    /**
     * Switches the live/final container, the live icon and the bye/game containers for a given
     * game type, and resizes liveDataContainer.
     */
    fun showHideViewsForGameState(type: ScheduleGame.Type) {
        when (type) {
            ScheduleGame.Type.SCHEDULED -> {
                hide(liveFinalGameStateContainer)
                hide(byeweekContainer)
                show(nonByeWeekContainer)
            }

            ScheduleGame.Type.FINAL -> {
                show(liveFinalGameStateContainer)
                hide(liveStateIcon)
                hide(byeweekContainer)
                show(nonByeWeekContainer)
                // Assigning a new LayoutParams replaces the old one, so any margins or weight set
                // earlier are dropped. FINAL uses wrap-content height, while CURRENT fills the
                // parent.
                liveDataContainer.layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            }

            ScheduleGame.Type.BYE -> {
                show(byeweekContainer)
                hide(nonByeWeekContainer)
            }

            ScheduleGame.Type.CURRENT -> {
                show(liveFinalGameStateContainer)
                show(liveStateIcon)
                hide(byeweekContainer)
                show(nonByeWeekContainer)
                liveDataContainer.layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
            }
        }
    }

    /**
     * Builds a new GradientDrawable on every call rather than changing a shared one; borderRadius
     * is in dp.
     */
    fun updateWeekAndDateIndicatorBackground(borderRadius: Int, color: Int) {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        val matchBackgroundCornerRadiusInPixels =
            UiUtils.dpToPixels(borderRadius).toFloat()
        // The array holds four x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left. The first four values round both top corners and the zeros leave both
        // bottom corners square, whatever the inline labels say.
        drawable.cornerRadii = floatArrayOf(
            matchBackgroundCornerRadiusInPixels,
            matchBackgroundCornerRadiusInPixels,  /* top right */matchBackgroundCornerRadiusInPixels,
            matchBackgroundCornerRadiusInPixels,  /* bottom right */
            0f,
            0f,  /* bottom left */
            0f,
            0f
        )
        drawable.setColor(color)
        weekDateContainer.setBackground(drawable)
    }

    /**
     * Runs the base background and border update, then gives the data/button separator the same
     * border color.
     */
    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
        super.updateBackgroundAndBorderColor(
            cardBGColor,
            cardBorderColor,
            topLeftBorderRadius,
            topRightBorderRadius,
            bottomRightBorderRadius,
            bottomLeftBorderRadius
        )
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * Same separator repaint as above, applied after the base class sets the background image.
     */
    override fun updateCardBackgroundImage(
        cardBackgroundImageUrl: String,
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
        super.updateCardBackgroundImage(
            cardBackgroundImageUrl,
            cardBGColor,
            cardBorderColor,
            topLeftBorderRadius,
            topRightBorderRadius,
            bottomRightBorderRadius,
            bottomLeftBorderRadius
        )
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * Only delegates to the base implementation; no extra views are recolored here.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
    }
}
