// Stand-in for Realm (io.realm.RealmModel): marker of the classes the in-memory stand-in Realm
// stores.
package io.realm;

public interface RealmModel {
}
