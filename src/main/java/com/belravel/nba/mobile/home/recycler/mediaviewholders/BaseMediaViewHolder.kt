/*
 * Binds a media card from the item its card carries. The card tap and the image tap both go
 * through open: a clickthrough URL goes to the URL resolver, and otherwise MediaActivity plays the
 * item. The read overlay is set asynchronously by IsItemReadTask, and inline playback marks the
 * item read before it starts. The item of the latest bind is kept in item, so the inline listeners
 * play what the card currently shows. preAction and pauseAction let callers react when inline
 * playback starts and stops.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.afl.afl_port.android.R
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.IsItemReadTask
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.media.MediaActivity
import com.belravel.nba.mobile.media.MediaIconFactory
import com.belravel.nba.mobile.ui.YCShareButtonView
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.bumptech.glide.Glide
import java.text.ParseException

/**
 * A card of one media item: title, date, picture, read overlay, live indicator and share button; a tap opens
 * its clickthrough link or plays it, and inlineVideoAction / inlineAudioAction play its stream inside the card.
 * Views a layout does not have are null.
 */
abstract class BaseMediaViewHolder(itemView: View, val provider: MiscDataProvider?) : BaseViewHolder(itemView) {
    private val mediaTitle: TextView? = itemView.findViewById(R.id.card_media_title)
    private val mediaShareButton: YCShareButtonView? = itemView.findViewById(R.id.card_media_share_button)
    val mediaImage: ImageView? = itemView.findViewById(R.id.card_media_image)
    val mediaDate: TextView? = itemView.findViewById(R.id.card_media_date)
    val mediaReadOverlay: View? = itemView.findViewById(R.id.card_media_read_overlay)
    val mediaLiveIndicator: View? = itemView.findViewById(R.id.card_media_live_indicator)
    val inlineMediaViewContainer: ViewGroup? = itemView.findViewById(R.id.card_media_inline_container)
    var liveIndicatorEnabled = false

    /**
     * Both start as no-ops, so inline playback works without them being set. preAction runs before
     * the player is added, and pauseAction runs after the player is removed.
     */
    private var preAction: () -> Unit = {}
    private var pauseAction: () -> Unit = {}
    private var item: MediaItem? = null

    fun setInlineMediaPlaybackPreAction(action: () -> Unit) {
        preAction = action
    }

    fun setInlineMediaPlaybackPauseAction(action: () -> Unit) {
        pauseAction = action
    }

    /** Plays the item's stream in the card; the end of the stream or a tap on it stops it. */
    private val inlinePlayback = View.OnClickListener {
        val media = item ?: return@OnClickListener
        val container = inlineMediaViewContainer ?: return@OnClickListener
        // Without a stream URL the tap does nothing, not even marking the item read.
        if (media.streamUrl.isEmpty()) return@OnClickListener
        // The item is marked read when playback starts, but the overlay changes only on a later
        // bind, when IsItemReadTask runs again.
        IsItemReadTask.markRead(context, media.id)
        preAction()
        val player = VideoView(context)
        // Anything already in the container, such as an earlier player, is removed first, so the
        // card holds at most one player.
        container.removeAllViews()
        container.addView(player, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Shared by the end of the stream and a tap on the player, so both stop playback, empty
        // the container and call pauseAction the same way.
        val stop = {
            player.stopPlayback()
            container.removeAllViews()
            pauseAction()
        }
        player.setOnCompletionListener { stop() }
        player.setOnClickListener { stop() }
        player.setVideoURI(Uri.parse(media.streamUrl))
        player.start()
    }
    /**
     * Video and audio share one listener and play the same way, through a VideoView.
     */
    val inlineVideoAction: View.OnClickListener = inlinePlayback
    val inlineAudioAction: View.OnClickListener = inlinePlayback

    override fun bind(card: ShadowCard) {
        val media = Card.getMediaItem(card)
        // Stored even when null, so after a bind without media the inline listeners return early
        // instead of playing an earlier item.
        item = media
        if (media != null) {
            // The card view's major name is written into the item, so the share button below sends
            // the same analytics name as the card.
            media.resourceMajor = cardView.major
            mediaTitle?.text = media.title
            // A date that fails to parse falls back to the raw date string.
            mediaDate?.text = try {
                DateFormatter.formatDate(media.dateObject, DateFormatter.DATE_FORMATTER_MONTH_SHORT)
            } catch (e: ParseException) {
                media.date_string
            }
            if (card.style.showDate) mediaDate?.show() else mediaDate?.hide()
            liveIndicatorEnabled = card.style.liveIndicatorEnabled && Config.USE_LIVE_ASSET_MEDIA_CARDS
            // The indicator needs the style's flag, the app-wide Config flag and an item that is
            // live now.
            if (media.live_now && liveIndicatorEnabled) mediaLiveIndicator?.show() else mediaLiveIndicator?.hide()
            // Clearing first stops a load started for an earlier item from landing on this view.
            // The type's generic icon shows until the full image arrives, and stays when the item
            // has no image URL.
            mediaImage?.let { image ->
                Glide.with(context).clear(image)
                image.setImageBitmap(MediaIconFactory.getGenericBitmap(context, media.type))
                if (media.fullImageUrl.isNotBlank()) Glide.with(context).load(media.fullImageUrl.trim()).into(image)
                image.setOnClickListener { open(media) }
            }
            // Live events never show the read overlay, and neither does any card when the Config
            // flag disables it. Otherwise the background lookup decides the overlay's visibility.
            mediaReadOverlay?.let { overlay ->
                if (media.live_event || Config.readMediaOverlayDisable) overlay.hide()
                else IsItemReadTask(overlay, context).execute(media.id)
            }
            // The share button needs both the style's flag and a shareable item. It gets the item
            // with its major and minor analytics names.
            if (card.style.showShareButton && media.social.isShareable) {
                mediaShareButton?.setImageResource(R.drawable.icon_share)
                mediaShareButton?.setShareData(media, media.resourceMajor, media.resourceMinor)
                mediaShareButton?.show()
            } else mediaShareButton?.hide()
            setCardOnClickAction { open(media) }
        }
        // Styling is applied even when the card has no media item.
        updateStyling(card.style)
    }

    private fun open(media: MediaItem) {
        // An empty or null clickthrough URL sends the item to MediaActivity, with "VOD" passed
        // only for videos.
        if (!TextUtils.isEmpty(media.cardData.clickthroughURL)) {
            // When no resolver is available, the tap does nothing.
            YCUrlResolver.get()?.resolveUrl(media.cardData.clickthroughURL, context)
        } else {
            MediaActivity.playMediaItem(context, media, if (media.type == MediaItem.Type.VIDEO) "VOD" else null, null)
        }
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        mediaTitle?.setTextColor(color)
        mediaShareButton?.setColorFilter(color)
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        mediaDate?.setTextColor(color)
    }
}
