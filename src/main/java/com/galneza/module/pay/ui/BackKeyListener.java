/*
 * Logs the view of each key event and returns false, so no key is consumed and back keeps its
 * default behaviour.
 */
package com.galneza.module.pay.ui;

import android.view.KeyEvent;
import android.view.View;

import com.galneza.utils.Logger;

class BackKeyListener implements View.OnKeyListener {
    final WebPayFragment fragment;

    BackKeyListener(WebPayFragment webPayFragment) {
        this.fragment = webPayFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Logger.info(v);
        return false;
    }
}
