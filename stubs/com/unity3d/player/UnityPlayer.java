/*
 * Stand-in for Unity's UnityPlayer (the engine is not rebuilt): UnitySendMessage prints each
 * message the game would receive and keeps it in messages, in order.
 */
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    public static Activity currentActivity;
    public static final List<String> messages = new ArrayList<String>();

    public static void UnitySendMessage(String gameObject, String methodName, String args) {
        String message = gameObject + "." + methodName + "(" + args + ")";
        synchronized (messages) {
            messages.add(message);
        }
        System.out.println("Unity <- " + message);
    }
}
