/*
 * Base for tests that need a running cloud and a signed-in session: each test starts with a fresh
 * cloud and sign-in, and ends by stopping that cloud.
 */
package com.oblatix;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import stub.CloudServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * A test against the stand-in cloud, signed in with the seeded account. At the end the main
 * looper runs what is left, so the next test's debounced clicks are let through.
 */
public abstract class SignedInTest {

    protected CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = TestCloud.start();
        TestCloud.signIn();
    }

    @After
    public void stopCloud() {
        // Runs the main thread's queued tasks so that none is left over for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        cloud.stop();
    }
}
