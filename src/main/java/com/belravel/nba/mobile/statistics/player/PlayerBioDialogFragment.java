/*
 * Shows a biography text in a dialog. newInstance stores the text in the fragment's arguments, and
 * onCreateView reads it back from there, so the text survives when the system re-creates the
 * dialog. The title comes from a string resource; only the body comes from the caller.
 */
package com.belravel.nba.mobile.statistics.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.afl.afl_port.android.R;

/** A player's long biography in a dialog. */
public class PlayerBioDialogFragment extends DialogFragment {
    private static final String ARG_BIO = "player bio dialog bio";

    /**
     * Use this factory instead of the constructor, because onCreateView needs the arguments it
     * sets.
     */
    public static PlayerBioDialogFragment newInstance(String longBio) {
        PlayerBioDialogFragment fragment = new PlayerBioDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BIO, longBio);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, so the dialog can place it
        // itself.
        View view = inflater.inflate(R.layout.player_bio_dialog, container, false);
        ((TextView) view.findViewById(R.id.bio_title)).setText(R.string.player_bio);
        ((TextView) view.findViewById(R.id.bio_content)).setText(requireArguments().getString(ARG_BIO));
        return view;
    }
}
