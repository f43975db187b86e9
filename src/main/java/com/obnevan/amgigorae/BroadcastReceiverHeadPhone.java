/*
 * Pauses playback when a headset is unplugged. It tracks headset plug broadcasts, and when a
 * headset it saw connected is unplugged while PlayService.Play_state is 1, it builds a
 * PlayFunction with arguments 2, -99 and false.
 */
package com.obnevan.amgigorae;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 재생중 헤드폰을 빼면 일시정지.
 */

public class BroadcastReceiverHeadPhone extends BroadcastReceiver {

    /**
     * Per-instance memory of a plug-in event, so an unplug only acts after this receiver has seen
     * a connect.
     */
    private boolean headsetConnected=false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction()!=null) {

            if ((Intent.ACTION_HEADSET_PLUG).equals(intent.getAction())) {

                Bundle extras = intent.getExtras();
                int state = extras.getInt("state");

                // A state of 0 is an unplug. Any other value counts as connected.
                if (state == 0) {

                    if (headsetConnected&&PlayService.Play_state==1) {
                        headsetConnected=false;
                        PlayFunction playFunction = new PlayFunction(context, 2, -99, false);
                    }
                } else {
                    headsetConnected = true;
                }
            }
        }
    }
}
