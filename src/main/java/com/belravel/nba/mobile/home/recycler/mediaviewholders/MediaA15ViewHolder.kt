/*
 * Binds a single media card, leaving most of the work to the base holder and adding inline
 * playback actions and a formatted date. The pre-playback and pause actions are set before
 * super.bind runs. After that, the date is formatted, and for video or audio with inline playback
 * enabled by the style, tapping the image starts the matching inline action.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config
import java.text.ParseException

class MediaA15ViewHolder(itemView: View, provider: MiscDataProvider?) :
    BaseMediaViewHolder(itemView, provider) {

    override fun bind(card: ShadowCard) {
        // Starting playback swaps the still image and read overlay for the inline player, and the
        // pause action reverses that swap.
        setInlineMediaPlaybackPreAction {
            inlineMediaViewContainer?.show()
            mediaImage?.hide()
            mediaReadOverlay?.hide()
            if (liveIndicatorEnabled)
                mediaLiveIndicator?.hide()
        }

        setInlineMediaPlaybackPauseAction {
            inlineMediaViewContainer?.hide()
            mediaImage?.show()
            // On pause, the read overlay returns only when readMediaOverlayDisable is off.
            if (!Config.readMediaOverlayDisable) mediaReadOverlay?.show()
            if (liveIndicatorEnabled)
                mediaLiveIndicator?.show()
        }

        super.bind(card)

        Card.getMediaItem(card)?.also { mediaItem ->
            try {
                if (Config.isAFLApp()) mediaDate?.text =
                    DateFormatter.formatDate(mediaItem.dateObject, DateFormatter.DATE_FORMATTER_MONTH_SHORT_AUS) else mediaDate?.text =
                    DateFormatter.formatDate(mediaItem.dateObject, DateFormatter.DATE_FORMATTER_MONTH_SHORT)
            } catch (e: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                mediaDate?.text = mediaItem.date_string
            }

            // The image's click listener is replaced only for VIDEO or AUDIO with inline playback
            // enabled; otherwise the existing listener is left as it is.
            if (mediaItem.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled)
                mediaImage?.setOnClickListener(inlineVideoAction)
            if (mediaItem.type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled)
                mediaImage?.setOnClickListener(inlineAudioAction)
        }
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
    }
}
