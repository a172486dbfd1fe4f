// Stand-in for Realm's Kotlin extensions (io.realm.kotlin): RealmModel.deleteFromRealm() removes a
// row read from the in-memory stand-in Realm.
package io.realm.kotlin

import io.realm.RealmModel
import io.realm.RealmObject

fun RealmModel.deleteFromRealm() {
    RealmObject.deleteFromRealm(this)
}
