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

@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {
    @Test
    public void fourTilesOpenTheirScreens() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TestFragment(activity)).commitNow();
        TestSupport.assertLearningTiles(activity, PinYinActivity.class, WordActivity.class, PoetryActivity.class, ChengYuActivity.class);
    }
}
