/*
 * Parses a card theme from the feed and turns its colour text into colour ints on demand. The
 * constructor fills the fields once; each colour getter hands its field and a card colour resource
 * to UiUtils.colorFromHex on every call, so nothing is cached and a context is needed each time.
 * The flags default to showing the date, the live indicator and the share button, and to no inline
 * media.
 */
package com.belravel.nba.mobile.home.cards;

import android.content.Context;

import com.afl.afl_port.android.R;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A card's theme from the feed's <style> element: colours as hex text (missing ones take the app's card
 * colours), the corner radius, a background image and what the card shows.
 */
public class Style implements Serializable {
    /** The corner radius of all four corners. */
    public static class CornerRadius implements Serializable {
        /**
         * Whole dp; BaseViewHolder converts the value to pixels.
         */
        public int radiusInDp;
    }

    /**
     * Colour text as written in the feed; null when the card has no style element, and the getters
     * then pass it on with their fallback resource.
     */
    public String primaryText;
    public String secondaryText;
    public String tertiaryText;
    public String primaryTint;
    public String primaryTintText;
    public String secondaryTint;
    public String tertiaryTint;
    public String tertiaryTintText;
    public String background;
    public String border;
    /**
     * Empty text means no image; BaseViewHolder then draws only the fill and the border.
     */
    public String cardBackgroundImageUrl = "";
    public CornerRadius cardCornerRadius = new CornerRadius();
    public boolean showDate = true;
    public boolean liveIndicatorEnabled = true;
    public boolean showShareButton = true;
    public boolean inlineVideoEnabled;
    public boolean inlineAudioEnabled;

    public Style() {
        // Without a style element a card gets 8 dp corners and the field defaults.
        cardCornerRadius.radiusInDp = 8;
    }

    public Style(Node node) {
        this();
        // A card with no <style> child keeps every default, including null colours.
        if (node == null) {
            return;
        }
        primaryText = node.attr("primary_text");
        secondaryText = node.attr("secondary_text");
        tertiaryText = node.attr("tertiary_text");
        primaryTint = node.attr("primary_tint");
        primaryTintText = node.attr("primary_tint_text");
        secondaryTint = node.attr("secondary_tint");
        tertiaryTint = node.attr("tertiary_tint");
        tertiaryTintText = node.attr("tertiary_tint_text");
        background = node.attr("background");
        border = node.attr("border");
        cardBackgroundImageUrl = node.attr("background_image");
        // Only a non-empty value replaces the 8 dp default. It is trimmed first, so " 12 " gives
        // 12, while text that is not a whole number throws NumberFormatException out of this
        // constructor and so out of parseFeed.
        if (!node.attr("corner_radius").isEmpty()) {
            cardCornerRadius.radiusInDp = Integer.parseInt(node.attr("corner_radius").trim());
        }
        // Only the exact text "false" turns these off; a missing attribute, "0" or "False" leaves
        // them shown.
        showDate = !"false".equals(node.attr("show_date"));
        liveIndicatorEnabled = !"false".equals(node.attr("live_indicator"));
        showShareButton = !"false".equals(node.attr("share_button"));
        // Unlike the flags above, these are read through boolAttr and start false.
        inlineVideoEnabled = node.boolAttr("inline_video");
        inlineAudioEnabled = node.boolAttr("inline_audio");
    }

    public int getCardCornerRadiusInDp() {
        return cardCornerRadius.radiusInDp;
    }

    /**
     * Resolves the colour again on each call; BaseViewHolder.updateStyling calls each getter once
     * per bind.
     */
    public int getCardPrimaryTextColor(Context context) {
        return UiUtils.colorFromHex(context, primaryText, R.color.card_primary_text);
    }

    public int getCardSecondaryTextColor(Context context) {
        return UiUtils.colorFromHex(context, secondaryText, R.color.card_secondary_text);
    }

    public int getCardTertiaryTextColor(Context context) {
        return UiUtils.colorFromHex(context, tertiaryText, R.color.card_tertiary_text);
    }

    public int getCardPrimaryTintColor(Context context) {
        return UiUtils.colorFromHex(context, primaryTint, R.color.card_primary_tint);
    }

    public int getCardPrimaryTintTextColor(Context context) {
        return UiUtils.colorFromHex(context, primaryTintText, R.color.card_primary_tint_text);
    }

    public int getCardSecondaryTintColor(Context context) {
        return UiUtils.colorFromHex(context, secondaryTint, R.color.card_secondary_tint);
    }

    public int getCardTertiaryTintColor(Context context) {
        return UiUtils.colorFromHex(context, tertiaryTint, R.color.card_tertiary_tint);
    }

    public int getCardTertiaryTintTextColor(Context context) {
        return UiUtils.colorFromHex(context, tertiaryTintText, R.color.card_tertiary_tint_text);
    }

    public int getCardBGColor(Context context) {
        return UiUtils.colorFromHex(context, background, R.color.card_background);
    }

    public int getCardBorderColor(Context context) {
        return UiUtils.colorFromHex(context, border, R.color.card_border);
    }
}
