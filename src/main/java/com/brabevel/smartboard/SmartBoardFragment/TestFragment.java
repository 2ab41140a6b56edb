/*
 * Shows a fixed grid of category tiles, each with a title and an icon, and opens a matching
 * activity when a tile is tapped. onCreateView builds the title list in display order, and the
 * adapter matches each title string twice: once to choose an icon and once to choose the activity
 * to start. A new category therefore needs its title added to the list and a matching branch in
 * both chains in getView. mContext, set by the constructor or by onAttach, is used to inflate
 * tiles and to build the intents.
 */
package com.brabevel.smartboard.SmartBoardFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardActivity.ChengYuActivity;
import com.brabevel.smartboard.SmartBoardActivity.PinYinActivity;
import com.brabevel.smartboard.SmartBoardActivity.PoetryActivity;
import com.brabevel.smartboard.SmartBoardActivity.WordActivity;
import com.brabevel.smartboard.SmartBoardBean.bean.TypeBean;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class TestFragment extends Fragment {
    private Context mContext;
    private Activity mActivity;
    /**
     * Package-private and assigned in onCreateView, so they exist only once a view has been
     * created.
     */
    TitleBarView mIdTitleBar;
    GridView mIdGridview;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_test, null);
        mIdTitleBar = (TitleBarView) view.findViewById(R.id.id_title_bar);
        mIdGridview = (GridView) view.findViewById(R.id.id_gridview);

        // The list order is the grid order, so "拼音" is the first tile. Titles are matched in
        // getView by exact string, so each spelling here must match a branch there.
        List<TypeBean> typeBeanList = new ArrayList<>();
        typeBeanList.add(new TypeBean("拼音"));
        typeBeanList.add(new TypeBean("字母"));
        typeBeanList.add(new TypeBean("唐诗"));
        typeBeanList.add(new TypeBean("成语"));
        MyAdapter adapter = new MyAdapter(typeBeanList);
        // A new adapter and list are built every time the view is created.
        mIdGridview.setAdapter(adapter);
        return view;
    }

    /**
     * Builds one tile per title, with no item ids or item objects exposed.
     */
    private class MyAdapter extends BaseAdapter {
        List<TypeBean> typeBeanList;

        public MyAdapter(List<TypeBean> typeBeanList) {
            this.typeBeanList = typeBeanList;
        }

        @Override
        public int getCount() {
            return typeBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A fresh tile is inflated from mContext on every call, and the recycled view argument
            // is not used.
            View itemView = View.inflate(mContext, R.layout.item_type, null);
            TypeBean typeBean = typeBeanList.get(position);
            TextView mIdTitle = (TextView) itemView.findViewById(R.id.id_title);
            ImageView mIdImg = (ImageView) itemView.findViewById(R.id.id_img);
            final String Title = typeBean.getTitle();

            mIdTitle.setText(Title);
            // The icon is picked by exact title match; a title with no branch keeps whatever image
            // the item layout declares.
            if (Title.equals("拼音")) {
                mIdImg.setImageResource(R.drawable.pinyin);
            } else if (Title.equals("字母")) {
                mIdImg.setImageResource(R.drawable.word);
            } else if (Title.equals("唐诗")) {
                mIdImg.setImageResource(R.drawable.tangshi);
            } else if (Title.equals("故事")) {
                mIdImg.setImageResource(R.drawable.story);
            } else if (Title.equals("成语")) {
                mIdImg.setImageResource(R.drawable.chengyu);
            }
            // The click repeats the title match to choose an activity class. A title without a
            // branch, or with an empty branch, does nothing when tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Title.equals("拼音")) {
                        // An explicit intent aimed at the chosen activity class, started through
                        // the fragment, which must be attached at that moment.
                        Intent intent = new Intent();
                        intent.setClass(mContext, PinYinActivity.class);
                        startActivity(intent);
                    } else if (Title.equals("字母")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, WordActivity.class);
                        startActivity(intent);
                    } else if (Title.equals("唐诗")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, PoetryActivity.class);
                        startActivity(intent);
                    } else if (Title.equals("故事")) {
                    } else if (Title.equals("成语")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ChengYuActivity.class);
                        startActivity(intent);
                    }
                }
            });
            return itemView;
        }
    }

    /**
     * The framework uses this constructor when it recreates the fragment, and mContext is then
     * supplied by onAttach.
     */
    public TestFragment() {
    }

    /**
     * mContext is set here and again in onAttach, so it is there with the no-argument
     * constructor too; inflating tiles and starting activities both use it.
     */
    public TestFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored for getMyActivity, and as the mContext that the adapter uses.
        this.mActivity = activity;
        this.mContext = activity;
    }

    /**
     * Returns null until onAttach has run.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
