/*
 * Checks that TestFragment's four tiles each open the expected screen: first on a freshly
 * committed fragment, then again after the host activity is recreated.
 * TestSupport.assertLearningTiles does the tapping and checking, given the host and the four
 * expected activity classes.
 */
package com.brabevel.smartboard.Fragment;

import android.support.v7.app.AppCompatActivity;

import com.brabevel.smartboard.Activity.PoetryActivity;
import com.brabevel.smartboard.TestSupport;
import com.brabevel.smartboard.SmartBoardActivity.ChengYuActivity;
import com.brabevel.smartboard.SmartBoardActivity.PinYinActivity;
import com.brabevel.smartboard.SmartBoardActivity.WordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {
    @Test
    public void fourTilesOpenTheirScreensAlsoAfterARecreation() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow makes the tiles exist before the first check runs.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TestFragment(host.get())).commitNow();
        TestSupport.assertLearningTiles(host.get(), PinYinActivity.class, WordActivity.class, PoetryActivity.class, ChengYuActivity.class);
        // a rotation: the system builds the fragment again through its no-argument constructor
        host.recreate();
        TestSupport.assertLearningTiles(host.get(), PinYinActivity.class, WordActivity.class, PoetryActivity.class, ChengYuActivity.class);
    }
}
