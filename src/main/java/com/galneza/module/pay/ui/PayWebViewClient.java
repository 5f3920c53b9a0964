package com.galneza.module.pay.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web pages in the pay screen and hands other links (a pay app's) to the system; coming
 * back from the app asks whether the payment is done.
 */
class PayWebViewClient extends WebViewClient {
    final WebPayFragment fragment;

    PayWebViewClient(WebPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) return false;
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            fragment.finishOnBack = true;
        } catch (ActivityNotFoundException e) {
            fragment.showToast("未安装支付应用");
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.dismissLoading();
    }
}
