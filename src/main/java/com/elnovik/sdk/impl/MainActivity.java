/*
 * Hosts the Unity player and forwards each lifecycle callback and activity result to the U8SDK
 * singleton before the Unity superclass handles it. On creation it starts FileTool's runnable on
 * its own thread, registers a U8SDKListener and initializes the SDK with this activity.
 * restartApplication relaunches the app from its launch intent and ends the current process.
 */
package com.elnovik.sdk.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.gameupdate.tool.FileTool;
import com.u8.sdk.U8SDK;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getExternalCacheDir().getPath();
        // FileTool's shared instance runs on a separate thread so its work does not hold up
        // onCreate.
        Thread downloadthread = new Thread(FileTool.getInstance());
        downloadthread.start();

        // The listener is registered before init so callbacks raised during initialization have a
        // receiver.
        U8SDK.getInstance().setSDKListener(new U8SDKListener());
        U8SDK.getInstance().init(this);

        U8SDK.getInstance().onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        U8SDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        U8SDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        U8SDK.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        U8SDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        U8SDK.getInstance().onResume();
        super.onResume();
    }

    @Override
    protected void onStart() {
        U8SDK.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        U8SDK.getInstance().onStop();
        super.onStop();
    }

    /**
     * A helper thread starts the package's launch intent with FLAG_ACTIVITY_CLEAR_TOP and then
     * kills this process, while finish() closes this activity on the calling thread.
     */
    public void restartApplication() {
        // Restart program
        Thread restartThread = new Thread() {
            public void run() {
                Intent launchIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(launchIntent);
                Process.killProcess(Process.myPid());
            }
        };

        restartThread.start();
        finish();
    }

}
