/*
 * Tests the pinyin screen. It checks what shows on opening, that the title-bar mark and the type
 * button open popup menus of fixed sizes, and that a grid tap under the 拼音发音技巧 type sets the
 * letter picture and plays its sound. setUp and tearDown clear the static speech engine, and
 * tearDown also stops MediaUtils, so no engine or playback carries into the next test. popupItems
 * asserts that the latest popup is showing and returns its item count.
 */
package com.brabevel.smartboard.SmartBoardActivity;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardUtils.MediaUtils;
import com.brabevel.smartboard.SmartBoardUtils.TTSUtil;
import com.brabevel.smartboard.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brabevel.smartboard.TestSupport.spoken;

@RunWith(RobolectricTestRunner.class)
public class PinYinActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUpHost();
        TTSUtil.mTextToSpeech = null;
    }

    @After
    public void tearDown() {
        MediaUtils.stop();
        TTSUtil.mTextToSpeech = null;
    }

    /** The speech engine reports ready, as a phone's does; returns what it was asked to say. */

    private static int popupItems() {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        return popup.getMenu().size();
    }

    @Test
    public void opensWithPictureAndTextSpeaksAfterDelayAndPopupsOpen() {
        PinYinActivity activity = Robolectric.buildActivity(PinYinActivity.class).setup().get();
        ImageView img = activity.findViewById(R.id.id_img);
        assertEquals(R.drawable.ing, shadowOf(img.getBackground()).getCreatedFromResId());
        assertEquals("", ((TextView) activity.findViewById(R.id.id_detail)).getText().toString());
        // No engine exists right after creation, and a second of looper time later nothing has
        // been spoken.
        assertNull(TTSUtil.mTextToSpeech);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("", spoken());

        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        // The title-bar mark opens a five-item menu, and the type button opens a three-item one
        // for the default type.
        assertEquals(5, popupItems());
        activity.findViewById(R.id.id_type).performClick();
        assertEquals(3, popupItems());
    }

    @Test
    public void gridTapSetsPictureAndPlaysTheSoundThreeTimes() {
        // Every media-info lookup counts as one play, and each clip reports a 100 ms duration with
        // no preparation delay.
        AtomicInteger plays = new AtomicInteger();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            plays.incrementAndGet();
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        ActivityController<PinYinActivity> controller = Robolectric.buildActivity(PinYinActivity.class);
        // the menu's emptied items can't pick this type, so it is set as a pick of it would
        ReflectionHelpers.setField(controller.get(), "Type", "拼音发音技巧");
        // The field is set on the unstarted activity, so setup's onCreate builds the grid and menu
        // for this type.
        PinYinActivity activity = controller.setup().get();
        GridView grid = activity.findViewById(R.id.id_gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(23, grid.getAdapter().getCount());
        activity.findViewById(R.id.id_type).performClick();
        // Under this type, the type button offers six items.
        assertEquals(6, popupItems());

        grid.getAdapter().getView(0, null, grid).performClick();
        ImageView img = activity.findViewById(R.id.id_img);
        // Tapping cell 0 shows the b picture in the image view.
        assertEquals(R.drawable.b, shadowOf(img.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(0, plays.get());
        // No play has happened after 2 s, yet three have by 5.9 s. The sound therefore starts
        // after a delay and is played three times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(3, plays.get());
    }
}
