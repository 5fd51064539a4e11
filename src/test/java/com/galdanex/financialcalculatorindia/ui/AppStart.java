/*
 * Launches the main activity in Robolectric and lays out its window at a fixed 1080×1920. It
 * prints the visible menu rows and saves a screenshot. It then clicks every adapter row and prints
 * where each click leads. It asserts nothing itself; its use is the printed output and the image.
 */
package com.galdanex.financialcalculatorindia.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.galdanex.financialcalculatorindia.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host: Robolectric launches the launcher activity, the visible menu rows
 * are printed and the screen is written to target/screenshot.png (README's start command); then
 * every row is tapped and the screen it opens is printed beside it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View screen = activity.getWindow().getDecorView();
        // Exact specs give the same layout on any host, so the printed rows and the image do not
        // depend on the host's display.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        ListView list = activity.findViewById(R.id.listMainMenu);
        // The list's children are only the rows laid out on screen; adding getFirstVisiblePosition
        // turns a child index into an adapter position.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(list.getAdapter().getItem(list.getFirstVisiblePosition() + i));
        }
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        list = MainActivityTest.menu(activity);
        // This loop walks the whole adapter, not just the visible rows.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.performItemClick(null, i, i);
            // getNextStartedActivity pops the intent this click started, or null, which prints as
            // a dash; an intent without a component prints its action.
            Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
            System.out.println(i + " " + list.getAdapter().getItem(i) + " -> " + (opened == null ? "-"
                    : opened.getComponent() != null ? opened.getComponent().getShortClassName() : opened.getAction()));
        }
    }
}
