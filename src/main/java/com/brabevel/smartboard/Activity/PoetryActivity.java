/*
 * Shows one poem with tabs for its text, notes, translation and appreciation, plus share and
 * read-aloud actions. Poems come from the local store through PoetryDataBeanSqlUtil into
 * TangShiList, and Num selects the one on screen; when the store is empty a built-in poem is shown
 * instead. The title-bar menu either starts a download (file search, storage permission, HTTP
 * download, JSON parse, store, showPoetry) or opens a list picker whose selections may first
 * require an ad. Every time the title, author or detail text is replaced, the three *ToPinyin
 * methods must run again, because setText drops the per-character spans that make a tapped
 * character show its pinyin and be spoken.
 */
package com.brabevel.smartboard.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.hiaidevocrlibrary.ArrayGson;
import com.rnkrsoft.bopomofo4j.Bopomofo4j;
import com.rnkrsoft.bopomofo4j.ToneType;
import com.brabevel.smartboard.AD.ADSDK;
import com.brabevel.smartboard.SmartBoardBean.PoetryDataBean;
import com.brabevel.smartboard.SmartBoardBean.PoetryDataBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardView.SnowFlyView;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardUtils.HandlerUtil;
import com.brabevel.smartboard.SmartBoardUtils.TTSUtil;
import com.brabevel.yyosssdklibrary.SDK.YYOSSSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class PoetryActivity extends AppCompatActivity {

    /**
     * These fields are filled by the view binder during ButterKnife.bind in onCreate and are null
     * before that call.
     */
    @Bind(R.id.snow_fly)
    SnowFlyView mSnowFly;
    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_title)
    TextView mIdTitle;
    @Bind(R.id.id_author)
    TextView mIdAuthor;
    @Bind(R.id.id_detail)
    TextView mIdDetail;
    @Bind(R.id.id_zhengwen)
    RelativeLayout mIdZhengwen;
    @Bind(R.id.id_zhushi)
    RelativeLayout mIdZhushi;
    @Bind(R.id.id_yiwen)
    RelativeLayout mIdYiwen;
    @Bind(R.id.id_shangxi)
    RelativeLayout mIdShangxi;
    @Bind(R.id.id_share)
    RelativeLayout mIdShare;
    @Bind(R.id.id_voice)
    RelativeLayout mIdVoice;
    @Bind(R.id.id_main)
    RelativeLayout mIdMain;

    /**
     * Replaced wholesale by showPoetry with the database contents. While it is empty, every tab
     * falls back to the built-in poem, and the menu offers a download instead of the list.
     */
    private List<PoetryDataBean> TangShiList = new ArrayList<>();
    /**
     * Index into TangShiList of the poem on screen. It is read only after a non-empty check, and
     * is set by showPoetry and choseList.
     */
    private int Num = 0;
    /**
     * Counts list selections. It starts at 1 and rises by one in choseList, so the nth selection
     * is checked with AD_sum equal to n.
     */
    private int AD_sum = 1;
    /**
     * Set once in onCreate; compared with AD_sum in showList to pick the selection that is gated
     * by an ad.
     */
    private int AD_rand = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetry);
        ButterKnife.bind(this);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                TTSUtil.stop();
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                if(TangShiList.size()==0){
                    downDialog();
                }else {
                    showList();
                }
            }
        });
        // Math.random() is in [0,1), times 5 gives [0,5), the cast gives 0..4, and adding 2 gives
        // 2..6. The first selection, checked at AD_sum 1, is therefore never gated. With AD_rand
        // 4, the fourth selection is gated and later ones are not.
        AD_rand = 2+(int)(Math.random()*5);
        // DetailToPinyin later swaps this for LinkMovementMethod, which also scrolls, so the
        // detail view keeps scrolling after the spans are added.
        mIdDetail.setMovementMethod(new ScrollingMovementMethod());
        // The snow animation starts 2000 ms after creation. onPause and choseList both call
        // HandlerUtil.stop.
        HandlerUtil.start(2000, new HandlerUtil.OnTimeResult() {
            @Override
            public void result(boolean b) {
                mSnowFly.startAnimation();
            }
        });
        // With ADSDK.mIsGDT set, the share tab is hidden here. The share branch below still
        // handles both cases.
        if (ADSDK.mIsGDT) {
            mIdShare.setVisibility(View.GONE);
        } else {
            mIdShare.setVisibility(View.VISIBLE);
        }
        // Runs last, so the views are bound and the title-bar listener is in place before any text
        // is shown.
        showPoetry();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shared timer helper and halts the snow view at once when the activity leaves
        // the foreground.
        HandlerUtil.stop();
        mSnowFly.stopAnimationNow();
    }

    /**
     * Each case highlights its own tab with bg_gray and resets the other five to emty. The four
     * text tabs then rewrite the title, author and detail views from TangShiList at Num, or from
     * the fallback poem when the list is empty.
     */
    @OnClick({R.id.id_zhengwen, R.id.id_zhushi, R.id.id_yiwen, R.id.id_shangxi, R.id.id_share, R.id.id_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_zhengwen:
                mIdZhushi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdYiwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdShangxi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                mIdVoice.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdShare.setBackground(getResources().getDrawable(R.drawable.emty));
                if(TangShiList.size()==0){
                    mIdTitle.setText("古朗月行");
                    mIdAuthor.setText("唐代·李白");
                    mIdDetail.setText("小时不识月，\n\n呼作白玉盘。\n\n又疑瑶台镜，\n\n飞在青云端。\n\n仙人垂两足，\n\n桂树何团团。\n\n白兔捣药成，\n\n问言与谁餐。\n\n蟾蜍蚀圆影，\n\n大明夜已残。\n\n羿昔落九乌，\n\n天人清且安。\n\n阴精此沦惑，\n\n去去不足观。\n\n忧来其如何，\n\n凄怆摧心肝。");
                }else {
                    mIdTitle.setText(TangShiList.get(Num).getTitle());
                    // Shown as time, a middle dot, then author, the same format as showPoetry and
                    // choseList.
                    mIdAuthor.setText(TangShiList.get(Num).getTime()+"·"+TangShiList.get(Num).getAuthor());
                    mIdDetail.setText(TangShiList.get(Num).getDetail());
                }
                // Without this the new text would open at the scroll offset left by the previous
                // tab.
                mIdDetail.scrollTo(0,0);
                // Stops any reading of the previous tab's text before the content changes.
                TTSUtil.stop();
                // The setText calls above removed the character spans, so all three views are
                // wrapped again.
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
                if(TangShiList.size()==0){
                    mIdTitle.setText("古朗月行");
                    mIdAuthor.setText("注释");
                    mIdDetail.setText("呼作：称为。\n\n白玉盘：指晶莹剔透的白盘子。\n\n疑：怀疑。\n\n瑶台：传说中神仙居住的地方。出处：《穆天子传》卷三：“天子宾于西王母，天子觞西王母于瑶池之上。西王母为天子谣曰：‘白云在天，山陵自出。道里悠远，山川间之。将子无死，尚能复来。’天子答之曰：‘予归东土，和治诸夏。万民平均，吾顾见汝。比及三年，将复而野。’”《武帝内传》称王母为“玄都阿母”。\n\n仙人垂两足：意思是月亮里有仙人和桂树。当月亮初生的时候，先看见仙人的两只脚，月亮渐渐圆起来，就看见仙人和桂树的全形。仙人，传说驾月的车夫，叫舒望，又名纤阿。\n\n团团：圆圆的样子。\n\n白兔捣药成，问言与谁餐：白兔老是忙着捣药，究竟是给谁吃呢？言外有批评长生不老药之意。问言，问。言，语助词，无实意。与谁，一作“谁与”\n\n蟾蜍：《五经通义》：“月中有兔与蟾蜍。”蟾蜍，传说月中有三条腿的蟾蜍，因此古文常以“蟾蜍”指代月亮。但本诗中蟾蜍则另有所指。\n\n圆影：指月亮。\n\n羿：我国古代神话中射落九个太阳的英雄。《淮南子·本经训》记载：尧时十日并出，草木皆枯。尧命羿仰射十日，中其九。下面的“乌”即日，《五经通义》：“日中有三足乌。”所以日又叫阳乌。\n\n天人：天上人间。\n\n阴精：《史记·天官书》：“月者，天地之阴，金之精也。”阴精也指月。\n\n沦惑：沉沦迷惑。\n\n去去：远去，越去越远。\n\n凄怆：悲愁伤感。");
                }else {
                    mIdTitle.setText(TangShiList.get(Num).getTitle());
                    mIdAuthor.setText("注释");
                    mIdDetail.setText(TangShiList.get(Num).getZhushi());
                }
                mIdDetail.scrollTo(0,0);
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
                if(TangShiList.size()==0){
                    mIdTitle.setText("古朗月行");
                    mIdAuthor.setText("译文");
                    mIdDetail.setText("小时候不认识月亮，把它称为白玉盘。\n\n又怀疑是瑶台仙镜，飞在夜空青云之上。\n\n月中的仙人是垂着双脚吗？月中的桂树为什么长得圆圆的？\n\n白兔捣成的仙药，到底是给谁吃的呢？\n\n蟾蜍把圆月啃食得残缺不全，皎洁的月儿因此晦暗不明。\n\n后羿射下了九个太阳，天上人间免却灾难清明安宁。\n\n月亮已经沦没而迷惑不清，没有什么可看的不如远远走开吧。\n\n心怀忧虑啊又何忍一走了之，凄惨悲伤让我肝肠寸断。");
                }else {
                    mIdTitle.setText(TangShiList.get(Num).getTitle());
                    mIdAuthor.setText("译文");
                    mIdDetail.setText(TangShiList.get(Num).getYiwen());
                }
                mIdDetail.scrollTo(0,0);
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
                if(TangShiList.size()==0){
                    mIdTitle.setText("古朗月行");
                    mIdAuthor.setText("赏析");
                    mIdDetail.setText("这是一首乐府诗。诗人运用浪漫主义的创作方法，通过丰富的想象，神话传说的巧妙加工，以及强烈的抒情，构成瑰丽神奇而含意深蕴的艺术形象。\n" +
                            "\n" +
                            "诗中先写儿童时期对月亮稚气的认识：“小时不识月，呼作白玉盘。又疑瑶台镜，飞在青云端。”以“白玉盘”“瑶台镜”作比喻，生动地表现出月亮的形状，颜色和月光的皎洁可爱，使人感到非常新颖有趣。“呼”“疑”这两个动词，传达出儿童的天真烂漫之态。这四句诗，看似信手写来，却是情采俱佳。\n" +
                            "\n" +
                            "然后，又写月亮的升起：“仙人垂两足，桂树何团团？白兔捣药成，问言与谁餐？”古代神话说，月中有仙人、桂树、白兔。当月亮初升的时候，先看见仙人的两只脚，而后逐渐看见仙人和桂树的全形，看见一轮圆月，看见月中白兔在捣药。诗人运用这一神话传说，写出了月亮初生时逐渐明朗和宛若仙境般的景致。\n" +
                            "\n" +
                            "然而好景不长，月亮渐渐地由圆而蚀：“蟾蜍蚀圆影，大明夜已残。”传说月蚀就是蟾蜍食月所造成，月亮被蟾蜍所啮食而残损，变得晦暗不明。“羿昔落九乌，天人清且安”，表现出诗人的感慨和希望。古代善射的后羿，射落了九个太阳，只留下一个，使天、人都免除了灾难。诗人在这里引出这样的英雄来，既是为现实中缺少这样的英雄而感慨，也是希望能有这样的英雄来扫除天下。\n" +
                            "\n" +
                            "然而，现实毕竟是现实，诗人深感失望：“阴精此沦惑，去去不足观。”月亮既然已经沦没而迷惑不清，就没有什么可看的了，不如趁早走开吧。这是无可奈何的办法，心中的忧愤不仅没有解除，反而加深了：“忧来其如何？凄怆摧心肝。”诗人不忍一走了之，内心矛盾重重，忧心如焚。\n" +
                            "\n" +
                            "前人与今人多谓此诗非一般的咏月之作，而是寄寓着政治局势，又谓此诗前半喻开元盛世，在诗人心目中如朗月在儿童心目中然；后半喻天宝后期，蟾蜍喻安禄山、杨国忠之类的权奸、宦官、边将，昏蔽其君，紊乱朝政，把国家搞得乌烟瘴气。“大明夜已残”似是讽刺这一昏暗局面。然而诗人却不明说，而是通篇作隐语，化现实为幻景，以蟾蜍蚀月影射现实，说得十分深婉曲折。诗中一个又一个新颖奇妙的想象，展现出诗人起伏不平的感情。");
                }else {
                    mIdTitle.setText(TangShiList.get(Num).getTitle());
                    mIdAuthor.setText("赏析");
                    mIdDetail.setText(TangShiList.get(Num).getShangxi());
                }
                mIdDetail.scrollTo(0,0);
                TTSUtil.stop();
                TitleToPinyin();
                AuthorToPinyin();
                DetailToPinyin();
                break;
            case R.id.id_share:
                mIdZhushi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdYiwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdShangxi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdVoice.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdShare.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                // Built from what the views show now, so the shared text is the current tab's
                // content. For example, after the notes tab it is the title, the word for notes,
                // and the notes. It is final so the ad callback below can use it.
                final String Text = mIdTitle.getText().toString() + "\n\n" + mIdAuthor.getText().toString() + "\n\n" + mIdDetail.getText().toString();
                if (ADSDK.mIsGDT) {
                    Intent textIntent = new Intent(Intent.ACTION_SEND);
                    textIntent.setType("text/plain");
                    textIntent.putExtra(Intent.EXTRA_TEXT, Text);
                    // The chooser is started with the new-task flag set on the send intent.
                    textIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Intent.createChooser(textIntent, "分享到"));
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.warn,"您还不是会员，广告后即可使用分享功能哦！");
                    // Without ADSDK.mIsGDT, the toast shows first and the ad follows 2000 ms
                    // later. Sharing opens only after the ad callback.
                    HandlerUtil.start(2000, new HandlerUtil.OnTimeResult() {
                        @Override
                        public void result(boolean b) {
                            ADSDK.getInstance().showAD(PoetryActivity.this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean b) {
                                    Intent textIntent = new Intent(Intent.ACTION_SEND);
                                    textIntent.setType("text/plain");
                                    textIntent.putExtra(Intent.EXTRA_TEXT, Text);
                                    textIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(Intent.createChooser(textIntent, "分享到"));
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.id_voice:
                mIdZhushi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdYiwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdShangxi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdVoice.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                mIdShare.setBackground(getResources().getDrawable(R.drawable.emty));
                // Long texts are read in chunks of 3500 characters
                if (mIdDetail.getText().toString().length() < 3500) {
                    TTSUtil.startNormal(PoetryActivity.this, mIdTitle.getText().toString() + "。" + mIdAuthor.getText().toString() + "。" + mIdDetail.getText().toString());
                } else if (mIdDetail.getText().toString().length() >= 3500 && mIdDetail.getText().toString().length() < 7000) {
                    final String first = mIdDetail.getText().toString().substring(0, 3500);
                    final String second = mIdDetail.getText().toString().substring(3500, mIdDetail.getText().toString().length());
                    TTSUtil.startNormal(PoetryActivity.this, mIdTitle.getText().toString() + "。" + mIdAuthor.getText().toString() + "。" + first);
                    // A new Handler created here posts its runnable back on the main thread after
                    // the delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TTSUtil.startLianXu(PoetryActivity.this,second);
                        }
                    }, 1000);
                } else {
                    final String first = mIdDetail.getText().toString().substring(0, 3500);
                    final String second = mIdDetail.getText().toString().substring(3500, 7000);
                    final String third = mIdDetail.getText().toString().substring(7000, mIdDetail.getText().toString().length());
                    TTSUtil.startNormal(PoetryActivity.this, mIdTitle.getText().toString() + "。" + mIdAuthor.getText().toString() + "。" + first);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TTSUtil.startLianXu(PoetryActivity.this,second);
                        }
                    }, 1000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TTSUtil.startLianXu(PoetryActivity.this,third);
                        }
                    }, 2000);
                }
                break;
            default:
                break;
        }
    }

    private void showPoetry(){
        // The list read from the store replaces TangShiList outright, so a later download followed
        // by this call picks up the new rows.
        List<PoetryDataBean> lists = PoetryDataBeanSqlUtil.getInstance().searchAll();
        int size = lists.size();
        TangShiList = lists;
        if(size==0){
            mIdTitle.setText("古朗月行");
            mIdAuthor.setText("李白");
            mIdDetail.setText("小时不识月，\n\n呼作白玉盘。\n\n又疑瑶台镜，\n\n飞在青云端。\n\n仙人垂两足，\n\n桂树何团团。\n\n白兔捣药成，\n\n问言与谁餐。\n\n蟾蜍蚀圆影，\n\n大明夜已残。\n\n羿昔落九乌，\n\n天人清且安。\n\n阴精此沦惑，\n\n去去不足观。\n\n忧来其如何，\n\n凄怆摧心肝。");
        }else {
            // Math.random() is below 1, so Num stays below the size and every entry can show.
            Num = (int)(Math.random()*lists.size());
            mIdTitle.setText(lists.get(Num).getTitle());
            mIdAuthor.setText(lists.get(Num).getTime()+"·"+lists.get(Num).getAuthor());
            mIdDetail.setText(lists.get(Num).getDetail());
        }
        // The texts were just replaced, so the per-character spans are built afresh.
        TitleToPinyin();
        AuthorToPinyin();
        DetailToPinyin();
    }

    //展示列表数据
    private void showList(){
        // Labels are title, time and author joined by middle dots, in the same order as
        // TangShiList, so a menu position is a valid index for choseList.
        final List<String> mlist = new ArrayList<>();
        int size = TangShiList.size();
        // An empty list shows no menu; onMenuClick sends that case to downDialog instead.
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                mlist.add(TangShiList.get(i).getTitle()+"·"+TangShiList.get(i).getTime()+"·"+TangShiList.get(i).getAuthor());
            }
            String[] mArray = mlist.toArray(new String[0]);
            YYSDK.getInstance().showBottomListMenu(this, "唐诗宋词", mArray, new OnSelectListener() {
                @Override
                public void onSelect(final int position, String text) {
                    // Only the selection whose count equals AD_rand can require an ad, and only
                    // without ADSDK.mIsGDT.
                    if(AD_sum==AD_rand){
                        if(ADSDK.mIsGDT){
                            choseList(position);
                        }else{
                            YYSDK.toast(YYSDK.YToastEnum.warn,"您还不是会员，广告后即可解锁全部诗词学习哦！");
                            // On a gated selection a toast appears first, and the ad starts 1000
                            // ms later. The choice is applied only in the ad callback, whatever
                            // its flag.
                            HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                                @Override
                                public void result(boolean finished) {
                                    ADSDK.getInstance().showAD(PoetryActivity.this, false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean b) {
                                            choseList(position);
                                        }
                                    });
                                }
                            });
                        }
                    }else {
                        choseList(position);
                    }
                }
            });
        }
    }



    /**
     * Shows a hint that tapping a character reveals its pinyin. Both dialog listeners are empty.
     */
    private void notice(){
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

    //标题转拼音
    private void TitleToPinyin() {
        // Puts one ClickableSpan over each character. On touch, LinkMovementMethod selects the
        // span under the finger, so the view's selection then brackets exactly the tapped
        // character, and the click listener below reads it. The spans' own onClick does nothing.
        SpannableStringBuilder ssb = new SpannableStringBuilder(mIdTitle.getText());
        for (int i = 0; i < ssb.length(); i++) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Gray with no underline, so the clickable characters look like plain text.
                    ds.setColor(0xFF707070);

                    ds.setUnderlineText(false);
                }
            };
            // Each span covers [i, i+1), one character.
            ssb.setSpan(clickableSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // BufferType.SPANNABLE keeps the spans in the view's text so the movement method can find
        // them.
        mIdTitle.setText(ssb, TextView.BufferType.SPANNABLE);
        mIdTitle.setMovementMethod(LinkMovementMethod.getInstance());
        mIdTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView tview = (TextView) view;
                // Punctuation and line breaks are stripped. Tapping "，" therefore gives empty
                // content and nothing is shown or spoken.
                // A tap outside every character span clears the selection to -1: nothing to read then.
                if (tview.getSelectionStart() < 0) {
                    return;
                }
                // Strips punctuation and line breaks from the selected character before it is
                // looked up and spoken.
                String content = format(tview.getText().subSequence(tview.getSelectionStart(), tview.getSelectionEnd()).toString().trim());
                if (!TextUtils.isEmpty(content)) {
                    // Converts the character to pinyin with tone marks on the vowels, then shows
                    // the character and its pinyin in a toast.
                    String inPinyin = Bopomofo4j.pinyin(content, ToneType.WITH_VOWEL_TONE, false, false, null);
                    YYSDK.toast(YYSDK.YToastEnum.success,content+"："+inPinyin);
                    TTSUtil.startSlow(PoetryActivity.this, content);
                }
            }
        });
    }

    //朝代人物转拼音
    private void AuthorToPinyin() {
        // Same scheme as TitleToPinyin for the author line, drawn in a gold colour.
        SpannableStringBuilder ssb = new SpannableStringBuilder(mIdAuthor.getText());
        for (int i = 0; i < ssb.length(); i++) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xFFCEAD53);

                    ds.setUnderlineText(false);
                }
            };
            ssb.setSpan(clickableSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        mIdAuthor.setText(ssb, TextView.BufferType.SPANNABLE);
        mIdAuthor.setMovementMethod(LinkMovementMethod.getInstance());
        mIdAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView tview = (TextView) view;
                if (tview.getSelectionStart() < 0) {
                    return;
                }
                String content = format(tview.getText().subSequence(tview.getSelectionStart(), tview.getSelectionEnd()).toString().trim());
                if (!TextUtils.isEmpty(content)) {
                    String inPinyin = Bopomofo4j.pinyin(content, ToneType.WITH_VOWEL_TONE, false, false, null);
                    YYSDK.toast(YYSDK.YToastEnum.success,content+"："+inPinyin);
                    TTSUtil.startSlow(PoetryActivity.this, content);
                }
            }
        });
    }

    //正文内容转拼音
    private void DetailToPinyin() {
        // Same scheme for the body text, with one span per character. A long appreciation text
        // therefore carries thousands of spans.
        SpannableStringBuilder ssb = new SpannableStringBuilder(mIdDetail.getText());
        for (int i = 0; i < ssb.length(); i++) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xFF707070);

                    ds.setUnderlineText(false);
                }
            };
            ssb.setSpan(clickableSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        mIdDetail.setText(ssb, TextView.BufferType.SPANNABLE);
        mIdDetail.setMovementMethod(LinkMovementMethod.getInstance());
        mIdDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView tview = (TextView) view;
                if (tview.getSelectionStart() < 0) {
                    return;
                }
                // Tapping a line break or punctuation mark selects only characters that format
                // removes, so content is empty and the check below skips the lookup.
                String content = format(tview.getText().subSequence(tview.getSelectionStart(), tview.getSelectionEnd()).toString().trim());
                if (!TextUtils.isEmpty(content)) {
                    String inPinyin = Bopomofo4j.pinyin(content, ToneType.WITH_VOWEL_TONE, false, false, null);
                    YYSDK.toast(YYSDK.YToastEnum.success,content+"："+inPinyin);
                    TTSUtil.startSlow(PoetryActivity.this, content);
                }
            }
        });
    }

    //去除字符串标点方法
    public static String format(String string) {
        // The class lists carriage return, newline, a space, ASCII punctuation and full-width
        // punctuation; the trailing hyphen is literal. For example, a selection of a character
        // followed by a full-width comma reduces to that single character. Tabs and other
        // whitespace are not in the class.
        String regEx = "[\r\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& *（）——+|{}【】‘；：”“’。，、？|-]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(string);
        return m.replaceAll("");
    }

    /**
     * Every selection path ends here, so AD_sum counts completed selections. The view returns to
     * the text tab with the chosen poem, and speech is stopped first so the previous poem is not
     * read over the new one.
     */
    private void choseList(int position) {
        HandlerUtil.stop();
        TTSUtil.stop();
        AD_sum++;
        Num=position;
        mIdTitle.setText(TangShiList.get(Num).getTitle());
        mIdAuthor.setText(TangShiList.get(Num).getTime()+"·"+TangShiList.get(Num).getAuthor());
        mIdDetail.setText(TangShiList.get(Num).getDetail());
        mIdZhushi.setBackground(getResources().getDrawable(R.drawable.emty));
        mIdYiwen.setBackground(getResources().getDrawable(R.drawable.emty));
        mIdShangxi.setBackground(getResources().getDrawable(R.drawable.emty));
        mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.bg_gray));
        mIdVoice.setBackground(getResources().getDrawable(R.drawable.emty));
        mIdShare.setBackground(getResources().getDrawable(R.drawable.emty));
        TitleToPinyin();
        AuthorToPinyin();
        DetailToPinyin();
    }

    /**
     * Confirming searches for the file entry named poetry_poetry; cancelling does nothing.
     */
    private void downDialog() {
        YYSDK.getInstance().showSure(this, "下载资源包需要权限，是否申请？", "", "取消", "确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                searchList(YYOSSSDK.FileEnum.File,"poetry_poetry");
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The search result is handled inside runOnUiThread, so the toasts and the permission request
     * run on the main thread. Only the first entry found is downloaded, and only after storage
     * permission is granted.
     */
    private void searchList(YYOSSSDK.FileEnum fileEnum, final String name) {
        YYOSSSDK.getInstance().searchList(fileEnum, name, new YYOSSSDK.OnOssSearchListener() {
            @Override
            public void result(final boolean b, String s, final List<YYOSSSDK.FileBean> list) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (b) {
                            if (list.size() == 0) {
                                YYSDK.toast(YYSDK.YToastEnum.warn,"当前没有查询到数据");
                            } else {
                                final YYOSSSDK.FileBean bean = list.get(0);
                                final String url = bean.getUrl();
                                YYPerUtils.sd(new OnPerListener() {
                                    @Override
                                    public void result(boolean b, String s) {
                                        if (b) {
                                            downloadFile(bean.getFileName(),url);
                                        } else {
                                            YYSDK.toast(YYSDK.YToastEnum.err,"需要申请存储权限！");
                                        }
                                    }
                                });
                            }
                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.err,"搜索失败,请检查网络是否连接");
                        }
                    }
                });
            }
        });
    }

    //下载文件
    private void downloadFile(String fileName, String url) {
        // Files are saved under a fixed folder in external storage, which is created when missing.
        final File file = new File(Environment.getExternalStorageDirectory() + "/AAAA");
        if (!file.exists()) {
            file.mkdirs();
        }
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(file.getAbsolutePath(), fileName) {
                    @Override
                    public void onError(Call call, Exception e) {
                        YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                    }

                    @Override
                    public void inProgress(float progress, long total) {

                    }

                    @Override
                    public void onResponse(File response) {
                        // The whole file is read into one string, parsed as a JSON array of
                        // PoetryDataBean, and added to the store. showPoetry then reloads
                        // TangShiList from the store and shows a random poem.
                        String json = readFile(response.getAbsolutePath());
                        ArrayGson arrayGson = new ArrayGson();
                        ArrayList<PoetryDataBean> poems = arrayGson.fromJsonList(json,PoetryDataBean.class);
                        PoetryDataBeanSqlUtil.getInstance().addList(poems);
                        showPoetry();
                    }
                });
    }

    /**
     * Returns an empty string when the file does not exist and null when opening or reading it
     * fails. Lines are read with the platform default charset.
     */
    public static String readFile(String path) {
        StringBuilder sb = new StringBuilder();
        File f = new File(path);
        if (f.exists()) {
            try {
                FileInputStream fis = new FileInputStream(f);
                BufferedReader br = new BufferedReader(new InputStreamReader(fis));
                String line = null;
                while ((line = br.readLine()) != null) {
                    // Line breaks are dropped as lines are joined, which JSON tolerates because
                    // they are only whitespace between tokens.
                    sb.append(line);
                }
                br.close();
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
}
