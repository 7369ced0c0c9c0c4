// Stand-in for the Unity engine's player view; the engine is not rebuilt here. It prints each
// call it gets, one line each, and keeps the calls and the messages sent to the game.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    /** Messages sent to the game: game object, method, parameter. */
    public static final List<List<String>> messages = new ArrayList<>();
    public final List<String> calls = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    private boolean call(String call) {
        calls.add(call);
        System.out.println("UnityPlayer." + call);
        return true;
    }

    @Override
    public void onViewAdded(View child) {
        call("viewAdded " + child.getClass().getSimpleName());
    }

    @Override
    public void onViewRemoved(View child) {
        call("viewRemoved " + child.getClass().getSimpleName());
    }

    /**
     * Records the message and prints it; no game receives it, unlike Unity, where the named
     * object's method is called.
     */
    public static void UnitySendMessage(String gameObject, String method, String param) {
        messages.add(Arrays.asList(gameObject, method, param));
        System.out.println("UnityPlayer.UnitySendMessage(\"" + gameObject + "\", \"" + method + "\", \"" + param + "\")");
    }

    public void quit() {
        call("quit");
    }

    /**
     * Like the other lifecycle calls here, it is only recorded and printed, unlike Unity, where
     * pause pauses the player.
     */
    public void pause() {
        call("pause");
    }

    public void resume() {
        call("resume");
    }

    public void start() {
        call("start");
    }

    public void stop() {
        call("stop");
    }

    public void lowMemory() {
        call("lowMemory");
    }

    public void configurationChanged(Configuration newConfig) {
        call("configurationChanged " + newConfig.orientation);
    }

    public void windowFocusChanged(boolean hasFocus) {
        call("windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(KeyEvent event) {
        return call("injectEvent key " + event.getKeyCode() + " action " + event.getAction());
    }

    public boolean injectEvent(MotionEvent event) {
        return call("injectEvent " + MotionEvent.actionToString(event.getAction()) + " at " + event.getX() + "," + event.getY());
    }
}
