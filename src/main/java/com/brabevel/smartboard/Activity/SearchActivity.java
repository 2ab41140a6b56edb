/*
 * Screen for looking up, adding and editing idiom entries kept through ChengYuBeanSqlUtil. The
 * launching intent's chengyu extra picks the mode: the literal "空" starts a plain search, and any
 * other value opens that entry for editing with a delete menu. The done button cleans the typed
 * keyword with format, then either shows the matching entry or offers to add it. The save button
 * writes the add panel's title and explanation back to the store.
 */
package com.brabevel.smartboard.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevel.smartboard.SmartBoardBean.ChengYuBean;
import com.brabevel.smartboard.SmartBoardBean.ChengYuBeanSqlUtil;
import com.brabevel.smartboard.R;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

public class SearchActivity extends AppCompatActivity {


    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_text)
    EditText mIdText;
    @Bind(R.id.id_done)
    TextView mIdDone;
    @Bind(R.id.id_detail)
    TextView mIdDetail;
    @Bind(R.id.id_title)
    TextView mIdTitle;
    @Bind(R.id.id_edittext)
    EditText mIdEdittext;
    @Bind(R.id.id_save)
    TextView mIdSave;
    @Bind(R.id.id_show_add)
    LinearLayout mIdShowAdd;
    /**
     * Holds the mode from the intent: "空" means saves create new entries, and any other value is
     * the key of the entry being edited. Saving an edit resets it to "空".
     */
    private String ChengYu;
    /**
     * Holds the entry loaded in edit mode; saving the edit reuses its id.
     */
    private ChengYuBean oldBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Both result areas start hidden; a search hit or a confirmed add offer reveals one of
        // them.
        mIdDetail.setVisibility(View.GONE);
        mIdShowAdd.setVisibility(View.GONE);


        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                YYSDK.getInstance().showSure(SearchActivity.this, "确定要删除这个成语吗？", "", "取消", "确定", true, true,
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Deletes by the key string from the intent; the screen stays open
                                // afterwards.
                                ChengYuBeanSqlUtil.getInstance().delByID(ChengYu);
                                YYSDK.toast(YYSDK.YToastEnum.success, "成语已删除！");
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        ChengYu = getIntent().getStringExtra("chengyu");
        if (!ChengYu.equals("空")) {
            mIdTitleBar.setTitle("新增的成语");
            //显示删除按钮
            mIdTitleBar.setMenu("删除");
            // In edit mode the add panel is filled from the stored entry, so the user changes its
            // title and explanation in place.
            oldBean = ChengYuBeanSqlUtil.getInstance().searchOne(ChengYu);
            mIdShowAdd.setVisibility(View.VISIBLE);
            mIdTitle.setText(oldBean.chengyu);
            mIdEdittext.setText(oldBean.detail);
        }

    }

    @OnClick({R.id.id_done, R.id.id_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_done:
                String chengyu = mIdText.getText().toString().trim();
                if (TextUtils.isEmpty(chengyu)) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "请输入查询的关键字！");
                    return;
                }
                // Stripping runs before the length check. For example, "画蛇添足！" becomes "画蛇添足",
                // which has 4 characters and passes. Five or more remaining characters are
                // rejected, while shorter keywords are accepted.
                chengyu = format(chengyu);
                if (chengyu.length() > 4) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "请输入四字成语！");
                    return;
                }

                ChengYuBean bean = ChengYuBeanSqlUtil.getInstance().searchOne(chengyu);


                if (bean != null) {
                    mIdDetail.setVisibility(View.VISIBLE);
                    mIdShowAdd.setVisibility(View.GONE);
                    String detail = bean.detail;
                    String story = bean.story;
                    // Entries whose story is "无", or the "新增成语" marker written by this screen,
                    // show only the explanation. Other entries get a story section after a blank
                    // line.
                    if (story.equals("无") || story.equals("新增成语")) {
                        mIdDetail.setText(detail);
                    } else {
                        mIdDetail.setText(detail + "\n\n" + "【成语故事】" + "\n" + story);
                    }

                } else {
                    // Confirming shows the add panel with the cleaned keyword as its title;
                    // cancelling leaves the screen unchanged.
                    YYSDK.getInstance().showSure(SearchActivity.this, "查询不到该成语，是否添加到词库？", "", "取消", "确定", true, true,
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    mIdDetail.setVisibility(View.GONE);
                                    mIdShowAdd.setVisibility(View.VISIBLE);
                                    // The title to save is the stripped keyword, as searched.
                                    mIdTitle.setText(format(mIdText.getText().toString().trim()));
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            });


                }
                break;
            case R.id.id_save:
                String title = mIdTitle.getText().toString();
                String detail = mIdEdittext.getText().toString();
                if (TextUtils.isEmpty(detail)) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "请输入成语解释！");
                    return;
                }
                // A new entry gets a null id, an explanation heading before the typed text, and
                // the "新增成语" story marker, which keeps the story section hidden when the entry is
                // searched later.
                if (ChengYu.equals("空")) {
                    ChengYuBean bean_added = new ChengYuBean(null, title, "【解释】：\n" + detail, "新增成语");
                    ChengYuBeanSqlUtil.getInstance().add(bean_added);
                } else {
                    // An edit passes the loaded entry's id and the new text to add. The screen
                    // then returns to search mode, so later saves create new entries.
                    ChengYuBean updataBean = new ChengYuBean(oldBean.getId(), title, detail, "新增成语");
                    ChengYuBeanSqlUtil.getInstance().add(updataBean);
                    mIdTitleBar.setTitle("成语查询");
                    //隐藏删除按钮
                    mIdTitleBar.setMenu("");
                    ChengYu = "空";
                }
                YYSDK.toast(YYSDK.YToastEnum.success, "保存成功！");

                // Hiding both panels and clearing the result text returns the screen to its
                // starting layout; the typed inputs are not cleared.
                mIdDetail.setVisibility(View.GONE);
                mIdShowAdd.setVisibility(View.GONE);
                mIdDetail.setText("");
                break;
        }
    }


    /**
     * Returns str with CR, LF, spaces and every ASCII or full-width punctuation mark in the
     * character class removed, keeping letters and Chinese characters. For example, "守株待兔。\n"
     * becomes "守株待兔".
     */
    public static String format(String str) {
        String regEx = "[\r\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& *（）——+|{}【】‘；：”“’。，、？|-]";
        //这里是将上面的特殊符号全部去掉
        return str.replaceAll(regEx, "");
    }
}
