/*
 * Looks up four-character idioms in a local store and lets the user add, edit or delete entries.
 * The "chengyu" intent extra picks the mode. The value "空" means query mode: the done button
 * cleans the typed text, searches for it, and either shows the entry or offers to add it. Any
 * other value names a stored idiom, which is loaded into the edit panel with a delete menu.
 * ChengYu holds the current mode and is set back to "空" after an edit is saved. oldBean keeps the
 * loaded entry so its id can be reused on save.
 */
package com.brabevel.smartboard.SmartBoardNewPage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardBean.ChengYuBean;
import com.brabevel.smartboard.SmartBoardBean.ChengYuBeanSqlUtil;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Set only in edit mode; its id goes into the bean passed to add when the edited text is
     * saved.
     */
    private ChengYuBean oldBean;
    /**
     * Either "空" for query mode or the name of the idiom being edited; the save branch in onClick
     * reads it to choose between a new entry and an edit.
     */
    private String ChengYu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();

        // Both result areas start hidden; the edit-mode branch below shows the add panel again.
        mIdDetail.setVisibility(View.GONE);
        mIdShowAdd.setVisibility(View.GONE);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                // 删除
                YYSDK.getInstance().showSure(SearchActivity.this, "确定要删除这个成语吗？", "", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The idiom name held in ChengYu is the key handed to delByID.
                        ChengYuBeanSqlUtil.getInstance().delByID(ChengYu);
                        YYSDK.toast(YYSDK.YToastEnum.success, "成语已删除！");
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                });

            }
        });


        ChengYu = getIntent().getStringExtra("chengyu");
        // Any value other than "空" is taken as a stored idiom name: the title and menu switch to
        // edit mode, and the stored name and explanation fill the add panel.
        if (!ChengYu.equals("空")) {
            mIdTitleBar.setTitle("新增的成语");
            mIdTitleBar.setMenu("删除");
            oldBean = ChengYuBeanSqlUtil.getInstance().searchOne(ChengYu);

            mIdShowAdd.setVisibility(View.VISIBLE);
            mIdTitle.setText(oldBean.chengyu);
            mIdEdittext.setText(oldBean.detail);
        }

    }


    /**
     * Strips line breaks, spaces and the listed ASCII and full-width punctuation, so the length
     * check counts only the remaining characters; for example "画蛇 添足！" becomes "画蛇添足", four
     * characters, which passes the check in onClick.
     */
    public static String format(String content) {
        // 去除换行和中英文标点符号
        String regEx = "[\r\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& *（）——+|{}【】‘；：”“’。，、？|-]";
        Pattern pat = Pattern.compile(regEx);
        Matcher matcher = pat.matcher(content);
        return matcher.replaceAll("");
    }


    TitleBarView mIdTitleBar;
    EditText mIdText;
    TextView mIdDone;
    TextView mIdDetail;
    TextView mIdTitle;
    EditText mIdEdittext;
    TextView mIdSave;
    LinearLayout mIdShowAdd;

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdText = (EditText) findViewById(R.id.id_text);
        mIdDone = (TextView) findViewById(R.id.id_done);
        mIdDetail = (TextView) findViewById(R.id.id_detail);
        mIdTitle = (TextView) findViewById(R.id.id_title);
        mIdEdittext = (EditText) findViewById(R.id.id_edittext);
        mIdSave = (TextView) findViewById(R.id.id_save);
        mIdShowAdd = (LinearLayout) findViewById(R.id.id_show_add);

        mIdDone.setOnClickListener(this);
        mIdSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_save:
                // 保存
                String chengyu = mIdTitle.getText().toString();
                String detail = mIdEdittext.getText().toString();
                // Only the explanation has to be non-empty; the name shown in mIdTitle is saved as
                // it is.
                if (!TextUtils.isEmpty(detail)) {
                    if (ChengYu.equals("空")) {
                        // A new entry gets a null id and the explanation heading in front of its
                        // text; the edit branch below stores the text exactly as typed. The "新增成语"
                        // story marks user-added entries, and the query display checks for it.
                        ChengYuBean bean = new ChengYuBean(null, chengyu, "【解释】：\n" + detail, "新增成语");
                        ChengYuBeanSqlUtil.getInstance().add(bean);
                    } else {
                        ChengYuBean bean = new ChengYuBean(oldBean.getId(), chengyu, detail, "新增成语");
                        ChengYuBeanSqlUtil.getInstance().add(bean);
                        // After an edit the screen switches back to query mode, so a later save
                        // adds a new entry.
                        mIdTitleBar.setTitle("成语查询");
                        mIdTitleBar.setMenu("");
                        ChengYu = "空";
                    }
                    YYSDK.toast(YYSDK.YToastEnum.success,"保存成功！");
                    // After a save both panels are hidden and the result text is cleared, which
                    // returns the screen to its empty query state.
                    mIdDetail.setVisibility(View.GONE);
                    mIdShowAdd.setVisibility(View.GONE);
                    mIdDetail.setText("");

                } else {
                    YYSDK.toast(YYSDK.YToastEnum.err,"请输入成语解释！");
                }

                break;
            case R.id.id_done:
                // Trimming before the empty check means input made only of whitespace is rejected
                // as empty.
                String s = mIdText.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    YYSDK.toast(YYSDK.YToastEnum.err,"请输入查询的关键字！");
                } else {
                    s = format(s);
                    // The length is measured after format, so punctuation around a four-character
                    // idiom does not count; any cleaned query of four characters or fewer goes to
                    // searchOne.
                    if (s.length() > 4) {
                        YYSDK.toast(YYSDK.YToastEnum.err,"请输入四字成语！");
                    } else {
                        ChengYuBean bean = ChengYuBeanSqlUtil.getInstance().searchOne(s);
                        if (bean != null) {
                            mIdDetail.setVisibility(View.VISIBLE);
                            mIdShowAdd.setVisibility(View.GONE);

                            String content = bean.story;
                            detail = bean.detail;
                            // A story of "无" or the "新增成语" marker means there is no story to show,
                            // so only the explanation appears; otherwise the story is appended
                            // under its own heading.
                            if (content.equals("无") || content.equals("新增成语")) {
                                mIdDetail.setText(detail);
                            } else {
                                mIdDetail.setText(detail + "\n\n【成语故事】\n" + content);
                            }
                        } else {
                            // Confirming opens the add panel with the cleaned query as the name;
                            // ChengYu stays "空", so the later save creates a new entry.
                            YYSDK.getInstance().showSure(this, "查询不到该成语，是否添加到词库？", "", "取消", "确定", true, true, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    mIdDetail.setVisibility(View.GONE);
                                    mIdShowAdd.setVisibility(View.VISIBLE);
                                    // The name is the trimmed and formatted query, as searched.
                                    mIdTitle.setText(format(mIdText.getText().toString().trim()));
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                }
                            });
                        }

                    }
                }

                break;
        }
    }
}
