/*
 * Binds a G38 poll card. It hides the Compose area when the card has no poll or no choices. It
 * asks the loader for the user's stored pick until the feedback says the pick is loaded. It then
 * sets the title and renders the number picker from a fresh FeedbackConvenience.
 * updateCardPrimaryTextColor colours only the title.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38

import android.view.View
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.afl.afl_port.android.R
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.NumberPicker

/**
 * The G38 poll card: a title over the two-number picker (Compose). The user's stored pick comes through the
 * loader, which rebinds the card; each bind starts the picker afresh from the card's poll.
 */
class PollG38ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) : BaseViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.card_g38_title)
    private val composeView: ComposeView = itemView.findViewById(R.id.card_g38_compose)

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        val feedback = Card.getFeedbackItem(card)
        // A null or empty choice list hides the picker and returns before the title is set.
        if (feedback == null || feedback.choices.isNullOrEmpty()) {
            composeView.hide()
            return
        }
        // The loader is asked on every bind until selectionLoaded is true, and gets the card
        // together with its current adapter position.
        if (!feedback.selectionLoaded) loader?.loadDataFor(card, adapterPosition)
        title.text = feedback.title
        composeView.show()
        val f = FeedbackConvenience(card, feedback, context)
        composeView.setContent {
            // Keying on the new FeedbackConvenience makes Compose drop the previous picker's state
            // whenever the card is bound again.
            key(f) {
                Column(Modifier.fillMaxWidth()) {
                    with(NumberPicker) { Compose2NumberPicker(f) }
                }
            }
        }
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        title.setTextColor(color)
    }
}
