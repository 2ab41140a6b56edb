/*
 * Shows the saved new characters from NewWordBeanSqlUtil as a grid. Tapping a cell reveals its
 * pinyin and reads the character aloud slowly. Delete asks for confirmation, removes the entry and
 * rebuilds the grid by calling onResume again. The screen closes itself whenever the table is
 * empty, including after the last character is deleted.
 */
package com.brabevel.smartboard.SmartBoardActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardBean.NewWordBean;
import com.brabevel.smartboard.SmartBoardBean.NewWordBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardUtils.TTSUtil;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.List;

public class NewWordActivity extends AppCompatActivity {

    private TitleBarView mIdTitleBar;
    private GridView mIdGridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newword);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume lets the delete confirmation refresh the grid just by calling this
        // method again.
        List<NewWordBean> wordList=NewWordBeanSqlUtil.getInstance().searchAll();
        // An empty table closes the screen, so deleting the last remaining character also leaves
        // this activity.
        if (wordList.size()==0){
            this.finish();
        }else {
            MyAdapter myAdapter=new MyAdapter(wordList);
            mIdGridview.setAdapter(myAdapter);
        }
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdGridview = (GridView) findViewById(R.id.id_gridview);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View title) {
                NewWordActivity.this.finish();
            }

            @Override
            public void onTitleClick(View title) {

            }

            @Override
            public void onMenuClick(View swipeMenu) {

            }
        });
    }

    /**
     * Builds one cell per stored character, with a hidden pinyin label and a delete control.
     */
    private class MyAdapter extends BaseAdapter{
            List<NewWordBean> wordList;

        public MyAdapter(List<NewWordBean> wordList) {
            this.wordList = wordList;
        }


        @Override
        public int getCount() {
            return wordList.size();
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
            View view=View.inflate(NewWordActivity.this,R.layout.item_newword,null);
            NewWordBean newWordBean=wordList.get(position);
            final TextView pinyin=(TextView) view.findViewById(R.id.id_pinyin);
            TextView word=(TextView) view.findViewById(R.id.id_word);
            RelativeLayout del=(RelativeLayout) view.findViewById(R.id.id_del);
            final String Pinyin=newWordBean.getPinyin();
            final String Word=newWordBean.getWord();
            word.setText(Word);
            // The pinyin stays hidden until the cell is tapped; a fresh bind hides it again.
            pinyin.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pinyin.setVisibility(View.VISIBLE);
                    pinyin.setText(Pinyin);
                    TTSUtil.startSlow(NewWordActivity.this,Word);
                }
            });
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  YYSDK.getInstance().showSure(NewWordActivity.this, "温馨提示：", "确定要删除这个生字吗？", "取消"
                          , "确定", true, true, new OnConfirmListener() {
                              @Override
                              public void onConfirm() {
                             // The character text, not a numeric id, is passed as the key for
                             // deletion. onResume then rebuilds the grid from the database, or
                             // closes the screen if nothing is left.
                             NewWordBeanSqlUtil.getInstance().delByID(Word);
                                  onResume();
                              }
                          }, new OnCancelListener() {
                              @Override
                              public void onCancel() {

                              }
                          });
                }
            });
            return view;
        }
    }
}
