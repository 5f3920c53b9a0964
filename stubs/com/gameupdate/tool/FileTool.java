/*
 * Stand-in for the game's update tool (outside code): its shared runnable only logs that it ran.
 */
package com.gameupdate.tool;

import android.util.Log;

public class FileTool implements Runnable {
    private static FileTool instance;

    public static synchronized FileTool getInstance() {
        if (instance == null) {
            instance = new FileTool();
        }
        return instance;
    }

    @Override
    public void run() {
        Log.d("FileTool", "no update to fetch");
    }
}
