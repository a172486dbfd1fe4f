// Stand-in for Realm (io.realm.Sort): sort order of a stand-in RealmQuery.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
