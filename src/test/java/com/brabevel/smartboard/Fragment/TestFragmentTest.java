package com.brabevel.smartboard.Fragment;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.smartboard.Activity.PoetryActivity;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardActivity.ChengYuActivity;
import com.brabevel.smartboard.SmartBoardActivity.PinYinActivity;
import com.brabevel.smartboard.SmartBoardActivity.WordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {
    @Test
    public void fourTilesOpenTheirScreens() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TestFragment(activity)).commitNow();
        GridView grid = activity.findViewById(R.id.id_gridview);
        String[] titles = {"拼音", "字母", "唐诗", "成语"};
        int[] pictures = {R.drawable.pinyin, R.drawable.word, R.drawable.tangshi, R.drawable.chengyu};
        Class<?>[] screens = {PinYinActivity.class, WordActivity.class, PoetryActivity.class, ChengYuActivity.class};
        assertEquals(4, grid.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            assertEquals(titles[i], ((TextView) tile.findViewById(R.id.id_title)).getText().toString());
            ImageView picture = tile.findViewById(R.id.id_img);
            assertEquals(pictures[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
            tile.performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
