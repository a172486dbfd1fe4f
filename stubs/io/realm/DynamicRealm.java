// Stand-in for Realm (io.realm.DynamicRealm): the realm a migration works on, giving its schema.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
