package com.brabevel.smartboard.SmartBoardFragment;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.smartboard.R;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {

    @Test
    public void fourTilesWithPicturesOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        NewWordBeanSqlUtil.getInstance().initDbHelp(app);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.id_menu_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        GridView grid = activity.findViewById(R.id.id_gridview);
        String[] titles = {"拼音", "字母", "唐诗", "成语"};
        int[] pictures = {R.drawable.pinyin, R.drawable.word, R.drawable.tangshi, R.drawable.chengyu};
        Class<?>[] screens = {PinYinActivity.class, WordActivity.class, PoetryActivity.class, ChengYuActivity.class};
        assertEquals(4, grid.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            assertEquals(titles[i], ((TextView) tile.findViewById(R.id.id_title)).getText().toString());
            ImageView img = tile.findViewById(R.id.id_img);
            assertEquals(pictures[i], shadowOf(img.getDrawable()).getCreatedFromResId());
            tile.performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
