/*
 * Lets the user type text, or add it by scanning a photo, and then tap single characters to hear
 * them and see their pinyin. Camera or album photos go through a crop step and then OCR, and the
 * recognised text is appended to the edit box. Done copies that text into a read-only view where
 * each character is a clickable span. Tapping a character strips punctuation, shows its pinyin in
 * a toast and a dialog, reads it slowly, and lets the user save it to the new-word table. The
 * title bar's menu icon toggles reading the whole text, tracked by the tts flag that onPause and
 * clear also reset. The back icon opens the word list only when the table has rows, and onStart
 * picks that icon from the same row count.
 */
package com.brabevel.smartboard.SmartBoardFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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

import com.example.hiaidevocrlibrary.HIAIOCRSDK;
import com.example.hiaidevocrlibrary.HwOCRBean;
import com.rnkrsoft.bopomofo4j.Bopomofo4j;
import com.rnkrsoft.bopomofo4j.ToneType;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardActivity.NewWordActivity;
import com.brabevel.smartboard.SmartBoardBean.NewWordBean;
import com.brabevel.smartboard.SmartBoardBean.NewWordBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardUtils.TTSUtil;
import com.brabevel.yychosesdk.SDK.YYChoseSDK;
import com.brabevel.yychosesdk.models.album.entity.Photo;
import com.brabevel.yycutsdklibrary.SDK.YYCutSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BoardFragment extends Fragment implements View.OnClickListener {

    /**
     * View fields stay null until initView runs from onCreateView, so every click handler here
     * depends on the view having been created first.
     */
    TitleBarView mIdTitleBar;
    TextView mIdDetail;
    ScrollView mIdScrollview;
    EditText mIdEdittext;
    TextView mIdDone;
    LinearLayout mIdCheck;
    ImageView mIdOcr;
    RelativeLayout mIdClear;
    RelativeLayout mIdBottomBar;
    private Context mContext;
    private Activity mActivity;
    /**
     * True after a menu tap starts whole-text reading. Only a second menu tap, onPause and a
     * confirmed clear set it back to false; nothing in this class clears it when speech ends on
     * its own.
     */
    private boolean tts = false;

    /**
     * Dialogs, pickers and speech calls all use mContext, which this constructor and onAttach set.
     */
    public BoardFragment(Context context) {
        this.mContext = context;
    }

    /**
     * Leaves mContext null until onAttach supplies the host activity.
     */
    public BoardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_* attributes are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fragment_board, null);
        initView(view);
        // Starts in the input state: the reading area, the bottom bar and the check row are
        // hidden, and Done later reveals the first two.
        mIdScrollview.setVisibility(View.GONE);
        mIdBottomBar.setVisibility(View.GONE);
        mIdCheck.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Row count of the new-word table chooses between two back icons. The word dialog calls
        // this method again after a save, so the icon updates without leaving the screen.
        if (NewWordBeanSqlUtil.getInstance().searchAll().size()>0){
            mIdTitleBar.setImgBack(R.drawable.history);
        }else {
            mIdTitleBar.setImgBack(R.drawable.emty);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any reading in progress when the fragment leaves the foreground, and turns the
        // icon and the tts flag back to play.
        TTSUtil.stop();
        if (tts) {
            mIdTitleBar.setImgMenu(R.drawable.play);
            tts = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // An empty edit box only shows an error toast and keeps the input state. Otherwise the
            // text moves into the reading view, gets one span per character, and the OCR button
            // and check row are hidden.
            case R.id.id_done:
                String s = mIdEdittext.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "请先录入您要点读的文本！");
                } else {
                    mIdDetail.setText(s);
                    DetailToPinyin();
                    mIdScrollview.setVisibility(View.VISIBLE);
                    mIdBottomBar.setVisibility(View.VISIBLE);
                    mIdCheck.setVisibility(View.GONE);
                    mIdOcr.setVisibility(View.GONE);
                }
                break;
            case R.id.id_ocr:
                OCR();
                break;
            case R.id.id_clear:
                clear();
                break;
        }
    }

    private void OCR() {
        // In this first dialog the confirm button leads to the camera path and the cancel button
        // leads to the album path. Each path then asks a second yes/no question before doing
        // anything.
        YYSDK.getInstance().showSure(mContext, "选择图片", "", "打开相册", "拍照", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Cancelling this camera prompt does nothing, so the screen stays as it was.
                YYSDK.getInstance().showSure(mContext, "温馨提示：", "使用拍照功能需要申请相机权限，是否继续？", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        camera(mIdEdittext);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                // Cancelling this album prompt likewise leaves everything unchanged.
                YYSDK.getInstance().showSure(mContext, "温馨提示：", "打开本地相册，需要申请存储权限，是否继续？", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        album(mIdEdittext);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    private void clear() {
        // Confirming returns the screen to its initial state: both texts are emptied, the reading
        // UI is hidden, the OCR button is shown again, and speech plus the menu icon and tts flag
        // are reset.
        YYSDK.getInstance().showSure(mContext, "确定要清空文本内容吗？", "", "取消", "确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                mIdDetail.setText("");
                mIdEdittext.setText("");
                mIdScrollview.setVisibility(View.GONE);
                mIdBottomBar.setVisibility(View.GONE);
                mIdCheck.setVisibility(View.GONE);
                mIdOcr.setVisibility(View.VISIBLE);
                TTSUtil.stop();
                mIdTitleBar.setImgMenu(R.drawable.play);
                tts = false;
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Chain of callbacks: take a photo, crop it to a rectangle, run OCR on the cropped bitmap,
     * then append the result to editText. Only the first photo in the returned list is read.
     */
    private void camera(final EditText editText) {
        YYChoseSDK.getInstance(mContext)
                .camera(new YYChoseSDK.OnSelectListener() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean original) {
                        YYCutSDK.getInstance(mContext).cut(photos.get(0).path, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                            @Override
                            public void result(boolean ok, String path, Bitmap bitmap) {
                                // If the crop does not succeed, nothing else runs. On success the
                                // check row is shown and the OCR button hidden before recognition
                                // finishes.
                                if (ok) {
                                    mIdCheck.setVisibility(View.VISIBLE);
                                    mIdOcr.setVisibility(View.GONE);
                                    HIAIOCRSDK.getInstance().OCRBitmap(bitmap, new HIAIOCRSDK.OnOCRResultListener() {
                                        @Override
                                        public void result(boolean ok, String text, List<HwOCRBean> info) {
                                            // On failure the returned text is shown as an error
                                            // toast and the edit box is left unchanged.
                                            if (!ok) {
                                                YYSDK.toast(YYSDK.YToastEnum.err, text);
                                                return;
                                            }
                                            // Appends instead of replacing, with no separator, so
                                            // repeated scans accumulate. For example, "你好"
                                            // followed by a scan of "世界" gives "你好世界".
                                            String s=editText.getText().toString();
                                            editText.setText(s+text);
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void album(final EditText editText) {
        // Requests storage permission first. A refusal (ok false) ends the flow silently and the
        // message is not used.
        YYPerUtils.sdThree(mContext, "选择本地图片需要申请存储权限!", new OnPerListener() {
            @Override
            public void result(boolean ok, String message) {
                if (ok) {
                    YYChoseSDK.getInstance(mContext)
                            .chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean original) {
                                    // Same crop-then-OCR chain as the camera path, applied to the
                                    // first chosen picture.
                                    YYCutSDK.getInstance(mContext).cut(photos.get(0).path, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                                        @Override
                                        public void result(boolean ok, String path, Bitmap bitmap) {
                                            if (ok) {
                                                mIdCheck.setVisibility(View.VISIBLE);
                                                mIdOcr.setVisibility(View.GONE);
                                                HIAIOCRSDK.getInstance().OCRBitmap(bitmap, new HIAIOCRSDK.OnOCRResultListener() {
                                                    @Override
                                                    public void result(boolean ok, String text, List<HwOCRBean> info) {
                                                        if (!ok) {
                                                            YYSDK.toast(YYSDK.YToastEnum.err, text);
                                                            return;
                                                        }
                                                        String s=editText.getText().toString();
                                                        editText.setText(s+text);
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            }
        });
    }

    /**
     * Rebuilds the reading view's current text as spans and installs the tap handling. It is
     * called from Done each time new text is shown.
     */
    private void DetailToPinyin() {
        SpannableStringBuilder style = new SpannableStringBuilder(mIdDetail.getText());
        // one clickable span per character, so a tap selects a single character
        for (int i = 0; i < style.length(); i++) {
            ClickableSpan cs = new ClickableSpan() {
                // Empty on purpose: the tap is handled by the TextView's own click listener below,
                // which reads the selection that the movement method sets.
                public void onClick(View widget) {

                }

                // Draws each span in plain grey with no underline, so the text does not look like
                // a row of links.
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xff707070);
                    ds.setUnderlineText(false);
                }
            };
            style.setSpan(cs, i, i + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        mIdDetail.setText(style, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod makes the spans respond to touch and moves the selection onto the
        // touched span's range before the click listener runs.
        mIdDetail.setMovementMethod(LinkMovementMethod.getInstance());
        mIdDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView tv = (TextView) view;
                // The selection is the one tapped character. trim() turns a tapped whitespace
                // character into an empty string.
                // A tap outside every character span clears the selection to -1: nothing to read then.
                if (tv.getSelectionStart() < 0) {
                    return;
                }
                String detail = tv.getText().subSequence(tv.getSelectionStart(), tv.getSelectionEnd()).toString().trim();
                // Punctuation taps end here. For example, "。" is removed by format, leaving an
                // empty string, so no toast, speech or dialog follows.
                final String newWord=format(detail);
                if (!TextUtils.isEmpty(newWord) ) {
                    // Pinyin uses tone marks on the vowels. The same string feeds the toast, which
                    // shows the character and its pinyin separated by a full-width colon, as well
                    // as the dialog and the saved row.
                    final String pinyin = Bopomofo4j.pinyin(newWord, ToneType.WITH_VOWEL_TONE, false, false, null);
                    YYSDK.toast(YYSDK.YToastEnum.success, newWord+"："+pinyin);
                    // Slow reading starts right away, before the dialog opens; the dialog's voice
                    // icon repeats it.
                    TTSUtil.startSlow(mContext, newWord);
                    YYSDK.getInstance().showDefine(mContext, true, false, R.layout.dialog_pinyin, new OnViewBack() {
                        @Override
                        public void result(final XDialog dialog, View view) {
                            TextView mIdPinyin = view.findViewById(R.id.id_pinyin);
                            TextView mIdWord = view.findViewById(R.id.id_word);
                            TextView mIdBack = view.findViewById(R.id.id_back);
                            TextView mIdAdd = view.findViewById(R.id.id_add);
                            ImageView mIdVoice = view.findViewById(R.id.id_voice);
                            mIdPinyin.setText(pinyin);
                            mIdWord.setText(newWord);
                            mIdVoice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TTSUtil.startSlow(mContext, newWord);
                                }
                            });
                            mIdBack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            mIdAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Inserts only when searchOne finds no row for this word, so
                                    // tapping Add twice for the same character stores it once. The
                                    // dialog closes either way, and onStart refreshes the back
                                    // icon.
                                    if (NewWordBeanSqlUtil.getInstance().searchOne(newWord)==null){
                                        NewWordBean bean=new NewWordBean(null,newWord,pinyin);
                                        NewWordBeanSqlUtil.getInstance().add(bean);
                                    }
                                    dialog.dismiss();
                                    onStart();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns true at the first character outside U+4E00–U+9FA5. For example, "好a" is true because
     * of 'a' at index 1. An empty string returns false.
     */
    public static boolean hasNonChinese(String str) {
        for (int i = 0; i < str.length(); i++) {
            String s = String.valueOf(str.charAt(i));
            if (!s.matches("[\\u4E00-\\u9FA5]")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every character listed in the class, the space too, so "好。" becomes "好" and
     * "map" stays "map".
     * A '-' just before ']' is a literal character.
     */
    public static String format(String str_data) {
        // The pattern is compiled on each call. With the one-character input used by the tap
        // handler, the result is either that character or an empty string.
        String regEx = "[\r\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& *（）——+|{}【】‘；：”“’。，、？|-]";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(str_data);
        return mat.replaceAll("");
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host activity for getMyActivity(), and as mContext for a fragment that the
        // framework recreates through the no-argument constructor.
        mActivity = activity;
        // If this fragment is built with the Context constructor, this line replaces that Context
        // with the activity.
        mContext = activity;
    }

    /**
     * Null until onAttach has run.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * Only delegates to the base class; the view fields keep their old references until the next
     * onCreateView rebinds them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Binds every view field, routes the Done, OCR and clear taps to onClick, and wires the three
     * title bar actions.
     */
    private void initView(View view) {
        mIdTitleBar = (TitleBarView) view.findViewById(R.id.id_title_bar);
        mIdDetail = (TextView) view.findViewById(R.id.id_detail);
        mIdScrollview = (ScrollView) view.findViewById(R.id.id_scrollview);
        mIdEdittext = (EditText) view.findViewById(R.id.id_edittext);
        mIdDone = (TextView) view.findViewById(R.id.id_done);
        mIdCheck = (LinearLayout) view.findViewById(R.id.id_check);
        mIdOcr = (ImageView) view.findViewById(R.id.id_ocr);
        mIdClear = (RelativeLayout) view.findViewById(R.id.id_clear);
        mIdBottomBar = (RelativeLayout) view.findViewById(R.id.id_bottom_bar);
        mIdDone.setOnClickListener(this);
        mIdOcr.setOnClickListener(this);
        mIdClear.setOnClickListener(this);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // A tap on the back icon is ignored when the table is empty, which matches the
                // icon onStart chose for that case.
                if (NewWordBeanSqlUtil.getInstance().searchAll().size()>0){
                    Intent intent=new Intent();
                    intent.setClass(mContext, NewWordActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                // Reads the reading view, not the edit box, so whole-text reading needs Done
                // first; an empty reading view only produces an error toast.
                String s = mIdDetail.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "请先使用文字识别导入文字！");
                } else {
                    // Each tap flips between stopping and starting speech, swapping the menu
                    // drawable and the tts flag together so the icon matches the flag.
                    if (tts) {
                        TTSUtil.stop();
                        mIdTitleBar.setImgMenu(R.drawable.play);
                        tts = false;
                    } else {
                        TTSUtil.startNormal(mContext, s);
                        mIdTitleBar.setImgMenu(R.drawable.play2);
                        tts = true;
                    }
                }
            }
        });
    }
}
