/*
 * Displays a scrolling list of one hundred drawable images, one per row with a numbered caption,
 * and a back button that finishes the activity. onCreate sets the layout and resolves the views in
 * initView. Each onResume rebuilds mImgList from the drawable IDs and gives the ListView a new
 * ImageAdapter. The adapter takes both its row count and each row's image from mImgList, so the
 * list is filled before the adapter is set.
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

public class smartboardDevActivity006 extends BaseActivity implements View.OnClickListener {
    private LinearLayout mTopBar;
    /**
     * The back button; its clicks reach onClick because initView registers this activity as the
     * listener.
     */
    private ImageView mBackImageView;
    //中间内容部分
    private ListView mListView;
    /**
     * Drawable IDs in the order they are shown, with row i using element i. It is recreated with
     * 100 entries on each resume.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, since findViewById searches only the layout
        // already set on the activity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartboard_dev_006);
        initView();
    }

    @Override
    public void onResume() {
        // Called after onCreate and again whenever the activity comes back to the foreground, so
        // the list and adapter are rebuilt each time.
        super.onResume();
        showListView();
    }

    /**
     * Adds smartboard601 through smartboard700, one hundred IDs in numeric order, before setting
     * the adapter, so the first layout pass sees every row.
     */
    private void showListView() {
        mImgList = new ArrayList<>();
        mImgList.add(R.drawable.smartboard601);
        mImgList.add(R.drawable.smartboard602);
        mImgList.add(R.drawable.smartboard603);
        mImgList.add(R.drawable.smartboard604);
        mImgList.add(R.drawable.smartboard605);
        mImgList.add(R.drawable.smartboard606);
        mImgList.add(R.drawable.smartboard607);
        mImgList.add(R.drawable.smartboard608);
        mImgList.add(R.drawable.smartboard609);
        mImgList.add(R.drawable.smartboard610);
        mImgList.add(R.drawable.smartboard611);
        mImgList.add(R.drawable.smartboard612);
        mImgList.add(R.drawable.smartboard613);
        mImgList.add(R.drawable.smartboard614);
        mImgList.add(R.drawable.smartboard615);
        mImgList.add(R.drawable.smartboard616);
        mImgList.add(R.drawable.smartboard617);
        mImgList.add(R.drawable.smartboard618);
        mImgList.add(R.drawable.smartboard619);
        mImgList.add(R.drawable.smartboard620);
        mImgList.add(R.drawable.smartboard621);
        mImgList.add(R.drawable.smartboard622);
        mImgList.add(R.drawable.smartboard623);
        mImgList.add(R.drawable.smartboard624);
        mImgList.add(R.drawable.smartboard625);
        mImgList.add(R.drawable.smartboard626);
        mImgList.add(R.drawable.smartboard627);
        mImgList.add(R.drawable.smartboard628);
        mImgList.add(R.drawable.smartboard629);
        mImgList.add(R.drawable.smartboard630);
        mImgList.add(R.drawable.smartboard631);
        mImgList.add(R.drawable.smartboard632);
        mImgList.add(R.drawable.smartboard633);
        mImgList.add(R.drawable.smartboard634);
        mImgList.add(R.drawable.smartboard635);
        mImgList.add(R.drawable.smartboard636);
        mImgList.add(R.drawable.smartboard637);
        mImgList.add(R.drawable.smartboard638);
        mImgList.add(R.drawable.smartboard639);
        mImgList.add(R.drawable.smartboard640);
        mImgList.add(R.drawable.smartboard641);
        mImgList.add(R.drawable.smartboard642);
        mImgList.add(R.drawable.smartboard643);
        mImgList.add(R.drawable.smartboard644);
        mImgList.add(R.drawable.smartboard645);
        mImgList.add(R.drawable.smartboard646);
        mImgList.add(R.drawable.smartboard647);
        mImgList.add(R.drawable.smartboard648);
        mImgList.add(R.drawable.smartboard649);
        mImgList.add(R.drawable.smartboard650);
        mImgList.add(R.drawable.smartboard651);
        mImgList.add(R.drawable.smartboard652);
        mImgList.add(R.drawable.smartboard653);
        mImgList.add(R.drawable.smartboard654);
        mImgList.add(R.drawable.smartboard655);
        mImgList.add(R.drawable.smartboard656);
        mImgList.add(R.drawable.smartboard657);
        mImgList.add(R.drawable.smartboard658);
        mImgList.add(R.drawable.smartboard659);
        mImgList.add(R.drawable.smartboard660);
        mImgList.add(R.drawable.smartboard661);
        mImgList.add(R.drawable.smartboard662);
        mImgList.add(R.drawable.smartboard663);
        mImgList.add(R.drawable.smartboard664);
        mImgList.add(R.drawable.smartboard665);
        mImgList.add(R.drawable.smartboard666);
        mImgList.add(R.drawable.smartboard667);
        mImgList.add(R.drawable.smartboard668);
        mImgList.add(R.drawable.smartboard669);
        mImgList.add(R.drawable.smartboard670);
        mImgList.add(R.drawable.smartboard671);
        mImgList.add(R.drawable.smartboard672);
        mImgList.add(R.drawable.smartboard673);
        mImgList.add(R.drawable.smartboard674);
        mImgList.add(R.drawable.smartboard675);
        mImgList.add(R.drawable.smartboard676);
        mImgList.add(R.drawable.smartboard677);
        mImgList.add(R.drawable.smartboard678);
        mImgList.add(R.drawable.smartboard679);
        mImgList.add(R.drawable.smartboard680);
        mImgList.add(R.drawable.smartboard681);
        mImgList.add(R.drawable.smartboard682);
        mImgList.add(R.drawable.smartboard683);
        mImgList.add(R.drawable.smartboard684);
        mImgList.add(R.drawable.smartboard685);
        mImgList.add(R.drawable.smartboard686);
        mImgList.add(R.drawable.smartboard687);
        mImgList.add(R.drawable.smartboard688);
        mImgList.add(R.drawable.smartboard689);
        mImgList.add(R.drawable.smartboard690);
        mImgList.add(R.drawable.smartboard691);
        mImgList.add(R.drawable.smartboard692);
        mImgList.add(R.drawable.smartboard693);
        mImgList.add(R.drawable.smartboard694);
        mImgList.add(R.drawable.smartboard695);
        mImgList.add(R.drawable.smartboard696);
        mImgList.add(R.drawable.smartboard697);
        mImgList.add(R.drawable.smartboard698);
        mImgList.add(R.drawable.smartboard699);
        mImgList.add(R.drawable.smartboard700);
        // A new adapter is set on every call and replaces the one from any earlier resume.
        mListView.setAdapter(new ImageAdapter());
    }

    /**
     * Being an inner class, it reads the activity's current mImgList whenever the ListView asks
     * for data.
     */
    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // This is 100 once showListView has run, and that is the number of rows the ListView
            // shows.
            return mImgList.size();
        }

        @Override
        public Object getItem(int i) {
            // getView reads mImgList itself, so neither getItem nor getItemId is used to build
            // rows.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated from item_smartboard006 on each call; the view handed in for
            // reuse is overwritten.
            view = View.inflate(smartboardDevActivity006.this, R.layout.item_smartboard006, null);
            TextView nameView = (TextView) view.findViewById(R.id.id_name);
            ImageView imgView = (ImageView) view.findViewById(R.id.id_img);
            // Row i uses the i-th ID, so position 0 shows smartboard601 and position 99 shows
            // smartboard700.
            imgView.setImageResource(mImgList.get(i));
            // The number in the caption is the position plus one, placed between two fixed
            // strings: position 0 reads 1 and position 99 reads 100.
            nameView.setText("\ufffd?" + (i + 1) + "\ufffd?");
            return view;
        }
    }

    /**
     * Resolves the views from the layout set in onCreate and attaches this activity as the back
     * button's click listener.
     */
    private void initView() {
        mBackImageView = (ImageView) findViewById(R.id.back_image_view);
        mTopBar = (LinearLayout) findViewById(R.id.top_bar);
        mListView = (ListView) findViewById(R.id.list_view);
        mBackImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This listener is registered only on the back button, so the default case is not reached
        // from views set up here.
        switch (v.getId()) {
            case R.id.back_image_view: {
                // Ends this activity without setting a result.
                finish();
                break;
            }
            default: {
                break;
            }
        }
    }
}
