/*
 * Shows a grid of category tiles that each open a different screen. onCreateView binds the views,
 * builds a list of four TypeBean titles and hands it to MyAdapter. For each cell, MyAdapter's
 * getView inflates the cell, picks its picture from the title and adds a click listener that
 * starts the matching Activity. The title string is the only key for both the picture and the
 * destination. mContext, set by the constructor or by onAttach, is used to inflate cells and build
 * intents.
 */
package com.brabevel.smartboard.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabevel.smartboard.SmartBoardActivity.ChengYuActivity;
import com.brabevel.smartboard.SmartBoardActivity.PinYinActivity;
import com.brabevel.smartboard.Activity.PoetryActivity;
import com.brabevel.smartboard.SmartBoardActivity.WordActivity;
import com.brabevel.smartboard.SmartBoardBean.bean.TypeBean;
import com.brabevel.smartboard.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class TestFragment extends Fragment {
    /**
     * Filled by the generated binder in onCreateView and nulled in onDestroyView.
     */
    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_gridview)
    GridView mIdGridview;
    private Activity mActivity;
    /**
     * Set by the one-argument constructor and again in onAttach. getView inflates cells with it
     * and the click handler starts activities with it.
     */
    private Context mContext;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_test, null);
        ButterKnife.bind(this, view);

        // List order is grid order; each title has to match one compared in getView, or that tile
        // gets no picture and its click starts nothing.
        List<TypeBean> list = new ArrayList<>();

        list.add(new TypeBean("拼音"));
        list.add(new TypeBean("字母"));
        list.add(new TypeBean("唐诗"));
        list.add(new TypeBean("成语"));

        MyAdapter adapter = new MyAdapter(list);
        // The grid then asks the adapter for its count and calls getView for each cell it shows.
        mIdGridview.setAdapter(adapter);
        return view;
    }

    /**
     * A non-static inner class, so it can use the fragment's mContext and startActivity.
     */
    private class MyAdapter extends BaseAdapter{
        List<TypeBean> typeBeanList;
        public MyAdapter(List<TypeBean> typeBeanList) {

            this.typeBeanList=typeBeanList;
        }
        @Override
        public int getCount() {
            return typeBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is not reused, so each cell
            // carries a listener tied to its own title.
            View itemView = View.inflate(mContext, R.layout.item_type, null);
            final TypeBean bean = typeBeanList.get(position);

            TextView titleView = (TextView) itemView.findViewById(R.id.id_title);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.id_img);

            // Final so the click listener below can capture it.
            final String Title = bean.getTitle();
            titleView.setText(Title);
            //不同图片判断
            if (Title.equals("拼音")) {
                imageView.setImageResource(R.drawable.pinyin);
            } else if (Title.equals("字母")) {
                imageView.setImageResource(R.drawable.word);
            } else if (Title.equals("唐诗")) {
                imageView.setImageResource(R.drawable.tangshi);
            } else if (Title.equals("故事")) {
                imageView.setImageResource(R.drawable.story);
            } else if (Title.equals("成语")) {
                imageView.setImageResource(R.drawable.chengyu);
            }

            // For example, the cell at position 2 is titled 唐诗, shows the tangshi drawable and
            // opens PoetryActivity when tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Title.equals("拼音")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, PinYinActivity.class);
                        // Launched through the fragment, which must still be attached; mContext
                        // only supplies the package name for setClass.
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


    @SuppressLint("ValidFragment")
    public TestFragment(Context context) {
        // onAttach later overwrites mContext with the host Activity.
        mContext=context;
    }

    @SuppressLint("ValidFragment")
    public TestFragment() {
        //必须要空构造函数
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for getMyActivity, and as mContext for a fragment the framework recreates.
        mActivity = activity;
        mContext = activity;
    }
    /**
     * Returns the Activity stored by onAttach, or null before the first attach.
     */
    public Activity getMyActivity(){
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mIdTitleBar and mIdGridview through the generated binder.
        ButterKnife.unbind(this);
    }
}
