/*
 * Inflates the score-grid layout and looks up its eighteen required child views, holding them as
 * final fields beside the LinearLayout root. Callers either inflate it, which inflates without
 * attaching, adds the root to the parent on request and then binds, or call bind on a view they
 * already have. bind walks through the ids in a fixed order, and on the first lookup that returns
 * null it stops and throws with that view's resource name, so a returned binding always has every
 * field set.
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

public final class AflScoreGridBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot and cast from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, like homeBorder and mediaButtonBarDivider, so any view class carrying
   * that id satisfies bind.
   */
  @NonNull
  public final View awayBorder;

  @NonNull
  public final LinearLayout awayTeamInfo;

  @NonNull
  public final FontTextView gameResultLabel;

  @NonNull
  public final View homeBorder;

  @NonNull
  public final LinearLayout homeTeamInfo;

  /**
   * The listen and watch buttons are FrameLayouts whose label is a separate FontTextView field, so
   * text and click target are set on different views.
   */
  @NonNull
  public final FrameLayout listenLiveButton;

  @NonNull
  public final FontTextView listenLiveButtonText;

  @NonNull
  public final LinearLayout mediaButtonBar;

  @NonNull
  public final View mediaButtonBarDivider;

  /**
   * Declared as LinearLayout, so the layout's view with this id must be a LinearLayout or a
   * subclass, or the lookup's cast fails.
   */
  @NonNull
  public final LinearLayout scoreGridTable;

  @NonNull
  public final FontTextView teamAwayDetail;

  @NonNull
  public final FontTextView teamAwayScore;

  @NonNull
  public final FontTextView teamHomeDetail;

  @NonNull
  public final FontTextView teamHomeScore;

  @NonNull
  public final ImageView teamIconAway;

  @NonNull
  public final ImageView teamIconHome;

  @NonNull
  public final FrameLayout watchLiveButton;

  @NonNull
  public final FontTextView watchLiveButtonText;

  /**
   * Private; bind is the only caller, and it passes views in the same order as the fields are
   * declared.
   */
  private AflScoreGridBinding(@NonNull LinearLayout rootView, @NonNull View awayBorder,
      @NonNull LinearLayout awayTeamInfo, @NonNull FontTextView gameResultLabel,
      @NonNull View homeBorder, @NonNull LinearLayout homeTeamInfo,
      @NonNull FrameLayout listenLiveButton, @NonNull FontTextView listenLiveButtonText,
      @NonNull LinearLayout mediaButtonBar, @NonNull View mediaButtonBarDivider,
      @NonNull LinearLayout scoreGridTable, @NonNull FontTextView teamAwayDetail,
      @NonNull FontTextView teamAwayScore, @NonNull FontTextView teamHomeDetail,
      @NonNull FontTextView teamHomeScore, @NonNull ImageView teamIconAway,
      @NonNull ImageView teamIconHome, @NonNull FrameLayout watchLiveButton,
      @NonNull FontTextView watchLiveButtonText) {
    this.rootView = rootView;
    this.awayBorder = awayBorder;
    this.awayTeamInfo = awayTeamInfo;
    this.gameResultLabel = gameResultLabel;
    this.homeBorder = homeBorder;
    this.homeTeamInfo = homeTeamInfo;
    this.listenLiveButton = listenLiveButton;
    this.listenLiveButtonText = listenLiveButtonText;
    this.mediaButtonBar = mediaButtonBar;
    this.mediaButtonBarDivider = mediaButtonBarDivider;
    this.scoreGridTable = scoreGridTable;
    this.teamAwayDetail = teamAwayDetail;
    this.teamAwayScore = teamAwayScore;
    this.teamHomeDetail = teamHomeDetail;
    this.teamHomeScore = teamHomeScore;
    this.teamIconAway = teamIconAway;
    this.teamIconHome = teamIconHome;
    this.watchLiveButton = watchLiveButton;
    this.watchLiveButtonText = watchLiveButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflScoreGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflScoreGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the grid's own root; it is added to the parent
    // only afterwards, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.afl_score_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflScoreGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the order of the field declarations; when several views are missing, only
      // the first in this order is reported, e.g. with team_icon_home and watch_live_button both
      // absent, the message names team_icon_home.
      id = R.id.away_border;
      View awayBorder = ViewBindings.findChildViewById(rootView, id);
      if (awayBorder == null) {
        break missingId;
      }

      id = R.id.away_team_info;
      LinearLayout awayTeamInfo = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamInfo == null) {
        break missingId;
      }

      id = R.id.game_result_label;
      FontTextView gameResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (gameResultLabel == null) {
        break missingId;
      }

      id = R.id.home_border;
      View homeBorder = ViewBindings.findChildViewById(rootView, id);
      if (homeBorder == null) {
        break missingId;
      }

      id = R.id.home_team_info;
      LinearLayout homeTeamInfo = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamInfo == null) {
        break missingId;
      }

      id = R.id.listen_live_button;
      FrameLayout listenLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (listenLiveButton == null) {
        break missingId;
      }

      id = R.id.listen_live_button_text;
      FontTextView listenLiveButtonText = ViewBindings.findChildViewById(rootView, id);
      if (listenLiveButtonText == null) {
        break missingId;
      }

      id = R.id.media_button_bar;
      LinearLayout mediaButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (mediaButtonBar == null) {
        break missingId;
      }

      id = R.id.media_button_bar_divider;
      View mediaButtonBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (mediaButtonBarDivider == null) {
        break missingId;
      }

      id = R.id.score_grid_table;
      LinearLayout scoreGridTable = ViewBindings.findChildViewById(rootView, id);
      if (scoreGridTable == null) {
        break missingId;
      }

      id = R.id.team_away_detail;
      FontTextView teamAwayDetail = ViewBindings.findChildViewById(rootView, id);
      if (teamAwayDetail == null) {
        break missingId;
      }

      id = R.id.team_away_score;
      FontTextView teamAwayScore = ViewBindings.findChildViewById(rootView, id);
      if (teamAwayScore == null) {
        break missingId;
      }

      id = R.id.team_home_detail;
      FontTextView teamHomeDetail = ViewBindings.findChildViewById(rootView, id);
      if (teamHomeDetail == null) {
        break missingId;
      }

      id = R.id.team_home_score;
      FontTextView teamHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (teamHomeScore == null) {
        break missingId;
      }

      id = R.id.team_icon_away;
      ImageView teamIconAway = ViewBindings.findChildViewById(rootView, id);
      if (teamIconAway == null) {
        break missingId;
      }

      id = R.id.team_icon_home;
      ImageView teamIconHome = ViewBindings.findChildViewById(rootView, id);
      if (teamIconHome == null) {
        break missingId;
      }

      id = R.id.watch_live_button;
      FrameLayout watchLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (watchLiveButton == null) {
        break missingId;
      }

      id = R.id.watch_live_button_text;
      FontTextView watchLiveButtonText = ViewBindings.findChildViewById(rootView, id);
      if (watchLiveButtonText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast assumes rootView is the
      // grid layout's own LinearLayout root.
      return new AflScoreGridBinding((LinearLayout) rootView, awayBorder, awayTeamInfo,
          gameResultLabel, homeBorder, homeTeamInfo, listenLiveButton, listenLiveButtonText,
          mediaButtonBar, mediaButtonBarDivider, scoreGridTable, teamAwayDetail, teamAwayScore,
          teamHomeDetail, teamHomeScore, teamIconAway, teamIconHome, watchLiveButton,
          watchLiveButtonText);
    }
    // Resolves the failing id to its package-qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never get a partly bound
    // grid.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
