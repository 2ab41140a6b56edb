/*
 * Checks three picture-list screens. check builds a screen, compares its row count, and walks the
 * rows in adapter order against runs of drawable numbers, each run given as a first and last
 * number. After checking each row's picture and name, it taps back and expects the activity to be
 * finishing.
 */
package com.brabevel.smartboard;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmartboardDevActivityTest {

    /** runs: the picture numbers from-to, in the order the screen adds them. */
    private static void check(Class<? extends Activity> screen, int rows, int... runs) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        assertEquals(rows, list.getAdapter().getCount());
        // i is the adapter position and keeps counting across runs. For activity 007, 201–207
        // fills rows 0–6, 217–232 fills rows 7–22 and 240–300 fills rows 23–83, which gives 7 + 16
        // + 61 = 84.
        int i = 0;
        for (int r = 0; r < runs.length; r += 2) {
            for (int n = runs[r]; n <= runs[r + 1]; n++, i++) {
                View row = list.getAdapter().getView(i, null, list);
                // getIdentifier resolves the drawable by name and returns 0 if there is none,
                // which then cannot match the image's resource id.
                int id = activity.getResources().getIdentifier("smartboard" + n, "drawable", activity.getPackageName());
                assertEquals(id, shadowOf(((ImageView) row.findViewById(R.id.id_img)).getDrawable()).getCreatedFromResId());
                // Each row name holds the one-based position i + 1 between fixed characters.
                assertEquals("\ufffd?" + (i + 1) + "\ufffd?", ((TextView) row.findViewById(R.id.id_name)).getText().toString());
            }
        }
        // Confirms that the runs cover exactly the expected number of rows.
        assertEquals(rows, i);
        activity.findViewById(R.id.back_image_view).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachScreenListsItsPicturesInOrderAndBackCloses() {
        check(smartboardDevActivity005.class, 100, 501, 600);
        check(smartboardDevActivity006.class, 100, 601, 700);
        check(smartboardDevActivity007.class, 84, 201, 207, 217, 232, 240, 300);
    }
}
