/*
 * Stand-in for the U8 framework's ActivityCallbackAdapter: a plug-in's hook on the host
 * activity's lifecycle, which U8SDK calls for each registered callback. Empty by default.
 */
package com.u8.sdk;

import android.content.Intent;
import android.os.Bundle;

public class ActivityCallbackAdapter {
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
