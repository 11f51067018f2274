/*
 * Marks a navigator method with the path XRouter looks up, plus an optional request code and extra
 * intent flags; runtime retention lets the proxy read it.
 */
package com.oblatix.xrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The screen a navigator method opens: its path, the request code for a result, and intent flags. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Route {
    String path();

    /** Below 0 the screen is started without waiting for a result. */
    int requestCode() default -1;

    /**
     * Added to the intent as given; the default 0 adds none.
     */
    int flags() default 0;
}
