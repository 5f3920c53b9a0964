package com.galneza.module.pay.ui;

import android.content.DialogInterface;

/**
 * Leaves the web pay screen when its loading is cancelled.
 */
class LoadingDialogListener implements DialogInterface.OnCancelListener {
    final WebPayFragment fragment;

    LoadingDialogListener(WebPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.close();
    }
}
