/*
 * Drives MainActivity's bottom navigation bar and checks which fragment sits in
 * id_main_framelayout after each tap. shown drains the main looper before each lookup, so pending
 * fragment transactions have committed by then. Going back to the board tab must return the very
 * same BoardFragment instance, so that fragment is kept across tab switches rather than rebuilt.
 */
package com.brabevel.smartboard.SmartBoardNewPage;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.brabevel.smartboard.AD.MyApp;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardFragment.BoardFragment;
import com.brabevel.smartboard.SmartBoardFragment.DuoYinFragment;
import com.brabevel.smartboard.SmartBoardFragment.TestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnTheBoardAndTheBottomBarSwapsTabs() {
        // MyApp's init runs before the activity is built, as it does at first launch once consent
        // is given.
        MyApp.getInstance().init();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView bar = main.findViewById(R.id.navigation);
        assertEquals(R.id.id_menu_board, bar.getSelectedItemId());
        Fragment board = shown(main);
        assertTrue(board instanceof BoardFragment);

        bar.findViewById(R.id.id_menu_duoyin).performClick();
        assertTrue(shown(main) instanceof DuoYinFragment);
        bar.findViewById(R.id.id_menu_test).performClick();
        Fragment test = shown(main);
        assertTrue(test instanceof TestFragment);
        // isShown requires the test fragment's view and all of its parents to be visible, so a
        // fragment that is attached but hidden fails here.
        assertTrue(test.getView().isShown());
        bar.findViewById(R.id.id_menu_board).performClick();
        assertSame(board, shown(main));
        assertEquals(R.id.id_menu_board, bar.getSelectedItemId());
    }

    private static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
    }
}
