/*
 * Shows a day's VenueEvent list in a RecyclerView. setData replaces the adapter's own copy and
 * redraws every row. Row looks up its views once when inflated, and onBindViewHolder fills them
 * for each position. A tap calls the listener that is current at tap time, if any.
 */
package com.belravel.nba.mobile.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afl.afl_port.android.R;
import com.belravel.nba.mobile.calendar.events.VenueEvent;

import java.util.ArrayList;
import java.util.List;

/** The events of a calendar day, one row each: time, title, place, and a bar in the colour of its kind. */
public class RedesignCalendarRecyclerViewAdapter extends RecyclerView.Adapter<RedesignCalendarRecyclerViewAdapter.Row> {
    public interface OnItemClickListener {
        void onItemClick(VenueEvent event);
    }

    /**
     * A private copy, so later changes to the list passed to setData do not reach the adapter
     * until setData runs again.
     */
    private final List<VenueEvent> events = new ArrayList<>();
    private OnItemClickListener listener;

    public void setData(List<VenueEvent> data) {
        events.clear();
        events.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.redesign_calendar_event_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        VenueEvent event = events.get(position);
        row.time.setText(event.time_formatted);
        row.title.setText(event.title);
        row.location.setText(event.location);
        // Rows are reused, so visibility is set in both directions; location must be non-null, or
        // isEmpty throws.
        row.location.setVisibility(event.location.isEmpty() ? View.GONE : View.VISIBLE);
        // An EVENT gets venue_primary whatever is_home says; any other type gets calendar_home_bg
        // at home and team_secondary away.
        int colour = event.type == VenueEvent.Type.EVENT ? R.color.venue_primary
                : event.is_home ? R.color.calendar_home_bg : R.color.team_secondary;
        row.kind.setBackgroundColor(ContextCompat.getColor(row.itemView.getContext(), colour));
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps.
        row.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    static class Row extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView title;
        final TextView location;
        final View kind;

        Row(View view) {
            super(view);
            time = view.findViewById(R.id.calendar_event_row_time);
            title = view.findViewById(R.id.calendar_event_row_title);
            location = view.findViewById(R.id.calendar_event_row_location);
            kind = view.findViewById(R.id.calendar_event_row_kind);
        }
    }
}
