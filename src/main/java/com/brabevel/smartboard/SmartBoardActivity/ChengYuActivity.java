/*
 * Shows the user's saved idioms (chengyu), filtered by the first letter of the pinyin of each
 * idiom's first character, with a letter grid for picking the letter. On every resume the full set
 * is reloaded from ChengYuBeanSqlUtil. With five or fewer stored entries it seeds five sample
 * idioms and offers a download from the title-bar menu. With more, it filters by the letter in
 * Type, shuffles and lists the result. The download path runs searchList on YYOSSSDK, asks for
 * storage permission, then downloadFile, which saves JSON, parses it, stores it and calls onResume
 * again. Letter taps also change Type and call onResume, so that one method rebuilds the whole
 * screen.
 */
package com.brabevel.smartboard.SmartBoardActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.hiaidevocrlibrary.ArrayGson;
import com.rnkrsoft.bopomofo4j.Bopomofo4j;
import com.rnkrsoft.bopomofo4j.ToneType;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardBean.ChengYuBean;
import com.brabevel.smartboard.SmartBoardBean.ChengYuBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardBean.bean.ABCBean;
import com.brabevel.smartboard.SmartBoardNewPage.SearchActivity;
import com.brabevel.smartboard.SmartBoardUtils.HanZiToPinYin;
import com.brabevel.smartboard.SmartBoardUtils.TTSUtil;
import com.brabevel.yyosssdklibrary.SDK.YYOSSSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class ChengYuActivity extends AppCompatActivity {

    TitleBarView mIdTitleBar;
    GridView mIdGridview;
    ListView mIdListview;
    /**
     * Current filter letter, starting at "a". Taps in MyAdapter change it; onResume's filter and
     * MyAdapter's highlight both read it.
     */
    private String Type = "a";
    /**
     * Holds either the latest rows from searchAll or the five samples from showModel; checkAll
     * lists it unfiltered.
     */
    private List<ChengYuBean> allList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chengyu);
        initView();
        // Back closes the screen and stops any speech in progress. The menu opens downDialog even
        // when onResume has swapped the download icon for the empty drawable, because the click
        // handler stays attached.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View title) {
                ChengYuActivity.this.finish();
                TTSUtil.stop();
            }

            @Override
            public void onTitleClick(View title) {
            }

            @Override
            public void onMenuClick(View swipeMenu) {
                downDialog();
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up rows written while the screen was away. It also lets
        // the letter grid and the download callback refresh everything just by calling onResume.
        allList = ChengYuBeanSqlUtil.getInstance().searchAll();
        // The threshold is 5: five or fewer stored rows show the sample idioms instead of a
        // filtered list, and six or more switch to letter filtering.
        if (allList.size() <= 5) {
            showModel();
            mIdTitleBar.setImgMenu(R.drawable.ss_down);
        } else {
            mIdTitleBar.setImgMenu(R.drawable.emty);
            List<ChengYuBean> chengYuBeanList = new ArrayList<>();
            for (ChengYuBean chengYuBean : allList) {
                if (!TextUtils.isEmpty(chengYuBean.getChengyu())) {
                    // Only the first character decides the letter. For example, a conversion that
                    // returns "an" gives the initial "a", which matches the default Type.
                    String pinyin = HanZiToPinYin.toPinYin(chengYuBean.getChengyu().charAt(0));
                    String initial = pinyin.substring(0, 1);
                    if (initial.equals(Type)) {
                        chengYuBeanList.add(chengYuBean);
                    }
                }
            }
            // The title counts every letter match, including rows that the placeholder check below
            // drops, so it can exceed the rows actually shown.
            mIdTitleBar.setTitle("" + chengYuBeanList.size());
            if (chengYuBeanList.size() == 0) {
                // Nothing matched this letter, so the list is emptied.
                YYSDK.toast(YYSDK.YToastEnum.warn, "未收藏到首字母为：" + Type + "的成语！");
                // An empty adapter replaces whatever list was shown for the previous letter.
                mIdListview.setAdapter(new ChengYuAdapter(chengYuBeanList));
            } else {
                List<ChengYuBean> beanList = new ArrayList<>();
                for (ChengYuBean chengYuBean : chengYuBeanList) {
                    // Rows whose detail equals this fixed placeholder text exactly are hidden from
                    // the list but still counted in the title.
                    if (!chengYuBean.getDetail().equals("【解释】：\n不详……")) {
                        beanList.add(chengYuBean);
                    }
                }
                // The order is random again on each resume, so the same letter shows a new
                // sequence every time.
                Collections.shuffle(beanList);
                ChengYuAdapter chengYuAdapter = new ChengYuAdapter(beanList);
                mIdListview.setAdapter(chengYuAdapter);
            }

            // The grid is rebuilt on each resume so the highlight follows Type. It holds 23
            // letters and leaves out i, u and v, which no standard pinyin syllable begins with.
            List<ABCBean> abcBeanList = new ArrayList<>();
            abcBeanList.add(new ABCBean("a"));
            abcBeanList.add(new ABCBean("b"));
            abcBeanList.add(new ABCBean("c"));
            abcBeanList.add(new ABCBean("d"));
            abcBeanList.add(new ABCBean("e"));
            abcBeanList.add(new ABCBean("f"));
            abcBeanList.add(new ABCBean("g"));
            abcBeanList.add(new ABCBean("h"));
            abcBeanList.add(new ABCBean("j"));
            abcBeanList.add(new ABCBean("k"));
            abcBeanList.add(new ABCBean("l"));
            abcBeanList.add(new ABCBean("m"));
            abcBeanList.add(new ABCBean("n"));
            abcBeanList.add(new ABCBean("o"));
            abcBeanList.add(new ABCBean("p"));
            abcBeanList.add(new ABCBean("q"));
            abcBeanList.add(new ABCBean("r"));
            abcBeanList.add(new ABCBean("s"));
            abcBeanList.add(new ABCBean("t"));
            abcBeanList.add(new ABCBean("w"));
            abcBeanList.add(new ABCBean("x"));
            abcBeanList.add(new ABCBean("y"));
            abcBeanList.add(new ABCBean("z"));
            MyAdapter myAdapter = new MyAdapter(abcBeanList);
            mIdGridview.setAdapter(myAdapter);
        }
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdGridview = (GridView) findViewById(R.id.id_gridview);
        mIdListview = (ListView) findViewById(R.id.id_listview);
    }

    /**
     * Builds one row per idiom: the idiom, its toned pinyin, a hidden detail panel, an edit button
     * and a voice button.
     */
    private class ChengYuAdapter extends BaseAdapter {
        List<ChengYuBean> chengYuBeanList;

        public ChengYuAdapter(List<ChengYuBean> beanList) {
            this.chengYuBeanList = beanList;
        }

        @Override
        public int getCount() {
            return chengYuBeanList.size();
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
            View view = View.inflate(ChengYuActivity.this, R.layout.item_chengyu, null);
            final ChengYuBean chengYuBean = chengYuBeanList.get(position);
            TextView chengyu = (TextView) view.findViewById(R.id.id_chengyu);
            TextView mPinyin = (TextView) view.findViewById(R.id.id_pinyin);
            TextView detail = (TextView) view.findViewById(R.id.id_detail);
            View showDetail = view.findViewById(R.id.id_show_detail);
            View edit = view.findViewById(R.id.id_edit);
            ImageView yuyin = (ImageView) view.findViewById(R.id.id_voice);

            detail.setMovementMethod(new ScrollingMovementMethod());

            final String ChengYu = chengYuBean.getChengyu();
            final String Detail = chengYuBean.getDetail();
            final String Story = chengYuBean.getStory();
            chengyu.setText(ChengYu);
            // Pinyin with tone marks is computed from the idiom text on every bind rather than
            // stored.
            mPinyin.setText(Bopomofo4j.pinyin(ChengYu, ToneType.WITH_VOWEL_TONE, false, false, null));
            showDetail.setVisibility(View.GONE);
            // The edit button appears only when the story field holds the marker "新增成语"; every
            // other row hides it.
            if (Story.equals("新增成语")) {
                edit.setVisibility(View.VISIBLE);
            } else {
                edit.setVisibility(View.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetail.setVisibility(View.VISIBLE);
                    // A story of "无" or the marker counts as no story, so the detail is shown
                    // alone. A detail that is only the heading "【解释】：" is shown as blank. Any
                    // other story is appended under its own heading.
                    if (Story.equals("无") || Story.equals("新增成语")) {
                        if (Detail.equals("【解释】：")) {
                            detail.setText("");
                        } else {
                            detail.setText(Detail);
                        }
                    } else {
                        detail.setText(Detail + "\n\n【成语故事】：\n" + Story);
                    }
                }
            });
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the idiom text to SearchActivity as the "chengyu" extra; onResume
                    // reloads the list on return.
                    Intent intent = new Intent(ChengYuActivity.this, SearchActivity.class);
                    intent.putExtra("chengyu", ChengYu);
                    startActivity(intent);
                }
            });
            yuyin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The spoken text follows the same three cases as the detail panel, with the
                    // parts joined by "。" separators.
                    if (Story.equals("无") || Story.equals("新增成语")) {
                        if (Detail.equals("【解释】：")) {
                            TTSUtil.startSlow(ChengYuActivity.this, "。" + ChengYu);
                        } else {
                            TTSUtil.startSlow(ChengYuActivity.this, "。" + ChengYu + "。" + Detail);
                        }
                    } else {
                        TTSUtil.startSlow(ChengYuActivity.this, "。" + ChengYu + "。" + Detail + "。成语故事。" + Story);
                    }
                }
            });
            return view;
        }
    }

    /**
     * Asks for confirmation, then lists all of allList with no letter filter. The title shows the
     * unfiltered total, and the same placeholder check and shuffle apply.
     */
    private void checkAll() {
        YYSDK.getInstance().showSure(this, "确定要查看所有成语吗？", "", "取消", "确定", true, true
                , new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mIdTitleBar.setTitle("" + allList.size());
                        List<ChengYuBean> beanList = new ArrayList<>();
                        for (ChengYuBean chengYuBean : allList) {
                            if (!chengYuBean.getDetail().equals("【解释】：\n不详……")) {
                                beanList.add(chengYuBean);
                            }
                        }
                        Collections.shuffle(beanList);
                        ChengYuAdapter chengYuAdapter = new ChengYuAdapter(beanList);
                        mIdListview.setAdapter(chengYuAdapter);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
    }


    private void downDialog() {

        // The dialog's confirm button searches the remote store for "chengyu" files; its cancel
        // button seeds the sample idioms through showModel.
        YYSDK.getInstance().showDefine(this, true, false, R.layout.dialog_down, new OnViewBack() {
            @Override
            public void result(XDialog dialog, View contentView) {
                TextView cancel = (TextView) contentView.findViewById(R.id.id_cancel);
                TextView sure = (TextView) contentView.findViewById(R.id.id_sure);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        searchList(YYOSSSDK.FileEnum.File, "chengyu");

                        dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showModel();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    private void searchList(YYOSSSDK.FileEnum fileEnum, final String sType) {
        YYOSSSDK.getInstance().searchList(fileEnum, sType, new YYOSSSDK.OnOssSearchListener() {
            @Override
            public void result(boolean isSuccess, String message, final List<YYOSSSDK.FileBean> fileBeanList) {
                // The search result may arrive off the main thread, so it is moved onto the UI
                // thread before any toast or dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {

                            if (fileBeanList.size() == 0) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "当前没有查询到数据");

                            } else {
                                // Only the first file returned is downloaded; any others are
                                // ignored.
                                final YYOSSSDK.FileBean fileBean = fileBeanList.get(0);
                                final String fileUrl = fileBean.getUrl();
                                // Storage permission is requested before writing the file. If it
                                // is refused, the sample idioms are shown instead.
                                YYPerUtils.sd(new OnPerListener() {
                                    @Override
                                    public void result(boolean isOk, String msg) {
                                        if (isOk) {
                                            downloadFile(fileBean.getFileName(), fileUrl);
                                        } else {
                                            YYSDK.toast(YYSDK.YToastEnum.err, "需要申请存储权限！");
                                            showModel();
                                        }
                                    }
                                });

                            }
                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.err, "搜索失败,请检查网络是否连接");
                        }
                    }
                });
            }
        });
    }

    /**
     * Replaces allList with five sample idioms whose story is "无", passes them to addList, and
     * shows them in the listed order with no letter filter or shuffle.
     */
    private void showModel() {
        allList = new ArrayList<>();
        allList.add(new ChengYuBean(null, "按兵不动", "【解释】：\n按：止住。\n控制住军队，暂不行动，泛指接受任务后不肯行动。", "无"));
        allList.add(new ChengYuBean(null, "追风蹑景", "【解释】：\n形容速度极快。", "无"));
        allList.add(new ChengYuBean(null, "牛角挂书", "【解释】：\n比喻读书勤奋。", "无"));
        allList.add(new ChengYuBean(null, "欧风墨雨", "【解释】：\n比喻来自欧美的思想文化等方面的侵袭。", "无"));
        allList.add(new ChengYuBean(null, "刨根问底", "【解释】：\n刨出根子追出底细。", "无"));
        ChengYuBeanSqlUtil.getInstance().addList(allList);
        ChengYuAdapter chengYuAdapter = new ChengYuAdapter(allList);
        mIdListview.setAdapter(chengYuAdapter);
    }

    private void downloadFile(String fileName, String fileUrl) {
        // The file goes into the folder "AAAA" under the external storage root, which is created
        // first if it does not exist.
        String filePath = Environment.getExternalStorageDirectory() + "/AAAA";
        final File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        OkHttpUtils.get().url(fileUrl).build().execute(new FileCallBack(file.getAbsolutePath(), fileName) {
            @Override
            public void onError(Call call, Exception e) {
                YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
            }

            @Override
            public void onResponse(File response) {
                // The downloaded file is read as a JSON array of ChengYuBean and added to the
                // database. onResume then runs again, so once more than five rows exist the letter
                // view replaces the samples.
                String json = readFile(response.getAbsolutePath());
                ArrayGson arrayGson = new ArrayGson();
                ArrayList<ChengYuBean> list = arrayGson.fromJsonList(json, ChengYuBean.class);
                ChengYuBeanSqlUtil.getInstance().addList(list);
                onResume();
            }

            @Override
            public void inProgress(float progress, long total) {

            }
        });
    }

    /**
     * 读取文件，生成字符串返回
     *
     * @param path 本地文件地址
     */
    public static String readFile(String path) {
        // Lines are joined with no line breaks, in the platform default charset. A missing file
        // returns an empty string, and a read error returns null.
        StringBuilder sb = new StringBuilder();
        File file = new File(path);
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
                String str = null;
                while ((str = reader.readLine()) != null) {
                    sb.append(str);
                }
                reader.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return sb.toString();
    }

    /**
     * Builds the letter grid. The cell equal to Type gets the bg_blue background, and tapping a
     * cell stores its letter in Type and rebuilds the screen through onResume.
     */
    private class MyAdapter extends BaseAdapter {
        List<ABCBean> abcBeanList;

        public MyAdapter(List<ABCBean> abcBeanList) {
            this.abcBeanList = abcBeanList;
        }

        @Override
        public int getCount() {
            return abcBeanList.size();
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
            View view = View.inflate(ChengYuActivity.this, R.layout.item_abc, null);
            ABCBean abcBean = abcBeanList.get(position);
            TextView zimu = (TextView) view.findViewById(R.id.id_name);
            final String Name = abcBean.getZimu();
            zimu.setText(Name);
            if (Type.equals(Name)) {
                zimu.setBackgroundResource(R.drawable.bg_blue);
            } else {
                zimu.setBackgroundResource(R.drawable.emty);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Type = Name;
                    onResume();
                }
            });
            return view;
        }
    }
}
