/*
 * Calls UtilsFunction.BadgeSetting with 1 on any broadcast it receives, without looking at the
 * intent's action or extras.
 */
package com.obnevan.amgigorae.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obnevan.amgigorae.util.UtilsFunction;

public class BroadcastReceiverNotificationCancel extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	UtilsFunction.BadgeSetting(context, 1);
    }
}
