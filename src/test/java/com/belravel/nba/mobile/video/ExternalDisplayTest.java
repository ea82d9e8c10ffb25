/*
 * Checks that an activity which turns video blocking on in onCreate puts a Presentation on an
 * external presentation display, and that the presentation is dismissed once the activity is
 * paused and stopped. The display is added by externalDisplay before the activity is built, so it
 * is already registered when the activity is created and set up.
 */
package com.belravel.nba.mobile.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Presentation;
import android.os.Bundle;
import android.hardware.display.DisplayManagerGlobal;
import android.view.Display;
import android.view.DisplayInfo;

import com.belravel.nba.mobile.AppTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

/** Job 3's external display: while blocking is on, a presentation display gets the placeholder. */
@RunWith(RobolectricTestRunner.class)
public class ExternalDisplayTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /** A video screen that blocks external displays. */
    public static class BlockingScreen extends BlockExternalDisplayActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Blocking is turned on during creation, so the presentation is expected as soon as
            // setup returns.
            blockVideo(true);
        }

        @Override
        protected void onHDMIPlugged() {
        }
    }

    /** Plugs in an external presentation display (as HDMI would give): its id. */
    private static int externalDisplay() throws Exception {
        // The display is added with these size qualifiers; its info is then edited to report an
        // external presentation display and handed back through the shadow's changeDisplay by
        // reflection, which is how the edit reaches the display.
        int id = ShadowDisplayManager.addDisplay("w640dp-h360dp", Display.FLAG_PRESENTATION);
        DisplayManagerGlobal global = DisplayManagerGlobal.getInstance();
        DisplayInfo info = global.getDisplayInfo(id);
        info.type = Display.TYPE_EXTERNAL;
        // OR keeps whatever flags the display already has.
        info.flags |= Display.FLAG_PRESENTATION;
        Object shadow = Shadow.extract(global);
        // changeDisplay is looked up on the shadow's runtime class and made accessible before it
        // can be invoked.
        Method change = shadow.getClass().getDeclaredMethod("changeDisplay", int.class, DisplayInfo.class);
        change.setAccessible(true);
        change.invoke(shadow, id, info);
        // Runs pending main-looper work, such as reactions to the display change, before the id is
        // returned.
        ShadowLooper.idleMainLooper();
        return id;
    }

    @Test
    public void whileBlockingTheExternalDisplayShowsThePlaceholder() throws Exception {
        int external = externalDisplay();
        ActivityController<BlockingScreen> controller = Robolectric.buildActivity(BlockingScreen.class).setup();
        // The latest dialog shown must be the presentation, on the display added above.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof Presentation);
        assertTrue(shown.isShowing());
        assertEquals(external, ((Presentation) shown).getDisplay().getDisplayId());

        // Pausing and stopping must dismiss it; the same Dialog object is checked afterwards.
        controller.pause().stop();
        assertFalse(shown.isShowing());
    }
}
