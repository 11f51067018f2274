/*
 * Marks a navigator method parameter with the extras key XRouter puts its value under; runtime
 * retention lets reflection read it.
 */
package com.oblatix.xrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The intent extra a navigator method's parameter is put under. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Extra {
    String value();
}
