/*
 * Inflates or wraps the tickets_activity_thirdparty_ticket_info layout and holds its root
 * LinearLayout, the FrameLayout container and the toolbar. Both inflate overloads go through bind,
 * which looks up the two children under the root and fails at once when either is absent.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds typed references to the views of tickets_activity_thirdparty_ticket_info, whose root must be
 * a LinearLayout.
 */
public final class TicketsActivityThirdpartyTicketInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ticketsFlThirdPartyTicketInfo;

  @NonNull
  public final MaterialToolbar ticketsTbThirdPartyTicketInfo;

  private TicketsActivityThirdpartyTicketInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ticketsFlThirdPartyTicketInfo,
      @NonNull MaterialToolbar ticketsTbThirdPartyTicketInfo) {
    this.rootView = rootView;
    this.ticketsFlThirdPartyTicketInfo = ticketsFlThirdPartyTicketInfo;
    this.ticketsTbThirdPartyTicketInfo = ticketsTbThirdPartyTicketInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityThirdpartyTicketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityThirdpartyTicketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and then added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_activity_thirdparty_ticket_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id the view lacks. */
  @NonNull
  public static TicketsActivityThirdpartyTicketInfoBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the error below names the first one not found.
    // With the container missing, the message names tickets_fl_third_party_ticket_info.
    int id = R.id.tickets_fl_third_party_ticket_info;
    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container != null) {
      id = R.id.tickets_tb_third_party_ticket_info;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar != null) {
        // The cast throws ClassCastException when the root is not a LinearLayout.
        return new TicketsActivityThirdpartyTicketInfoBinding((LinearLayout) rootView, container, toolbar);
      }
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
