/*
 * Holds typed references to the player card's views and the PlayerCard they show, so code can
 * reach each view without looking it up by id. A subclass passes the views into the constructor,
 * which stores each in a final field. The subclass must also implement setPlayer to supply the
 * card. After construction only mPlayer can change; every view reference stays fixed for the
 * binding's life.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.PercentArcView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.gamestats.views.SingleBarStatView;
import com.belravel.nba.mobile.statistics.player.data.PlayerCard;

/** Binding of the afl_player_card layout: its views with an id and the player variable. */
public abstract class AflPlayerCardBinding extends ViewDataBinding {
    public final FontTextView draft;
    public final FontTextView draftValue;
    public final FontTextView height;
    public final FontTextView heightValue;
    public final SingleBarStatView playerCardBarStatOne;
    public final SingleBarStatView playerCardBarStatThree;
    public final SingleBarStatView playerCardBarStatTwo;
    public final RelativeLayout playerCardBioButton;
    public final ImageView playerCardImage;
    public final PercentArcView playerCardStatArc;
    public final FontTextView playerCardStatArcTitle;
    public final FontTextView playerCardStatBarTitle;
    public final FontTextView playerCardStatOneArcLabel;
    public final FontTextView weight;
    public final FontTextView weightValue;

    @Bindable
    protected PlayerCard mPlayer;

    /**
     * Arguments after localFieldCount must come in this exact order, which is alphabetical by id.
     * playerCardBarStatThree comes before playerCardBarStatTwo, and both have the same type, so
     * swapping them would compile and silently cross the two bars.
     */
    protected AflPlayerCardBinding(Object bindingComponent, View root, int localFieldCount,
            FontTextView draft, FontTextView draftValue, FontTextView height, FontTextView heightValue,
            SingleBarStatView playerCardBarStatOne, SingleBarStatView playerCardBarStatThree,
            SingleBarStatView playerCardBarStatTwo, RelativeLayout playerCardBioButton,
            ImageView playerCardImage, PercentArcView playerCardStatArc,
            FontTextView playerCardStatArcTitle, FontTextView playerCardStatBarTitle,
            FontTextView playerCardStatOneArcLabel, FontTextView weight, FontTextView weightValue) {
        super(bindingComponent, root, localFieldCount);
        this.draft = draft;
        this.draftValue = draftValue;
        this.height = height;
        this.heightValue = heightValue;
        this.playerCardBarStatOne = playerCardBarStatOne;
        this.playerCardBarStatThree = playerCardBarStatThree;
        this.playerCardBarStatTwo = playerCardBarStatTwo;
        this.playerCardBioButton = playerCardBioButton;
        this.playerCardImage = playerCardImage;
        this.playerCardStatArc = playerCardStatArc;
        this.playerCardStatArcTitle = playerCardStatArcTitle;
        this.playerCardStatBarTitle = playerCardStatBarTitle;
        this.playerCardStatOneArcLabel = playerCardStatOneArcLabel;
        this.weight = weight;
        this.weightValue = weightValue;
    }

    /**
     * Abstract, so each subclass decides how a new card reaches the views; the annotation allows a
     * null player.
     */
    public abstract void setPlayer(@Nullable PlayerCard player);
}
