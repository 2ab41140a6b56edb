/*
 * Shows the intent's title extra in a text view and loads its url extra in a WebView; the back
 * view just finishes the activity.
 */
package com.brabevel.smartboard.WebPage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brabevel.smartboard.R;

/**
 * 显示 "title" 并在 WebView 中打开 "url"（协议、隐私政策页），点左上角的 < 关闭。
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        TextView title = (TextView) findViewById(R.id.id_title);
        WebView webView = (WebView) findViewById(R.id.id_webview);
        // A missing title extra leaves the text view empty.
        title.setText(getIntent().getStringExtra("title"));
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
