/*
 * Settings screen: onCreate inflates the layout, then initView binds the view fields and registers
 * this activity as the single click listener for six rows, so onClick dispatches on the clicked
 * view's id. Those rows show a thank-you toast, open a contact dialog, ask the Bugly upgrade SDK
 * to check for updates, open the service agreement or privacy policy in WebViewActivity, or close
 * the screen. onResume refreshes the version label every time the screen returns to the
 * foreground, which relies on initView having already bound mIdVersion in onCreate.
 */
package com.brabevel.smartboard.SmartBoardActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.bugly.beta.Beta;
import com.brabevel.smartboard.AD.ADSDK;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.WebPage.WebViewActivity;
import com.brabevel.yyviewsdklibrary.YYSDK;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    RoundedImageView mImgUserLogo;
    LinearLayout mIdZan;
    LinearLayout mIdBtQuetion;
    TextView mIdVersion;
    LinearLayout mIdBtUpdate;
    TextView mIdServerText;
    LinearLayout mIdServer;
    View mIdServerLine;
    LinearLayout mIdPrivate;
    TextView mIdBack;
    ScrollView mIdRemain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label is the now_version string followed by the version name; if the lookup fails,
        // getVersion returns an empty string and only the prefix is shown.
        mIdVersion.setText(getString(R.string.now_version) + getVersion()); //版本信息
    }

    /**
     * 分享apk
     */
    private void shareapk() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "http://share.example/app");
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
    }

    /**
     * 得到版本号
     */
    private String getVersion() {
        // Reads versionName from this app's own package with flags 0; any exception is printed and
        // the method returns an empty string instead of throwing.
        try {
            String pkName = this.getPackageName();
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(pkName, 0);
            String versionName = packageInfo.versionName;
            return versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void initView() {
        mImgUserLogo = (RoundedImageView) findViewById(R.id.img_user_logo);
        mIdZan = (LinearLayout) findViewById(R.id.id_zan);
        mIdBtQuetion = (LinearLayout) findViewById(R.id.id_bt_quetion);
        mIdVersion = (TextView) findViewById(R.id.id_version);
        mIdBtUpdate = (LinearLayout) findViewById(R.id.id_bt_update);
        mIdServerText = (TextView) findViewById(R.id.id_server_text);
        mIdServer = (LinearLayout) findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = (LinearLayout) findViewById(R.id.id_private);
        mIdBack = (TextView) findViewById(R.id.id_back);
        mIdRemain = (ScrollView) findViewById(R.id.id_remain);
        // Each of these six views routes its clicks to onClick below; a view with any other id
        // would reach the default branch and do nothing.
        mIdZan.setOnClickListener(this);
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_zan:
                YYSDK.toast(YYSDK.YToastEnum.success, "感谢您的支持!");
                break;
            case R.id.id_bt_quetion:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("软件使用过程中，如有问题、建议、个性化定制，可通过以下方式联系作者:\n微信：wx_demo01\nQQ：12345678");
                // The button listener is empty because AlertDialog dismisses itself when a button
                // is pressed.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                builder.create().show();
                break;
            case R.id.id_bt_update:
                // The upgrade check, and any prompt that follows, are handled entirely by the
                // Bugly SDK.
                Beta.checkUpgrade();
                break;
            case R.id.id_server:
                // WebViewActivity receives the page title and address as the "title" and "url"
                // extras.
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("title", "《服务协议》");
                // The address places ADSDK.appFlag between a fixed prefix and the page name, so
                // the page loaded depends on that flag's value at click time.
                intent1.putExtra("url", "https://www.app.example/download/"+ ADSDK.appFlag + "/server.html");
                startActivity(intent1);//启动Activity
                break;
            case R.id.id_private:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("title", "《隐私政策》");
                intent2.putExtra("url", "https://www.app.example/download/"+ ADSDK.appFlag + "/private.html");
                startActivity(intent2);//启动Activity
                break;
            case R.id.id_back:
                // finish closes this activity, returning to the activity below it on the back
                // stack.
                finish();
                break;
            default:
                break;
        }
    }

}
