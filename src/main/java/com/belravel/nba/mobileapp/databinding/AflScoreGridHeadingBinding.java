/*
 * Inflates the score-grid heading layout and looks up its five required text views, keeping them
 * as final fields next to the RelativeLayout root. inflate inflates the layout without attaching,
 * adds the root to the parent when asked, and then calls bind. bind checks the ids in a fixed
 * order and either builds the binding or throws, naming the first missing view.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class AflScoreGridHeadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView awaySuperGoalsHeading;

  @NonNull
  public final FontTextView homeSuperGoalsHeading;

  @NonNull
  public final FontTextView periodLabel;

  @NonNull
  public final FontTextView teamNameAway;

  @NonNull
  public final FontTextView teamNameHome;

  /**
   * Private; bind constructs it only after every lookup has succeeded.
   */
  private AflScoreGridHeadingBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView awaySuperGoalsHeading, @NonNull FontTextView homeSuperGoalsHeading,
      @NonNull FontTextView periodLabel, @NonNull FontTextView teamNameAway,
      @NonNull FontTextView teamNameHome) {
    this.rootView = rootView;
    this.awaySuperGoalsHeading = awaySuperGoalsHeading;
    this.homeSuperGoalsHeading = homeSuperGoalsHeading;
    this.periodLabel = periodLabel;
    this.teamNameAway = teamNameAway;
    this.teamNameHome = teamNameHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflScoreGridHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflScoreGridHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the heading's own root, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.afl_score_grid_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflScoreGridHeadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.away_super_goals_heading;
      FontTextView awaySuperGoalsHeading = ViewBindings.findChildViewById(rootView, id);
      if (awaySuperGoalsHeading == null) {
        break missingId;
      }

      id = R.id.home_super_goals_heading;
      FontTextView homeSuperGoalsHeading = ViewBindings.findChildViewById(rootView, id);
      if (homeSuperGoalsHeading == null) {
        break missingId;
      }

      id = R.id.period_label;
      FontTextView periodLabel = ViewBindings.findChildViewById(rootView, id);
      if (periodLabel == null) {
        break missingId;
      }

      id = R.id.team_name_away;
      FontTextView teamNameAway = ViewBindings.findChildViewById(rootView, id);
      if (teamNameAway == null) {
        break missingId;
      }

      id = R.id.team_name_home;
      FontTextView teamNameHome = ViewBindings.findChildViewById(rootView, id);
      if (teamNameHome == null) {
        break missingId;
      }

      return new AflScoreGridHeadingBinding((RelativeLayout) rootView, awaySuperGoalsHeading,
          homeSuperGoalsHeading, periodLabel, teamNameAway, teamNameHome);
    }
    // Turns the failing id into its resource name for the message; control reaches here only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
