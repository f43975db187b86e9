package com.obnevan.amgigorae.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Starter used below API 26, where a service may still be started from the background: it starts
 * ScreenService, which does the lock-screen work, and stops itself at once. Stopping the lock
 * screen later goes to ScreenService directly.
 */
public class ScreenServiceStartUnderOreo extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        startService(new Intent(this, ScreenService.class));
        stopSelf();
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
