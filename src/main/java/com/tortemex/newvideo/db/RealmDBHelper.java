/*
 * Sets up Realm for the app and makes a configuration at schema version 9 the default, with a
 * migration that brings older on-disk databases forward step by step. Each step checks the running
 * version, then alters or creates a model schema (WatchHistory, FeedDraft, CategoryDBBean,
 * PlayListVideoDBBean) and bumps the counter so later steps see the new version. initDB must run
 * before any Realm.getDefaultInstance call elsewhere, because those calls use the default
 * configuration set here.
 */
package com.tortemex.newvideo.db;

import android.content.Context;
import android.util.Log;

import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObjectSchema;

public class RealmDBHelper {
    public void initDB(Context context) {
        // Realm.init has to come before the builder and before any other Realm use, because Realm
        // needs the context to locate its files.
        Realm.init(context);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(9)
                .migration((realm, oldVer, newVer) -> {
                    Log.i("checkDatabaseUpdate", "oldVersio:" + oldVer + ",newVersion:" + newVer);
                    // Each step raises the version so the following steps run in order
                    long oldVersion = oldVer;
                    if (oldVersion < 2) {
                        RealmObjectSchema watchHistorySchema = realm.getSchema().get("WatchHistory");
                        // The null check skips this step when the file has no WatchHistory table.
                        if (watchHistorySchema != null) {
                            watchHistorySchema.addRealmListField("labels", String.class)
                                    .addRealmListField("marks", Integer.class)
                                    .addField("subscription_id", String.class)
                                    .addField("subscription_name", String.class)
                                    .addField("subscription_icon", String.class);
                        }
                        oldVersion++;
                    }
                    if (oldVersion < 3) {
                        // Steps 4 and 5 later get this table and add columns to it, so this step
                        // must run before them.
                        RealmObjectSchema schema = realm.getSchema().create("FeedDraft");
                        if (schema != null) {
                            schema.addField("_id", String.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("title", String.class)
                                    .addField("content", String.class)
                                    .addField("status", int.class)
                                    .addField("images", String.class)
                                    .addField("modified_time", long.class)
                                    .addField("_remoteId", String.class)
                                    .addField("topicId", String.class);
                        }
                        oldVersion++;
                    }
                    if (oldVersion < 4) {
                        RealmObjectSchema schema = realm.getSchema().get("FeedDraft");
                        if (schema != null) {
                            schema.addField("videos", String.class);
                        }
                        oldVersion++;
                    }
                    if (oldVersion < 5) {
                        RealmObjectSchema schema = realm.getSchema().get("FeedDraft");
                        if (schema != null) {
                            schema.addField("resResource", String.class)
                                  .addField("locationInfo", String.class);
                        }
                        oldVersion++;
                    }
                    if (oldVersion < 6) {
                        // Column names and types here must match the fields of CategoryDBBean, or
                        // Realm reports a schema mismatch when it opens the file.
                        RealmObjectSchema categoryDBBeanSchema = realm.getSchema().create("CategoryDBBean");
                        if (categoryDBBeanSchema != null) {
                            categoryDBBeanSchema.addField("_id", String.class, FieldAttribute.PRIMARY_KEY)
                                                .addField("index", int.class);
                        }
                        oldVersion++;
                    }
                    if (oldVersion < 7) {
                        // uuid, not _id, is the primary key, so the same video can be stored in
                        // more than one row.
                        RealmObjectSchema schema = realm.getSchema().create("PlayListVideoDBBean");
                        if (schema != null) {
                            schema.addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("_id", String.class)
                                    .addField("duration", int.class)
                                    .addField("cover", String.class)
                                    .addField("title", String.class)
                                    .addField("program_name", String.class)
                                    .addField("program_id", String.class)
                                    .addField("modified_time", String.class)
                                    .addField("material_id", String.class)
                                    .addField("userId", String.class)
                                    .addField("list_type", int.class)
                                    .addField("resource_type", String.class)
                                    .addField("update_time", long.class);
                        }
                    }
                })
                .build();
        // Later Realm.getDefaultInstance calls, such as those in WatchHistoryHelper, open with
        // this configuration.
        Realm.setDefaultConfiguration(config);
    }
}
