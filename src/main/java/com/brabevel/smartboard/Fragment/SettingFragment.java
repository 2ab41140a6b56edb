/*
 * Shows the settings screen: it inflates fragment_setting, lets ButterKnife fill the view fields
 * and route clicks, and writes the app's version name into mIdVersion on every resume.
 * onViewClicked tells clicks apart by view ID and opens a contact dialog, starts an upgrade check,
 * shows a thanks toast with or without a delayed ad, or opens the service or privacy page in
 * WebViewActivity. These steps use mContext, which comes from the one-argument constructor or from
 * onAttach. The bound fields are valid only between onCreateView and onDestroyView.
 */
package com.brabevel.smartboard.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.bugly.beta.Beta;
import com.brabevel.smartboard.AD.ADSDK;
import com.brabevel.smartboard.WebPage.WebViewActivity;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardUtils.HandlerUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

@SuppressLint("ValidFragment")
public class SettingFragment extends Fragment {


    /**
     * Each field is filled by the generated binder during onCreateView and set back to null in
     * onDestroyView; they are package-private because that binder assigns them directly.
     */
    @Bind(R.id.img_user_logo)
    RoundedImageView mImgUserLogo;
    @Bind(R.id.id_zan)
    LinearLayout mIdZan;
    @Bind(R.id.id_bt_quetion)
    LinearLayout mIdBtQuetion;
    @Bind(R.id.id_version)
    TextView mIdVersion;
    @Bind(R.id.id_bt_update)
    LinearLayout mIdBtUpdate;
    @Bind(R.id.id_server_text)
    TextView mIdServerText;
    @Bind(R.id.id_server)
    LinearLayout mIdServer;
    @Bind(R.id.id_server_line)
    View mIdServerLine;
    @Bind(R.id.id_private)
    LinearLayout mIdPrivate;
    @Bind(R.id.id_back)
    TextView mIdBack;
    @Bind(R.id.id_remain)
    ScrollView mIdRemain;
    private Activity mActivity;
    /**
     * Set by the one-argument constructor and again in onAttach, so a fragment the framework
     * recreates has it too. Every click handler and getVersion read it.
     */
    private Context mContext;
    //onCreateView在Fragment创建View的时候调用
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_setting, null);
        // Binding here, before the view is returned, means mIdVersion exists by the time onResume
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume. With a versionName of 1.2 the text is the now_version string
        // followed by 1.2; if the lookup throws, only that string shows.
        mIdVersion.setText(getString(R.string.now_version)+getVersion());
    }

    /**
     * 设置按钮的点击事件
     */
    @OnClick({R.id.id_bt_quetion, R.id.id_bt_update, R.id.id_private, R.id.id_server, R.id.id_zan, R.id.id_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_bt_quetion:
                // AlertDialog needs a themed Activity context, which onAttach puts into mContext.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("软件使用过程中，如有问题、建议、个性化定制，可通过以下方式联系作者:\n微信：demo_contact\nQQ：12345678");
                // The listener does nothing; the dialog closes itself when the button is pressed.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
                break;

            case R.id.id_bt_update:
                Beta.checkUpgrade();
                break;

            case R.id.id_zan:
                // When ADSDK.mIsGDT is true, only the toast is shown and no ad.
                if (ADSDK.mIsGDT) {
                    YYSDK.toast(YYSDK.YToastEnum.success,"感谢您的支持!");
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.success,"感谢您的支持，广告后马上回来！");
                    // The flag passed to this callback is ignored; the ad is requested whenever
                    // the callback runs, on mContext, and its finish listener does nothing.
                    HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                        @Override
                        public void result(boolean flag) {
                            ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean flag) {
                                }
                            });
                        }
                    });

                }
                break;

            case R.id.id_server:
                Intent serviceIntent = new Intent(mContext, WebViewActivity.class);
                serviceIntent.putExtra("title","《服务协议》");
                // The %s in the format is filled with ADSDK.appFlag, so the page path depends on
                // that flag; a flag of demo puts demo just before server.html.
                serviceIntent.putExtra("url",String.format("https://www.app-vendor.example/download/%s/server.html",ADSDK.appFlag));
                // The fragment's own startActivity needs the fragment to be attached to a host.
                startActivity(serviceIntent);
                break;

            case R.id.id_private:
                Intent privacyIntent = new Intent(mContext, WebViewActivity.class);
                privacyIntent.putExtra("title","《隐私政策》");
                // Same pattern as the service page, with private_new.html as the file name.
                privacyIntent.putExtra("url",String.format("https://www.app-vendor.example/download/%s/private_new.html",ADSDK.appFlag));
                startActivity(privacyIntent);
                break;
        }
    }
    /**
     * 获取版本名称
     */
    private String getVersion() {
        // Returned unchanged when the lookup throws, for example when mContext is null or the
        // package is not found.
        String versionName = "";
        try {
            // 获取packagemanager的实例
            String packageName = mContext.getPackageName();
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(packageName,0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    @SuppressLint("ValidFragment")
    public SettingFragment(Context context) {
        // mContext is replaced with the host Activity once onAttach runs.
        mContext=context;
    }
    /**
     * Kept so the framework can recreate the fragment; onAttach sets mContext.
     */
    @SuppressLint("ValidFragment")
    public SettingFragment() {
        //必须要空构造函数
    }
    /**
     * The support Fragment calls this from onAttach(Context) when the host is an Activity, so it
     * runs before onCreateView.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }
    public Activity getMyActivity(){
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field through the generated binder; they stay null until the next
        // onCreateView binds again.
        ButterKnife.unbind(this);
    }
}
