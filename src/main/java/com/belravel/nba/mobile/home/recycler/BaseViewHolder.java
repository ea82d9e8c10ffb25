/*
 * Applies a Style to a card through empty hook methods that subclasses override for their own
 * views, while this class draws the fill, the corner radius, the border and an optional background
 * image on the card root. RecyclerView reuses holders, so resetForCard must run before each bind
 * to clear the previous card's actions and names. Every background change first cancels the
 * previous card's Picasso load. The image goes through one Target per holder, which puts the
 * bitmap behind the card's first child.
 */
package com.belravel.nba.mobile.home.recycler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.ViewsKt;
import com.belravel.nba.mobile.home.cards.ShadowCard;
import com.belravel.nba.mobile.home.cards.Style;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * A home card holder: the card root (an AnalyticsReportingCardView), its theme applied through the styling
 * callbacks that subclasses extend, and the card's analytics, tap action and spoken description.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected final AnalyticsReportingCardView cardView;
    private Target backgroundTarget;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        inflater = LayoutInflater.from(context);
        // The item view must itself be an AnalyticsReportingCardView; any other root throws
        // ClassCastException here.
        cardView = (AnalyticsReportingCardView) itemView;
    }

    /**
     * Called by the adapter before bind: forgets what the previous card of this holder set (tap actions,
     * analytics name, impression action, description).
     */
    public final void resetForCard(ShadowCard card) {
        // Tap actions accumulate through setCardOnClickAction, so without this a reused card would
        // also run the old card's actions.
        cardView.clearOnClickActions();
        cardView.setCardImpCustomAction(null);
        // The base name has no item id: a Schedule card with analytics id "x" outside a carousel
        // gets "Schedule|x", and subclasses can add an item through overrideAnalyticsTypeMinor.
        cardView.setTypeMinor(cardView.getRedesignAnalyticsReporter().buildAnalyticsTypeMinor(
                card.contentType, card.getAnalyticsId(), card.getCarouselPosition(), null));
        itemView.setContentDescription(null);
    }

    /** Shows the card; the base applies its style. */
    public void bind(ShadowCard card) {
        // Styling runs only from here in this class, so an override that does not call super keeps
        // the theme the reused view last had.
        updateStyling(card.style);
    }

    public void updateStyling(Style style) {
        updateCardPrimaryTextColor(style.getCardPrimaryTextColor(context));
        updateCardSecondaryTextColor(style.getCardSecondaryTextColor(context));
        updateCardTertiaryTextColor(style.getCardTertiaryTextColor(context));
        updateCardPrimaryTintColor(style.getCardPrimaryTintColor(context));
        updateCardPrimaryTintTextColor(style.getCardPrimaryTintTextColor(context));
        updateCardTertiaryTintColor(style.getCardTertiaryTintColor(context));
        updateCardTertiaryTintTextColor(style.getCardTertiaryTintTextColor(context));
        // One radius serves all four corners, and the colours are resolved once and passed down.
        int radius = style.getCardCornerRadiusInDp();
        int background = style.getCardBGColor(context);
        int border = style.getCardBorderColor(context);
        // With an image URL the image path runs, which applies the same fill and border before it
        // loads.
        if (!TextUtils.isEmpty(style.cardBackgroundImageUrl)) {
            updateCardBackgroundImage(style.cardBackgroundImageUrl, background, border, radius, radius, radius, radius);
        } else {
            updateBackgroundAndBorderColor(background, border, radius, radius, radius, radius);
        }
    }

    /** The analytics name of the card with its item, reported with its taps and impression. */
    public void overrideAnalyticsTypeMinor(String typeMinor) {
        cardView.setTypeMinor(typeMinor);
    }

    /** What a tap on the card does (after the click is reported). */
    public void setCardOnClickAction(Runnable action) {
        // Adds rather than replaces; the actions run in the order they were added, after the click
        // is reported.
        cardView.addOnClickAction(v -> action.run());
    }

    public void setUpContentDescription(String description) {
        itemView.setContentDescription(description);
    }

    /**
     * No-op by default; subclasses override the hooks they have views for.
     */
    public void updateCardPrimaryTextColor(int color) {
    }

    public void updateCardSecondaryTextColor(int color) {
    }

    public void updateCardTertiaryTextColor(int color) {
    }

    public void updateCardPrimaryTintColor(int color) {
    }

    public void updateCardPrimaryTintTextColor(int color) {
    }

    public void updateCardTertiaryTintColor(int color) {
    }

    public void updateCardTertiaryTintTextColor(int color) {
    }

    /**
     * The card's fill and corner radius (dp; the card view rounds all corners alike, by the top-left one) and a
     * one-dp border drawn over it.
     */
    public void updateBackgroundAndBorderColor(int cardBGColor, int cardBorderColor, int topLeftBorderRadius,
                                               int topRightBorderRadius, int bottomRightBorderRadius,
                                               int bottomLeftBorderRadius) {
        // Cancelling first stops an image still loading for this holder's previous card from
        // landing on the new one.
        Picasso.get().cancelRequest(target());
        View content = contentView();
        if (content != null) {
            // Clears any earlier image, so a card without one shows only its colour.
            content.setBackground(null);
        }
        cardView.setCardBackgroundColor(cardBGColor);
        // setRadius takes pixels, so the dp value is converted first.
        cardView.setRadius(UiUtils.dpToPixels(topLeftBorderRadius));
        Drawable border = ViewsKt.getStyledRectangleDrawable(new GradientDrawable(), Color.TRANSPARENT,
                cardBorderColor, 1, topLeftBorderRadius, topRightBorderRadius, bottomRightBorderRadius,
                bottomLeftBorderRadius);
        // As the foreground, the border is drawn over the content and the background image; its
        // transparent fill lets them show through.
        cardView.setForeground(border);
    }

    /** The same, then the image (loaded from the URL) fills the card's content. */
    public void updateCardBackgroundImage(String cardBackgroundImageUrl, int cardBGColor, int cardBorderColor,
                                          int topLeftRadius, int topRightRadius, int bottomRightRadius,
                                          int bottomLeftRadius) {
        updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, topLeftRadius, topRightRadius,
                bottomRightRadius, bottomLeftRadius);
        // Trimmed so spaces around the URL in the feed do not break the load; the bitmap goes to
        // the shared Target.
        Picasso.get().load(cardBackgroundImageUrl.trim()).into(target());
    }

    private View contentView() {
        return cardView.getChildCount() > 0 ? cardView.getChildAt(0) : null;
    }

    private Target target() {
        // Picasso keeps only a weak reference to a Target, so this field holds it strongly to keep
        // the load alive; reusing one instance also lets cancelRequest find the earlier load.
        if (backgroundTarget == null) {
            backgroundTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    View content = contentView();
                    if (content != null) {
                        RoundedBitmapDrawable image = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        // Takes the card's current radius in pixels, so the image's corners match
                        // the card's.
                        image.setCornerRadius(cardView.getRadius());
                        content.setBackground(image);
                    }
                }

                // A failed load leaves the plain fill set by updateBackgroundAndBorderColor.
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
        }
        return backgroundTarget;
    }
}
