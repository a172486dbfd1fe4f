/*
 * Stand-in for MobTech APM (com.mob.mobapm, not served here): the marker annotation of
 * instrumented classes. It does nothing.
 */
package com.mob.mobapm.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MobInstrumented {
}
