/*
 * Fills a recycler card with one player's profile: paired label and value rows, a short bio, a row
 * of social-link icons, and a button that opens the long bio in a dialog. `bind` applies the card
 * style first, then either shows the player data cached on the card or asks the loader to fetch
 * it. `bindPlayerStatsData` fills every row and the base class's color hooks restyle the values,
 * labels and button. Views are found once in `init` and reused across binds, so each bind sets or
 * hides every row to avoid showing a previous player's content.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.afl.afl_port.android.R
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.statistics.player.PlayerBioDialogFragment
import com.belravel.nba.mobile.statistics.player.data.PlayerCard
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver

/**
 * Both collaborators are nullable. Without a loader, a card with no cached data is never
 * requested. Without a provider, the view-more button does nothing when tapped.
 */
class CardPlayerStatsF8ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?, private val provider: MiscDataProvider?)
    : BaseViewHolder(itemView) {

    /**
     * Each field has a label view and a value view, which are always shown or hidden together.
     */
    private val playerNameLabel: FontTextView
    private val playerNameText: FontTextView

    private val playerAgeLabel: FontTextView
    private val playerAgeText: FontTextView

    private val playerBirthdayLabel: FontTextView
    private val playerBirthdayText: FontTextView

    private val playerPositionLabel: FontTextView
    private val playerPositionText: FontTextView

    private val playerProfileLabel: FontTextView
    private val playerProfileText: FontTextView

    private val playerExpLabel: FontTextView
    private val playerExpText: FontTextView

    private val playerCollegeLabel: FontTextView
    private val playerCollegeText: FontTextView

    private val playerShortBio: FontTextView

    private val viewMoreButton: FontTextView

    private val playerSocialInfoContainer: ViewGroup

    private val playerRankLabel: FontTextView
    private val playerRankText: FontTextView

    private val playerDraftLabel: FontTextView
    private val playerDraftText: FontTextView

    /**
     * The lookups run once per holder, not once per bind. Every id must exist in the layout this
     * holder is inflated from.
     */
    init {
        playerNameLabel = itemView.findViewById(R.id.card_player_name_label)
        playerNameText = itemView.findViewById(R.id.card_player_name_text)

        playerAgeLabel = itemView.findViewById(R.id.card_player_age_label)
        playerAgeText = itemView.findViewById(R.id.card_player_age_text)

        playerBirthdayLabel = itemView.findViewById(R.id.card_player_birthday_label)
        playerBirthdayText = itemView.findViewById(R.id.card_player_birthday_text)

        playerPositionLabel = itemView.findViewById(R.id.card_player_position_label)
        playerPositionText = itemView.findViewById(R.id.card_player_position_text)

        playerProfileLabel = itemView.findViewById(R.id.card_player_profile_label)
        playerProfileText = itemView.findViewById(R.id.card_player_profile_text)

        playerExpLabel = itemView.findViewById(R.id.card_player_exp_label)
        playerExpText = itemView.findViewById(R.id.card_player_exp_text)

        playerCollegeLabel = itemView.findViewById(R.id.card_player_college_label)
        playerCollegeText = itemView.findViewById(R.id.card_player_college_text)

        playerShortBio = itemView.findViewById(R.id.card_player_short_bio)

        viewMoreButton = itemView.findViewById(R.id.card_player_view_more_button)

        playerSocialInfoContainer = itemView.findViewById(R.id.card_player_social_container)

        playerRankLabel = itemView.findViewById(R.id.card_player_rating_label)
        playerRankText = itemView.findViewById(R.id.card_player_rating_text)

        playerDraftLabel = itemView.findViewById(R.id.card_player_drafted_label)
        playerDraftText = itemView.findViewById(R.id.card_player_drafted_text)
    }

    /**
     * Styling runs before the data check, so colors are applied whether or not data is cached.
     */
    override fun bind(card: ShadowCard) {
        // When nothing is cached, this branch changes no rows, so a recycled holder keeps its
        // earlier content until it is bound again.
        updateStyling(card.style)
        // show cached data
        if (Card.getPlayerStatsItem(card) == null) {
            // or fetch new data if we have no data
            loader?.loadDataFor(card, adapterPosition)
        } else {
            // The item is read a second time, and `let` skips binding if that second read returns
            // null.
            Card.getPlayerStatsItem(card)?.let { bindPlayerStatsData(it, card) }
        }
    }

    /**
     * binds the chosen player's statistics data to the card
     */
    fun bindPlayerStatsData(playerData: PlayerData, card: ShadowCard) {
        // The analytics minor type is built from the card's content type, analytics id, carousel
        // position and the player id. Two players on the same card therefore report differently.
        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType, card.analyticsId, card.getCarouselPosition(), playerData.id))

        // Every row below follows the same rule. A non-empty value sets the text and shows label
        // and value. An empty value hides both. An empty name hides the name row and leaves the
        // rest of the card visible.
        if (playerData.player_card.name.isNotEmpty()) {
            playerNameText.text = playerData.player_card.name
            playerNameText.show()
            playerNameLabel.show()
        } else {
            playerNameText.hide()
            playerNameLabel.hide()
        }

        if (playerData.player_card.birth.isNotEmpty()) {
            playerBirthdayText.text = playerData.player_card.birth
            playerBirthdayText.show()
            playerBirthdayLabel.show()
        } else {
            playerBirthdayText.hide()
            playerBirthdayLabel.hide()
        }

        if (playerData.player_card.age.isNotEmpty()) {
            playerAgeText.text = playerData.player_card.age
            playerAgeText.show()
            playerAgeLabel.show()
        } else {
            playerAgeText.hide()
            playerAgeLabel.hide()
        }

        // Height and weight share one row. With both it reads "height / weight", e.g. "188cm" and
        // "85kg" give "188cm / 85kg". With only one of them it is just that one.
        if (playerData.player_card.height.isNotEmpty() || playerData.player_card.weight.isNotEmpty()) {
            val height = playerData.player_card.height
            val weight = playerData.player_card.weight

            if (weight.isNotEmpty()) {
                playerProfileText.text = if (height.isNotEmpty()) "$height / $weight" else weight
            } else {
                playerProfileText.text = height
            }
            playerProfileText.show()
            playerProfileLabel.show()
            // The label text is set in code only when the row is shown, which overrides any text
            // the layout gives it.
            playerProfileLabel.text = "Physique"
        } else {
            playerProfileText.hide()
            playerProfileLabel.hide()
        }

        if (playerData.player_card.exp.isNotEmpty()) {
            playerExpText.text = playerData.player_card.exp
            playerExpText.show()
            playerExpLabel.show()
        } else {
            playerExpText.hide()
            playerExpLabel.hide()
        }

        if (playerData.player_card.playerRank.isNotEmpty()) {
            playerRankText.text = playerData.player_card.playerRank
            playerRankText.show()
            playerRankLabel.show()
        } else {
            playerRankText.hide()
            playerRankLabel.hide()
        }

        if (playerData.player_card.draft.isNotEmpty()) {
            playerDraftText.text = playerData.player_card.draft
            playerDraftText.show()
            playerDraftLabel.show()
        } else {
            playerDraftText.hide()
            playerDraftLabel.hide()
        }

        if (playerData.player_card.college.isNotEmpty()) {
            playerCollegeText.text = playerData.player_card.college
            playerCollegeText.show()
            playerCollegeLabel.show()
        } else {
            playerCollegeText.hide()
            playerCollegeLabel.hide()
        }

        if (playerData.player_card.position.isNotEmpty()) {
            playerPositionText.text = playerData.player_card.position
            playerPositionText.show()
            playerPositionLabel.show()
        } else {
            playerPositionText.hide()
            playerPositionLabel.hide()
        }

        // The bio is always assigned and never hidden, so an empty bio leaves a blank but visible
        // view.
        playerShortBio.text = playerData.player_card.bio

        val linkList = playerData.player_card.socialLinks

        if (linkList.isNotEmpty()) {
            playerSocialInfoContainer.show()
            // The old icons are cleared before new ones are added. Without this, each rebind would
            // append to the previous player's links.
            playerSocialInfoContainer.removeAllViews()

            for (socialLink in linkList) {
                addSocialItem(socialLink, card.style)
            }
        } else {
            // A player without links shows none of the previous player's.
            playerSocialInfoContainer.hide()
        }

        //if our long bio exists, display the view more button and set an action if clicked
        if (!playerData.player_card.long_bio.isNullOrBlank()) {
            viewMoreButton.show()
            // The listener captures this bind's `playerData`. Binding another player replaces the
            // listener. The hide branch leaves the old listener in place, but the button is then
            // hidden.
            viewMoreButton.setOnClickListener {
                val activityRef = provider?.activityRef
                // The fragment manager is used only when both the provider and its activity are
                // present. Otherwise the click is silently ignored.
                val fm = if (provider != null && activityRef != null) activityRef.supportFragmentManager else null
                fm?.let {
                    val bioFragment = PlayerBioDialogFragment.newInstance(playerData.player_card.long_bio)
                    val transaction = it.beginTransaction()
                    // The dialog is shown through a new transaction under the tag "Bio". A second
                    // tap adds another dialog.
                    bioFragment.show(transaction, "Bio")
                }
            }
        } else {
            viewMoreButton.hide()
        }
    }

    /**
     * The primary color goes to the value views and the short bio, and never to the labels or the
     * view-more button.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        playerNameText.setTextColor(color)
        playerBirthdayText.setTextColor(color)
        playerAgeText.setTextColor(color)
        playerProfileText.setTextColor(color)
        playerExpText.setTextColor(color)
        playerCollegeText.setTextColor(color)
        playerShortBio.setTextColor(color)
        playerPositionText.setTextColor(color)
        playerRankText.setTextColor(color)
        playerDraftText.setTextColor(color)
    }

    /**
     * The secondary color goes only to the labels, covering all nine of them.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        playerNameLabel.setTextColor(color)
        playerBirthdayLabel.setTextColor(color)
        playerPositionLabel.setTextColor(color)
        playerProfileLabel.setTextColor(color)
        playerExpLabel.setTextColor(color)
        playerCollegeLabel.setTextColor(color)
        playerAgeLabel.setTextColor(color)
        playerRankLabel.setTextColor(color)
        playerDraftLabel.setTextColor(color)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        super.updateCardPrimaryTintColor(color)
        // The button background is rebuilt as a new drawable on every call, using the tint color
        // for both color arguments.
        viewMoreButton.background = GradientDrawable().getStyledRectangleDrawable(
                color, color, 0, 0)
    }

    /**
     * The button text uses its own color hook, so it stays readable against the tinted background
     * set above.
     */
    override fun updateCardPrimaryTintTextColor(color: Int) {
        super.updateCardPrimaryTintTextColor(color)
        viewMoreButton.setTextColor(color)
    }

    //Adds a social link icon to the social container; clicking it opens the link's deep link.
    private fun addSocialItem(social: PlayerCard.SocialInfo, style: Style) {
        // The item is inflated against the container so it gets matching layout params, but it is
        // not attached until `addView` at the end. The item layout's root must be a
        // `ConstraintLayout` for the cast to succeed.
        val socialItem = inflater.inflate(R.layout.card_f6_category_item, playerSocialInfoContainer, false) as ConstraintLayout
        val socialIcon = socialItem.findViewById<ImageView>(R.id.card_top_5_menu_item_icon)
        val socialName = socialItem.findViewById<FontTextView>(R.id.card_top_5_menu_item_name)

        // A width of 0 with weight 1 splits the container's width equally among all icons. For
        // example, three links each get a third, minus the 10dp start margin each one adds.
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.weight = 1f
        layoutParams.marginStart = UiUtils.dpToPixels(10)

        socialItem.layoutParams = layoutParams

        // Only the icon is shown; the reused item's name view stays hidden.
        socialName.hide()

        val iconUrl = social.iconUrl

        // A null or blank URL skips loading and leaves the icon as the layout defines it.
        // Otherwise surrounding whitespace is trimmed before Picasso loads the image.
        if (!iconUrl.isNullOrBlank()) {
            Picasso.get()
                    .load(iconUrl.trim())
                    .into(socialIcon)
        }

        socialItem.setOnClickListener {
            // A null or empty deep link makes the tap do nothing. A null resolver instance does
            // the same.
            if (!TextUtils.isEmpty(social.deepLinkUrl)) {
                YCUrlResolver.get()?.resolveUrl(social.deepLinkUrl, context)
            }
        }

        // Icons are added in the order of the player's link list.
        playerSocialInfoContainer.addView(socialItem)
    }
}
