package com.app.cy.GsFit.main.mine.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleActivity;
import com.app.cy.GsFit.main.CfgHelper;
import com.app.cy.GsFit.netModule.NetCfg;
import com.app.cy.GsFit.sp.SpMap;

/**
 * Shows the page of the "url" extra under the "title" extra. Reading the privacy policy the first
 * time marks it read and starts what waits for it (CfgHelper.initThird).
 */
public class WebActivity extends TitleActivity {

    @Override
    protected int loadLayout() {
        return R.layout.activity_mine_web;
    }

    @Override
    protected void initView() {
        super.initView();
        String url = getIntent().getStringExtra("url");
        titleBar.setTitle(getIntent().getStringExtra("title"));

        WebView webView = findViewById(R.id.web_view);
        // links open in this page, not in a browser
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

        if (NetCfg.getPrivacyUrl().equals(url) && !SpMap.isReadPrivacy()) {
            SpMap.setReadPrivacy(true);
            CfgHelper.initThird(getApplicationContext());
        }
    }
}
