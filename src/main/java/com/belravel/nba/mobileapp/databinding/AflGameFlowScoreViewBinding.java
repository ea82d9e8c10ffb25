package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the afl_game_flow_score_view layout; AflGameFlowScoreViewBindingImpl binds it. */
public abstract class AflGameFlowScoreViewBinding extends ViewDataBinding {
    protected AflGameFlowScoreViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
