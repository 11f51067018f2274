/*
 * Builds a FingerprintManagerCompat on the app context from AppConfig on each call. The enrolled
 * check runs only when hardware is found, because && stops at the first false.
 */
package com.videogo.common;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.videogo.util.AppConfig;

/** Whether the phone can sign in by fingerprint: a sensor and at least one finger enrolled. */
public class FingerprintHelper {

    public static boolean isSupported() {
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(AppConfig.getInstance().getContext());
        return manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }
}
