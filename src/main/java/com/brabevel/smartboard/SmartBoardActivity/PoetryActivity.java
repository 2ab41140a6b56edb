/*
 * Shows one poem at a time with tabs for its text, notes, translation and appreciation. A tap on a
 * single character shows and speaks its pinyin, and the activity can also read the whole text
 * aloud and share it as plain text. Poems come from a local database through
 * PoetryDataBeanSqlUtil. When the database is empty, a built-in poem is shown and the title-bar
 * menu offers a JSON package instead; searchList and downloadFile fetch it, store it and then
 * redisplay through showPoetry. TangShiList and Num are the state every tab reads, and after any
 * text change the three *ToPinyin methods must run again to re-wrap the new text in per-character
 * spans. Picking from the list and sharing check YYPaySDK.getVip, and non-members go through an
 * ADSDK ad first.
 */
package com.brabevel.smartboard.SmartBoardActivity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.hiaidevocrlibrary.ArrayGson;
import com.rnkrsoft.bopomofo4j.Bopomofo4j;
import com.rnkrsoft.bopomofo4j.ToneType;
import com.brabevel.smartboard.AD.ADSDK;
import com.brabevel.smartboard.AD.MyApp;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardBean.PoetryDataBean;
import com.brabevel.smartboard.SmartBoardBean.PoetryDataBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardUtils.ActivityUtil;
import com.brabevel.smartboard.SmartBoardUtils.HandlerUtil;
import com.brabevel.smartboard.SmartBoardUtils.TTSUtil;
import com.brabevel.smartboard.SmartBoardView.SnowFlyView;
import com.brabevel.smartboard.wxapi.PayVIPActivity;
import com.brabevel.smartboard.wxapi.YYPaySDK;
import com.brabevel.yyosssdklibrary.SDK.YYOSSSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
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
 * Acts as the click listener for the six tab views registered in initView; onClick switches on the
 * view id, and unknown ids fall through to an empty default.
 */
