// Stand-in for Realm (io.realm.FieldAttribute): attribute of a field added in a schema migration.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
