// Plain stand-in for the app's VIP offer screen (wxapi.PayVIPActivity): shows the offer and a buy
// button; there is no payment service here, so buying only says that payment is not available.
package com.brabevel.smartboard.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.yyviewsdklibrary.YYSDK;

public class PayVIPActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView offer = new TextView(this);
        offer.setText("开通会员：免广告，解锁分享与全部诗词");
        Button buy = new Button(this);
        buy.setText("开通会员");
        buy.setOnClickListener(v -> YYSDK.toast(YYSDK.YToastEnum.warn, "此处无法支付，未开通会员"));
        layout.addView(offer);
        layout.addView(buy);
        setContentView(layout);
    }
}
