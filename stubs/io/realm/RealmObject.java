// Stand-in for Realm (io.realm.RealmObject): base of stored model classes; a row read from the
// in-memory stand-in Realm can delete itself from it.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** Removes the row {@code object} (read from a Realm) from its store. */
    public static void deleteFromRealm(RealmModel object) {
        Realm.deleteManaged(object);
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }
}
