/*
 * init reads the title and url extras, sets up the WebView, and loads the url; an empty url leaves
 * the page blank. The title bar keeps the title extra when there is one, and otherwise takes
 * titles reported by the page. Back first walks the WebView's history. onDestroy removes the
 * screen from ActivityManager and destroys the WebView.
 */
package com.torvolin.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torvolin.app.R;
import com.torvolin.app.base.BaseActivity;
import com.torvolin.app.common.ActivityManager;

/**
 * Shows the page at the "url" extra under the "title" extra (agreements, help pages, ad links).
 * Without a title the page's own title is shown. Links open inside this screen, and back goes
 * back through them before closing it.
 */
public class WebActivity extends BaseActivity {

    private TextView tv_title;
    private WebView wb_webView;

    @Override
    public int setLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void init() {
        ActivityManager.addActivity(this);
        tv_title = findViewById(R.id.tv_title);
        wb_webView = findViewById(R.id.wb_webView);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final String title = getIntent().getStringExtra("title");
        // A missing title extra shows an empty bar until the page reports its own title.
        tv_title.setText(title == null ? "" : title);

        WebSettings settings = wb_webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // JavaScript and DOM storage are needed by pages that run scripts or keep local state.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode this lays out pages for a wide viewport and zooms out to fit
        // the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Setting any WebViewClient keeps link clicks inside this WebView; without one, WebView
        // hands them to another app.
        wb_webView.setWebViewClient(new WebViewClient());
        wb_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // title is the extra read once in init. A page's title replaces the bar text only
                // when no title extra was given, and every later page title replaces it again.
                if (TextUtils.isEmpty(title) && pageTitle != null) {
                    tv_title.setText(pageTitle);
                }
            }
        });

        String url = getIntent().getStringExtra("url");
        // A null or empty url loads nothing.
        if (!TextUtils.isEmpty(url)) {
            wb_webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // canGoBack is true only after a link was followed inside this WebView.
        if (wb_webView.canGoBack()) {
            wb_webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        // Releases the WebView before the activity goes away.
        wb_webView.destroy();
        super.onDestroy();
    }
}
