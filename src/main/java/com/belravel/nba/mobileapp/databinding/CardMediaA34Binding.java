/*
 * Binds the card_media_a34 layout. Either inflate overload builds the view tree and hands its root
 * to bind. bind resolves eight child views by resource ID in a fixed order and passes them, with
 * the root, to the private constructor. Fields are final and set once, so reads after construction
 * need no further searches. The root, an AnalyticsReportingCardView, doubles as cardMediaCardview,
 * and a missing child ends bind with a NullPointerException naming the first absent ID.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.home.cards.ui.RoundedCardImageView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

public final class CardMediaA34Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final View cardLineDivider;

  /**
   * This refers to the root view, not a child: bind casts rootView into this slot, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final AnalyticsReportingCardView cardMediaCardview;

  @NonNull
  public final ImageView cardMediaLiveIndicator;

  @NonNull
  public final RoundedCardImageView cardMediaRoundedImageContainer;

  @NonNull
  public final YCShareButtonView cardMediaShareButton;

  @NonNull
  public final ImageView cardMediaSponsorLogo;

  @NonNull
  public final AutoResizeFontTextView cardMediaTitle;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  /**
   * A Guideline is still a child view with its own ID, so it is required like the rest. A layout
   * without an element whose id is vguideline fails bind.
   */
  @NonNull
  public final Guideline vguideline;

  /**
   * Arguments are matched by position, and several share a type, so this order must stay in step
   * with the call at the end of bind. Swapping the two ImageView slots, live indicator and sponsor
   * logo, would compile and bind the wrong views.
   */
  private CardMediaA34Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull View cardLineDivider, @NonNull AnalyticsReportingCardView cardMediaCardview,
      @NonNull ImageView cardMediaLiveIndicator,
      @NonNull RoundedCardImageView cardMediaRoundedImageContainer,
      @NonNull YCShareButtonView cardMediaShareButton, @NonNull ImageView cardMediaSponsorLogo,
      @NonNull AutoResizeFontTextView cardMediaTitle,
      @NonNull ConstraintLayout cardParentContainer, @NonNull Guideline vguideline) {
    this.rootView = rootView;
    this.cardLineDivider = cardLineDivider;
    this.cardMediaCardview = cardMediaCardview;
    this.cardMediaLiveIndicator = cardMediaLiveIndicator;
    this.cardMediaRoundedImageContainer = cardMediaRoundedImageContainer;
    this.cardMediaShareButton = cardMediaShareButton;
    this.cardMediaSponsorLogo = cardMediaSponsorLogo;
    this.cardMediaTitle = cardMediaTitle;
    this.cardParentContainer = cardParentContainer;
    this.vguideline = vguideline;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMediaA34Binding inflate(@NonNull LayoutInflater inflater) {
    // This behaves like the three-argument overload with no parent and no attach, so the caller
    // must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMediaA34Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A parent, when given, only lets the inflater build
    // matching layout params. The addView below does the attaching and needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_media_a34, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMediaA34Binding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.card_line_divider;
      View cardLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardLineDivider == null) {
        break missingId;
      }

      // The root must be an AnalyticsReportingCardView; any other type throws ClassCastException
      // at this point, after the divider lookup has succeeded.
      AnalyticsReportingCardView cardMediaCardview = (AnalyticsReportingCardView) rootView;

      id = R.id.card_media_live_indicator;
      ImageView cardMediaLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaLiveIndicator == null) {
        break missingId;
      }

      id = R.id.card_media_rounded_image_container;
      // The result is cast to the declared type. A view with this ID but of another class
      // therefore throws ClassCastException instead of breaking out as a missing view.
      RoundedCardImageView cardMediaRoundedImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaRoundedImageContainer == null) {
        break missingId;
      }

      id = R.id.card_media_share_button;
      YCShareButtonView cardMediaShareButton = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaShareButton == null) {
        break missingId;
      }

      id = R.id.card_media_sponsor_logo;
      ImageView cardMediaSponsorLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaSponsorLogo == null) {
        break missingId;
      }

      id = R.id.card_media_title;
      AutoResizeFontTextView cardMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaTitle == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.vguideline;
      Guideline vguideline = ViewBindings.findChildViewById(rootView, id);
      if (vguideline == null) {
        break missingId;
      }

      return new CardMediaA34Binding((AnalyticsReportingCardView) rootView, cardLineDivider,
          cardMediaCardview, cardMediaLiveIndicator, cardMediaRoundedImageContainer,
          cardMediaShareButton, cardMediaSponsorLogo, cardMediaTitle, cardParentContainer,
          vguideline);
    }
    // This is reached only through a break, and id then holds the ID whose lookup returned null.
    // For example, a layout lacking only vguideline passes seven checks and reports vguideline,
    // the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
