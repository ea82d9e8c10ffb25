/*
 * Named base type for the game flow score view binding; it only forwards its constructor arguments
 * to RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the afl_game_flow_score_view layout; AflGameFlowScoreViewBindingImpl binds it. */
public abstract class AflGameFlowScoreViewBinding extends RootOnlyBinding {
    protected AflGameFlowScoreViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
