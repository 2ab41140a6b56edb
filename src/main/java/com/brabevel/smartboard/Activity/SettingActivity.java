/*
 * Settings screen whose rows lead to a thanks action that may show an ad, a contact dialog, an
 * upgrade check, and the privacy policy and service agreement pages. ButterKnife binds the views
 * in onCreate. onResume refreshes the version line from the package manager each time the screen
 * returns. onViewClicked dispatches every row tap by view id.
 */
package com.brabevel.smartboard.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.bugly.beta.Beta;
import com.brabevel.smartboard.AD.ADSDK;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardUtils.HandlerUtil;
import com.brabevel.smartboard.WebPage.WebViewActivity;
import com.brabevel.yyviewsdklibrary.YYSDK;

public class SettingActivity extends AppCompatActivity {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running this in onResume rather than onCreate sets the text again whenever the screen
        // becomes visible. If the version lookup fails, only the prefix string is shown.
        mIdVersion.setText(getString(R.string.now_version) + getVersion());
    }

    @OnClick({R.id.id_bt_update, R.id.id_zan, R.id.id_bt_quetion, R.id.id_server, R.id.id_private, R.id.id_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_zan:
                // When ADSDK.mIsGDT is set, the thanks button only shows a toast and no ad.
                if (ADSDK.mIsGDT) {
                    YYSDK.toast(YYSDK.YToastEnum.success, "感谢您的支持!");
                    return;
                }
                YYSDK.toast(YYSDK.YToastEnum.success, "感谢您的支持，广告后马上回来！");
                // HandlerUtil.start is given 1000 and a callback that then shows the ad. Both the
                // success flag and the ad's finish result are ignored, so nothing follows the ad.
                HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                    @Override
                    public void result(boolean success) {
                        ADSDK.getInstance().showAD(SettingActivity.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean result) {
                            }
                        });
                    }
                });

                break;
            case R.id.id_bt_quetion:
                // Shows a message-only dialog with contact details. Its one positive button has an
                // empty handler, so tapping it just closes the dialog.
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
                normalDialog.setMessage("软件使用过程中，如有问题、建议、个性化定制，可通过以下方式联系作者:\n微信：demo_user01\nQQ：10000001");
                normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                normalDialog.create().show();
                break;
            case R.id.id_bt_update:
                // Passes the upgrade check to the Bugly Beta module, which runs it.
                Beta.checkUpgrade();
                break;

            case R.id.id_private:
                // Both document rows open WebViewActivity with a title extra and a URL extra whose
                // path includes ADSDK.appFlag, so each app flag gets its own pages.
                Intent intent_deal_per = new Intent(this, WebViewActivity.class);
                intent_deal_per.putExtra("title", "《隐私政策》");
                intent_deal_per.putExtra("url", "https://www.maker.example/download/" + ADSDK.appFlag + "/private_new.html");
                startActivity(intent_deal_per);
                break;
            case R.id.id_server:
                Intent intent_deal = new Intent(this, WebViewActivity.class);
                intent_deal.putExtra("title", "《服务协议》");
                intent_deal.putExtra("url", "https://www.maker.example/download/" + ADSDK.appFlag + "/server.html");
                startActivity(intent_deal);
                break;
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent carrying a share link and shows it through a chooser
     * titled with the share_to string.
     */
    private void shareapk() {
        Intent textIntent = new Intent();
        textIntent.setAction(Intent.ACTION_SEND);
        textIntent.putExtra(Intent.EXTRA_TEXT, "http://share.example/app");
        textIntent.setType("text/plain");
        startActivity(Intent.createChooser(textIntent, getString(R.string.share_to)));
    }

    /**
     * Reads versionName for this app's own package. Any exception is printed, and an empty string
     * is returned instead.
     */
    private String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            String pkName = this.getPackageName();
            PackageInfo info = manager.getPackageInfo(pkName, 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
