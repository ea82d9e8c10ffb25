/*
 * Binds a home-feed card that shows up to two media items side by side, each half with its own set
 * of views looked up once when the holder is built. bind reads the items from the card, registers
 * an impression event only when exactly two are present, and passes each item with its half's
 * views to bindMediaItem. bindMediaItem fills the title and date, the image, the live and read
 * indicators and the type overlay, and sets the click handling and the share or bookmark button.
 * The styling hooks recolour both halves alike and give both containers one background drawable.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.afl.afl_port.android.R
import com.bumptech.glide.Glide
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.IsItemReadTask
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.media.MediaActivity
import com.belravel.nba.mobile.media.MediaIconFactory
import com.belravel.nba.mobile.media.cache.SavedMediaCache
import com.belravel.nba.mobile.ui.YCShareButtonView
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import java.text.ParseException

class MediaA14ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider) {
    // views for the first half of the media card
    private val card1Container: ViewGroup = itemView.findViewById(R.id.card_media_container1)
    /**
     * Each half has the same set of views, and bind passes each set to bindMediaItem as a group.
     */
    private val cardView1: CardView = itemView.findViewById(R.id.card_media_cardview1)
    private val card1mediaTitle: TextView = itemView.findViewById(R.id.card_media_title1)
    private val card1mediaImage: ImageView = itemView.findViewById(R.id.card_media_image1)
    private val card1LiveIndicator: ImageView = itemView.findViewById(R.id.card_media_live_indicator1)
    private val card1mediaIconOverlay: ImageView = itemView.findViewById(R.id.card_media_overlay_icon1)
    private val card1date: TextView = itemView.findViewById(R.id.card_media_date1)
    private val card1ShareButton: YCShareButtonView = itemView.findViewById(R.id.card_media_share_button1)
    private val card1mediaReadOverlay: View = itemView.findViewById(R.id.card_media_read_overlay1)

    // views for the second half of the media card
    private val card2Container: ViewGroup = itemView.findViewById(R.id.card_media_container2)
    private val cardView2: CardView = itemView.findViewById(R.id.card_media_cardview2)
    private val card2mediaTitle: TextView = itemView.findViewById(R.id.card_media_title2)
    private val card2mediaImage: ImageView = itemView.findViewById(R.id.card_media_image2)
    private val card2LiveIndicator: ImageView = itemView.findViewById(R.id.card_media_live_indicator2)
    private val card2mediaIconOverlay: ImageView = itemView.findViewById(R.id.card_media_overlay_icon2)
    private val card2date: TextView = itemView.findViewById(R.id.card_media_date2)
    private val card2ShareButton: YCShareButtonView = itemView.findViewById(R.id.card_media_share_button2)
    private val card2mediaReadOverlay: View = itemView.findViewById(R.id.card_media_read_overlay2)

    override fun bind(card: ShadowCard) {
        val mediaItems = Card.getMediaItems(card)
        // With a null item list nothing is bound, but updateStyling still runs at the end.
        if (mediaItems != null) {
            // The impression event carries both item ids, so it is registered only for exactly two
            // items; with one item or three, no custom impression action is set here.
            if (mediaItems.size == 2) {
                cardView.setCardImpCustomAction {
                    cardView.redesignAnalyticsReporter.reportA14CardImpressionEvent(
                        cardView.major, cardView.minor, mediaItems.get(0).id, mediaItems.get(1).id,
                        Config.APP_ID, card.analyticsId
                    )
                }
            }

            if (mediaItems.size > 0) {
                bindMediaItem(
                    mediaItems[0],
                    card1mediaTitle,
                    card1date,
                    card1mediaImage,
                    card1ShareButton,
                    card1Container,
                    card.analyticsId,
                    card1mediaIconOverlay,
                    card1LiveIndicator,
                    card1mediaReadOverlay,
                    card.style
                )
            }
            // The second half is bound only when a second item exists; otherwise its CardView is
            // made INVISIBLE, which keeps its space in the layout, unlike GONE.
            if (mediaItems.size > 1) {
                bindMediaItem(
                    mediaItems[1],
                    card2mediaTitle,
                    card2date,
                    card2mediaImage,
                    card2ShareButton,
                    card2Container,
                    card.analyticsId,
                    card2mediaIconOverlay,
                    card2LiveIndicator,
                    card2mediaReadOverlay,
                    card.style
                )
            }
            //Hide the second card if only one item is present
            cardView2.visibility = if (mediaItems.size > 1) View.VISIBLE else View.INVISIBLE
        }
        // Styling is applied on every bind, including when the card has no media items.
        updateStyling(card.style)
    }

    /**
     * The date, share, overlay, live and read-overlay parameters are nullable and every use of
     * them is null-safe, although bind always passes real views.
     */
    private fun bindMediaItem(
        mediaItem: MediaItem,
        titleView: TextView,
        dateView: TextView?,
        mediaImage: ImageView,
        shareButton: YCShareButtonView?,
        container: View,
        analyticsId: String,
        mediaOverlay: ImageView?,
        liveIndicator: ImageView?,
        mediaReadOverlay: View?,
        style: Style
    ) {
        // The item is stamped with the card's major before any listener is set, because the click
        // handler later sends resourceMajor to AnalyticsManager and the share button's data.
        mediaItem.resourceMajor = cardView.major
        titleView.text = mediaItem.title
        // The AFL app uses the Australian short-month format and other apps the plain short-month
        // format; if either fails to parse, the raw date_string is shown instead.
        try {
            if (Config.isAFLApp()) dateView?.text =
                DateFormatter.formatDate(mediaItem.dateObject, DateFormatter.DATE_FORMATTER_MONTH_SHORT_AUS) else dateView?.text =
                DateFormatter.formatDate(mediaItem.dateObject, DateFormatter.DATE_FORMATTER_MONTH_SHORT)
        } catch (e: ParseException) {
            dateView?.text = mediaItem.date_string
        }
        // The date text is always set, and only its visibility follows the style.
        if (style.showDate)
            dateView?.show()
        else dateView?.hide()

        // The live indicator needs all three: the item is live now, the style enables it, and the
        // config flag is on.
        if (mediaItem.live_now && style.liveIndicatorEnabled && Config.USE_LIVE_ASSET_MEDIA_CARDS) {
            liveIndicator?.show()
        } else liveIndicator?.hide()

        // The generic type icon goes in first, so a recycled view drops the previous item's image.
        // It stays as the image when the URL is blank: the previous item's pending load is cleared.
        Glide.with(context).clear(mediaImage)
        mediaImage.setImageBitmap(MediaIconFactory.getGenericBitmap(context, mediaItem.type))
        // The URL is trimmed both for the emptiness check and for the load, so surrounding
        // whitespace never reaches Glide.
        if (mediaItem.fullImageUrl.trim().isNotEmpty()) Glide.with(context)
            .load(mediaItem.fullImageUrl.trim()).into(mediaImage)

        // Live events never show the read overlay. Otherwise the id is preferred and groupId is
        // the fallback: for example, an empty id with groupId "g" checks "g", and both empty hides
        // the overlay.
        if (!mediaItem.live_event && mediaReadOverlay != null) {
            val itemID = if (TextUtils.isEmpty(mediaItem.id))
                if (TextUtils.isEmpty(mediaItem.groupId)) null else mediaItem.groupId
            else mediaItem.id

            if (itemID != null)
                // The overlay view and the chosen id are handed to IsItemReadTask.
                IsItemReadTask(mediaReadOverlay, context).execute(itemID)
            else mediaReadOverlay.hide()
        } else mediaReadOverlay?.hide()

        // Only VIDEO and AUDIO items get a play or listen badge; every other type hides the
        // overlay.
        mediaOverlay?.let {
            when (mediaItem.type) {
                MediaItem.Type.VIDEO -> {
                    mediaOverlay.setImageResource(R.drawable.video_play_button_alt)
                    mediaOverlay.show()
                }
                MediaItem.Type.AUDIO -> {
                    mediaOverlay.setImageResource(R.drawable.audio_button_alt)
                    mediaOverlay.show()
                }
                else -> {
                    mediaOverlay.hide()
                }
            }
        }

        // Each tap reports a click with position -1 and the item id, then opens the item.
        container.setOnClickListener {
            cardView.redesignAnalyticsReporter.reportCardClickEvent(
                cardView.major, cardView.minor,
                cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                    Card.ContentType.Media,
                    analyticsId,
                    -1,
                    mediaItem.id
                ),
                Config.APP_ID
            )


            // A clickthrough URL takes precedence; the media-click analytics event and playback
            // happen only when there is no URL.
            if (!TextUtils.isEmpty(mediaItem.cardData.clickthroughURL)) {
                YCUrlResolver.get()?.resolveUrl(mediaItem.cardData.clickthroughURL, context)
            } else {
                AnalyticsManager.registerMediaItemClickEvent(mediaItem.resourceMajor, mediaItem.resourceMinor, mediaItem.id, null)
                // Videos are opened with "VOD" as the third argument; other types pass null.
                MediaActivity.playMediaItem(
                    context,
                    mediaItem,
                    if (mediaItem.type == MediaItem.Type.VIDEO) "VOD" else null,
                    null
                )
            }
            // The read overlay is shown right after the tap, so the item looks read without
            // waiting for a new read check.
            if (!mediaItem.live_event && mediaReadOverlay != null)
                mediaReadOverlay?.visibility = View.VISIBLE
        }

        // With the style's share button off, the button is hidden. With media options on, a
        // shareable item gets a more menu and any other item gets a bookmark toggle. With media
        // options off, only a shareable item gets a share icon.
        if (style.showShareButton) {
            if (Config.USE_CARDS_MEDIA_OPTIONS) {
                if (mediaItem.social.isShareable) {
                    shareButton?.setImageResource(R.drawable.icon_more_vertical)
                    shareButton?.setOnClickListener {
                        // If provider is null, tapping does nothing.
                        provider?.showCardMediaActionSheet(mediaItem, style)
                    }
                } else {
                    // The icon shows the saved state at bind time.
                    shareButton?.setImageResource(
                        if (SavedMediaCache.getInstance(context).isMediaItemSaved(mediaItem.id))
                            R.drawable.icon_bookmark_fill else R.drawable.icon_bookmark
                    )

                    shareButton?.setOnClickListener {
                        // The click checks the cache again instead of trusting the icon, so each
                        // tap toggles from the current saved state.
                        if (SavedMediaCache.getInstance(context).isMediaItemSaved(mediaItem.id)) {
                            shareButton?.setImageResource(R.drawable.icon_bookmark)
                            SavedMediaCache.getInstance(context).removeMediaItem(mediaItem.id, context)
                        } else {
                            shareButton?.setImageResource(R.drawable.icon_bookmark_fill)
                            SavedMediaCache.getInstance(context).storeSelectedMedia(mediaItem, context)
                        }
                    }
                }
                shareButton?.show()
            } else {
                if (mediaItem.social.isShareable) {
                    shareButton?.setImageResource(R.drawable.icon_share)
                    shareButton?.setShareData(mediaItem, mediaItem.resourceMajor, mediaItem.resourceMinor)
                    shareButton?.show()
                } else shareButton?.hide()
            }
        } else shareButton?.hide()
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        card1mediaTitle.setTextColor(color)
        card2mediaTitle.setTextColor(color)
        // The share button is tinted with the primary text colour, so it matches the titles.
        card1ShareButton.setColorFilter(color)
        card2ShareButton.setColorFilter(color)
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        card1date.setTextColor(color)
        card2date.setTextColor(color)
    }

    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
        // Both CardViews use only the top-left radius as their uniform corner radius; the other
        // three radii go only to the container background.
        cardView1.radius = UiUtils.dpToPixels(topLeftBorderRadius).toFloat()
        cardView2.radius = UiUtils.dpToPixels(topLeftBorderRadius).toFloat()

        // The border is 1 wide around a rectangle with the four given corner radii.
        val background: Drawable? = GradientDrawable().getStyledRectangleDrawable(
            cardBGColor,
            cardBorderColor,
            1,
            topLeftBorderRadius,
            topRightBorderRadius,
            bottomRightBorderRadius,
            bottomLeftBorderRadius
        )

        // Both containers get the same drawable object, so the two halves show the same colours,
        // border and corners.
        this.card1Container.background = background
        this.card2Container.background = background
    }
}
