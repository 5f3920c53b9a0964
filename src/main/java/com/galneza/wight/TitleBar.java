/*
 * Wires an existing title bar view: it sets the title and gives the back and close buttons one
 * shared listener, which has to tell them apart by view id.
 */
package com.galneza.wight;

import android.view.View;
import android.widget.TextView;

import com.galneza.utils.ResourceUtil;

/**
 * A pay screen's title bar: back, the title, close.
 */
public class TitleBar {
    private final View backButton;

    public TitleBar(View bar, String title, View.OnClickListener listener) {
        backButton = bar.findViewById(ResourceUtil.getId(bar.getContext(), "btn_back", "id"));
        backButton.setOnClickListener(listener);
        bar.findViewById(ResourceUtil.getId(bar.getContext(), "btn_close", "id")).setOnClickListener(listener);
        ((TextView) bar.findViewById(ResourceUtil.getId(bar.getContext(), "tv_title", "id"))).setText(title);
    }

    /** Shows or hides the back button. */
    public void setCanback(boolean canBack) {
        // Uses GONE rather than INVISIBLE, so a hidden back button also gives up its space.
        backButton.setVisibility(canBack ? View.VISIBLE : View.GONE);
    }
}
