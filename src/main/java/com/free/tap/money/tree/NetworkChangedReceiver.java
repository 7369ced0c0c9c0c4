/*
 * Registers itself with the given activity for connectivity broadcasts as soon as it is
 * constructed. On each broadcast it passes DeviceUtils.getNetString's result to
 * UnityPlayerActivity.UnitySendMessage, under the name StringDecoder gives.
 */
package com.free.tap.money.tree;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.device.DeviceUtils;
import strings.StringDecoder;

/**
 * 网络变化时把新的网络类型告诉游戏
 */
public class NetworkChangedReceiver extends BroadcastReceiver {

    public NetworkChangedReceiver(Activity activity) {
        activity.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs on every connectivity broadcast, including a loss of connection, when the type sent
        // is empty.
        UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), DeviceUtils.getNetString(context));
    }
}
