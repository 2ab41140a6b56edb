/*
 * Checks that the tab reached through id_menu_test shows the shared four-tile learning grid. Each
 * tile must have its title and picture and open PinYinActivity, WordActivity, PoetryActivity and
 * ChengYuActivity, in that order. The new-word SQL helper is bound to the test application before
 * MainActivity is built.
 */
package com.brabevel.smartboard.SmartBoardFragment;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.brabevel.smartboard.R;
import com.brabevel.smartboard.TestSupport;
import com.brabevel.smartboard.SmartBoardActivity.ChengYuActivity;
import com.brabevel.smartboard.SmartBoardActivity.PinYinActivity;
import com.brabevel.smartboard.SmartBoardActivity.PoetryActivity;
import com.brabevel.smartboard.SmartBoardActivity.WordActivity;
import com.brabevel.smartboard.SmartBoardBean.NewWordBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardNewPage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {

    @Test
    public void fourTilesWithPicturesOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        NewWordBeanSqlUtil.getInstance().initDbHelp(app);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.id_menu_test).performClick();
        // Drains the main looper so the tab's fragment transaction has committed before
        // TestSupport looks up the grid.
        shadowOf(Looper.getMainLooper()).idle();

        TestSupport.assertLearningTiles(activity, PinYinActivity.class, WordActivity.class, PoetryActivity.class, ChengYuActivity.class);
    }
}
