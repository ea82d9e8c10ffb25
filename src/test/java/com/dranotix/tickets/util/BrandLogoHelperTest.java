/*
 * Tests BrandLogoHelper.loadBrandLogoImage, which hands a badge drawable to a callback. Before
 * each test the shared ConfigManager gets a team name and an archtics client id, and the branding
 * colour is set; the name is cleared afterwards. With no stored logo URL the badge is a monogram
 * built at once. With a stored URL the logo is loaded through Picasso into a circular bitmap
 * inside the badge, and that badge arrives later on the main looper.
 */
package com.dranotix.tickets.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.dranotix.tickets.customui.TextDrawable;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TMLoginApi;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrandLogoHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Drawable> delivered = new ArrayList<>();

    @Before
    public void team() {
        ConfigManager.getInstance(context).setTeamDisplayName("Sydney Swans");
        // Both tests store the logo URL under this same archtics client id.
        ConfigManager.getInstance(context).setClientId(TMLoginApi.BackendName.ARCHTICS, "swans-archtics");
        TMTicketsBrandingColor.setBrandingColor(context, 0xffd0021b);
    }

    @After
    public void resetTeam() {
        // ConfigManager outlives the test, so the team name is cleared for other test classes.
        ConfigManager.getInstance(context).setTeamDisplayName("");
    }

    @Test
    public void monogramBadgeWhenNoLogoIsStored() throws Exception {
        // The string "null" as the stored URL leads to the monogram path. The helper's private
        // targets set is read by reflection to show that no Picasso target was registered.
        BrandLogoHelper.setBrandLogoUrl(context, "swans-archtics", "null");
        Field targets = BrandLogoHelper.class.getDeclaredField("targets");
        targets.setAccessible(true);
        int pending = ((Set<?>) targets.get(null)).size();
        // The callback runs synchronously here, since delivered already holds one badge right
        // after the call.
        BrandLogoHelper.loadBrandLogoImage(context, 40, delivered::add);

        assertEquals(pending, ((Set<?>) targets.get(null)).size());
        assertEquals(1, delivered.size());
        // Layer 0 is the 40 dp background shape in a fixed colour, layer 1 uses the branding
        // colour set in team(), and layer 2 is non-empty text.
        LayerDrawable badge = (LayerDrawable) delivered.get(0);
        int size = (int) DeviceDimensionHelper.convertDpToPixel(40, context);
        assertEquals(size, badge.getDrawable(0).getIntrinsicWidth());
        assertEquals(0xffd0d3d6, ((ShapeDrawable) badge.getDrawable(0)).getPaint().getColor());
        assertEquals(0xffd0021b, ((ShapeDrawable) badge.getDrawable(1)).getPaint().getColor());
        assertTrue(badge.getDrawable(2) instanceof TextDrawable);
        assertTrue(badge.getDrawable(2).getIntrinsicWidth() > 0);
    }

    @Test
    public void storedLogoIsLoadedIntoACircularBadge() throws Exception {
        try {
            // Picasso allows one singleton per process, so a later test in the same process keeps
            // the existing instance.
            Picasso.setSingletonInstance(new Picasso.Builder(context).build());
        } catch (IllegalStateException alreadySet) {
            // one instance per process
        }
        File logo = new File(context.getCacheDir(), "swans.png");
        // A 300 × 100 image lets the test show that the output is cropped square rather than
        // passed through.
        ImageIO.write(new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB), "png", logo);
        BrandLogoHelper.setBrandLogoUrl(context, "swans-archtics", "file://" + logo.getAbsolutePath());

        BrandLogoHelper.loadBrandLogoImage(context, 40, delivered::add);
        // Waits up to 200 rounds until the last delivered badge carries a RoundedBitmapDrawable,
        // so any earlier badges without one are tolerated.
        for (int i = 0; i < 200 && (delivered.isEmpty() || !(last() instanceof RoundedBitmapDrawable)); i++) {
            Thread.sleep(20);
            // Picasso batches results on its dispatcher thread, on the (paused) system clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        RoundedBitmapDrawable image = (RoundedBitmapDrawable) last();
        // The bitmap fills the badge minus 1 dp on each side; at a density of 1 that is 40 − 2 =
        // 38 pixels.
        int inner = (int) DeviceDimensionHelper.convertDpToPixel(40, context)
                - 2 * (int) DeviceDimensionHelper.convertDpToPixel(1, context);
        assertEquals(inner, image.getBitmap().getWidth());
        assertEquals(inner, image.getBitmap().getHeight());
        assertTrue(image.isCircular());
    }

    /**
     * Returns the top layer of the most recent badge, and fails if nothing has been delivered yet.
     */
    private Drawable last() {
        return ((LayerDrawable) delivered.get(delivered.size() - 1)).getDrawable(2);
    }
}
