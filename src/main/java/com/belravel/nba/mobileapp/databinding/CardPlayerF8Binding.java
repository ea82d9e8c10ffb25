/*
 * Binds the card_player_f8 layout. inflate builds the view tree, and bind resolves twenty-three
 * child views by resource ID in a fixed order. The private constructor then stores them, with the
 * root, in final fields. Most are FontTextView instances named as label and text pairs. The rest
 * are a short bio, a view-more view, a LinearLayout for social items, a ConstraintLayout container
 * and a vguideline. A missing child makes bind throw a NullPointerException naming the first
 * absent ID.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardPlayerF8Binding implements ViewBinding {
  /**
   * This is the only reference to the root: this binding has no alias field for it, so getRoot is
   * the way to reach the card view.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  /**
   * Each label field has a text partner with the same stem: age, birthday, college, drafted, exp,
   * name, position, profile and rating. The binding holds both, and nothing in this class sets
   * their content.
   */
  @NonNull
  public final FontTextView cardPlayerAgeLabel;

  @NonNull
  public final FontTextView cardPlayerAgeText;

  @NonNull
  public final FontTextView cardPlayerBirthdayLabel;

  @NonNull
  public final FontTextView cardPlayerBirthdayText;

  @NonNull
  public final FontTextView cardPlayerCollegeLabel;

  @NonNull
  public final FontTextView cardPlayerCollegeText;

  @NonNull
  public final FontTextView cardPlayerDraftedLabel;

  @NonNull
  public final FontTextView cardPlayerDraftedText;

  @NonNull
  public final FontTextView cardPlayerExpLabel;

  @NonNull
  public final FontTextView cardPlayerExpText;

  @NonNull
  public final FontTextView cardPlayerNameLabel;

  @NonNull
  public final FontTextView cardPlayerNameText;

  @NonNull
  public final FontTextView cardPlayerPositionLabel;

  @NonNull
  public final FontTextView cardPlayerPositionText;

  @NonNull
  public final FontTextView cardPlayerProfileLabel;

  @NonNull
  public final FontTextView cardPlayerProfileText;

  @NonNull
  public final FontTextView cardPlayerRatingLabel;

  @NonNull
  public final FontTextView cardPlayerRatingText;

  @NonNull
  public final FontTextView cardPlayerShortBio;

  /**
   * This is held as a LinearLayout, so the view with this ID must be that class or a subclass.
   * Otherwise bind throws ClassCastException on assignment rather than reporting the view as
   * missing.
   */
  @NonNull
  public final LinearLayout cardPlayerSocialContainer;

  @NonNull
  public final FontTextView cardPlayerViewMoreButton;

  /**
   * A Guideline is required like any visible child, so a layout without an element carrying this
   * ID fails bind even though the guideline draws nothing.
   */
  @NonNull
  public final Guideline vguideline;

  /**
   * Eighteen parameters share the FontTextView type, so the compiler cannot catch a swapped pair.
   * The order here must match the argument list in bind exactly; otherwise, for example, the age
   * label field would point at the age text view.
   */
  private CardPlayerF8Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer, @NonNull FontTextView cardPlayerAgeLabel,
      @NonNull FontTextView cardPlayerAgeText, @NonNull FontTextView cardPlayerBirthdayLabel,
      @NonNull FontTextView cardPlayerBirthdayText, @NonNull FontTextView cardPlayerCollegeLabel,
      @NonNull FontTextView cardPlayerCollegeText, @NonNull FontTextView cardPlayerDraftedLabel,
      @NonNull FontTextView cardPlayerDraftedText, @NonNull FontTextView cardPlayerExpLabel,
      @NonNull FontTextView cardPlayerExpText, @NonNull FontTextView cardPlayerNameLabel,
      @NonNull FontTextView cardPlayerNameText, @NonNull FontTextView cardPlayerPositionLabel,
      @NonNull FontTextView cardPlayerPositionText, @NonNull FontTextView cardPlayerProfileLabel,
      @NonNull FontTextView cardPlayerProfileText, @NonNull FontTextView cardPlayerRatingLabel,
      @NonNull FontTextView cardPlayerRatingText, @NonNull FontTextView cardPlayerShortBio,
      @NonNull LinearLayout cardPlayerSocialContainer,
      @NonNull FontTextView cardPlayerViewMoreButton, @NonNull Guideline vguideline) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardPlayerAgeLabel = cardPlayerAgeLabel;
    this.cardPlayerAgeText = cardPlayerAgeText;
    this.cardPlayerBirthdayLabel = cardPlayerBirthdayLabel;
    this.cardPlayerBirthdayText = cardPlayerBirthdayText;
    this.cardPlayerCollegeLabel = cardPlayerCollegeLabel;
    this.cardPlayerCollegeText = cardPlayerCollegeText;
    this.cardPlayerDraftedLabel = cardPlayerDraftedLabel;
    this.cardPlayerDraftedText = cardPlayerDraftedText;
    this.cardPlayerExpLabel = cardPlayerExpLabel;
    this.cardPlayerExpText = cardPlayerExpText;
    this.cardPlayerNameLabel = cardPlayerNameLabel;
    this.cardPlayerNameText = cardPlayerNameText;
    this.cardPlayerPositionLabel = cardPlayerPositionLabel;
    this.cardPlayerPositionText = cardPlayerPositionText;
    this.cardPlayerProfileLabel = cardPlayerProfileLabel;
    this.cardPlayerProfileText = cardPlayerProfileText;
    this.cardPlayerRatingLabel = cardPlayerRatingLabel;
    this.cardPlayerRatingText = cardPlayerRatingText;
    this.cardPlayerShortBio = cardPlayerShortBio;
    this.cardPlayerSocialContainer = cardPlayerSocialContainer;
    this.cardPlayerViewMoreButton = cardPlayerViewMoreButton;
    this.vguideline = vguideline;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlayerF8Binding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to inflating with no parent and no attach; the caller adds the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlayerF8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A supplied parent only lets the inflater turn the root's
    // layout attributes into params of the parent's type.
    View root = inflater.inflate(R.layout.card_player_f8, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup leaves the root attached to parent while the
    // exception propagates.
    return bind(root);
  }

  @NonNull
  public static CardPlayerF8Binding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    // Every failed check jumps past the return to the throw below. Control cannot fall off the end
    // of the block, because its last statement returns.
    missingId: {
      // Lookups run in this order, so when several IDs are absent, the earliest one in this
      // sequence is the one named.
      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_player_age_label;
      FontTextView cardPlayerAgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerAgeLabel == null) {
        break missingId;
      }

      id = R.id.card_player_age_text;
      FontTextView cardPlayerAgeText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerAgeText == null) {
        break missingId;
      }

      id = R.id.card_player_birthday_label;
      FontTextView cardPlayerBirthdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerBirthdayLabel == null) {
        break missingId;
      }

      id = R.id.card_player_birthday_text;
      FontTextView cardPlayerBirthdayText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerBirthdayText == null) {
        break missingId;
      }

      id = R.id.card_player_college_label;
      FontTextView cardPlayerCollegeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerCollegeLabel == null) {
        break missingId;
      }

      id = R.id.card_player_college_text;
      FontTextView cardPlayerCollegeText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerCollegeText == null) {
        break missingId;
      }

      id = R.id.card_player_drafted_label;
      FontTextView cardPlayerDraftedLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerDraftedLabel == null) {
        break missingId;
      }

      id = R.id.card_player_drafted_text;
      FontTextView cardPlayerDraftedText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerDraftedText == null) {
        break missingId;
      }

      id = R.id.card_player_exp_label;
      FontTextView cardPlayerExpLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerExpLabel == null) {
        break missingId;
      }

      id = R.id.card_player_exp_text;
      FontTextView cardPlayerExpText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerExpText == null) {
        break missingId;
      }

      id = R.id.card_player_name_label;
      FontTextView cardPlayerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerNameLabel == null) {
        break missingId;
      }

      id = R.id.card_player_name_text;
      FontTextView cardPlayerNameText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerNameText == null) {
        break missingId;
      }

      id = R.id.card_player_position_label;
      FontTextView cardPlayerPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerPositionLabel == null) {
        break missingId;
      }

      id = R.id.card_player_position_text;
      FontTextView cardPlayerPositionText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerPositionText == null) {
        break missingId;
      }

      id = R.id.card_player_profile_label;
      FontTextView cardPlayerProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerProfileLabel == null) {
        break missingId;
      }

      id = R.id.card_player_profile_text;
      FontTextView cardPlayerProfileText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerProfileText == null) {
        break missingId;
      }

      id = R.id.card_player_rating_label;
      FontTextView cardPlayerRatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerRatingLabel == null) {
        break missingId;
      }

      id = R.id.card_player_rating_text;
      FontTextView cardPlayerRatingText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerRatingText == null) {
        break missingId;
      }

      id = R.id.card_player_short_bio;
      FontTextView cardPlayerShortBio = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerShortBio == null) {
        break missingId;
      }

      id = R.id.card_player_social_container;
      LinearLayout cardPlayerSocialContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerSocialContainer == null) {
        break missingId;
      }

      id = R.id.card_player_view_more_button;
      FontTextView cardPlayerViewMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerViewMoreButton == null) {
        break missingId;
      }

      id = R.id.vguideline;
      Guideline vguideline = ViewBindings.findChildViewById(rootView, id);
      if (vguideline == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-three lookups. A root of another type
      // therefore throws ClassCastException only when all its children are present; otherwise the
      // missing-view exception comes first.
      return new CardPlayerF8Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardPlayerAgeLabel, cardPlayerAgeText, cardPlayerBirthdayLabel, cardPlayerBirthdayText,
          cardPlayerCollegeLabel, cardPlayerCollegeText, cardPlayerDraftedLabel,
          cardPlayerDraftedText, cardPlayerExpLabel, cardPlayerExpText, cardPlayerNameLabel,
          cardPlayerNameText, cardPlayerPositionLabel, cardPlayerPositionText, cardPlayerProfileLabel,
          cardPlayerProfileText, cardPlayerRatingLabel, cardPlayerRatingText, cardPlayerShortBio,
          cardPlayerSocialContainer, cardPlayerViewMoreButton, vguideline);
    }
    // id holds the ID of the lookup that failed. For example, with card_player_short_bio and
    // vguideline both absent, the short bio check breaks first and card_player_short_bio is named.
    // getResourceName turns the integer ID into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
