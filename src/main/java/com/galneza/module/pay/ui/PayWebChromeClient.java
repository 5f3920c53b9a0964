package com.galneza.module.pay.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Ends the loading dialog once the pay page is loaded.
 */
class PayWebChromeClient extends WebChromeClient {
    final WebPayFragment fragment;

    PayWebChromeClient(WebPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) fragment.dismissLoading();
    }
}
