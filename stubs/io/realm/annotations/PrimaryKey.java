// Stand-in for Realm (io.realm.annotations.PrimaryKey): marks the field the in-memory stand-in
// store keys its rows by (insertOrUpdate replaces the row with the same key).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
