/*
 * Screen that shows a fixed, scrollable column of drawable images, each row labelled with its
 * one-based position. onCreate inflates the layout and binds the views and back button through
 * initView, then every onResume rebuilds the image list and sets a fresh adapter. The adapter
 * reads the activity's mImgList field directly, so it always reflects the list built by the latest
 * showListView call.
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

public class smartboardDevActivity007 extends BaseActivity implements View.OnClickListener {

    private ImageView mBackImageView;
    private LinearLayout mTopBar;
    private ListView mListView;
    /**
     * Ordered drawable resource ids; the row order on screen is the order they are added in
     * showListView.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartboard_dev_007);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, not just the first, so the list and adapter are
        // rebuilt each time.
        showListView();
    }


    /**
     * Builds 84 entries in three runs: 201 to 207 (7 ids), 217 to 232 (16) and 240 to 300 (61).
     * The numbers in between are not added, so row labels run 1 to 84 without gaps even though the
     * drawable names skip.
     */
    private void showListView() {

        // A new list on each call, so repeated resumes never append duplicates to an old one.
        mImgList = new ArrayList<>();

        mImgList.add(R.drawable.smartboard201);
        mImgList.add(R.drawable.smartboard202);
        mImgList.add(R.drawable.smartboard203);
        mImgList.add(R.drawable.smartboard204);
        mImgList.add(R.drawable.smartboard205);
        mImgList.add(R.drawable.smartboard206);
        mImgList.add(R.drawable.smartboard207);

        mImgList.add(R.drawable.smartboard217);
        mImgList.add(R.drawable.smartboard218);
        mImgList.add(R.drawable.smartboard219);
        mImgList.add(R.drawable.smartboard220);
        mImgList.add(R.drawable.smartboard221);
        mImgList.add(R.drawable.smartboard222);
        mImgList.add(R.drawable.smartboard223);
        mImgList.add(R.drawable.smartboard224);
        mImgList.add(R.drawable.smartboard225);
        mImgList.add(R.drawable.smartboard226);
        mImgList.add(R.drawable.smartboard227);
        mImgList.add(R.drawable.smartboard228);
        mImgList.add(R.drawable.smartboard229);
        mImgList.add(R.drawable.smartboard230);
        mImgList.add(R.drawable.smartboard231);
        mImgList.add(R.drawable.smartboard232);

        mImgList.add(R.drawable.smartboard240);
        mImgList.add(R.drawable.smartboard241);
        mImgList.add(R.drawable.smartboard242);
        mImgList.add(R.drawable.smartboard243);
        mImgList.add(R.drawable.smartboard244);
        mImgList.add(R.drawable.smartboard245);
        mImgList.add(R.drawable.smartboard246);
        mImgList.add(R.drawable.smartboard247);
        mImgList.add(R.drawable.smartboard248);
        mImgList.add(R.drawable.smartboard249);
        mImgList.add(R.drawable.smartboard250);
        mImgList.add(R.drawable.smartboard251);
        mImgList.add(R.drawable.smartboard252);
        mImgList.add(R.drawable.smartboard253);
        mImgList.add(R.drawable.smartboard254);
        mImgList.add(R.drawable.smartboard255);
        mImgList.add(R.drawable.smartboard256);
        mImgList.add(R.drawable.smartboard257);
        mImgList.add(R.drawable.smartboard258);
        mImgList.add(R.drawable.smartboard259);
        mImgList.add(R.drawable.smartboard260);
        mImgList.add(R.drawable.smartboard261);
        mImgList.add(R.drawable.smartboard262);
        mImgList.add(R.drawable.smartboard263);
        mImgList.add(R.drawable.smartboard264);
        mImgList.add(R.drawable.smartboard265);
        mImgList.add(R.drawable.smartboard266);
        mImgList.add(R.drawable.smartboard267);
        mImgList.add(R.drawable.smartboard268);
        mImgList.add(R.drawable.smartboard269);
        mImgList.add(R.drawable.smartboard270);
        mImgList.add(R.drawable.smartboard271);
        mImgList.add(R.drawable.smartboard272);
        mImgList.add(R.drawable.smartboard273);
        mImgList.add(R.drawable.smartboard274);
        mImgList.add(R.drawable.smartboard275);
        mImgList.add(R.drawable.smartboard276);
        mImgList.add(R.drawable.smartboard277);
        mImgList.add(R.drawable.smartboard278);
        mImgList.add(R.drawable.smartboard279);
        mImgList.add(R.drawable.smartboard280);
        mImgList.add(R.drawable.smartboard281);
        mImgList.add(R.drawable.smartboard282);
        mImgList.add(R.drawable.smartboard283);
        mImgList.add(R.drawable.smartboard284);
        mImgList.add(R.drawable.smartboard285);
        mImgList.add(R.drawable.smartboard286);
        mImgList.add(R.drawable.smartboard287);
        mImgList.add(R.drawable.smartboard288);
        mImgList.add(R.drawable.smartboard289);
        mImgList.add(R.drawable.smartboard290);
        mImgList.add(R.drawable.smartboard291);
        mImgList.add(R.drawable.smartboard292);
        mImgList.add(R.drawable.smartboard293);
        mImgList.add(R.drawable.smartboard294);
        mImgList.add(R.drawable.smartboard295);
        mImgList.add(R.drawable.smartboard296);
        mImgList.add(R.drawable.smartboard297);
        mImgList.add(R.drawable.smartboard298);
        mImgList.add(R.drawable.smartboard299);
        mImgList.add(R.drawable.smartboard300);


        // The list is complete before the adapter is attached, so getCount never sees a null or
        // half-filled list.
        mListView.setAdapter(new ImageAdapter());
    }


    /**
     * Must run before showListView, which uses mListView; onCreate calls it and onResume only
     * follows onCreate.
     */
    private void initView() {
        mBackImageView = (ImageView) findViewById(R.id.back_image_view);
        mTopBar = (LinearLayout) findViewById(R.id.top_bar);
        mListView = (ListView) findViewById(R.id.list_view);
        // Only the back image is registered, so onClick only ever receives that view.
        mBackImageView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image_view) {
            finish();
        }
    }


    /**
     * Row count comes from mImgList; getItem and getItemId return placeholders, so callers cannot
     * look up row data or ids through the adapter.
     */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImgList.size();
        }

        @Override
        public Object getItem(int position) {
            // Always null; any code reading the clicked item from the adapter gets nothing back.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so scrolled-off rows
            // are never recycled.
            View itemView = View.inflate(smartboardDevActivity007.this, R.layout.item_smartboard007, null);

            TextView textView = (TextView) itemView.findViewById(R.id.id_name);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.id_img);
            // Position indexes straight into mImgList, e.g. position 7 gives the eighth id added,
            // smartboard217.
            imageView.setImageResource(mImgList.get(position));
            // The label is position + 1 with fixed text on each side, so position 7 is labelled 8
            // and the last row, position 83, is labelled 84.
            textView.setText("\ufffd?" + (position + 1) + "\ufffd?");

            return itemView;
        }
    }
}
