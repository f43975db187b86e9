// Stand-in for Firebase Cloud Messaging: no push server is reached. getToken hands back a completed
// task with a token made locally once per process (the app keeps it in its own preferences).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging sInstance = new FirebaseMessaging();

    private final String mToken = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return sInstance;
    }

    public Task<String> getToken() {
        return new Task<>(mToken);
    }
}
