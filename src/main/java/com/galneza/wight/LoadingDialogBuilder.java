/*
 * Collects a loading dialog's settings through chained setters and applies them in build, which
 * makes a new LoadingDialog on each call.
 */
package com.galneza.wight;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds a LoadingDialog.
 */
public class LoadingDialogBuilder {
    private final Context context;
    /**
     * The dialog is cancelable unless told otherwise. Theme 0 makes Dialog use its default theme,
     * and a null message shows as empty text.
     */
    private boolean cancelable = true;
    private String message;
    private int theme;
    private DialogInterface.OnCancelListener cancelListener;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public LoadingDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoadingDialogBuilder setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public LoadingDialogBuilder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public LoadingDialog build() {
        LoadingDialog dialog = new LoadingDialog(context, theme, message);
        dialog.setCancelable(cancelable);
        // A null listener, the default, lets the dialog be cancelled with no callback.
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
