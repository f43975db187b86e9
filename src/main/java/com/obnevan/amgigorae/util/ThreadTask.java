/*
 * Runs work off the main thread. execute stores the argument and calls onPreExecute on the
 * caller's thread, run calls doInBackground on a new Thread, and mResultHandler hands the result
 * to onPostExecute on the main looper.
 */
package com.obnevan.amgigorae.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class ThreadTask<T1, T2> implements Runnable {

    private final int WORK_DONE = 0;

    private T1 mArgument;
    /**
     * Written by the worker thread and read on the main thread when the message arrives; calling
     * execute again before then overwrites these shared fields.
     */
    private T2 mResult;
    private Thread thread;

    Handler mResultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onPostExecute(mResult);
        }
    };

    protected abstract void onPreExecute();

    protected abstract T2 doInBackground(T1 arg);

    protected abstract void onPostExecute(T2 result);

    public final void execute(final T1 arg) {
        mArgument = arg;
        onPreExecute();
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void run() {
        mResult = doInBackground(mArgument);
        mResultHandler.sendEmptyMessage(WORK_DONE);
    }

    public boolean isAlive() {
        return thread != null && thread.isAlive();
    }
}
