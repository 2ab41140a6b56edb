/*
 * Startup screen that requires the user to accept a service agreement and privacy policy, then
 * initializes the app, shows a splash ad to non-members and opens MainActivity. A flag read
 * through SPUtils decides the path. If the flag is unset, a dialog that cannot be cancelled asks
 * for consent, and the agree button stores the flag only when the checkbox is ticked. If the flag
 * is set, the screen goes straight to jumpMain. Both paths end in jumpMain, which calls MyApp's
 * init before showSplashAD.
 */
package com.brabevel.smartboard.SmartBoardNewPage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brabevel.smartboard.AD.ADSDK;
import com.brabevel.smartboard.AD.MyApp;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardUtils.SPUtils;
import com.brabevel.smartboard.WebPage.WebViewActivity;
import com.brabevel.smartboard.wxapi.YYPaySDK;
import com.brabevel.yyviewsdklibrary.YYSDK;

/**
 * app启动页
 */
public class SplashActivity extends Activity {
    private final static String TAG = "SplashActivity00";
    /**
     * Every navigation from this screen shares this field, and each handler overwrites it just
     * before starting an activity.
     */
    private Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_splash);

        Window window = getWindow();
        // 隐藏底部虚拟导航键
        WindowManager.LayoutParams wmParams = window.getAttributes();
        // Immersive mode with hidden navigation keeps the bottom keys out of view until the user
        // swipes in from the screen edge.
        wmParams.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.setAttributes(wmParams);
        //设置状态栏透明
        SplashActivity.setStatusBarTranslucent(SplashActivity.this);

        // 判断是否同意了隐私政策
        if (!SPUtils.getBooleanData(this)) {
            showDialog();
        } else {
            // 进入应用
            jumpMain();
        }
    }



    private void showDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog, null, false);

        AlertDialog dialog = new AlertDialog.Builder(SplashActivity.this).setView(dialogView).create();
        // The dialog cannot be cancelled, so back presses and outside taps do not close it; it
        // closes only through agree with the box ticked, or through quit.
        dialog.setCancelable(false);

        TextView mIdServer;
        TextView mIdPrivate;
        TextView mIdAgreement;
        TextView mIdQuit;
        CheckBox mIdRadiobutton;

        mIdServer = (TextView) dialogView.findViewById(R.id.id_server);
        mIdPrivate = (TextView) dialogView.findViewById(R.id.id_private);

        mIdAgreement = (TextView) dialogView.findViewById(R.id.id_agreement);
        mIdQuit = (TextView) dialogView.findViewById(R.id.id_quit);
        mIdRadiobutton = (CheckBox) dialogView.findViewById(R.id.id_radiobutton);

        mIdServer.setOnClickListener(new View.OnClickListener() {
            //服务协议
            @Override
            public void onClick(View view) {
                // Both document links build their page address from ADSDK.appFlag, so each app
                // flag opens its own pages; the dialog stays in place beneath the web page.
                intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("title", "《服务协议》");
                intent.putExtra("url", "https://www.appmaker.example/download/" + ADSDK.appFlag + "/server.html");
                startActivity(intent);
            }
        });

        mIdPrivate.setOnClickListener(new View.OnClickListener() {
            //隐私政策
            @Override
            public void onClick(View view) {
                intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("title", "《隐私政策》");
                intent.putExtra("url", "https://www.appmaker.example/download/" + ADSDK.appFlag + "/private.html");
                startActivity(intent);
            }
        });

        mIdAgreement.setOnClickListener(new View.OnClickListener() {
            //同意并继续
            @Override
            public void onClick(View view) {
                // The flag is stored only when the box is ticked, so until then the dialog appears
                // again on every launch.
                if (mIdRadiobutton.isChecked()) {
                    SPUtils.setBooleanData(SplashActivity.this, true);
                    dialog.dismiss();
                    jumpMain();
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.err, "请先阅读并勾选《服务协议》和《隐私政策》");
                }
            }
        });

        mIdQuit.setOnClickListener(new View.OnClickListener() {
            //暂不使用
            @Override
            public void onClick(View v) {
                // Quitting ends the process at once, and the consent flag stays unset.
                System.exit(0);
            }
        });

        dialog.show();
    }

    private void jumpMain() {
        //开始初始化SDK
        MyApp.getInstance().init();
        showSplashAD();
    }

    //闪屏页广告，会员不显示
    private void showSplashAD() {
        if (!YYPaySDK.getVip(MyApp.getContext())) {
            ADSDK.getInstance().showAD(SplashActivity.this, true, new ADSDK.OnADFinishListener() {
                @Override
                public void result(boolean isSuccess) {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key presses are reported as handled, so the default back action of
        // finishing the activity does not run on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 设置状态栏透明
     *
     * @param activity
     */
    public static void setStatusBarTranslucent(Activity activity) {
        // From Lollipop on, the layout extends under the status bar and the bar colour is set to
        // transparent; KitKat uses the translucent-status flag instead; older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.X开始需要把颜色设置透明
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            //让应用的主体内容占用系统状态栏的空间
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            //设置状态栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4到5.0 使用这种方式
            Window window = activity.getWindow();
            //设置应用占用状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
