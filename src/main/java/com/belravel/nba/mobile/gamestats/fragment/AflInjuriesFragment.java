package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The injury list at url.
 */
public class AflInjuriesFragment extends Fragment {
    public static AflInjuriesFragment newInstance(String url) {
        AflInjuriesFragment fragment = new AflInjuriesFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }
}
