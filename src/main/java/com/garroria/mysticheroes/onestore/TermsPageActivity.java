package com.garroria.mysticheroes.onestore;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.talsano.mysticheroes.google.GameConfig;

/**
 * Terms page that MainActivity's terms handler opens: the terms web page, closed with back.
 */
public class TermsPageActivity extends Activity {

    public static final String TERMS_PAGE = "terms.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(GameConfig.cdnUrl + TERMS_PAGE);
    }
}
