package com.videogo.util;

import java.util.concurrent.atomic.AtomicReference;

/** App-wide flags. */
public class GlobalVariable {

    /** Set once the important-notice page has been opened after sign-in. */
    public static final AtomicReference<Boolean> IS_OPEN_POLICY_WEBVIEW = new AtomicReference<Boolean>(Boolean.FALSE);
}
