/*
 * Stand-in for Unity's UnityPlayerActivity (the engine is not rebuilt): a plain activity that
 * makes itself UnityPlayer.currentActivity and shows an empty view where the game would draw.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        setContentView(new FrameLayout(this));
    }
}
