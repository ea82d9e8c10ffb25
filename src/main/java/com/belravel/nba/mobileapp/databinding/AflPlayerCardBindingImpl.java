/*
 * Binds a PlayerCard's text values onto a card layout, and shows or hides one LinearLayout
 * depending on whether the player's rank parses to a positive number. The public constructor
 * resolves 22 view slots from the root, passes the id-mapped views to the superclass, keeps the
 * rest as private fields, and then marks everything dirty. setPlayer stores the model, sets a
 * dirty bit and requests a rebind. executeBindings later reads and clears mDirtyFlags under the
 * object's lock and writes the values to the views. mDirtyFlags is the only state shared between
 * callers, and every read or write of it is guarded by synchronized(this).
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belravel.nba.mobileapp.BR;
import com.belravel.nba.mobileapp.R;

public class AflPlayerCardBindingImpl extends AflPlayerCardBinding {

    /**
     * No included layouts are mapped, so mapBindings gets null here.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 10 to 21 of the bindings array, so mapBindings can place views that
     * carry an id but no binding expression; the constructor reads slots 0 to 9 directly by index.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_card_image, 10);
        sViewsWithIds.put(R.id.height, 11);
        sViewsWithIds.put(R.id.weight, 12);
        sViewsWithIds.put(R.id.draft, 13);
        sViewsWithIds.put(R.id.player_card_stat_bar_title, 14);
        sViewsWithIds.put(R.id.player_card_bar_stat_one, 15);
        sViewsWithIds.put(R.id.player_card_bar_stat_two, 16);
        sViewsWithIds.put(R.id.player_card_bar_stat_three, 17);
        sViewsWithIds.put(R.id.player_card_stat_arc_title, 18);
        sViewsWithIds.put(R.id.player_card_stat_arc, 19);
        sViewsWithIds.put(R.id.player_card_stat_one_arc_label, 20);
        sViewsWithIds.put(R.id.player_card_bio_button, 21);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView mboundView1;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView mboundView2;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView mboundView5;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView mboundView9;

    /**
     * 22 is the size of the bindings array: one more than the highest slot, 21, used in
     * sViewsWithIds.
     */
    public AflPlayerCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private AflPlayerCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange ignoring every
        // change; the casts must follow the superclass constructor's parameter order, so a
        // reordered slot silently binds the wrong view.
        super(bindingComponent, root, 0
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[13]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[7]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[11]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[3]
            , (com.belravel.nba.mobile.gamestats.views.SingleBarStatView) bindings[15]
            , (com.belravel.nba.mobile.gamestats.views.SingleBarStatView) bindings[17]
            , (com.belravel.nba.mobile.gamestats.views.SingleBarStatView) bindings[16]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[10]
            , (com.belravel.common.android.ui.PercentArcView) bindings[19]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[18]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[14]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[20]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[12]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[4]
            );
        // Clears the tag that mapBindings used to find this view, once the view is stored.
        this.draftValue.setTag(null);
        this.heightValue.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belravel.common.android.ui.fonts.FontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belravel.common.android.ui.fonts.FontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (com.belravel.common.android.ui.fonts.FontTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.belravel.common.android.ui.fonts.FontTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.belravel.common.android.ui.fonts.FontTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.weightValue.setTag(null);
        // Attaches this binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces a first full bind even if setPlayer is never called, so the views start from the
        // null-player state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.player == variableId) {
            setPlayer((com.belravel.nba.mobile.statistics.player.data.PlayerCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayer(@Nullable com.belravel.nba.mobile.statistics.player.data.PlayerCard Player) {
        this.mPlayer = Player;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.player);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing the flags in one locked step means a setPlayer that arrives
        // during this pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.belravel.nba.mobile.statistics.player.data.PlayerCard player = mPlayer;
        // These defaults are what the views receive when player is null.
        int playerRankVal = 0;
        boolean isPlayerRank = false;
        int mboundView8VisibleGone = 0;
        java.lang.String playerRank = null;
        java.lang.String playerDraft = null;
        java.lang.String playerHeight = null;
        java.lang.String playerName = null;
        java.lang.String playerBirth = null;
        java.lang.String playerNumber = null;
        java.lang.String playerWeight = null;
        java.lang.String playerAge = null;

        // Bit 0x1 (player set) or 0x2 (full invalidate) triggers the recompute.
        if ((dirtyFlags & 0x3L) != 0) {

                if (player != null) {
                    // read player.playerRank
                    playerRank = player.playerRank;
                    // read player.draft
                    playerDraft = player.draft;
                    // read player.height
                    playerHeight = player.height;
                    // read player.name
                    playerName = player.name;
                    // read player.birth
                    playerBirth = player.birth;
                    // read player.number
                    playerNumber = player.number;
                    // read player.weight
                    playerWeight = player.weight;
                    // read player.age
                    playerAge = player.age;
                }

                // read safeUnbox(Integer.valueOf(player.playerRank)); no player, or a rank that is
                // not a number, counts as no rank
                try {
                    // Example: "12" gives 12, so the row is visible; "0" gives 0, so it is gone,
                    // the same result as a null or non-numeric rank.
                    playerRankVal = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Integer.valueOf(playerRank));
                } catch (java.lang.NumberFormatException e) {
                    playerRankVal = 0;
                }
                // read safeUnbox(Integer.valueOf(player.playerRank)) > 0
                isPlayerRank = (playerRankVal) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(isPlayerRank) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read safeUnbox(Integer.valueOf(player.playerRank)) > 0 ? View.VISIBLE : View.GONE
                mboundView8VisibleGone = ((playerRankVal) > (0)) ? View.VISIBLE : View.GONE;
        }
        // All nine updates run together whenever either bit is set, so a change of player always
        // rewrites every view.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.draftValue, playerDraft);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heightValue, playerHeight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, playerNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, playerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, playerAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, playerBirth);
            this.mboundView8.setVisibility(mboundView8VisibleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, playerRank);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightValue, playerWeight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): null
        flag 2 (0x4L): playerRank > 0 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): playerRank > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
