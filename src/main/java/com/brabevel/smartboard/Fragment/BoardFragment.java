/*
 * A fragment for reading text character by character. The user types text or imports it by OCR
 * from a camera or album image into the EditText. Done copies the text into mIdDetail and wraps
 * every character in a clickable span. Tapping a character toasts its pinyin and reads it slowly
 * aloud. The title bar menu toggles reading the whole text, tracked by the tts flag, which onPause
 * and clear reset. Visibility moves through three layouts: input only, then check shown after OCR,
 * then scroll and bottom bar after Done; clear returns to the first.
 */
package com.brabevel.smartboard.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.hiaidevocrlibrary.HIAIOCRSDK;
import com.example.hiaidevocrlibrary.HwOCRBean;
import com.rnkrsoft.bopomofo4j.Bopomofo4j;
import com.rnkrsoft.bopomofo4j.ToneType;
import com.brabevel.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.brabevel.imgsdklibrary.data.ImageBean;
import com.brabevel.smartboard.AD.ADSDK;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardUtils.HandlerUtil;
import com.brabevel.smartboard.SmartBoardUtils.TTSUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lint's ValidFragment check is suppressed because of the extra Context constructor.
 */
@SuppressLint("ValidFragment")
public class BoardFragment extends Fragment {
    //活动
    private Activity mActivity;
    //上下文
    private Context mContext;

    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_detail)
    TextView mIdDetail;
    @Bind(R.id.id_scrollview)
    ScrollView mIdScrollview;
    @Bind(R.id.id_edittext)
    EditText mIdEdittext;
    @Bind(R.id.id_done)
    TextView mIdDone;
    @Bind(R.id.id_check)
    LinearLayout mIdCheck;
    @Bind(R.id.id_clear)
    RelativeLayout mIdClear;
    @Bind(R.id.id_bottom_bar)
    RelativeLayout mIdBottomBar;
    @Bind(R.id.id_ocr)
    ImageView mIdOcr;

    /**
     * The system needs this no-argument constructor to recreate the fragment after a configuration
     * change or process death.
     */
    public BoardFragment() {
    }

    /**
     * When the system recreates this fragment it uses the no-arg constructor; onAttach then sets
     * mContext to the host activity.
     */
    @SuppressLint("ValidFragment")
    public BoardFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout attributes on the root element of
        // fragment_board are not applied.
        View view = inflater.inflate(R.layout.fragment_board, null);
        // Binding must happen before any bound field is used below; until then every mId field is
        // null.
        ButterKnife.bind(this, view);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                YYSDK.toast(YYSDK.YToastEnum.warn, "非常感谢您的点赞支持，广告后马上回来！");
                // After a 1.5 second delay an ad is shown. When the ad SDK calls back, the back
                // icon is set to empty, so the like button disappears after one use.
                HandlerUtil.start(1500, result -> ADSDK.getInstance().showAD(mContext, false, result1 -> mIdTitleBar.setImgBack(R.drawable.emty)));
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                // The menu reads mIdDetail, which only gets text on Done, so before Done this
                // always takes the error branch.
                String content = mIdDetail.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "请先使用文字识别导入文字！");
                } else {
                    //判断播放标识
                    if (tts) {
                        //关闭朗读
                        TTSUtil.stop();
                        //设置按钮为播放按钮
                        mIdTitleBar.setImgMenu(R.drawable.play);
                        //修改标识
                        tts = false;
                    } else {
                        //开启朗读
                        TTSUtil.startNormal(mContext, content);
                        //设置按钮为停止按钮
                        mIdTitleBar.setImgMenu(R.drawable.play2);
                        //修改标识
                        tts = true;
                    }
                }
            }
        });

        // Starts with no play icon, because there is nothing to read yet. The like icon is hidden
        // when ADSDK.mIsGDT is set.
        mIdTitleBar.setImgMenu(R.drawable.emty);
        if (ADSDK.mIsGDT) {
            mIdTitleBar.setImgBack(R.drawable.emty);
        } else {
            mIdTitleBar.setImgBack(R.drawable.zan);
        }

        // This is the initial input layout: only the edit box and the OCR button are showing.
        mIdScrollview.setVisibility(View.GONE);
        mIdBottomBar.setVisibility(View.GONE);
        mIdCheck.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any reading when the fragment leaves the foreground, and shows the play icon again.
        TTSUtil.stop();
        // TTSUtil.stop runs every time, but the icon and flag are only reset if reading was on, so
        // a paused fragment never shows the stop icon.
        if (tts) {
            mIdTitleBar.setImgMenu(R.drawable.play);
            tts = false;
        }
    }

    @OnClick({R.id.id_clear, R.id.id_done, R.id.id_ocr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_clear:
                //清空文本
                clear();
                break;
            case R.id.id_done:
                //完成录入
                String content = mIdEdittext.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "请先录入您要点读的文本！");
                } else {
                    //显示录入的文本
                    mIdDetail.setText(content);
                    //分解为多个文字
                    DetailToPinyin();
                    mIdScrollview.setVisibility(View.VISIBLE);
                    mIdBottomBar.setVisibility(View.VISIBLE);
                    mIdCheck.setVisibility(View.GONE);
                    mIdOcr.setVisibility(View.GONE);
                    mIdTitleBar.setImgMenu(R.drawable.play);
                }
                break;
            case R.id.id_ocr:
                //识别文字
                OCR();
                break;
        }
    }

    /**
     * 识别文字
     */
    private void OCR() {
        // The two lambdas start the camera and the album respectively, and both fill mIdEdittext.
        YYSDK.getInstance().showSure(mContext, "选择图片",
                "",
                "打开相册", "拍照",
                true, true,
                () -> {
                    //拍照
                    camera(mIdEdittext);
                },
                () -> {
                    //相册
                    album(mIdEdittext);
                });
    }

    /**
     * 清空文本内容
     */
    private void clear() {
        // Confirming restores the same layout onCreateView sets up and also stops reading, so the
        // menu icon and the tts flag stay consistent.
        YYSDK.getInstance().showSure(mContext, "确定要清空文本内容吗？",
                "",
                "取消", "确定",
                true, true,
                () -> {
                    //确定
                    mIdDetail.setText("");
                    mIdEdittext.setText("");
                    mIdScrollview.setVisibility(View.GONE);
                    mIdBottomBar.setVisibility(View.GONE);
                    mIdCheck.setVisibility(View.GONE);
                    mIdOcr.setVisibility(View.VISIBLE);
                    //停止语音朗读
                    TTSUtil.stop();
                    //隐藏播放按钮
                    mIdTitleBar.setImgMenu(R.drawable.emty);
                    //标识变更
                    tts = false;
                },
                () -> {
                    //取消
                });
    }

    /**
     * 启动拍照
     */
    private void camera(EditText editText) {
        //启动拍照
        YYImgSDK.getInstance(mContext).camera("", new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean b, String s, List<ImageBean> list) {
                if (b) {
                    // Only the first returned image is decoded and sent to OCR.
                    Bitmap bitmap = BitmapFactory.decodeFile(list.get(0).getImagePath());
                    HIAIOCRSDK.getInstance().OCRBitmap(bitmap, new HIAIOCRSDK.OnOCRResultListener() {
                        @Override
                        public void result(boolean b, String s, List<HwOCRBean> list) {
                            // A failed recognition shows its message and leaves the text as it is.
                            if (!b) {
                                YYSDK.toast(YYSDK.YToastEnum.err, s);
                                return;
                            }
                            // After a successful recognition the check row appears and the OCR
                            // button hides, so only one OCR import can be started until clear.
                            mIdCheck.setVisibility(View.VISIBLE);
                            mIdOcr.setVisibility(View.GONE);
                            // The recognized text is appended to whatever is already typed rather
                            // than replacing it.
                            editText.setText(editText.getText().toString() + s);
                        }
                    });
                }
            }
        });
    }

    /**
     * 打开相册
     */
    private void album(EditText editText) {
        //启动相册
        YYImgSDK.getInstance(mContext).chosePic("", false, 1, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean b, String s, List<ImageBean> list) {
                if (b) {
                    // Album results follow exactly the same OCR path as the camera branch.
                    Bitmap bitmap = BitmapFactory.decodeFile(list.get(0).getImagePath());
                    HIAIOCRSDK.getInstance().OCRBitmap(bitmap, new HIAIOCRSDK.OnOCRResultListener() {
                        @Override
                        public void result(boolean b, String s, List<HwOCRBean> list) {
                            if (!b) {
                                YYSDK.toast(YYSDK.YToastEnum.err, s);
                                return;
                            }
                            mIdCheck.setVisibility(View.VISIBLE);
                            mIdOcr.setVisibility(View.GONE);
                            editText.setText(editText.getText().toString() + s);
                        }
                    });
                }
            }
        });
    }

    /**
     * 分解为多个文字
     */
    private void DetailToPinyin() {
        // The span target is a copy of mIdDetail's text, which is set back onto the view
        // afterwards.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(mIdDetail.getText());
        for (int i = 0; i < spannableString.length(); i++) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Grey and without underline, the spans look like ordinary text while still
                    // taking taps.
                    ds.setColor(0xff707070);//字体颜色
                    ds.setUnderlineText(false); //去掉下划线
                }

                @Override
                public void onClick(@NonNull View widget) {
                }
            };
            // Each span covers one char, [i, i+1). For "你好" that gives spans [0,1) and [1,2), so a
            // tap selects exactly one character.
            spannableString.setSpan(clickableSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        mIdDetail.setText(spannableString, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod sets the text selection to the range of the touched span and clears
        // it on a miss; the click listener below reads that selection. The spans' own onClick does
        // nothing.
        mIdDetail.setMovementMethod(LinkMovementMethod.getInstance());
        mIdDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is mIdDetail itself, so the cast always holds.
                TextView tv = (TextView) view;
                // The selection is the range of the tapped span. format strips punctuation, so
                // tapping "，" yields an empty string and nothing happens.
                // A tap outside every character span clears the selection to -1: nothing to read then.
                if (tv.getSelectionStart() < 0) {
                    return;
                }
                String text = format(tv.getText().subSequence(tv.getSelectionStart(), tv.getSelectionEnd()).toString().trim());
                if (!TextUtils.isEmpty(text)) {
                    //将汉字转拼音
                    String result = Bopomofo4j.pinyin(text, ToneType.WITH_VOWEL_TONE, false, false, null);
                    // The toast shows the character and its pinyin with tone marks on the vowels.
                    YYSDK.toast(YYSDK.YToastEnum.success, text + "：" + result);
                    //朗读汉字
                    TTSUtil.startSlow(mContext, text);
                }
            }
        });
    }

    /**
     * 播放标识
     */
    private boolean tts = false;

    /**
     * 判断字符串中是否含有非中文字符
     *
     * @return 存在非中文字符时为true
     */
    public static boolean hasNonChinese(String strName) {
        // The check stops at the first char outside U+4E00 to U+9FA5 and returns true. For "ab中"
        // it returns true at 'a'; for "中文" it returns false. An empty string also returns false.
        char[] ch = strName.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            String chStr = String.valueOf(ch[i]);
            if (chStr.matches("[\u4e00-\u9fa5]")) {
                continue;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 清除短句中的特殊符号
     */
    public static String format(String str) {
        // The character class covers CR, LF, a space, ASCII punctuation and full-width Chinese
        // punctuation, and each match is removed. For "好， 的。" the result is "好的". A trailing '-'
        // in the class is taken literally.
        String regEx = "[\r\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& *（）——+|{}【】‘；：”“’。，、？|-]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
        // The attached activity replaces any Context passed to the constructor, so mContext is
        // correct after recreation.
        this.mContext = activity;
    }

    /**
     * The result is null until onAttach has run.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields so the destroyed view tree is not held by the
        // fragment.
        ButterKnife.unbind(this);
    }
}
