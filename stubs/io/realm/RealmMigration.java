// Stand-in for Realm (io.realm.RealmMigration): the schema migration a configuration carries. The
// in-memory stand-in always starts at the current schema, so it never needs to run one.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
