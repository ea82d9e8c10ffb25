/*
 * Inflates the recent-encounter row layout and looks up its six required child views, keeping them
 * in final fields next to the LinearLayout root. The inflate overloads inflate without attaching,
 * optionally add the root to the parent, and then call bind. bind checks the ids one by one and
 * either builds the binding with every view present or throws, naming the first missing id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class AflRecentEncounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout logoResultFrame;

  @NonNull
  public final FontTextView result;

  @NonNull
  public final FontTextView round;

  @NonNull
  public final FrameLayout titleBackground;

  @NonNull
  public final FontTextView venue;

  /**
   * Private; only bind calls it, and only once all six lookups have succeeded.
   */
  private AflRecentEncounterBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull LinearLayout logoResultFrame, @NonNull FontTextView result,
      @NonNull FontTextView round, @NonNull FrameLayout titleBackground,
      @NonNull FontTextView venue) {
    this.rootView = rootView;
    this.logo = logo;
    this.logoResultFrame = logoResultFrame;
    this.result = result;
    this.round = round;
    this.titleBackground = titleBackground;
    this.venue = venue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflRecentEncounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflRecentEncounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the row's own root, which bind expects to cast to
    // LinearLayout.
    View root = inflater.inflate(R.layout.afl_recent_encounter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflRecentEncounterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_result_frame;
      LinearLayout logoResultFrame = ViewBindings.findChildViewById(rootView, id);
      if (logoResultFrame == null) {
        break missingId;
      }

      id = R.id.result;
      FontTextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.round;
      FontTextView round = ViewBindings.findChildViewById(rootView, id);
      if (round == null) {
        break missingId;
      }

      id = R.id.title_background;
      FrameLayout titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.venue;
      FontTextView venue = ViewBindings.findChildViewById(rootView, id);
      if (venue == null) {
        break missingId;
      }

      return new AflRecentEncounterBinding((LinearLayout) rootView, logo, logoResultFrame, result,
          round, titleBackground, venue);
    }
    // Converts the numeric id to its resource name for the message; this line is reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
