package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The match centre's player statistics tab.
 */
public class AflBoxPlayersTabFragment extends Fragment {
    public static AflBoxPlayersTabFragment newInstance(String title) {
        AflBoxPlayersTabFragment fragment = new AflBoxPlayersTabFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }
}
