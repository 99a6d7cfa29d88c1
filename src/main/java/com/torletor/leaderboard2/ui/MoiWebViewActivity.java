/*
 * Shows the page given in the "url" intent extra in a full-screen WebView with JavaScript enabled.
 * onCreate builds a vertical LinearLayout holding one WebView that fills it, sets that layout as
 * the content, then loads the URL.
 */
package com.torletor.leaderboard2.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class MoiWebViewActivity extends Activity{

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        rootLayout.setLayoutParams(rootLayoutParams);

        WebView newWebView = new WebView(this);
        LinearLayout.LayoutParams webLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        newWebView.setLayoutParams(webLayoutParams);
        rootLayout.addView(newWebView);

        setContentView(rootLayout);
        String url=getIntent().getStringExtra("url");

        webView = newWebView;

        // below line enable the javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // Runs only in onCreate, so a recreated activity loads the URL again from its intent,
        // because no page state is saved here.
        webView.loadUrl(url);
    }
}
