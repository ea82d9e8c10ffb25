package com.belravel.nba.mobile.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.afl.afl_port.android.R;

/**
 * The home screen's card feed.
 */
public class NBAHomeFragment extends Fragment {
    /** Whether feature cards show their image mirrored. */
    public static boolean flipFeatureImages = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nba_home_fragment, container, false);
    }
}
