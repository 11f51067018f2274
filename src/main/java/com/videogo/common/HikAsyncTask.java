/*
 * Runs a task in three steps on three threads. execute calls onPreExecute at once on the calling
 * thread, hands doInBackground to a shared pool, and posts its result to the main looper for
 * onPostExecute. The pool and the handler are static, so every task shares them. A subclass
 * supplies doInBackground and overrides only the hooks it needs.
 */
package com.videogo.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A background task in the AsyncTask form: onPreExecute on the caller's thread, doInBackground
 * on a pool thread (tasks run side by side, so a long poll blocks no other task), then
 * onPostExecute on the main thread.
 */
public abstract class HikAsyncTask<Params, Progress, Result> {

    /**
     * A cached pool starts a new thread whenever none is idle, so a task never waits in line
     * behind another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @SafeVarargs
    public final HikAsyncTask<Params, Progress, Result> execute(final Params... params) {
        onPreExecute();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // An exception thrown here is not caught, so onPostExecute is never called for
                // that task; a subclass has to catch its own errors, as GetDeviceOpSmsCodeTask
                // does.
                final Result result = doInBackground(params);
                // Posting to the main looper lets onPostExecute touch views, but the screen may
                // already be closing by then.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
        // Returns at once with the task itself; doInBackground may still be running.
        return this;
    }

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled() {
    }
}
