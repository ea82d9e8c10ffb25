/*
 * Inflates the pager activity layout and looks up its four required child views, exposing them as
 * final fields alongside the LinearLayout root. Both inflate overloads end in bind, which checks
 * each id in a fixed order and throws, naming the first view it cannot find, so a binding is never
 * built with a null view.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class AflPlayersPagerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView nextButton;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final FontTextView prevButton;

  @NonNull
  public final RelativeLayout prevNextBar;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private AflPlayersPagerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView nextButton, @NonNull ViewPager pager, @NonNull FontTextView prevButton,
      @NonNull RelativeLayout prevNextBar) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.pager = pager;
    this.prevButton = prevButton;
    this.prevNextBar = prevNextBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflPlayersPagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflPlayersPagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root rather than the
    // parent; the root is then added by hand when attachToParent is set.
    View root = inflater.inflate(R.layout.afl_players_pager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflPlayersPagerActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.next_button;
      FontTextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.prev_button;
      FontTextView prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.prev_next_bar;
      RelativeLayout prevNextBar = ViewBindings.findChildViewById(rootView, id);
      if (prevNextBar == null) {
        break missingId;
      }

      return new AflPlayersPagerActivityBinding((LinearLayout) rootView, nextButton, pager,
          prevButton, prevNextBar);
    }
    // getResourceName gives the package-qualified id name, which is appended to the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
