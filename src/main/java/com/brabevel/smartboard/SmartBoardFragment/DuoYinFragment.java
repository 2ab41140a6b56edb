/*
 * Shows a grid of characters, each with two or three pinyin readings, loaded from a local
 * database, and writes the tapped character and its readings into two shared views above the grid.
 * On each start, an empty table leads to a prompt. Confirming it searches remote storage by name,
 * takes the first match, asks for storage permission, downloads the file, parses it as a JSON list
 * of beans and stores them. The download then calls onStart again so the grid fills. A non-empty
 * table is shuffled before it is handed to a new adapter, so the order changes on every start.
 */
package com.brabevel.smartboard.SmartBoardFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.example.hiaidevocrlibrary.ArrayGson;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardBean.DuoYinBean;
import com.brabevel.smartboard.SmartBoardBean.DuoYinBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardActivity.SettingActivity;
import com.brabevel.yyosssdklibrary.SDK.YYOSSSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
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

public class DuoYinFragment extends Fragment {
    private Context mContext;
    private Activity mActivity;
    private TitleBarView mIdTitleBar;
    private GridView mIdGridview;
    /**
     * mIdWord and mIdPy are bound in initView and written by every cell's click listener, so they
     * act as one shared detail area for the whole grid.
     */
    private TextView mIdWord;
    private TextView mIdPy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null root, the layout is inflated without a parent, so layout params on the
        // layout's root are not taken from a container.
        View view = inflater.inflate(R.layout.fragment_duoyin, null);
        initView(view);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The code calls size on the result, so searchAll must return a list and not null; an
        // empty list is what sends the user to the download prompt.
        List<DuoYinBean> duoyinList = DuoYinBeanSqlUtil.getInstance().searchAll();
        if (duoyinList.size() == 0) {
            // Cancelling does nothing and nothing is stored, so the same prompt appears again on
            // the next start until a download succeeds.
            downDialog();
        } else {
            //乱序
            Collections.shuffle(duoyinList);
            MyAdapter adapter = new MyAdapter(duoyinList);
            mIdGridview.setAdapter(adapter);
        }
    }

    private void downDialog() {
        YYSDK.getInstance().showSure(mContext, "温馨提示：", "首次使用需要下载《多音字》资源包，下载资源包需要申请存储权限!", "取消", "确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Only the confirm path starts the search, permission and download chain; the
                // search name passed here picks the remote resource.
                searchList(YYOSSSDK.FileEnum.File, "pinyin");
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });
    }

    private void searchList(YYOSSSDK.FileEnum fileEnum, final String filename) {
        YYOSSSDK.getInstance().searchList(fileEnum, filename, new YYOSSSDK.OnOssSearchListener() {
            @Override
            public void result(final boolean isSuccess, final String message, final List<YYOSSSDK.FileBean> filesearchList) {
                // The result is moved onto the UI thread because it shows toasts and a permission
                // request. mActivity comes only from onAttach, so this step needs the fragment to
                // be attached when the result arrives.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            if (filesearchList.size() == 0) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "当前没有查询到数据");
                            } else {
                                // Only the first match is used, and any further results are
                                // ignored.
                                final YYOSSSDK.FileBean fileBean = filesearchList.get(0);
                                final String fileUrl = fileBean.getUrl();
                                // Permission is asked for only after a file has been found, so a
                                // failed or empty search never triggers the permission request.
                                YYPerUtils.sd(mContext, "读取本地数据需要申请存储权限哦", new OnPerListener() {
                                    @Override
                                    public void result(boolean isOk, String message) {

                                        if (isOk) {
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

    private void downloadFile(String fileName, String url) {
        // The target directory sits under the external storage root and is created if missing so
        // that the callback has somewhere to write the file.
        final File file = new File(Environment.getExternalStorageDirectory() + "/AAAA");
        if (!file.exists()) {
            file.mkdirs();
        }
        OkHttpUtils.get().url(url)
                .build()
                .execute(new FileCallBack(file.getAbsolutePath(), fileName) {
                    @Override
                    public void onError(Call call, Exception e) {
                        YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                        Log.d("PoetryActivity00", "e:" + e);
                    }

                    @Override
                    public void onResponse(File response) {
                        String filePath = response.getAbsolutePath();
                        // The whole file becomes one string through readFile, which returns an
                        // empty string if the path does not exist and null on a read error.
                        String json = readFile(filePath);
                        ArrayGson gson = new ArrayGson();
                        ArrayList<DuoYinBean> list = gson.fromJsonList(json, DuoYinBean.class);
                        // The parsed list is stored before onStart runs, so the re-run finds a
                        // non-empty table and builds the grid instead of prompting. If the list is
                        // empty, the prompt appears again.
                        DuoYinBeanSqlUtil.getInstance().addList(list);
                        onStart();
                    }

                    // Progress is not shown, so the user gets no feedback until success or an
                    // error toast.
                    @Override
                    public void inProgress(float progress, long total) {
                    }


                });
    }


    /**
     * Reads a text file line by line and joins the lines without separators. For example, lines
     * "[{" and "}]" become "[{}]", which leaves JSON intact because line breaks there are only
     * whitespace. InputStreamReader uses the platform default charset, which is UTF-8 on Android.
     */
    public static String readFile(String filePath) {
        StringBuilder sb = new StringBuilder();
        File file = new File(filePath);
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                BufferedReader br = new BufferedReader(new InputStreamReader(fis));

                String line;
                while ((line = br.readLine()) != null) {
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

    /**
     * Holds the list it is given, already shuffled by onStart, and creates one cell per entry.
     */
    private class MyAdapter extends BaseAdapter {
        List<DuoYinBean> duoYinBeanList;

        public MyAdapter(List<DuoYinBean> duoyinList) {
            this.duoYinBeanList = duoyinList;
        }

        @Override
        public int getCount() {
            return duoYinBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new cell is inflated on every call from mContext, and the recycled view argument
            // is not used.
            View itemView = View.inflate(mContext, R.layout.item_duoyin, null);
            DuoYinBean duoYinBean = duoYinBeanList.get(position);
            TextView wordView = itemView.findViewById(R.id.id_word);
            //字
            final String Word = duoYinBean.getWord();
            //拼音
            final String PY1 = duoYinBean.getPy1();
            final String PY2 = duoYinBean.getPy2();
            final String PY3 = duoYinBean.getPy3();

            wordView.setText(Word);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIdWord.setText(Word);
                    // PY3 must not be null because equals is called on it. The value "无" marks a
                    // character with only two readings: for PY1 "a", PY2 "b" and PY3 "无", the text
                    // is "a\n\nb"; otherwise all three readings are joined by blank lines.
                    if (PY3.equals("无")) {
                        mIdPy.setText(PY1 + "\n\n" + PY2);
                    } else {
                        mIdPy.setText(PY1 + "\n\n" + PY2 + "\n\n" + PY3);
                    }
                }
            });
            return itemView;
        }
    }

    /**
     * The framework uses this constructor when it recreates the fragment, and mContext is then
     * filled in by onAttach.
     */
    public DuoYinFragment() {
    }

    /**
     * mContext is set here and again in onAttach, so an instance made with the no-argument
     * constructor has it too; inflating cells and starting activities rely on it.
     */
    public DuoYinFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for runOnUiThread in searchList, and as mContext after a recreation.
        this.mActivity = activity;
        this.mContext = activity;
    }

    /**
     * Returns null until onAttach has run.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * Binds the views that onStart and the adapter rely on. The lifecycle runs onCreateView before
     * onStart, so mIdGridview is set by the time the adapter is attached.
     */
    private void initView(View view) {
        mIdTitleBar = (TitleBarView) view.findViewById(R.id.id_title_bar);
        mIdGridview = (GridView) view.findViewById(R.id.id_gridview);
        mIdWord = view.findViewById(R.id.id_word);
        mIdPy = view.findViewById(R.id.id_py);

        // Only the menu button reacts; the back and title clicks are left empty.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View touchview) {

            }

            @Override
            public void onTitleClick(View touchview) {

            }

            @Override
            public void onMenuClick(View touchview) {
                Intent intent = new Intent();
                intent.setClass(mContext, SettingActivity.class);
                // This is the fragment's startActivity, so it works only while the fragment is
                // attached.
                startActivity(intent);
            }
        });


    }
}
