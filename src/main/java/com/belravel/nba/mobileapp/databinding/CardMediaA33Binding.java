/*
 * Binds the card_media_a33 layout to typed fields. An inflate overload builds the view tree, then
 * bind looks up each required child by resource ID and passes them to the private constructor.
 * Callers then read views from the fields instead of searching the tree again. bind throws on the
 * first absent view, so a binding that exists has every field set. The root is an
 * AnalyticsReportingCardView; getRoot returns it, and it is also stored as cardMediaCardview, so
 * both refer to the same object.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

public final class CardMediaA33Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final View cardLineDivider;

  /**
   * This is not a separate child: bind assigns the root itself here, so this field and getRoot
   * return the same view.
   */
  @NonNull
  public final AnalyticsReportingCardView cardMediaCardview;

  @NonNull
  public final AutoResizeFontTextView cardMediaDesc;

  @NonNull
  public final ImageView cardMediaImage;

  @NonNull
  public final YCShareButtonView cardMediaShareButton;

  @NonNull
  public final ImageView cardMediaSponsorLogo;

  @NonNull
  public final AutoResizeFontTextView cardMediaTitle;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  private CardMediaA33Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull View cardLineDivider, @NonNull AnalyticsReportingCardView cardMediaCardview,
      @NonNull AutoResizeFontTextView cardMediaDesc, @NonNull ImageView cardMediaImage,
      @NonNull YCShareButtonView cardMediaShareButton, @NonNull ImageView cardMediaSponsorLogo,
      @NonNull AutoResizeFontTextView cardMediaTitle,
      @NonNull ConstraintLayout cardParentContainer) {
    this.rootView = rootView;
    this.cardLineDivider = cardLineDivider;
    this.cardMediaCardview = cardMediaCardview;
    this.cardMediaDesc = cardMediaDesc;
    this.cardMediaImage = cardMediaImage;
    this.cardMediaShareButton = cardMediaShareButton;
    this.cardMediaSponsorLogo = cardMediaSponsorLogo;
    this.cardMediaTitle = cardMediaTitle;
    this.cardParentContainer = cardParentContainer;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMediaA33Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and the inflater has no parent from which to build
    // layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMediaA33Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only supplies the type of
    // layout params for the root. Attaching is done by hand below. When attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.card_media_a33, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static CardMediaA33Binding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.card_line_divider;
      View cardLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardLineDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is some other view type. That happens
      // after the divider lookup succeeds but before any of the other lookups.
      AnalyticsReportingCardView cardMediaCardview = (AnalyticsReportingCardView) rootView;

      id = R.id.card_media_desc;
      AutoResizeFontTextView cardMediaDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaDesc == null) {
        break missingId;
      }

      id = R.id.card_media_image;
      ImageView cardMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaImage == null) {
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

      return new CardMediaA33Binding((AnalyticsReportingCardView) rootView, cardLineDivider,
          cardMediaCardview, cardMediaDesc, cardMediaImage, cardMediaShareButton,
          cardMediaSponsorLogo, cardMediaTitle, cardParentContainer);
    }
    // Each break leaves id at the lookup that failed, so that name is reported. For example, with
    // both card_media_desc and card_media_title absent, the desc check breaks first and only
    // card_media_desc appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
