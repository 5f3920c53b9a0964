/*
 * Gives the view focus on each press or release when it lacks it, so it holds focus for keyboard
 * input on the page. Returning false leaves the touch itself to the WebView's own handling.
 */
package com.galneza.module.pay.ui;

import android.view.MotionEvent;
import android.view.View;

class FocusTouchListener implements View.OnTouchListener {
    final WebPayFragment webPayFragment;

    FocusTouchListener(WebPayFragment webPayFragment) {
        this.webPayFragment = webPayFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }
        return false;
    }
}
