/*
 * Shows a scrolling list of one hundred drawable images, each in its own row with a numbered
 * caption, plus a back button that closes the screen. onCreate sets the layout and looks up the
 * views through initView. onResume then fills mImgList with the drawable IDs and attaches a new
 * ImageAdapter to the ListView. The adapter reads mImgList directly for its row count and for each
 * row's picture, so the list has to be filled before the adapter is attached.
 */
package com.brabevel.smartboard;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.smartboard.SmartBoardActivity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class smartboardDevActivity005 extends BaseActivity implements View.OnClickListener {
    private LinearLayout mTopBar;
    /**
     * Tapping this leaves the screen; initView registers this activity as its click listener.
     */
    private ImageView mBackImageView;
    //中间内容部分
    private ListView mListView;
    /**
     * Drawable resource IDs in display order: row i shows element i. A fresh list of 100 entries
     * replaces it on every resume.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView has to run after setContentView, because findViewById only searches the layout
        // that has already been set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartboard_dev_005);
        initView();
    }

    @Override
    public void onResume() {
        // Runs after onCreate on first start and again each time the screen returns to the
        // foreground, so the list and adapter are rebuilt on every resume.
        super.onResume();
        showListView();
    }

    /**
     * Builds the IDs for smartboard501 through smartboard600, one hundred entries in numeric
     * order, and only then sets the adapter, so getCount sees the full list from the first layout
     * pass.
     */
    private void showListView() {
        mImgList = new ArrayList<>();
        mImgList.add(R.drawable.smartboard501);
        mImgList.add(R.drawable.smartboard502);
        mImgList.add(R.drawable.smartboard503);
        mImgList.add(R.drawable.smartboard504);
        mImgList.add(R.drawable.smartboard505);
        mImgList.add(R.drawable.smartboard506);
        mImgList.add(R.drawable.smartboard507);
        mImgList.add(R.drawable.smartboard508);
        mImgList.add(R.drawable.smartboard509);
        mImgList.add(R.drawable.smartboard510);
        mImgList.add(R.drawable.smartboard511);
        mImgList.add(R.drawable.smartboard512);
        mImgList.add(R.drawable.smartboard513);
        mImgList.add(R.drawable.smartboard514);
        mImgList.add(R.drawable.smartboard515);
        mImgList.add(R.drawable.smartboard516);
        mImgList.add(R.drawable.smartboard517);
        mImgList.add(R.drawable.smartboard518);
        mImgList.add(R.drawable.smartboard519);
        mImgList.add(R.drawable.smartboard520);
        mImgList.add(R.drawable.smartboard521);
        mImgList.add(R.drawable.smartboard522);
        mImgList.add(R.drawable.smartboard523);
        mImgList.add(R.drawable.smartboard524);
        mImgList.add(R.drawable.smartboard525);
        mImgList.add(R.drawable.smartboard526);
        mImgList.add(R.drawable.smartboard527);
        mImgList.add(R.drawable.smartboard528);
        mImgList.add(R.drawable.smartboard529);
        mImgList.add(R.drawable.smartboard530);
        mImgList.add(R.drawable.smartboard531);
        mImgList.add(R.drawable.smartboard532);
        mImgList.add(R.drawable.smartboard533);
        mImgList.add(R.drawable.smartboard534);
        mImgList.add(R.drawable.smartboard535);
        mImgList.add(R.drawable.smartboard536);
        mImgList.add(R.drawable.smartboard537);
        mImgList.add(R.drawable.smartboard538);
        mImgList.add(R.drawable.smartboard539);
        mImgList.add(R.drawable.smartboard540);
        mImgList.add(R.drawable.smartboard541);
        mImgList.add(R.drawable.smartboard542);
        mImgList.add(R.drawable.smartboard543);
        mImgList.add(R.drawable.smartboard544);
        mImgList.add(R.drawable.smartboard545);
        mImgList.add(R.drawable.smartboard546);
        mImgList.add(R.drawable.smartboard547);
        mImgList.add(R.drawable.smartboard548);
        mImgList.add(R.drawable.smartboard549);
        mImgList.add(R.drawable.smartboard550);
        mImgList.add(R.drawable.smartboard551);
        mImgList.add(R.drawable.smartboard552);
        mImgList.add(R.drawable.smartboard553);
        mImgList.add(R.drawable.smartboard554);
        mImgList.add(R.drawable.smartboard555);
        mImgList.add(R.drawable.smartboard556);
        mImgList.add(R.drawable.smartboard557);
        mImgList.add(R.drawable.smartboard558);
        mImgList.add(R.drawable.smartboard559);
        mImgList.add(R.drawable.smartboard560);
        mImgList.add(R.drawable.smartboard561);
        mImgList.add(R.drawable.smartboard562);
        mImgList.add(R.drawable.smartboard563);
        mImgList.add(R.drawable.smartboard564);
        mImgList.add(R.drawable.smartboard565);
        mImgList.add(R.drawable.smartboard566);
        mImgList.add(R.drawable.smartboard567);
        mImgList.add(R.drawable.smartboard568);
        mImgList.add(R.drawable.smartboard569);
        mImgList.add(R.drawable.smartboard570);
        mImgList.add(R.drawable.smartboard571);
        mImgList.add(R.drawable.smartboard572);
        mImgList.add(R.drawable.smartboard573);
        mImgList.add(R.drawable.smartboard574);
        mImgList.add(R.drawable.smartboard575);
        mImgList.add(R.drawable.smartboard576);
        mImgList.add(R.drawable.smartboard577);
        mImgList.add(R.drawable.smartboard578);
        mImgList.add(R.drawable.smartboard579);
        mImgList.add(R.drawable.smartboard580);
        mImgList.add(R.drawable.smartboard581);
        mImgList.add(R.drawable.smartboard582);
        mImgList.add(R.drawable.smartboard583);
        mImgList.add(R.drawable.smartboard584);
        mImgList.add(R.drawable.smartboard585);
        mImgList.add(R.drawable.smartboard586);
        mImgList.add(R.drawable.smartboard587);
        mImgList.add(R.drawable.smartboard588);
        mImgList.add(R.drawable.smartboard589);
        mImgList.add(R.drawable.smartboard590);
        mImgList.add(R.drawable.smartboard591);
        mImgList.add(R.drawable.smartboard592);
        mImgList.add(R.drawable.smartboard593);
        mImgList.add(R.drawable.smartboard594);
        mImgList.add(R.drawable.smartboard595);
        mImgList.add(R.drawable.smartboard596);
        mImgList.add(R.drawable.smartboard597);
        mImgList.add(R.drawable.smartboard598);
        mImgList.add(R.drawable.smartboard599);
        mImgList.add(R.drawable.smartboard600);
        // Each call sets a new adapter, which replaces any adapter set on an earlier resume.
        mListView.setAdapter(new ImageAdapter());
    }

    /**
     * As an inner class it reads the activity's mImgList field at call time rather than holding
     * its own copy.
     */
    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // This is 100 after showListView, so the ListView builds exactly that many rows.
            return mImgList.size();
        }

        @Override
        public Object getItem(int i) {
            // Rows are built straight from mImgList in getView, which calls neither getItem nor
            // getItemId.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Every call inflates a fresh row from item_smartboard005; the recycled view passed in
            // is overwritten, not reused.
            view = View.inflate(smartboardDevActivity005.this, R.layout.item_smartboard005, null);
            TextView nameView = (TextView) view.findViewById(R.id.id_name);
            ImageView imgView = (ImageView) view.findViewById(R.id.id_img);
            // Position i maps to the i-th ID: position 0 shows smartboard501 and position 99 shows
            // smartboard600.
            imgView.setImageResource(mImgList.get(i));
            // The caption number is one-based and sits between two fixed strings: position 0 gets
            // 1 and position 99 gets 100.
            nameView.setText("\ufffd?" + (i + 1) + "\ufffd?");
            return view;
        }
    }

    /**
     * Finds the views in the layout set in onCreate and makes this activity the back button's
     * click handler.
     */
    private void initView() {
        mBackImageView = (ImageView) findViewById(R.id.back_image_view);
        mTopBar = (LinearLayout) findViewById(R.id.top_bar);
        mListView = (ListView) findViewById(R.id.list_view);
        mBackImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so the default case is not
        // reached from views set up here.
        switch (v.getId()) {
            case R.id.back_image_view: {
                // Closes this activity without setting a result.
                finish();
                break;
            }
            default: {
                break;
            }
        }
    }
}
