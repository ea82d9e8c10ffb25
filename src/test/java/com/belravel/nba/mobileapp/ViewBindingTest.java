/*
 * Checks generated view-binding classes. Inflating with a parent attaches the root to that parent,
 * and the fields point at views with the matching ids and nesting. bind also works on a view that
 * was already inflated. bind on a view lacking the required children throws a NullPointerException
 * that names the first id it misses.
 */
package com.belravel.nba.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.belravel.nba.mobile.AppTestRule;
import com.belravel.nba.mobileapp.databinding.AflPlayersPagerActivityBinding;
import com.belravel.nba.mobileapp.databinding.AflRecentEncounterBinding;
import com.belravel.nba.mobileapp.databinding.AflScoreGridBinding;
import com.belravel.nba.mobileapp.databinding.AflScoreGridHeadingBinding;
import com.belravel.nba.mobileapp.databinding.CardMediaA33Binding;
import com.belravel.nba.mobileapp.databinding.CardMediaA34Binding;
import com.belravel.nba.mobileapp.databinding.CardPlayerF8Binding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void viewBindingsInflateTheirLayoutsAndNameTheFirstMissingId() {
        Context context = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);
        // attachToParent is true, so the root becomes the FrameLayout's first child and getRoot
        // returns that same object.
        AflPlayersPagerActivityBinding pager = AflPlayersPagerActivityBinding.inflate(inflater, parent, true);
        assertSame(pager.getRoot(), parent.getChildAt(0));
        // The next button sits inside prevNextBar, so the binding's fields reflect the layout's
        // nesting and not just its ids.
        assertSame(pager.prevNextBar, pager.nextButton.getParent());
        assertEquals(R.id.venue, AflRecentEncounterBinding.inflate(inflater).venue.getId());
        assertEquals(R.id.watch_live_button_text, AflScoreGridBinding.inflate(inflater).watchLiveButtonText.getId());
        assertEquals(R.id.team_name_away, AflScoreGridHeadingBinding.inflate(inflater).teamNameAway.getId());
        CardMediaA33Binding a33 = CardMediaA33Binding.inflate(inflater);
        assertSame(a33.cardParentContainer, a33.cardMediaShareButton.getParent());
        CardMediaA34Binding a34 = CardMediaA34Binding.inflate(inflater);
        // For this layout, getRoot and cardMediaCardview are the same object, so the card view is
        // the layout's root element.
        assertSame(a34.getRoot(), a34.cardMediaCardview);
        // bind takes a view inflated without a parent and finds its children by id, giving the
        // same fields as inflate.
        CardPlayerF8Binding f8 = CardPlayerF8Binding.bind(inflater.inflate(R.layout.card_player_f8, null));
        assertEquals(R.id.card_player_view_more_button, f8.cardPlayerViewMoreButton.getId());
        // An empty RelativeLayout has none of the heading's views; the message names
        // away_super_goals_heading, the first one bind looks up, in full resource form with the
        // app's package.
        NullPointerException missing = assertThrows(NullPointerException.class,
                () -> AflScoreGridHeadingBinding.bind(new RelativeLayout(context)));
        assertEquals("Missing required view with ID: com.afl.afl_port.android:id/away_super_goals_heading",
                missing.getMessage());
    }
}
