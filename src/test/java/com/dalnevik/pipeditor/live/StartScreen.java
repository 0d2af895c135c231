/*
 * Renders one activity to a PNG rather than checking anything. It starts the activity from a
 * launcher intent, optionally seeds the saved works first, lets the looper settle, and draws the
 * window's decor view into a bitmap. The native graphics mode is what makes that drawing produce
 * real pixels.
 */
package com.dalnevik.pipeditor.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalnevik.pipeditor.live.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The README's start command: starts -Dscreen as the launcher would, its picture to
 * target/screen.png; -Dworks=a.gif,b.gif sets the saved works first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void start() throws Exception {
        // -Dscreen takes a simple class name in the activity package and defaults to
        // MergeGifActivity2.
        String screen = "com.dalnevik.pipeditor.live.activity." + System.getProperty("screen", "MergeGifActivity2");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("com.dalnevik.pipeditor.live", screen);
        if (System.getProperty("works") != null) {
            // Paths are split on commas without trimming; padded or blank entries are cleaned only
            // when loadWorks reads them back.
            FileUtils.saveWorks(RuntimeEnvironment.getApplication(), Arrays.asList(System.getProperty("works").split(",")));
        }
        View view = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), intent).setup().get().getWindow().getDecorView();
        Thread.sleep(2000); // lets Glide load the images
        ShadowLooper.idleMainLooper();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
