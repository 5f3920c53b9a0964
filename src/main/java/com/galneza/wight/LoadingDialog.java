/*
 * Shows a loading layout with one line of text taken from the message given at construction; the
 * package-private constructor leaves building to LoadingDialogBuilder.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galneza.utils.ResourceUtil;

/**
 * A dialog that says what is loading.
 */
public class LoadingDialog extends Dialog {
    LoadingDialog(Context context, int theme, String message) {
        super(context, theme);
        setContentView(ResourceUtil.getId(context, "sjdlg_loading", "layout"));
        ((TextView) findViewById(ResourceUtil.getId(context, "tv_message", "id"))).setText(message);
    }
}
