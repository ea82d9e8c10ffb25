package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The match centre's overview tab for the game document at url.
 */
public class AflMatchFragment extends Fragment {
    public static AflMatchFragment createFragment(String url) {
        AflMatchFragment fragment = new AflMatchFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }
}
