/*
 * Drives the app headlessly from its launcher. Local servers and a calendar provider are started
 * first, at the URLs in the app's string resources. Each activity that the previous one starts is
 * then built in turn, and the last one's screen is dumped as text lines and a PNG.
 */
package com.belravel.nba.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afl.afl_port.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import standin.AccountServer;
import standin.CalendarProvider;
import standin.CatalogServer;
import standin.ContentServer;
import standin.PollServer;
import standin.SigningServer;

/**
 * The README's start command (not part of the test run): starts the stand-in servers of stubs/, launches the
 * manifest's launcher activity, follows the screens it opens, prints the texts the top screen shows on screen
 * and writes its PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AccountServer.start(context.getString(R.string.account_server_url));
        ContentServer.start(context.getString(R.string.base_url), ContentServer.EXAMPLES);
        PollServer.start(context.getString(R.string.poll_server_url));
        // the device's calendar provider (stand-in), which Robolectric does not have
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        SigningServer.start(context.getString(R.string.prod_url_signing_url));
        CatalogServer.start(context.getString(R.string.brightcove_catalog_url), CatalogServer.EXAMPLES);
        // The launcher intent already names its component, so the first pass can build that class
        // directly.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity top = null;
        // Stops at the first screen that starts nothing, or that starts an intent without an
        // explicit component, which cannot be mapped to a class to build.
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible. Idling the
            // looper then runs the work it posted, so any startActivity it makes is recorded
            // before the next check.
            top = Robolectric.buildActivity(screen, intent).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("screen: " + screen.getName());
            // getNextStartedActivity also removes that intent from the record, so each started
            // screen is followed once.
            intent = shadowOf(top).getNextStartedActivity();
        }
        View root = top.getWindow().getDecorView();
        printTexts(root);
        // Sized from the decor view's laid-out width and height; with native graphics mode, real
        // pixels are drawn into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white background first, so transparent regions come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File png = new File("target/screens/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Prunes whole subtrees that are hidden or fully clipped. isShown also checks every
        // ancestor's visibility, and getGlobalVisibleRect is false when no part of the view is on
        // screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are skipped, and buttons and edit fields print too, since they are
        // TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
