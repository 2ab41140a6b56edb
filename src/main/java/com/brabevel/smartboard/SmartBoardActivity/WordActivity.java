/*
 * Shows a grid of English learning content, either the fixed 26-letter alphabet or one word topic
 * read from a local database. onResume is the single refresh point: it reads Type and rebuilds the
 * grid, and picking a topic, cancelling, failing and finishing a download all set Type and then
 * call onResume again. When a topic has no stored rows, a dialog offers to find a resource package
 * in cloud storage, asks for storage permission, downloads it with OkHttp, parses it as a JSON
 * list of WordBean and stores the rows. Tapping a letter opens a paging dialog driven by Num and
 * mHandler, and tapping a word speaks it in English and then in Chinese. For users without VIP, a
 * tap may first show one ad, and the shared AD flag turns off once that ad finishes.
 */
package com.brabevel.smartboard.SmartBoardActivity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.hiaidevocrlibrary.ArrayGson;
import com.brabevel.smartboard.AD.ADSDK;
import com.brabevel.smartboard.AD.MyApp;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardBean.WordBean;
import com.brabevel.smartboard.SmartBoardBean.WordBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardBean.bean.PinYinVoice;
import com.brabevel.smartboard.SmartBoardUtils.HandlerUtil;
import com.brabevel.smartboard.SmartBoardUtils.MediaUtils;
import com.brabevel.smartboard.SmartBoardUtils.TTSUtil;
import com.brabevel.smartboard.wxapi.YYPaySDK;
import com.brabevel.yyosssdklibrary.SDK.YYOSSSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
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
import java.util.List;

import okhttp3.Call;

/**
 * Implements View.OnClickListener only for the start and stop buttons of the alphabet song; the
 * grid cells get their own listeners in the adapters.
 */
