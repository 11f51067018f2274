/*
 * Prepares each test's CloudServer and drives the main looper for it. start clears the static
 * instance fields of three SDK singletons, so none keeps state from an earlier test, then points
 * LocalInfo's server URL at the new server. signIn must follow start, since it logs the seeded
 * account in against that URL. waitFor is used whenever results are posted back to the main
 * thread.
 */
package com.oblatix;

import android.os.Looper;

import com.videogo.account.AccountCtrl;
import com.videogo.camera.CameraManager;
import com.videogo.cameralist.CameraListCtrl;
import com.videogo.device.DeviceManager;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.LocalInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import stub.CloudServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in cloud for a test, signed out, with the app's server setting on it. */
public final class TestCloud {

    private TestCloud() {
    }

    public static CloudServer start() throws Exception {
        for (Class<?> singleton : new Class<?>[]{VideoGoNetSDK.class, DeviceManager.class, CameraManager.class}) {
            // getDeclaredField throws NoSuchFieldException if a class has no field named instance,
            // and that failure ends start.
            Field field = singleton.getDeclaredField("instance");
            field.setAccessible(true);
            // The field is static, so the target is null, and writing null drops the held
            // instance.
            field.set(null, null);
        }
        CloudServer server = new CloudServer();
        LocalInfo.getInstance().setServerUrl(server.getUrl());
        return server;
    }

    /** Signs the seeded account in and loads its devices, as the start path does. */
    public static void signIn() throws Exception {
        AccountCtrl.getInstance().login(CloudServer.SEED_ACCOUNT, CloudServer.SEED_PASSWORD, null);
        CameraListCtrl.getInstance().refreshCameraList();
    }

    /**
     * Runs the main looper, its clock moving on 100 ms a turn, until the condition holds
     * (background calls post back to it).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The ten-second deadline is wall-clock time, unrelated to the looper's simulated clock;
        // fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            // The real sleep lets background threads progress, and idleFor moves the looper clock
            // on 100 ms and runs what is due, so work posted with a 500 ms delay runs within five
            // turns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
