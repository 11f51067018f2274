/*
 * Lazy singleton around one cached thread pool, which makes threads as tasks arrive and reuses
 * idle ones, with no upper bound. getExecutor hands the pool out as a plain Executor.
 */
package com.videogo.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared background threads. */
public class ThreadManager {

    private static ThreadManager instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }
}