public class WordActivity extends AppCompatActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    GridView mIdGridview;
    TextView mIdStart;
    TextView mIdStop;
    LinearLayout mIdPartone;
    GridView mIdGridview2;
    RelativeLayout mIdParttwo;
    /**
     * Read and changed by the letter dialog. Only values 1 to 26 map to a letter, and showLetter
     * pulls any other value back into that range.
     */
    private int Num;
    /**
     * Holds the letter dialog's queued plays, so that closing or paging can drop them.
     */
    private final Handler mHandler = new Handler();

    /**
     * Current topic label. The exact value "26个英文字母" selects alphabet mode, and any other value is
     * passed to searchListType as the topic to load, so it must equal the first entry of the list
     * in showList.
     */
    private String Type = "26个英文字母";
    /**
     * Starts true and is set to false when the first random ad finishes. Both adapters read it, so
     * at most one ad is shown per activity instance, and later random hits go straight to the
     * content.
     */
    private boolean AD = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word);
        initView();
        // Back closes the screen, and the menu opens the topic picker; title taps do nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                showList();
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    /**
     * Runs as the normal lifecycle callback and is also called directly as a refresh after Type
     * changes or after a download. Each call builds a new adapter from the current Type.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Alphabet mode shows the start button with stop hidden, so the start and stop buttons are
        // never visible together.
        if (Type.equals("26个英文字母")) {
            mIdStart.setVisibility(View.VISIBLE);
            mIdStop.setVisibility(View.GONE);
            mIdGridview.setVisibility(View.VISIBLE);
            mIdParttwo.setVisibility(View.GONE);
            showABC();
        } else {
            mIdStop.setVisibility(View.GONE);
            mIdStart.setVisibility(View.GONE);
            mIdParttwo.setVisibility(View.GONE);
            // Word mode hides the song buttons and loads this topic's rows from the local table.
            List<WordBean> englishBeanList = WordBeanSqlUtil.getInstance().searchListType(Type);
            // An empty result opens the download prompt. The empty adapter is still set below, so
            // the grid is blank behind the dialog until the download calls onResume again.
            if (englishBeanList.size() == 0) {
                downDialog();
            }
            MyAdapterE myAdapter = new MyAdapterE(englishBeanList);
            mIdGridview.setAdapter(myAdapter);
        }
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdGridview = (GridView) findViewById(R.id.id_gridview);
        mIdStart = (TextView) findViewById(R.id.id_start);
        mIdStop = (TextView) findViewById(R.id.id_stop);
        mIdPartone = (LinearLayout) findViewById(R.id.id_partone);
        mIdGridview2 = (GridView) findViewById(R.id.id_gridview2);
        mIdParttwo = (RelativeLayout) findViewById(R.id.id_parttwo);
        mIdStart.setOnClickListener(this);
        mIdStop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Start plays the alphabet song and swaps to the stop button; stop halts playback and
        // swaps back, so each button only appears when its action applies.
        switch (v.getId()) {
            case R.id.id_start:
                MediaUtils.startOne(this, R.raw.abc);
                mIdStart.setVisibility(View.GONE);
                mIdStop.setVisibility(View.VISIBLE);
                break;
            case R.id.id_stop:
                MediaUtils.stop();
                mIdStart.setVisibility(View.VISIBLE);
                mIdStop.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the Chinese meaning in the tapped cell, speaks the English word slowly, then after a
     * 1500 ms delay speaks the Chinese at normal speed, so the two voices follow each other
     * instead of overlapping at once.
     */
    private void Voice(TextView textView, String Chinese, String english) {
        textView.setText(Chinese);

        TTSUtil.startSlow(WordActivity.this, english);
        HandlerUtil.start(1500, new HandlerUtil.OnTimeResult() {
            @Override
            public void result(boolean finish) {
                TTSUtil.startNormal(WordActivity.this, Chinese);
            }
        });
    }

    /**
     * The chosen label becomes Type as it stands, and onResume then rebuilds the grid. Apart from
     * the first entry, each label is used as the topic key for the database query, so renaming a
     * label changes which rows are found.
     */
    private void showList() {
        String[] topics = new String[]{"26个英文字母", "动物类",
                "食物类", "水果蔬菜", "数字类", "颜色类", "人物称谓", "交通工具", "日常用品", "时间类", "天气类", "体育运动", "人体结构", "国家城市类"};

        YYSDK.getInstance().showBottomListMenu(WordActivity.this, "请选择专题", topics, new OnSelectListener() {
            @Override
            public void onSelect(int position, String name) {
                Type = name;
                onResume();
            }
        });
    }

    private void showABC() {
        List<PinYinVoice> englishList = new ArrayList<>();
        // The third argument becomes Num when the letter is tapped. It must match the 1-to-26
        // order in showLetter, so adding or reordering letters means changing both places.
        englishList.add(new PinYinVoice("A", "a", 1));
        englishList.add(new PinYinVoice("B", "b", 2));
        englishList.add(new PinYinVoice("C", "c", 3));
        englishList.add(new PinYinVoice("D", "d", 4));
        englishList.add(new PinYinVoice("E", "e", 5));
        englishList.add(new PinYinVoice("F", "f", 6));
        englishList.add(new PinYinVoice("G", "g", 7));
        englishList.add(new PinYinVoice("H", "h", 8));
        englishList.add(new PinYinVoice("I", "i", 9));
        englishList.add(new PinYinVoice("J", "j", 10));
        englishList.add(new PinYinVoice("K", "k", 11));
        englishList.add(new PinYinVoice("L", "l", 12));
        englishList.add(new PinYinVoice("M", "m", 13));
        englishList.add(new PinYinVoice("N", "n", 14));
        englishList.add(new PinYinVoice("O", "o", 15));
        englishList.add(new PinYinVoice("P", "p", 16));
        englishList.add(new PinYinVoice("Q", "q", 17));
        englishList.add(new PinYinVoice("R", "r", 18));
        englishList.add(new PinYinVoice("S", "s", 19));
        englishList.add(new PinYinVoice("T", "t", 20));
        englishList.add(new PinYinVoice("U", "u", 21));
        englishList.add(new PinYinVoice("V", "v", 22));
        englishList.add(new PinYinVoice("W", "w", 23));
        englishList.add(new PinYinVoice("X", "x", 24));
        englishList.add(new PinYinVoice("Y", "y", 25));
        englishList.add(new PinYinVoice("Z", "z", 26));
        MyAdapter myAdapter = new MyAdapter(englishList);
        mIdGridview.setAdapter(myAdapter);
    }


    /**
     * Grid adapter for the alphabet cells. Each getView call inflates a fresh item_pinyin view,
     * fills in the upper and lower case letter, and binds a tap that opens the letter dialog at
     * that letter's Num.
     */
    private class MyAdapter extends BaseAdapter {
        List<PinYinVoice> englishList;

        public MyAdapter(List<PinYinVoice> englishList) {
            this.englishList = englishList;
        }

        @Override
        public int getCount() {
            return englishList.size();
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
            View view = View.inflate(WordActivity.this, R.layout.item_pinyin, null);
            PinYinVoice english = englishList.get(position);
            TextView id_title = (TextView) view.findViewById(R.id.id_title);
            TextView id_word = (TextView) view.findViewById(R.id.id_word);
            String title = english.getTitle();
            String word = english.getWord();
            // Copied into a final local so the click listener below can use it after getView
            // returns.
            final int num = english.getNum();
            id_title.setText(title);
            id_word.setText(word);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // VIP users always skip the ad roll and open the dialog at once.
                    if (!YYPaySDK.getVip(MyApp.getContext())) {
                        // Picks an integer from 1 to 7, so about one tap in seven can show an ad.
                        // For example, Math.random() of 0.1 gives 0.7, which truncates to 0 and
                        // becomes 1 (ad), and 0.99 gives 6.93, which becomes 7 (no ad).
                        int random = (int) (Math.random() * (7 - 1 + 1)) + 1;
                        if (random == 1) {
                            if (AD) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "随机广告，马上回来！");
                                // After the warning toast, waits 2000 ms and then shows the ad.
                                // Num is set and the dialog opens only in the ad's finish
                                // callback, so the letter appears after the ad closes.
                                HandlerUtil.start(2000, new HandlerUtil.OnTimeResult() {
                                    @Override
                                    public void result(boolean finish) {
                                        ADSDK.getInstance().showAD(WordActivity.this, false, new ADSDK.OnADFinishListener() {
                                            @Override
                                            public void result(boolean finish) {
                                                Num = num;
                                                showDialog();
                                                AD = false;
                                            }
                                        });
                                    }
                                });
                            } else {
                                Num = num;
                                showDialog();
                            }
                        } else {
                            Num = num;
                            showDialog();
                        }
                    } else {
                        Num = num;
                        showDialog();
                    }
                }
            });

            return view;
        }
    }

    /**
     * Builds a new non-cancelable dialog on each call, so the close button is the only way out,
     * and it is also where pending plays and the current sound are stopped.
     */
    private void showDialog() {
        //第一步：加载布局资源
        View dialogView = LayoutInflater.from(WordActivity.this).inflate(R.layout.dialog_shengmu, null, false);
        //第二步：创建对话框
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        //第三步：设置属性
        dialog.setCancelable(false);
        ImageView id_close = (ImageView) dialogView.findViewById(R.id.id_close);
        ImageView id_img = (ImageView) dialogView.findViewById(R.id.id_img);
        View id_up = dialogView.findViewById(R.id.id_up);
        View id_next = dialogView.findViewById(R.id.id_next);
        // showLetter reads Num, so the caller must set it before the dialog opens.
        showLetter(id_img);
        //第四步：设置点击事件
        id_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing mHandler first drops any of the three queued plays not yet started, and
                // MediaUtils.stop halts the one already playing; dismissing alone would let queued
                // sounds keep playing after the dialog is gone.
                mHandler.removeCallbacksAndMessages(null);
                MediaUtils.stop();
                dialog.dismiss();
            }
        });
        id_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Num may reach 0 or 27 here. showLetter moves it back to 1 or 26 and speaks a
                // notice without changing the image, so the previous letter stays on screen.
                Num--;
                showLetter(id_img);
            }
        });
        id_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Num++;
                showLetter(id_img);
            }
        });
        //第五步：显示
        dialog.show();
    }

    // 显示当前序号对应的字母图片并播放读音，越界时回到边界并提示
    private void showLetter(ImageView id_img) {
        // Each in-range branch passes that letter's image and sound resources to showModel, which
        // swaps the picture and queues the plays.
        if (Num == 1) {
            showModel(id_img, R.drawable.a, R.raw.aa);
        } else if (Num == 2) {
            showModel(id_img, R.drawable.b, R.raw.bb);
        } else if (Num == 3) {
            showModel(id_img, R.drawable.c, R.raw.cc);
        } else if (Num == 4) {
            showModel(id_img, R.drawable.d, R.raw.ddd);
        } else if (Num == 5) {
            showModel(id_img, R.drawable.e, R.raw.ee);
        } else if (Num == 6) {
            showModel(id_img, R.drawable.f, R.raw.ff);
        } else if (Num == 7) {
            showModel(id_img, R.drawable.g, R.raw.gg);
        } else if (Num == 8) {
            showModel(id_img, R.drawable.h, R.raw.hh);
        } else if (Num == 9) {
            showModel(id_img, R.drawable.i, R.raw.ii);
        } else if (Num == 10) {
            showModel(id_img, R.drawable.j, R.raw.jj);
        } else if (Num == 11) {
            showModel(id_img, R.drawable.k, R.raw.kk);
        } else if (Num == 12) {
            showModel(id_img, R.drawable.l, R.raw.ll);
        } else if (Num == 13) {
            showModel(id_img, R.drawable.m, R.raw.mm);
        } else if (Num == 14) {
            showModel(id_img, R.drawable.n, R.raw.nn);
        } else if (Num == 15) {
            showModel(id_img, R.drawable.o, R.raw.oo);
        } else if (Num == 16) {
            showModel(id_img, R.drawable.p, R.raw.pp);
        } else if (Num == 17) {
            showModel(id_img, R.drawable.q, R.raw.qq);
        } else if (Num == 18) {
            showModel(id_img, R.drawable.r, R.raw.rr);
        } else if (Num == 19) {
            showModel(id_img, R.drawable.s, R.raw.ss);
        } else if (Num == 20) {
            showModel(id_img, R.drawable.t, R.raw.tt);
        } else if (Num == 21) {
            showModel(id_img, R.drawable.u, R.raw.uu);
        } else if (Num == 22) {
            showModel(id_img, R.drawable.v, R.raw.vv);
        } else if (Num == 23) {
            showModel(id_img, R.drawable.w, R.raw.ww);
        } else if (Num == 24) {
            showModel(id_img, R.drawable.x, R.raw.xx);
        } else if (Num == 25) {
            showModel(id_img, R.drawable.y, R.raw.yy);
        } else if (Num == 26) {
            showModel(id_img, R.drawable.z, R.raw.zz);
        } else if (Num > 26) {
            Num = 26;
            TTSUtil.startNormal(WordActivity.this, "这已经是最后一个字母了");
        } else if (Num < 1) {
            Num = 1;
            TTSUtil.startNormal(WordActivity.this, "这是第一个字母");
        }
    }

    // 显示图片，并每隔1.5秒播放一次读音，共三次
    private void showModel(final ImageView id_img, int img, final int resId) {
        // The three plays are posted at 0, 1500 and 3000 ms on mHandler. Posts queued for the
        // previous letter are removed first, so they do not run after the user pages on.
        mHandler.removeCallbacksAndMessages(null);
        id_img.setImageResource(img);
        for (int i = 0; i < 3; i++) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaUtils.startOne(WordActivity.this, resId);
                }
            }, 1500 * i);
        }
    }

    /**
     * The confirm button searches cloud storage for the "english_word" package and closes the
     * dialog. The cancel button resets Type to the alphabet and refreshes. The search key does not
     * depend on Type, so every topic is served by the same package.
     */
    private void downDialog(){
        YYSDK.getInstance().showDefine(WordActivity.this, true, true, R.layout.dialog_down, new OnViewBack() {
            @Override
            public void result(XDialog xDialog, View view) {
                TextView id_cancel = (TextView) view.findViewById(R.id.id_cancel);
                TextView id_sure = (TextView) view.findViewById(R.id.id_sure);
                id_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查询资源包
                        searchList(YYOSSSDK.FileEnum.File,"english_word");
                        xDialog.dismiss();
                    }
                });
                id_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Type = "26个英文字母";
                        onResume();
                        xDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Asks cloud storage for files under the given key. The result is handled inside runOnUiThread
     * because every outcome touches views or calls onResume.
     */
    private void searchList(YYOSSSDK.FileEnum fileEnum, String file) {
        YYOSSSDK.getInstance().searchList(fileEnum, file, new YYOSSSDK.OnOssSearchListener() {
            @Override
            public void result(boolean isOK, final String msg, final List<YYOSSSDK.FileBean> fileBeanList) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isOK){
                            // A successful search with no files only shows a toast. Type keeps the
                            // empty topic, so the next onResume offers the download prompt again.
                            if (fileBeanList.size()==0){
                                YYSDK.toast(YYSDK.YToastEnum.warn,"当前没有查询到数据");
                            }else {
                                // Only the first returned file is used, and any further matches
                                // are ignored.
                                final YYOSSSDK.FileBean fileBean = fileBeanList.get(0);
                                final String fileUrl = fileBean.getUrl();
                                // Storage permission is requested before writing to external
                                // storage. If it is denied, the screen falls back to the alphabet
                                // and an error toast is shown.
                                YYPerUtils.sd(new OnPerListener() {
                                    @Override
                                    public void result(boolean isOK, String msg) {
                                        if (isOK){
                                            downloadFile(fileBean.getFileName(),fileUrl);
                                        }else {
                                            Type = "26个英文字母";
                                            onResume();
                                            YYSDK.toast(YYSDK.YToastEnum.err,"资源包下载失败！");
                                        }
                                    }
                                });
                            }
                        }else {
                            YYSDK.toast(YYSDK.YToastEnum.err,"搜索失败,请检查网络是否连接");
                            Type = "26个英文字母";
                            onResume();
                        }
                    }
                });

            }
        });
    }

    /**
     * Saves the package into a folder named AAAA under the external storage root, creating the
     * folder first if needed. FileCallBack writes the response body to that folder under fileName
     * and passes the saved file to onResponse.
     */
    private void downloadFile(final String fileName, final String downUrl) {
        File file = new File(Environment.getExternalStorageDirectory() + "/AAAA");
        if (!file.exists()){
            file.mkdirs();
        }
        OkHttpUtils.get().url(downUrl).build().execute(new FileCallBack(file.getAbsolutePath(), fileName) {
            @Override
            public void onError(Call call, Exception e) {
                // A download error only shows a toast. Type stays on the chosen topic, so the grid
                // stays empty and the prompt reappears on the next onResume.
                YYSDK.toast(YYSDK.YToastEnum.err,"下载错误！");
            }

            @Override
            public void inProgress(float progress, long total) {
            }

            @Override
            public void onResponse(File fileJson) {
                // readFile joins the lines without separators, which is fine when the JSON's line
                // breaks fall between tokens.
                String json = WordActivity.readFile(fileJson.getAbsolutePath());
                ArrayGson arrayGson = new ArrayGson();
                List<WordBean> wordBeanList = arrayGson.fromJsonList(json, WordBean.class);
                // The parsed rows are added to the local table, and onResume then queries it
                // again. If the package holds no rows for the current Type, the list is still
                // empty and the download prompt opens again.
                WordBeanSqlUtil.getInstance().addList(wordBeanList);
                onResume();
            }
        });

    }

    /**
     * Grid adapter for word topics. Each getView call inflates a fresh item_word view showing the
     * English word, and a tap reveals and speaks the Chinese meaning through Voice.
     */
    private class MyAdapterE extends BaseAdapter {
        List<WordBean> englishBeanList;

        public MyAdapterE(List<WordBean> englishBeanList) {
            this.englishBeanList = englishBeanList;
        }

        @Override
        public int getCount() {
            return englishBeanList.size();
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
            View view = View.inflate(WordActivity.this, R.layout.item_word, null);
            final WordBean englishBean = englishBeanList.get(position);
            ImageView img = (ImageView) view.findViewById(R.id.id_img);
            final TextView id_english = (TextView) view.findViewById(R.id.id_english);
            final TextView id_chinese = (TextView) view.findViewById(R.id.id_chinese);
            final String English = englishBean.getEnglish();
            final String Chinese = englishBean.getChinese();
            id_english.setText(English);
            // The title is refreshed on every cell bind with the topic and row count, for example
            // "动物类：30" for 30 rows. An empty topic binds no cells, so the previous title stays.
            mIdTitleBar.setTitle(Type + "：" + englishBeanList.size());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!YYPaySDK.getVip(MyApp.getContext())) {

                        // Picks an integer from 1 to 4, so about one tap in four can trigger an
                        // ad, after a shorter 1000 ms delay than the alphabet grid uses.
                        int random = (int) (Math.random() * (4 - 1 + 1)) + 1;
                        if (random == 1) {
                            if (AD) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "随机广告，马上回来！");
                                HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                                    @Override
                                    public void result(boolean finish) {
                                        ADSDK.getInstance().showAD(WordActivity.this, false, new ADSDK.OnADFinishListener() {
                                            @Override
                                            public void result(boolean finish) {
                                                // Speech starts only after the ad finishes, and AD
                                                // is then cleared so later random hits skip the ad.
                                                Voice(id_chinese, Chinese, English);
                                                AD = false;
                                            }
                                        });
                                    }
                                });
                            } else {
                                Voice(id_chinese, Chinese, English);
                            }
                        } else {
                            Voice(id_chinese, Chinese, English);
                        }
                    } else {
                        Voice(id_chinese, Chinese, English);
                    }
                }
            });
            return view;
        }
    }

    /**
     * 读取 TXT
     */
    public static String readFile(String path) {
        // A missing file gives an empty string, and a read error gives null, so callers see two
        // different results for two failures. Lines are appended without line breaks and decoded
        // with the platform default charset.
        StringBuilder builder = new StringBuilder();
        File file = new File(path);
        // 文件存在才读
        if (file.exists()) {
            FileInputStream stream;
            try {
                stream = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                String sRow;
                while ((sRow = reader.readLine()) != null) {
                    builder.append(sRow);
                }
                reader.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Returning null here leaves the JSON parser in onResponse with no text to read.
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return builder.toString(); // 返回数据
    }

}
