/*
 * Checks the generated data-binding code under Robolectric. One test walks every layout resource
 * and, for each layout that DataBinderMapperImpl knows, inflates it and checks the binding class
 * name. One drives the player card binding's rank row through being shown and then hidden. One
 * checks how the mapper treats a view without a tag, a view tagged for another layout, and a
 * layout it doesn't bind.
 */
package com.belravel.nba.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobile.AppTestRule;
import com.belravel.nba.mobile.statistics.player.data.PlayerCard;
import com.belravel.nba.mobileapp.databinding.AflPlayerCardBinding;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void everyMappedLayoutInflatesToItsBindingImpl() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int mapped = 0;
        // Reflection over R.layout lists every layout id; the mapper's getLayoutId on the tag
        // "layout/<name>_0" returns the same id only for layouts it binds, so the others are
        // skipped.
        for (Field f : R.layout.class.getFields()) {
            String name = f.getName();
            if (mapper.getLayoutId("layout/" + name + "_0") != f.getInt(null)) continue;
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, f.getInt(null), null, false);
            StringBuilder impl = new StringBuilder();
            // Derives the expected class from the layout name by capitalising each
            // underscore-separated part, e.g. afl_player_card gives AflPlayerCard and then
            // AflPlayerCardBindingImpl.
            for (String part : name.split("_")) impl.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            assertEquals(impl + "BindingImpl", binding.getClass().getSimpleName());
            mapped++;
        }
        // A fixed count, so adding or removing a bound layout fails this check until the number is
        // updated.
        assertEquals(68, mapped);
    }

    @Test
    public void playerCardShowsThePlayerAndHidesRankZero() {
        AflPlayerCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.afl_player_card, null, false);
        binding.executePendingBindings(); // the first pass, before a player is set, shows no rank
        // Child 7 of the root is the rank row; children 0 to 6 are the text fields checked below,
        // in that order.
        assertEquals(View.GONE, ((ViewGroup) binding.getRoot()).getChildAt(7).getVisibility());
        PlayerCard card = new PlayerCard();
        card.number = "7";
        card.name = "Sam Rowe";
        card.height = "188 cm";
        card.weight = "86 kg";
        card.age = "24";
        card.birth = "3 May 2001";
        card.draft = "2019 #12";
        card.playerRank = "3";
        binding.setVariable(BR.player, card);
        binding.executePendingBindings();
        ViewGroup root = (ViewGroup) binding.getRoot();
        String[] shown = {"7", "Sam Rowe", "188 cm", "86 kg", "24", "3 May 2001", "2019 #12"};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], ((TextView) root.getChildAt(i)).getText().toString());
        }
        ViewGroup rankRow = (ViewGroup) root.getChildAt(7);
        assertEquals(View.VISIBLE, rankRow.getVisibility());
        assertEquals("3", ((TextView) rankRow.getChildAt(0)).getText().toString());
        // The same card object is set again, so setPlayer must still mark the binding dirty for
        // executePendingBindings to apply rank "0" and return the row to GONE.
        card.playerRank = "0";
        binding.setPlayer(card);
        binding.executePendingBindings();
        assertEquals(View.GONE, rankRow.getVisibility());
    }

    @Test
    public void mapperRejectsMissingAndWrongTags() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(RuntimeEnvironment.getApplication());
        assertEquals("view must have a tag",
                assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.stat_text)).getMessage());
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, new View[] {view}, R.layout.stat_text));
        view.setTag("layout/stat_header_0");
        // A tag naming another layout fails with IllegalArgumentException, while a layout id the
        // mapper doesn't bind returns null rather than throwing.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.stat_text));
        assertNull(mapper.getDataBinder(null, view, R.layout.home_activity));
    }
}
