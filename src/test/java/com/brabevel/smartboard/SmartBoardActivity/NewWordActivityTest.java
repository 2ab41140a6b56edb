/*
 * Fills the new-word store with two characters, opens NewWordActivity and works its grid. Tapping
 * a cell reveals its pinyin and speaks the character. Each cell's delete button asks for
 * confirmation: cancelling keeps both words, confirming removes the first and leaves the activity
 * open, and deleting the last word finishes it. tearDown clears the static speech engine.
 */
package com.brabevel.smartboard.SmartBoardActivity;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardBean.NewWordBean;
import com.brabevel.smartboard.SmartBoardBean.NewWordBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardUtils.TTSUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brabevel.smartboard.TestSupport.spoken;

@RunWith(RobolectricTestRunner.class)
public class NewWordActivityTest {

    @After
    public void tearDown() {
        TTSUtil.mTextToSpeech = null;
    }

    @Test
    public void gridShowsWordsTapSpeaksAndDeletingTheLastCloses() {
        NewWordBeanSqlUtil db = NewWordBeanSqlUtil.getInstance();
        db.initDbHelp(RuntimeEnvironment.getApplication());
        db.add(new NewWordBean(null, "天", "tiān"));
        db.add(new NewWordBean(null, "地", "dì"));
        NewWordActivity activity = Robolectric.buildActivity(NewWordActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.id_gridview);
        assertEquals(2, grid.getAdapter().getCount());

        // Cells are rebuilt from the adapter at position 0, so after a deletion a new cell call
        // yields the remaining word.
        View first = cell(grid);
        TextView pinyin = first.findViewById(R.id.id_pinyin);
        assertEquals("天", ((TextView) first.findViewById(R.id.id_word)).getText().toString());
        assertEquals(View.GONE, pinyin.getVisibility());
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pinyin.getVisibility());
        assertEquals("tiān", pinyin.getText().toString());
        assertEquals("天", spoken());

        // The negative button leaves the store untouched. The positive one then removes 天 and
        // shrinks the grid to one cell.
        delete(first, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, db.searchAll().size());
        delete(first, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("地", db.searchAll().get(0).getWord());
        assertFalse(activity.isFinishing());

        delete(cell(grid), DialogInterface.BUTTON_POSITIVE);
        assertTrue(db.searchAll().isEmpty());
        assertTrue(activity.isFinishing());
    }

    private static void delete(View cell, int button) {
        cell.findViewById(R.id.id_del).performClick();
        // The looper runs after the dialog button, so the deletion and any finish have happened
        // before the caller's checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View cell(GridView grid) {
        return grid.getAdapter().getView(0, null, grid);
    }
}
