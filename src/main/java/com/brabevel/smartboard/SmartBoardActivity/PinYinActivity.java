/*
 * Drives a pinyin teaching screen whose content is chosen by two text selections, a category and a
 * sub-option within it. The title-bar menu sets the category, and the popup on the type label sets
 * the sub-option. Both call onStart to redraw. onStart picks one of five layout methods, and each
 * one fills the views and queues a spoken reading through HandlerUtil and TTSUtil. In the grid
 * layout, tapping an item goes through Click to Play, which shows that item's image and rhyme,
 * speaks it, and then repeats a raw sound clip three times.
 */
package com.brabevel.smartboard.SmartBoardActivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.brabevel.smartboard.AD.ADSDK;
import com.brabevel.smartboard.AD.MyApp;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardBean.bean.PinYinVoice;
import com.brabevel.smartboard.SmartBoardUtils.HandlerUtil;
import com.brabevel.smartboard.SmartBoardUtils.MediaUtils;
import com.brabevel.smartboard.SmartBoardUtils.TTSUtil;
import com.brabevel.smartboard.wxapi.YYPaySDK;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * One activity handles every category, and it also listens for clicks on the type label that opens
 * the sub-option popup.
 */
public class PinYinActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * View references bound once in initView. They stay null until onCreate has run, so no layout
     * method may be called before that.
     */
    TitleBarView mIdTitleBar;
    GifImageView mIdImg;
    TextView mIdPinyin;
    TextView mIdTitle;
    TextView mIdDetail;
    GridView mIdGridview;
    TextView mIdType;
    /**
     * The current category. It is the title-bar text and the key that onStart and onClick use to
     * choose a layout and a list of options.
     */
    private String Type = "";
    /**
     * The current sub-option within Type. It is shown on mIdType, chosen from the onClick popup,
     * and reset to a per-category default whenever the menu changes Type.
     */
    private String PinYin = "";
    /**
     * Title of the grid item tapped last. Click sets it before calling Play, and Play reads it to
     * choose what to speak, so Play depends on that order.
     */
    private String PY;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinyin);
        initView();

        // A scrolling movement method lets long explanation text scroll inside the TextView
        // instead of being cut off.
        mIdDetail.setMovementMethod(new ScrollingMovementMethod());

    }

    /**
     * Runs both at the lifecycle start and again whenever a selection callback calls it directly
     * to rebuild the screen for the new Type and PinYin. Only the first branch whose literal
     * equals Type runs. If none match, only the title changes.
     */
    @Override
    public void onStart()
    {
        super.onStart();

        // The title bar always shows the category, even when no layout branch matches.
        mIdTitleBar.setTitle(Type);
        if (Type.equals(""))
        {
            shuxie();
        } else if (Type.equals("拼音发音技巧"))
        {
            fayin();
        } else if (Type.equals(""))
        {
            shengDiao();
        } else if (Type.equals(""))
        {
            pingDu();
        } else if (Type.equals(""))
        {
            raoKouLing();
        }

    }

    /**
     * Leaving the screen stops any speech in progress and any pending HandlerUtil callback, so
     * queued readings do not play after the user has left.
     */
    @Override
    public void onStop()
    {
        super.onStop();

        TTSUtil.stop();
        HandlerUtil.stop();
    }

    /**
     * Opens the sub-option popup under the type label. Its entries depend on the current category.
     */
    @Override
    public void onClick(View v)
    {
        // Starts as an empty array, so a category with no branch here gets a popup with no
        // entries.
        String[] strings = new String[]{};
        if (Type.equals("拼音发音技巧"))
        {
            strings = new String[]{"", "", "", "", "", ""};
        } else if (Type.equals(""))
        {
            strings = new String[]{"", "", ""};
        } else if (Type.equals(""))
        {
            strings = new String[]{"", ""};
        } else if (Type.equals(""))
        {
            strings = new String[]{"", "", "", "", "", ""};
        }
        // The popup is anchored to mIdType. Only the chosen text is used; the index passed to
        // onSelect is ignored.
        YYSDK.getInstance().showPopup(this, strings, null, mIdType, new OnSelectListener()
        {
            @Override
            public void onSelect(int type, String result)
            {
                // Storing the choice and calling onStart redraws the same category with the new
                // sub-option and queues a new spoken reading.
                PinYin = result;
                onStart();
            }
        });
    }

    /**
     * Maps a tapped grid title to its image, rhyme text, sound clip and delay, then hands off to
     * Play. The chain compares with equals, and the first matching literal wins. A title that
     * matches nothing leaves PY updated but shows and plays nothing.
     */
    private void Click(String s)
    {
        // PY must be set before Play runs, because Play's speech choice reads PY rather than
        // taking the title as an argument.
        PY = s;
        if (s.equals(""))
        {
            // This entry alone uses a 2000 ms delay before its clip repeats start; every other
            // entry uses 1200 ms.
            Play(R.drawable.b, "", R.raw.b, 2000);
        } else if (s.equals(""))
        {
            Play(R.drawable.p, "", R.raw.p, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.m, "", R.raw.m, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.f, "", R.raw.f, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.d, "", R.raw.d, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.t, "", R.raw.t, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.n, "", R.raw.n, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.l, "", R.raw.l, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.g, "", R.raw.g, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.k, "", R.raw.k, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.h, "", R.raw.h, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.j, "", R.raw.j, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.q, "", R.raw.q, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.x, "", R.raw.x, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.zh, "", R.raw.zh, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.ch, "", R.raw.ch, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.sh, "", R.raw.sh, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.r, "", R.raw.r, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.z, "", R.raw.z, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.c, "", R.raw.c, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.s, "", R.raw.s, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.y, "", R.raw.y, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.w, "", R.raw.w, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.a, "", R.raw.a, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.o, "", R.raw.o, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.e, "", R.raw.e, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.i, "", R.raw.i, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.u, "", R.raw.u, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.v, "", R.raw.v, 1200);
        } else if (s.equals(""))
        {
            // Entries from here on pass a rhyme as text. Play both shows it in mIdDetail and,
            // unless PY matches one of its special cases, speaks it.
            Play(R.drawable.ai, "阿姨和我比高矮", R.raw.ai, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.ei, "白鹅穿衣天上飞", R.raw.ei, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.ui, "我穿大衣要喝水", R.raw.ui, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.ao, "", R.raw.ao, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.ou, "大海上空飞海鸥", R.raw.ou, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.iu, "邮筒前面把信邮", R.raw.iu, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.ie, "", R.raw.ie, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.ve, "小鱼骑鹅去访月", R.raw.ve, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.er, "野鹅有个小小耳", R.raw.er, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.an, "阿姨登上天安门", R.raw.an, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.en, "\u767d\u9e45\u95e8\u524d\u628a\u94c3\u6441", R.raw.en, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.in, "穿衣出门笑吟吟", R.raw.in, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.un, "乌鸦门前修车轮", R.raw.un, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.vn, "小鱼撞门头发晕", R.raw.vn, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.ang, "阿姨走路头高昂", R.raw.ang, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.eng, "", R.raw.eng, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.ing, "一件花衣送老鹰", R.raw.ing, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.ong, "公鸡喔喔要捉虫", R.raw.ong, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.zhi, "白鸽飞上小树枝", R.raw.zhi1, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.chi, "测量长度小皮尺", R.raw.chi1, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.shi, "大家一起背唐诗", R.raw.shi1, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.ri, "冉冉升起大红日", R.raw.ri1, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.zi, "手握毛笔写大字", R.raw.zi1, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.ci, "小小刺猬满身刺", R.raw.ci1, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.si, "", R.raw.si1, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.yi, "微风拂面柳依依", R.raw.yi1, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.wu, "大家一起来跳舞", R.raw.wu1, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.yu, "乌云密布要下雨", R.raw.yu1, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.ye, "", R.raw.ye1, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.yue, "", R.raw.yue1, 1200);
        } else if (s.equals("yuan"))
        {
            Play(R.drawable.yuan, "蓝蓝天上飘白云", R.raw.yuan1, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.yin, "绿树红花小花园", R.raw.yin1, 1200);
        } else if (s.equals(""))
        {
            Play(R.drawable.yun, "\u6986\u69d0\u6811\u4e0b\u7eff\u6210\u836b", R.raw.yun1, 1200);
        } else if (s.equals("ying"))
        {
            Play(R.drawable.ying, "蓝蓝天上飞雄鹰", R.raw.ying1, 1200);
        }
    }

    /**
     * Text-only layout. It shows the pinyin label and the type label, hides the grid, centers the
     * detail text, and sets that text from PinYin.
     */
    private void raoKouLing()
    {
        mIdPinyin.setVisibility(View.VISIBLE);
        mIdGridview.setVisibility(View.GONE);
        mIdType.setVisibility(View.VISIBLE);
        mIdType.setText(PinYin);
        mIdTitle.setText("");
        mIdPinyin.setText("");
        mIdDetail.setGravity(Gravity.CENTER);
        // Each branch replaces the detail text. If no literal matches, the text from the previous
        // layout stays and is what the fallback below reads aloud.
        if (PinYin.equals(""))
        {
            mIdDetail.setText("");
        } else if (PinYin.equals(""))
        {
            mIdDetail.setText("");
        } else if (PinYin.equals(""))
        {
            mIdDetail.setText("");
        } else if (PinYin.equals(""))
        {
            mIdDetail.setText("");
        } else if (PinYin.equals(""))
        {
            mIdDetail.setText("");
        } else if (PinYin.equals(""))
        {
            mIdDetail.setText("");
        }
        // The reading is queued through HandlerUtil with 1000, the same value every layout uses.
        // The callback checks PinYin when it fires, not when it is queued, so a later selection
        // changes what is spoken.
        HandlerUtil.start(1000, new HandlerUtil.OnTimeResult()
        {
            @Override
            public void result(boolean result)
            {
                if (PinYin.equals(""))
                {
                    TTSUtil.startNormal(PinYinActivity.this, "");
                } else if (PinYin.equals(""))
                {
                    TTSUtil.startNormal(PinYinActivity.this, "\u4eec,\u68ee,\u672c\u3002\u5f88,\u6587,\u95ee\u3002\u771f,\u5c18,\u4eba");
                } else
                {
                    // The fallback reads exactly what is on screen, so the spoken text always
                    // matches the displayed text.
                    TTSUtil.startNormal(PinYinActivity.this, mIdDetail.getText().toString());
                }
            }
        });
    }

    /**
     * Layout for the reading topic. The grid is hidden. Detail alignment and the pinyin label
     * depend on the sub-option, and alignment stays as last set if no branch matches.
     */
    private void pingDu()
    {
        mIdPinyin.setVisibility(View.VISIBLE);
        mIdGridview.setVisibility(View.GONE);
        mIdType.setVisibility(View.VISIBLE);
        mIdType.setText(PinYin);
        mIdTitle.setText("");
        // The first branch centers a two-line rhyme. The second switches to left alignment, which
        // suits a longer block of text.
        if (PinYin.equals(""))
        {
            mIdDetail.setGravity(Gravity.CENTER);
            mIdDetail.setText("前音轻短，后音重。\n两音相连，猛一碰。");
            mIdPinyin.setText("");
        } else if (PinYin.equals(""))
        {
            mIdDetail.setGravity(Gravity.LEFT);
            mIdDetail.setText("");
            mIdPinyin.setText("");
        }
        HandlerUtil.start(1000, new HandlerUtil.OnTimeResult()
        {
            @Override
            public void result(boolean result)
            {
                if (PinYin.equals(""))
                {
                    TTSUtil.startNormal(PinYinActivity.this, "声母要读轻。介音要快读。韵母要读响。三音连读很顺当。");
                } else if (PinYin.equals(""))
                {
                    TTSUtil.startNormal(PinYinActivity.this, "");
                } else
                {
                    // The fallback joins category, sub-option and detail text into one utterance.
                    // For example, Type "A", PinYin "B" and detail "C" give "ABC", because the
                    // separators are literal strings placed between them.
                    TTSUtil.startNormal(PinYinActivity.this, Type + "" + PinYin + "" + mIdDetail.getText().toString());
                }
            }
        });
    }

    /**
     * Layout for the tone topic. It uses the same visibility pattern as pingDu and offers three
     * sub-options, each of which sets its own alignment and pinyin label.
     */
    private void shengDiao()
    {
        mIdPinyin.setVisibility(View.VISIBLE);
        mIdGridview.setVisibility(View.GONE);
        mIdType.setVisibility(View.VISIBLE);
        mIdType.setText(PinYin);
        mIdTitle.setText("");
        // The first sub-option shows a centered four-line rhyme, one line per tone.
        if (PinYin.equals(""))
        {
            mIdDetail.setGravity(Gravity.CENTER);
            mIdDetail.setText("一声平平，左到右。\n二声就像，上山坡。\n三声下坡，又上坡。\n四声就像，下山坡。");
            mIdPinyin.setText("");
        } else if (PinYin.equals(""))
        {
            mIdPinyin.setText("");
            mIdDetail.setGravity(Gravity.LEFT);
            mIdDetail.setText("");
        } else if (PinYin.equals(""))
        {
            mIdDetail.setGravity(Gravity.CENTER);
            mIdPinyin.setText("");
            mIdDetail.setText("");
        }
        HandlerUtil.start(1000, new HandlerUtil.OnTimeResult()
        {
            @Override
            public void result(boolean result)
            {
                if (PinYin.equals(""))
                {
                    TTSUtil.startNormal(PinYinActivity.this, "");
                } else if (PinYin.equals(""))
                {
                    TTSUtil.startNormal(PinYinActivity.this, "");
                } else
                {
                    // Same joined utterance as pingDu's fallback: category, then sub-option, then
                    // detail text.
                    TTSUtil.startNormal(PinYinActivity.this, Type + "" + PinYin + "" + mIdDetail.getText().toString());
                }
            }
        });
    }

    /**
     * Layout for the pronunciation topic. It hides the pinyin label and shows the grid, the
     * background image and a sub-option label. Each sub-option builds its own list of tappable
     * items.
     */
    private void fayin()
    {
        mIdTitle.setText("");
        // The pinyin label is hidden here because the tapped grid item takes its place; Play puts
        // that item's image into mIdImg.
        mIdPinyin.setVisibility(View.GONE);
        mIdGridview.setVisibility(View.VISIBLE);
        mIdType.setVisibility(View.VISIBLE);
        mIdType.setText(PinYin);
        // Each branch sets a matching background image through setBackgroundResource. Play later
        // uses setImageResource, so a tapped item's image is drawn over this background instead of
        // replacing it.
        if (PinYin.equals(""))
        {
            mIdDetail.setText("\u8bfb\u58f0\u6bcd\uff0c\u8981\u7559\u5fc3\u3002\n\u5835\u4f4f\u6c14\u513f\uff0c\u518d\u53d1\u97f3\u3002");
            mIdImg.setBackgroundResource(R.drawable.b);
            // Items are created in display order and numbered from 1. The grid shows them in list
            // order, and getView reads only the title.
            List<PinYinVoice> list = new ArrayList<>();
            list.add(new PinYinVoice("", "", 1));
            list.add(new PinYinVoice("", "", 2));
            list.add(new PinYinVoice("", "", 3));
            list.add(new PinYinVoice("", "", 4));
            list.add(new PinYinVoice("", "", 5));
            list.add(new PinYinVoice("", "", 6));
            list.add(new PinYinVoice("", "", 7));
            list.add(new PinYinVoice("", "", 8));
            list.add(new PinYinVoice("", "", 9));
            list.add(new PinYinVoice("", "", 10));
            list.add(new PinYinVoice("", "", 11));
            list.add(new PinYinVoice("", "", 12));
            list.add(new PinYinVoice("", "", 13));
            list.add(new PinYinVoice("", "", 14));
            list.add(new PinYinVoice("", "", 15));
            list.add(new PinYinVoice("", "", 16));
            list.add(new PinYinVoice("", "", 17));
            list.add(new PinYinVoice("", "", 18));
            list.add(new PinYinVoice("", "", 19));
            list.add(new PinYinVoice("", "", 20));
            list.add(new PinYinVoice("", "", 21));
            list.add(new PinYinVoice("", "", 22));
            list.add(new PinYinVoice("", "", 23));
            // A new adapter per redraw replaces the old grid contents entirely, so items from a
            // previous sub-option never linger.
            MyAdapter adapter = new MyAdapter(list);
            mIdGridview.setAdapter(adapter);
        } else if (PinYin.equals(""))
        {
            mIdDetail.setText("单韵母，很重要。\n发音口形，要摆好。");
            mIdImg.setBackgroundResource(R.drawable.a);
            List<PinYinVoice> list = new ArrayList<>();
            list.add(new PinYinVoice("", "", 1));
            list.add(new PinYinVoice("", "", 2));
            list.add(new PinYinVoice("", "", 3));
            list.add(new PinYinVoice("", "", 4));
            list.add(new PinYinVoice("", "", 5));
            list.add(new PinYinVoice("", "", 6));
            MyAdapter adapter = new MyAdapter(list);
            mIdGridview.setAdapter(adapter);
        } else if (PinYin.equals(""))
        {
            mIdDetail.setText("");
            mIdImg.setBackgroundResource(R.drawable.ai);
            List<PinYinVoice> list = new ArrayList<>();
            list.add(new PinYinVoice("", "", 1));
            list.add(new PinYinVoice("", "", 2));
            list.add(new PinYinVoice("", "", 3));
            list.add(new PinYinVoice("", "", 4));
            list.add(new PinYinVoice("", "", 5));
            list.add(new PinYinVoice("", "", 6));
            list.add(new PinYinVoice("", "", 7));
            list.add(new PinYinVoice("", "", 8));
            list.add(new PinYinVoice("", "", 9));
            MyAdapter adapter = new MyAdapter(list);
            mIdGridview.setAdapter(adapter);
        } else if (PinYin.equals(""))
        {
            mIdDetail.setText("");
            mIdImg.setBackgroundResource(R.drawable.an);
            List<PinYinVoice> list = new ArrayList<>();
            list.add(new PinYinVoice("", "", 1));
            list.add(new PinYinVoice("", "", 2));
            list.add(new PinYinVoice("", "", 3));
            list.add(new PinYinVoice("", "", 4));
            list.add(new PinYinVoice("", "", 5));
            MyAdapter adapter = new MyAdapter(list);
            mIdGridview.setAdapter(adapter);
        } else if (PinYin.equals(""))
        {
            mIdDetail.setText("");
            mIdImg.setBackgroundResource(R.drawable.ang);
            List<PinYinVoice> list = new ArrayList<>();
            list.add(new PinYinVoice("", "", 1));
            list.add(new PinYinVoice("", "", 2));
            list.add(new PinYinVoice("", "", 3));
            list.add(new PinYinVoice("", "", 4));
            MyAdapter adapter = new MyAdapter(list);
            mIdGridview.setAdapter(adapter);
        } else if (PinYin.equals(""))
        {
            // This sub-option mixes empty-titled items with "yuan" and "ying". Those two titles
            // match branches in Click, so tapping them shows their images and plays their clips.
            mIdDetail.setText("添加一个韵母后，读音仍和声母一样。或者添加一个声母后，读音仍和韵母一样的音节。也就是指不用拼读，可以直接认读的音节。\n\nyuan比较特殊");
            mIdImg.setBackgroundResource(R.drawable.a);
            List<PinYinVoice> list = new ArrayList<>();
            list.add(new PinYinVoice("", "", 1));
            list.add(new PinYinVoice("", "", 2));
            list.add(new PinYinVoice("", "", 3));
            list.add(new PinYinVoice("", "", 4));
            list.add(new PinYinVoice("", "", 5));
            list.add(new PinYinVoice("", "", 6));
            list.add(new PinYinVoice("", "", 7));
            list.add(new PinYinVoice("", "", 8));
            list.add(new PinYinVoice("", "", 9));
            list.add(new PinYinVoice("", "", 10));
            list.add(new PinYinVoice("", "", 11));
            list.add(new PinYinVoice("", "", 12));
            list.add(new PinYinVoice("yuan", "", 13));
            list.add(new PinYinVoice("", "", 14));
            list.add(new PinYinVoice("", "", 15));
            list.add(new PinYinVoice("ying", "", 16));
            MyAdapter adapter = new MyAdapter(list);
            mIdGridview.setAdapter(adapter);
        }
        // Unlike the other layouts, this one always speaks the joined category, sub-option and
        // detail text, with no per-sub-option override.
        HandlerUtil.start(1000, new HandlerUtil.OnTimeResult()
        {
            @Override
            public void result(boolean result)
            {
                TTSUtil.startNormal(PinYinActivity.this, Type + "" + PinYin + "" + mIdDetail.getText().toString());
            }
        });
    }

    /**
     * Layout for the writing topic. It shows a fixed background image and a centered detail text,
     * and hides the pinyin label, grid and type label.
     */
    private void shuxie()
    {
        mIdImg.setBackgroundResource(R.drawable.ing);
        mIdTitle.setText("");
        mIdDetail.setGravity(Gravity.CENTER);
        mIdDetail.setText("");

        // This reading is queued before the views are hidden below. The order is harmless because
        // the callback only reads Type and the detail text.
        HandlerUtil.start(1000, new HandlerUtil.OnTimeResult()
        {
            @Override
            public void result(boolean result)
            {
                // Only the category and the detail text are spoken. PinYin is left out because
                // this layout hides the sub-option label.
                TTSUtil.startNormal(PinYinActivity.this, Type + "" + mIdDetail.getText().toString());
            }
        });
        // Hiding mIdType also means this category offers no sub-option popup.
        mIdPinyin.setVisibility(View.GONE);
        mIdGridview.setVisibility(View.GONE);
        mIdType.setVisibility(View.GONE);
    }

    /**
     * Shows an item's image and text, speaks, then repeats a raw clip. With delay 1200 the clip
     * starts at 2500, 3800 and 5100 ms after the call; with 2000 it starts at 3300, 4600 and 5900
     * ms.
     */
    private void Play(int drawable, String text, int raw, int delay)
    {
        // Sets the foreground image, so the background set by fayin stays behind it.
        mIdImg.setImageResource(drawable);
        mIdDetail.setText(text);
        // A few titles speak a fixed phrase that differs from the shown rhyme. All other titles
        // speak the rhyme text itself, even when it is empty.
        if (PY.equals(""))
        {
            TTSUtil.startNormal(this, "");
        } else if (PY.equals(""))
        {
            TTSUtil.startNormal(this, "芝字加把椅子");
        } else if (PY.equals(""))
        {
            TTSUtil.startNormal(this, "疵字加把椅子");
        } else if (PY.equals(""))
        {
            TTSUtil.startNormal(this, "狮字加把椅子");
        } else
        {
            TTSUtil.startNormal(this, text);
        }
        // after the delay, play the sound three times, 1.3 s apart
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Stops HandlerUtil, the helper the layouts use to queue their readings, right
                // before the clips are scheduled.
                HandlerUtil.stop();
                // The loop runs for i of 1, 2 and 3, so the clip plays exactly three times, the
                // first one 1300 ms after the outer delay.
                for (int i = 1; i < 4; i++)
                {
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Each play reads raw, which is captured from Play's parameter.
                            MediaUtils.startOne(PinYinActivity.this, raw);
                        }
                    }, i * 1300);
                }
            }
        }, delay);
    }

    /**
     * Grid adapter over a list of PinYinVoice items. Each cell shows an item's title and sends
     * taps on it to Click.
     */
    private class MyAdapter extends BaseAdapter
    {
        List<PinYinVoice> pinYinVoiceList;

        /**
         * Keeps the given list reference as it is. fayin builds a new list for each adapter.
         */
        public MyAdapter(List<PinYinVoice> pinYinVoiceList)
        {
            this.pinYinVoiceList = pinYinVoiceList;
        }

        @Override
        public int getCount()
        {
            return pinYinVoiceList.size();
        }

        @Override
        public Object getItem(int i)
        {
            // getItem and getItemId are not used by this adapter's views; each cell looks up its
            // item directly by position in getView.
            return null;
        }

        @Override
        public long getItemId(int i)
        {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent)
        {
            // A new item view is inflated on every call, and convertView is not reused.
            View v = View.inflate(PinYinActivity.this, R.layout.item_pinyin2, null);
            PinYinVoice pinYinVoice = pinYinVoiceList.get(i);
            TextView titleView = (TextView) v.findViewById(R.id.id_title);
            // The title is captured as final so the click listener below can use it after getView
            // returns.
            final String pinYin = pinYinVoice.getTitle();
            titleView.setText(pinYin);

            v.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A tap passes only the title. Click then finds the media by string match, not
                    // by the item's number.
                    Click(pinYin);
                }
            });
            return v;
        }
    }

    /**
     * Binds every view field and wires the type-label click and the title-bar callbacks. onCreate
     * calls it right after setContentView, before any other use of the fields.
     */
    private void initView()
    {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdImg = (GifImageView) findViewById(R.id.id_img);
        mIdPinyin = (TextView) findViewById(R.id.id_pinyin);
        mIdTitle = (TextView) findViewById(R.id.id_title);
        mIdDetail = (TextView) findViewById(R.id.id_detail);
        mIdGridview = (GridView) findViewById(R.id.id_gridview);
        mIdType = (TextView) findViewById(R.id.id_type);

        // The activity's own onClick handles this label, which opens the sub-option popup.
        mIdType.setOnClickListener(this);

        // Back closes the activity. Title taps do nothing. The menu lets the user choose a
        // category.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener()
        {
            @Override
            public void onBackClick(View view)
            {
                finish();
            }

            @Override
            public void onTitleClick(View view)
            {

            }

            @Override
            public void onMenuClick(View view)
            {
                // Five fixed category entries, anchored to the menu view that was clicked.
                String[] strings = new String[]{"", "", "", "", ""};
                YYSDK.getInstance().showPopup(PinYinActivity.this, strings, null, view, new OnSelectListener()
                {
                    @Override
                    public void onSelect(int type, String result)
                    {
                        // Type is stored before PinYin is reset, so the matching branch below and
                        // the later onStart both see the new category.
                        Type = result;
                        if (result.equals(""))
                        {
                            PinYin = "";
                        } else if (result.equals("拼音发音技巧"))
                        {
                            PinYin = "";
                        } else if (result.equals(""))
                        {
                            PinYin = "";
                        } else if (result.equals(""))
                        {
                            PinYin = "";
                        }
                        // For users whose YYPaySDK.getVip check is false, a random draw may show
                        // an ad before redrawing. Otherwise the screen redraws at once.
                        if (!YYPaySDK.getVip(MyApp.getContext()))
                        {
                            // Math.random() is in [0,1), so the result is 1, 2 or 3. For example,
                            // 0.7 gives 3.1, which truncates to 3. Only 3 shows an ad, about one
                            // time in three.
                            int i1 = (int) (Math.random() * 3 + 1);
                            if (i1 == 3)
                            {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "随机广告，马上回来！");
                                // A warning toast is shown first, and the ad is requested through
                                // HandlerUtil with 1500, giving time to read the toast.
                                HandlerUtil.start(1500, new HandlerUtil.OnTimeResult()
                                {
                                    @Override
                                    public void result(boolean result)
                                    {
                                        ADSDK.getInstance().showAD(PinYinActivity.this, false, new ADSDK.OnADFinishListener()
                                        {
                                            @Override
                                            public void result(boolean success)
                                            {
                                                // The redraw happens whatever the ad result is;
                                                // success is not checked.
                                                onStart();
                                            }
                                        });
                                    }
                                });
                            } else
                            {
                                onStart();
                            }
                        } else
                        {
                            onStart();
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns false for a null context or when there is no active network. Otherwise it returns
     * whether the active network reports itself available.
     */
    public boolean isNetworkConnected(Context context)
    {
        if (context != null)
        {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null)
            {
                // NetworkInfo.isAvailable reports whether connectivity is possible, which is not
                // the same as being currently connected.
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