public class PoetryActivity extends AppCompatActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    TextView mIdTitle;
    TextView mIdAuthor;
    TextView mIdDetail;
    /**
     * mIdZhengwen through mIdVoice, together with mIdShare, work as tabs: the tapped one gets
     * bg_gray and every other one gets emty, both in onClick and in choseList.
     */
    RelativeLayout mIdZhengwen;
    RelativeLayout mIdZhushi;
    RelativeLayout mIdYiwen;
    RelativeLayout mIdShangxi;
    RelativeLayout mIdShare;
    RelativeLayout mIdVoice;
    RelativeLayout mIdMain;
    /**
     * Started two seconds after onCreate through HandlerUtil and stopped in onPause.
     */
    SnowFlyView mSnowFly;
    /**
     * Replaced by the full database contents in showPoetry. When it is empty, every tab falls back
     * to the built-in text for 古朗月行.
     */
    private List<PoetryDataBean> TangShiList = new ArrayList<>();
    /**
     * Index into TangShiList of the poem the tabs display. It is set by the random pick in
     * showPoetry and by a list selection in choseList.
     */
    private int Num = 0;
    /**
     * Starts true and becomes false once the first ad shown for a list pick has called back; after
     * that, non-members pick poems from the list without an ad for the rest of this activity
     * instance.
     */
    private boolean AD=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetry);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                TTSUtil.stop();
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                // An empty list means nothing has been stored yet, so the menu offers the download
                // instead of opening a list with no entries.
                if (TangShiList.size() == 0) {
                    downDialog();
                } else {
                    showList();
                }
            }
        });
        // DetailToPinyin later replaces this with LinkMovementMethod, which extends
        // ScrollingMovementMethod, so the long body text keeps scrolling after the spans are
        // added.
        mIdDetail.setMovementMethod(new ScrollingMovementMethod());
        // The snow animation begins two seconds after creation; onPause calls HandlerUtil.stop,
        // the same utility showList uses for its three-second ad timer.
        HandlerUtil.start(2000, new HandlerUtil.OnTimeResult() {
            @Override
            public void result(boolean isFinish) {
                mSnowFly.startAnimation();
            }
        });
        if (ADSDK.mIsGDT){
            mIdShare.setVisibility(View.GONE);
        }else {
            mIdShare.setVisibility(View.VISIBLE);
        }
        showPoetry();
    }

    @Override
    public void onPause() {
        super.onPause();
        HandlerUtil.stop();
        mSnowFly.stopAnimationNow();
    }

    private void showPoetry() {
        // Reads the whole table each time, so after a download the new poems are included without
        // restarting the activity.
        List<PoetryDataBean> searchAll = PoetryDataBeanSqlUtil.getInstance().searchAll();
        TangShiList = searchAll;
        // With an empty database, title, author and body come from constants and Num keeps its
        // previous value; every tab checks the list size before using Num.
        if (searchAll.size() == 0) {
            mIdTitle.setText("古朗月行");
            mIdAuthor.setText("李白");
            mIdDetail.setText("小时不识月，\n" +
                    "\n" +
                    "呼作白玉盘。\n" +
                    "\n" +
                    "又疑瑶台镜，\n" +
                    "\n" +
                    "飞在青云端。\n" +
                    "\n" +
                    "仙人垂两足，\n" +
                    "\n" +
                    "桂树何团团。\n" +
                    "\n" +
                    "白兔捣药成，\n" +
                    "\n" +
                    "问言与谁餐。\n" +
                    "\n" +
                    "蟾蜍蚀圆影，\n" +
                    "\n" +
                    "大明夜已残。\n" +
                    "\n" +
                    "羿昔落九乌，\n" +
                    "\n" +
                    "天人清且安。\n" +
                    "\n" +
                    "阴精此沦惑，\n" +
                    "\n" +
                    "去去不足观。\n" +
                    "\n" +
                    "忧来其如何，\n" +
                    "\n" +
                    "凄怆摧心肝。");
        } else {
            // Math.random() lies in [0, 1), so the cast keeps the index in 0..size-1; with 5 poems
            // and a draw of 0.93 the product 4.65 truncates to index 4.
            Num = (int) (Math.random() * searchAll.size());
            mIdTitle.setText(searchAll.get(Num).getTitle());
            mIdAuthor.setText(searchAll.get(Num).getTime() + "·" + searchAll.get(Num).getAuthor());
            mIdDetail.setText(searchAll.get(Num).getDetail());
        }
        // The spans must be applied after the setText calls above, because each method wraps
        // whatever text its view holds at that moment.
        TitleToPinyin();
        AuthorToPinyin();
        DetailToPinyin();
    }

    /**
     * Builds one label per poem as title·time·author in TangShiList order, so the position the
     * bottom menu returns is directly an index into TangShiList for choseList.
     */
    private void showList() {
        List<String> mlist = new ArrayList<>();
        int size = TangShiList.size();
        // This mirrors onMenuClick, which already sends an empty list to downDialog instead of
        // calling this method.
        if (size == 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            mlist.add(TangShiList.get(i).getTitle() + "·" + TangShiList.get(i).getTime() + "·" + TangShiList.get(i).getAuthor());
        }
        String[] mArray = mlist.toArray(new String[0]);
        YYSDK.getInstance().showBottomListMenu(this, "唐诗宋词", mArray, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                    // Members switch at once. For others, the first pick opens the item_ad dialog,
                    // dismisses it after three seconds, plays an ADSDK ad and switches only when
                    // the ad's finish callback runs; later picks then switch directly.
                    if (YYPaySDK.getVip(MyApp.getContext())){
                    choseList(position);
                    }else {
                        if (AD){
                            YYSDK.getInstance().showDefine(PoetryActivity.this, true, false, R.layout.item_ad, new OnViewBack() {
                                @Override
                                public void result(XDialog xDialog,View view) {
                                    HandlerUtil.start(3000, new HandlerUtil.OnTimeResult() {
                                        @Override
                                        public void result(boolean isFinish) {
                                            xDialog.dismiss();
                                            ADSDK.getInstance().showAD(PoetryActivity.this, false, new ADSDK.OnADFinishListener() {
                                                @Override
                                                public void result(boolean isFinish) {
                                                    // choseList runs whatever isFinish holds, so an ad
                                                    // that does not finish still switches poems; AD is
                                                    // cleared only after this callback.
                                                    choseList(position);
                                                    AD=false;
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }else {
                            choseList(position);
                        }
                    }
            }
        });
    }

    private void notice() {
        // Both listeners are empty, so either button only closes the hint.
        YYSDK.getInstance().showSure(this, "温馨提示：", "点击汉字，即可查看对应的拼音！", "取消", "确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {

            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Wraps each title character in a ClickableSpan whose own onClick does nothing.
     * LinkMovementMethod selects the span under a touch, and the view's click listener reads that
     * selection, cleans it with format, then shows and speaks its pinyin. Because setText with
     * plain text drops these spans, every caller runs this again after changing the title.
     */
    private void TitleToPinyin() {
        SpannableStringBuilder style = new SpannableStringBuilder(mIdTitle.getText());
        // one clickable span per character, so a tap selects a single character
        for (int i = 0; i < style.length(); i++) {
            style.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The alpha byte ff makes the color opaque; AuthorToPinyin uses a different
                    // value so the author line is drawn apart from the title and body.
                    ds.setColor(0xff707070);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {

                }
            }, i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        }
        // BufferType.SPANNABLE keeps the spans attached to the stored text, so the selection
        // offsets read in the click listener line up with single characters.
        mIdTitle.setText(style, TextView.BufferType.SPANNABLE);
        mIdTitle.setMovementMethod(LinkMovementMethod.getInstance());
        mIdTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = (TextView) v;
                int selectionStart = textView.getSelectionStart();
                int selectionEnd = textView.getSelectionEnd();
                // A tap outside every character span clears the selection to -1: nothing to read then.
                if (selectionStart < 0) {
                    return;
                }
                // For a one-character span the range has length one; for example, a tap on the
                // third character gives start 2 and end 3. trim() and format() then remove
                // whitespace and punctuation before the pinyin lookup.
                String s = textView.getText().subSequence(selectionStart, selectionEnd).toString().trim();
                String content = PoetryActivity.format(s);
                if (!TextUtils.isEmpty(content)) {
                    // The result appears in a success toast as character, full-width colon,
                    // pinyin, and the same character is passed to TTSUtil.startSlow.
                    String pinyin = Bopomofo4j.pinyin(content, ToneType.WITH_VOWEL_TONE, false, false, null);
                    YYSDK.toast(YYSDK.YToastEnum.success, content + "：" + pinyin);
                    TTSUtil.startSlow(PoetryActivity.this, content);
                }
            }
        });
    }

    /**
     * Same per-character tap handling as TitleToPinyin, with only the span color changed. On the
     * notes, translation and appreciation tabs this line holds the tab's label rather than the
     * author, so a tap there yields the label's pinyin.
     */
    private void AuthorToPinyin() {
        SpannableStringBuilder style = new SpannableStringBuilder(mIdAuthor.getText());
        // one clickable span per character, so a tap selects a single character
        for (int i = 0; i < style.length(); i++) {
            style.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xffCEAD53);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {

                }
            }, i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        }
        mIdAuthor.setText(style, TextView.BufferType.SPANNABLE);
        mIdAuthor.setMovementMethod(LinkMovementMethod.getInstance());
        mIdAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = (TextView) v;
                int selectionStart = textView.getSelectionStart();
                int selectionEnd = textView.getSelectionEnd();
                if (selectionStart < 0) {
                    return;
                }
                String s = textView.getText().subSequence(selectionStart, selectionEnd).toString().trim();
                String content = PoetryActivity.format(s);
                if (!TextUtils.isEmpty(content)) {
                    String pinyin = Bopomofo4j.pinyin(content, ToneType.WITH_VOWEL_TONE, false, false, null);
                    YYSDK.toast(YYSDK.YToastEnum.success, content + "：" + pinyin);
                    TTSUtil.startSlow(PoetryActivity.this, content);
                }
            }
        });
    }

    /**
     * Applies the per-character spans to whatever body text is shown: the poem itself or the
     * notes, translation or appreciation text. Long appreciation texts therefore get one span per
     * character, rebuilt on each tab switch.
     */
    private void DetailToPinyin() {

        SpannableStringBuilder style = new SpannableStringBuilder(mIdDetail.getText());
        // one clickable span per character, so a tap selects a single character
        for (int i = 0; i < style.length(); i++) {
            style.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xff707070);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {

                }
            }, i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        }
        mIdDetail.setText(style, TextView.BufferType.SPANNABLE);
        // Replaces the ScrollingMovementMethod set in onCreate; scrolling still works because
        // LinkMovementMethod extends that class.
        mIdDetail.setMovementMethod(LinkMovementMethod.getInstance());
        mIdDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = (TextView) v;
                int selectionStart = textView.getSelectionStart();
                int selectionEnd = textView.getSelectionEnd();
                if (selectionStart < 0) {
                    return;
                }
                String s = textView.getText().subSequence(selectionStart, selectionEnd).toString().trim();
                String content = PoetryActivity.format(s);
                if (!TextUtils.isEmpty(content)) {
                    String pinyin = Bopomofo4j.pinyin(content, ToneType.WITH_VOWEL_TONE, false, false, null);
                    YYSDK.toast(YYSDK.YToastEnum.success, content + "：" + pinyin);
                    TTSUtil.startSlow(PoetryActivity.this, content);
                }
            }
        });
    }

    /**
     * Static and without side effects, so the three tap listeners share it. For example, "月，"
     * becomes "月", while a plain character passes through unchanged.
     */
    public static String format(String target) {
        // Strips line breaks and ASCII and full-width punctuation, plus the space. A tap on a
        // comma or a line break therefore yields an empty
        // string, and the callers then show and speak nothing.
        String regex = "[\r\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& *（）——+|{}【】‘；：”“’。，、？|-]";
        // replaceAll compiles the pattern on every call; the trailing hyphen inside the class is a
        // literal character, not a range.
        return target.replaceAll(regex, "");
    }

    /**
     * Switches to TangShiList[position] and resets the tabs to the state mIdZhengwen shows in
     * onClick. position must be a valid index, which showList ensures by building its labels from
     * the same list. HandlerUtil and TTSUtil are stopped first, before the new text is loaded.
     */
    private void choseList(int position) {
        HandlerUtil.stop();
        TTSUtil.stop();
        // Num must change here because every later tab tap in onClick reads TangShiList.get(Num).
        Num = position;
        mIdTitle.setText(TangShiList.get(position).getTitle());
        mIdAuthor.setText(TangShiList.get(Num).getTime() + "·" + TangShiList.get(Num).getAuthor());
        mIdDetail.setText(TangShiList.get(Num).getDetail());
        mIdZhushi.setBackground(getResources().getDrawable(R.drawable.emty));
        mIdYiwen.setBackground(getResources().getDrawable(R.drawable.emty));
        mIdShangxi.setBackground(getResources().getDrawable(R.drawable.emty));
        // Only mIdZhengwen is highlighted, since the views now show the main text of the chosen
        // poem.
        mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.bg_gray));
        mIdVoice.setBackground(getResources().getDrawable(R.drawable.emty));
        mIdShare.setBackground(getResources().getDrawable(R.drawable.emty));
        // Re-applied because the setText calls above replaced the spanned text with plain strings.
        TitleToPinyin();
        AuthorToPinyin();
        DetailToPinyin();
    }

    private void downDialog() {
        // Only the confirm button starts the search, passing FileEnum.File and the "poetry_poetry"
        // path to YYOSSSDK; cancelling leaves the database empty and the built-in poem in place.
        YYSDK.getInstance().showSure(this, "温馨提示", "下载资源包需要申请存储权限，是否继续？", "取消", "确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                searchList(YYOSSSDK.FileEnum.File, "poetry_poetry");
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The search result arrives through a listener and is moved onto the UI thread with
     * runOnUiThread before any toast or permission request. On success, only the first FileBean is
     * used: its URL is downloaded under its file name after YYPerUtils.sd reports the storage
     * permission as granted.
     */
    private void searchList(YYOSSSDK.FileEnum fileEnum, String path) {
        YYOSSSDK.getInstance().searchList(fileEnum, path, new YYOSSSDK.OnOssSearchListener() {
            @Override
            public void result(boolean isSuccess, String resultMsg, final List<YYOSSSDK.FileBean> resultBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            // A successful search that returns no files shows a warning instead of
                            // downloading.
                            if (resultBean.size() == 0) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "当前没有查询到数据");
                            } else {
                                final YYOSSSDK.FileBean fileBean = resultBean.get(0);
                                final String fileUrl = fileBean.getUrl();
                                YYPerUtils.sd(new OnPerListener() {
                                    @Override
                                    public void result(boolean isSuccess, String resultMsg) {
                                        if (isSuccess) {
                                            downloadFile(fileBean.getFileName(), fileUrl);
                                        } else {
                                            YYSDK.toast(YYSDK.YToastEnum.err, "需要申请存储权限！");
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
     * Downloads into the "AAAA" folder on external storage under fileName. The response is then
     * parsed as a JSON array of PoetryDataBean and added to the database.
     */
    private void downloadFile(final String fileName, String downUrl) {
        // The folder is created on first use; FileCallBack then writes the downloaded file into it
        // under fileName.
        File dirFile = new File(Environment.getExternalStorageDirectory() + "/AAAA");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        OkHttpUtils
                .get()
                .url(downUrl)
                .build()
                .execute(new FileCallBack(dirFile.getAbsolutePath(), fileName) {
                    @Override
                    public void inProgress(float progress, long total) {

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed download only shows an error toast; the database and
                        // TangShiList stay as they were, so the menu keeps offering the download.
                        YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                    }

                    @Override
                    public void onResponse(File response) {
                        // readFile joins the file's lines into one string, ArrayGson parses it
                        // into a list, and addList appends the list to the database. showPoetry
                        // then reloads the whole table, so TangShiList and a fresh random Num
                        // include the new poems.
                        String s = readFile(response.getAbsolutePath());
                        ArrayGson gson = new ArrayGson();
                        ArrayList<PoetryDataBean> poetryDataBeans = gson.fromJsonList(s, PoetryDataBean.class);
                        PoetryDataBeanSqlUtil.getInstance().addList(poetryDataBeans);
                        showPoetry();
                    }
                });
    }

    /**
     * Reads line by line and joins the lines with no separator, because readLine strips line
     * terminators; in valid JSON, line breaks can only fall between tokens. Returns an empty
     * string when the file does not exist and null when opening or reading throws.
     * InputStreamReader uses the platform default charset here.
     */
    public static String readFile(String path) {
        StringBuilder result = new StringBuilder();
        try {
            File file = new File(path);
            if (file.exists()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                BufferedReader bf = new BufferedReader(new InputStreamReader(fileInputStream));

                String s;
                while ((s = bf.readLine()) != null) {
                    result.append(s);
                }
                // Closing the BufferedReader also closes the InputStreamReader and FileInputStream
                // it wraps.
                bf.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return result.toString();
    }

    /**
     * Must run right after setContentView, since findViewById finds nothing before the layout is
     * set. Only the six tabs get this activity as their click listener; the title, author and body
     * get theirs in the *ToPinyin methods.
     */
    private void initView() {
        mSnowFly = (SnowFlyView) findViewById(R.id.snow_fly);
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdTitle = (TextView) findViewById(R.id.id_title);
        mIdAuthor = (TextView) findViewById(R.id.id_author);
        mIdDetail = (TextView) findViewById(R.id.id_detail);
        mIdZhengwen = (RelativeLayout) findViewById(R.id.id_zhengwen);
        mIdZhushi = (RelativeLayout) findViewById(R.id.id_zhushi);
        mIdYiwen = (RelativeLayout) findViewById(R.id.id_yiwen);
        mIdShangxi = (RelativeLayout) findViewById(R.id.id_shangxi);
        mIdShare = (RelativeLayout) findViewById(R.id.id_share);
        mIdVoice = (RelativeLayout) findViewById(R.id.id_voice);
        mIdMain = (RelativeLayout) findViewById(R.id.id_main);
        mIdZhengwen.setOnClickListener(this);
        mIdZhushi.setOnClickListener(this);
        mIdYiwen.setOnClickListener(this);
        mIdShangxi.setOnClickListener(this);
        mIdShare.setOnClickListener(this);
        mIdVoice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_zhengwen:
                mIdZhushi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdYiwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdShangxi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                mIdVoice.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdShare.setBackground(getResources().getDrawable(R.drawable.emty));
                if (TangShiList.size() == 0) {
                    mIdTitle.setText("古朗月行");
                    mIdAuthor.setText("唐代·李白");
                    mIdDetail.setText("小时不识月，\n" +
                            "\n" +
                            "呼作白玉盘。\n" +
                            "\n" +
                            "又疑瑶台镜，\n" +
                            "\n" +
                            "飞在青云端。\n" +
                            "\n" +
                            "仙人垂两足，\n" +
                            "\n" +
                            "桂树何团团。\n" +
                            "\n" +
                            "白兔捣药成，\n" +
                            "\n" +
                            "问言与谁餐。\n" +
                            "\n" +
                            "蟾蜍蚀圆影，\n" +
                            "\n" +
                            "大明夜已残。\n" +
                            "\n" +
                            "羿昔落九乌，\n" +
                            "\n" +
                            "天人清且安。\n" +
                            "\n" +
                            "阴精此沦惑，\n" +
                            "\n" +
                            "去去不足观。\n" +
                            "\n" +
                            "忧来其如何，\n" +
                            "\n" +
                            "凄怆摧心肝。");
                } else {
                    mIdTitle.setText(TangShiList.get(Num).getTitle());
                    mIdAuthor.setText(TangShiList.get(Num).getTime() + "·" + TangShiList.get(Num).getAuthor());
                    mIdDetail.setText(TangShiList.get(Num).getDetail());
                }
                // Resets any scroll position left over from a longer text on the previous tab.
                mIdDetail.scrollTo(0, 0);
                TTSUtil.stop();
                TitleToPinyin();
                AuthorToPinyin();
                DetailToPinyin();
                break;
            case R.id.id_zhushi:
                mIdZhushi.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                mIdYiwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdShangxi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdVoice.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdShare.setBackground(getResources().getDrawable(R.drawable.emty));
                if (TangShiList.size() == 0) {
                    mIdTitle.setText("古朗月行");
                    mIdAuthor.setText("注释");
                    mIdDetail.setText("呼作：称为。\n" +
                            "\n" +
                            "白玉盘：指晶莹剔透的白盘子。\n" +
                            "\n" +
                            "疑：怀疑。\n" +
                            "\n" +
                            "瑶台：传说中神仙居住的地方。出处：《穆天子传》卷三：“天子宾于西王母，天子觞西王母于瑶池之上。西王母为天子谣曰：‘白云在天，山陵自出。道里悠远，山川间之。将子无死，尚能复来。’天子答之曰：‘予归东土，和治诸夏。万民平均，吾顾见汝。比及三年，将复而野。’”《武帝内传》称王母为“玄都阿母”。\n" +
                            "\n" +
                            "仙人垂两足：意思是月亮里有仙人和桂树。当月亮初生的时候，先看见仙人的两只脚，月亮渐渐圆起来，就看见仙人和桂树的全形。仙人，传说驾月的车夫，叫舒望，又名纤阿。\n" +
                            "\n" +
                            "团团：圆圆的样子。\n" +
                            "\n" +
                            "白兔捣药成，问言与谁餐：白兔老是忙着捣药，究竟是给谁吃呢？言外有批评长生不老药之意。问言，问。言，语助词，无实意。与谁，一作“谁与”\n" +
                            "\n" +
                            "蟾蜍：《五经通义》：“月中有兔与蟾蜍。”蟾蜍，传说月中有三条腿的蟾蜍，因此古文常以“蟾蜍”指代月亮。但本诗中蟾蜍则另有所指。\n" +
                            "\n" +
                            "圆影：指月亮。\n" +
                            "\n" +
                            "羿：我国古代神话中射落九个太阳的英雄。《淮南子·本经训》记载：尧时十日并出，草木皆枯。尧命羿仰射十日，中其九。下面的“乌”即日，《五经通义》：“日中有三足乌。”所以日又叫阳乌。\n" +
                            "\n" +
                            "天人：天上人间。\n" +
                            "\n" +
                            "阴精：《史记·天官书》：“月者，天地之阴，金之精也。”阴精也指月。\n" +
                            "\n" +
                            "沦惑：沉沦迷惑。\n" +
                            "\n" +
                            "去去：远去，越去越远。\n" +
                            "\n" +
                            "凄怆：悲愁伤感。");
                } else {
                    mIdTitle.setText(TangShiList.get(Num).getTitle());
                    // On this tab and the translation and appreciation tabs, the author line
                    // becomes the tab's label, so AuthorToPinyin and the voice tab then work on
                    // that label.
                    mIdAuthor.setText("注释");
                    mIdDetail.setText(TangShiList.get(Num).getZhushi());
                }
                mIdDetail.scrollTo(0, 0);
                TTSUtil.stop();
                TitleToPinyin();
                AuthorToPinyin();
                DetailToPinyin();
                break;
            case R.id.id_shangxi:
                mIdZhushi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdYiwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdShangxi.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdVoice.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdShare.setBackground(getResources().getDrawable(R.drawable.emty));
                if (TangShiList.size() == 0) {
                    mIdTitle.setText("古朗月行");
                    mIdAuthor.setText("赏析");
                    mIdDetail.setText("这是一首乐府诗。诗人运用浪漫主义的创作方法，通过丰富的想象，神话传说的巧妙加工，以及强烈的抒情，构成瑰丽神奇而含意深蕴的艺术形象。\n" +
                            "\n" +
                            "诗中先写儿童时期对月亮稚气的认识：“小时不识月，呼作白玉盘。又疑瑶台镜，飞在青云端。”以“白玉盘”“瑶台镜”作比喻，生动地表现出月亮的形状，颜色和月光的皎洁可爱，使人感到非常新颖有趣。“呼”“疑”这两个动词，传达出儿童的天真烂漫之态。这四句诗，看似信手写来，却是情采俱佳。\n" +
                            "\n" +
                            "然后，又写月亮的升起：“仙人垂两足，桂树何团团？白兔捣药成，问言与谁餐？”古代神话说，月中有仙人、桂树、白兔。当月亮初升的时候，先看见仙人的两只脚，而后逐渐看见仙人和桂树的全形，看见一轮圆月，看见月中白兔在捣药。诗人运用这一神话传说，写出了月亮初生时逐渐明朗和宛若仙境般的景致。\n" +
                            "\n" +
                            "然而好景不长，月亮渐渐地由圆而蚀：“蟾蜍蚀圆影，大明夜已残。”传说月蚀就是蟾蜍食月所造成，月亮被蟾蜍所啖食而残损，变得晦暗不明。“羿昔落九乌，天人清且安”，表现出诗人的感慨和希望。古代善射的后羿，射落了九个太阳，只留下一个，使天、人都免除了灾难。诗人在这里引出这样的英雄来，既是为现实中缺少这样的英雄而感慨，也是希望能有这样的英雄来扫除天下。\n" +
                            "\n" +
                            "然而，现实毕竟是现实，诗人深感失望：“阴精此沦惑，去去不足观。”月亮既然已经沦没而迷惑不清，就没有什么可看的了，不如趁早走开吧。这是无可奈何的办法，心中的忧愤不仅没有解除，反而加深了：“忧来其如何？凄怆摧心肝。”诗人不忍一走了之，内心矛盾重重，忧心如焚。\n" +
                            "\n" +
                            "前人与今人多谓此诗非一般的咏月之作，而是寄寓着政治局势，又谓此诗前半喻开元盛世，在诗人心目中如朗月在儿童心目中然；后半喻天宝后期，蟾蜍喻安禄山、杨国忠之类的权奸、宦官、边将，昏蔽其君，紊乱朝政，把国家搞得乌烟瘴气。“大明夜已残”似是讽刺这一昏暗局面。然而诗人却不明说，而是通篇作隐语，化现实为幻景，以蟾蜍蚀月影射现实，说得十分深婉曲折。诗中一个又一个新颖奇妙的想象，展现出诗人起伏不平的感情。");
                } else {
                    mIdTitle.setText(TangShiList.get(Num).getTitle());
                    mIdAuthor.setText("赏析");
                    mIdDetail.setText(TangShiList.get(Num).getShangxi());
                }
                mIdDetail.scrollTo(0, 0);
                TTSUtil.stop();
                TitleToPinyin();
                AuthorToPinyin();
                DetailToPinyin();
                break;
            case R.id.id_yiwen:
                mIdZhushi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdYiwen.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                mIdShangxi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdVoice.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdShare.setBackground(getResources().getDrawable(R.drawable.emty));
                if (TangShiList.size() == 0) {
                    mIdTitle.setText("古朗月行");
                    mIdAuthor.setText("译文");
                    mIdDetail.setText("小时候不认识月亮，把它称为白玉盘。\n" +
                            "\n" +
                            "又怀疑是瑶台仙镜，飞在夜空青云之上。\n" +
                            "\n" +
                            "月中的仙人是垂着双脚吗？月中的桂树为什么长得圆圆的？\n" +
                            "\n" +
                            "白兔捣成的仙药，到底是给谁吃的呢？\n" +
                            "\n" +
                            "蟾蜍把圆月啃食得残缺不全，皎洁的月儿因此晦暗不明。\n" +
                            "\n" +
                            "后羿射下了九个太阳，天上人间免却灾难清明安宁。\n" +
                            "\n" +
                            "月亮已经沦没而迷惑不清，没有什么可看的不如远远走开吧。\n" +
                            "\n" +
                            "心怀忧虑啊又何忍一走了之，凄惨悲伤让我肝肠寸断。");
                } else {
                    mIdTitle.setText(TangShiList.get(Num).getTitle());
                    mIdAuthor.setText("译文");
                    mIdDetail.setText(TangShiList.get(Num).getYiwen());
                }
                mIdDetail.scrollTo(0, 0);
                TTSUtil.stop();
                TitleToPinyin();
                AuthorToPinyin();
                DetailToPinyin();
                break;
            // Reads the title, the author line and the body as currently shown, so on the notes,
            // translation or appreciation tabs the label and that text are read. The length checks
            // use only the body, and the title and author line are prepended to the first chunk
            // alone.
            case R.id.id_voice:
                mIdZhushi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdYiwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdShangxi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdVoice.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                mIdShare.setBackground(getResources().getDrawable(R.drawable.emty));
                // long texts are read in chunks of 3500 characters
                if (mIdDetail.getText().toString().length() < 3500) {
                    TTSUtil.startNormal(PoetryActivity.this, mIdTitle.getText().toString() + "。" + mIdAuthor.getText().toString() + "。" + mIdDetail.getText().toString());
                } else if (mIdDetail.getText().toString().length() >= 3500 && mIdDetail.getText().toString().length() < 7000) {
                    final String T1 = mIdDetail.getText().toString().substring(0, 3500);
                    final String T2 = mIdDetail.getText().toString().substring(3500, mIdDetail.getText().toString().length());
                    TTSUtil.startNormal(PoetryActivity.this, mIdTitle.getText().toString() + "。" + mIdAuthor.getText().toString() + "。" + T1);
                    // new Handler() binds to the main looper, because click callbacks run on the
                    // main thread; the later chunks are therefore posted there as well.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TTSUtil.startLianXu(PoetryActivity.this, T2);
                        }
                    }, 1000);
                } else {
                    final String T1 = mIdDetail.getText().toString().substring(0, 3500);
                    final String T2 = mIdDetail.getText().toString().substring(3500, 7000);
                    final String T3 = mIdDetail.getText().toString().substring(7000, mIdDetail.getText().toString().length());
                    TTSUtil.startNormal(PoetryActivity.this, mIdTitle.getText().toString() + "。" + mIdAuthor.getText().toString() + "。" + T1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TTSUtil.startLianXu(PoetryActivity.this, T2);
                        }
                    }, 1000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TTSUtil.startLianXu(PoetryActivity.this, T3);
                        }
                    }, 2000);
                }
                break;
            case R.id.id_share:
                mIdZhushi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdYiwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdShangxi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdVoice.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdShare.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                // Captured before any dialog or ad, so the shared text is what the three views
                // showed when the tab was tapped, with a blank line between title, author line and
                // body.
                final String Text = mIdTitle.getText().toString() + "\n\n" + mIdAuthor.getText().toString() + "\n\n" + mIdDetail.getText().toString();
                // Non-members choose in a dialog. The confirm button, labeled for membership,
                // opens PayVIPActivity when checkLogin returns false. The cancel button, labeled
                // for an ad unlock, plays an ADSDK ad when a network is available and opens the
                // share chooser once the ad calls back, whatever isFinish holds.
                if (!YYPaySDK.getVip(MyApp.getContext())) {
                    YYSDK.getInstance().showSure(this, "温馨提示：", "您还不是会员，是否要解锁分享功能？", "广告解锁", "开通会员", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (!YYPaySDK.getInstance().checkLogin(PoetryActivity.this)) {
                                ActivityUtil.skipActivity(PoetryActivity.this, PayVIPActivity.class);
                            }
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            if (isNetworkConnected(PoetryActivity.this)){
                            ADSDK.getInstance().showAD(PoetryActivity.this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isFinish) {
                                    Intent textIntent = new Intent(Intent.ACTION_SEND);
                                    textIntent.setType("text/plain");
                                    textIntent.putExtra(Intent.EXTRA_TEXT, Text);
                                    // createChooser wraps this intent in its own chooser intent,
                                    // and startActivity launches that wrapper rather than
                                    // textIntent itself.
                                    textIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(Intent.createChooser(textIntent, "分享到"));
                                }
                            });
                        }else {
                                YYSDK.toast(YYSDK.YToastEnum.err,"请检查网络是否连接！");
                            }
                    }
                });
            }else {
                // Members share the same text at once, with the same plain-text intent and chooser
                // as the ad path.
                Intent textIntent = new Intent(Intent.ACTION_SEND);
                textIntent.setType("text/plain");
                textIntent.putExtra(Intent.EXTRA_TEXT, Text);
                textIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(textIntent, "分享到"));
            }
            break;
            default:
                break;
        }
    }
    /**
     * Returns false for a null context or when there is no active network; otherwise the active
     * network's isAvailable() decides. Only the share tab's ad path calls it.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
