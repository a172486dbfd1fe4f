/*
 * Marks a type with a string id; SOURCE retention means it is discarded at compile time and can't
 * be read through reflection.
 */
package com.elnonor.viewmodule;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface ViewHolderAnnotation {
    String id() default "";
}
