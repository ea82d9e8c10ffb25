package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/**
 * The team lists of the game at url, for its state.
 */
public class BoxTeamsFragment extends Fragment {
    public static BoxTeamsFragment newInstance(String url, BoxScoreData.BoxState boxState) {
        BoxTeamsFragment fragment = new BoxTeamsFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putSerializable("boxState", boxState);
        fragment.setArguments(args);
        return fragment;
    }
}
