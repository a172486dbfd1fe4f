// Stand-in for Realm (io.realm.Realm). The served realm-android-library loads a native library
// built for Android devices only, so under Robolectric it cannot open. This stand-in stores the
// rows for real, in memory, per application: Realm.init(context) with a new application starts an
// empty store (as a fresh install would), and every instance of that application shares it.
// - Rows are copies of what was inserted (field by field), keyed by the @PrimaryKey field when the
//   class has one; queries return the stored rows ("managed" objects), which can delete themselves.
// - Writes need a transaction (beginTransaction/commitTransaction); a transaction holds the
//   store's lock, so one writer at a time, as with Realm.
// - executeTransactionAsync runs the transaction at once on the calling thread (Realm runs it on a
//   worker thread); callers may not rely on either order, and tests see the result at once.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;

public class Realm {

    private static Context sApplication;
    private static Store sStore;
    private static RealmConfiguration sDefaultConfiguration;

    private final Store store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (application != sApplication) {
            sApplication = application;
            sStore = new Store();
            sDefaultConfiguration = null;
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        sDefaultConfiguration = configuration;
    }

    /**
     * Each call returns a new instance on the shared store and ignores sDefaultConfiguration,
     * unlike Realm, which opens the configured file and hands back a reference-counted instance
     * cached per thread.
     */
    public static synchronized Realm getDefaultInstance() {
        if (sStore == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(sStore);
    }

    public void close() {
        if (inTransaction) {
            inTransaction = false;
            store.lock.unlock();
        }
        closed = true;
    }

    /**
     * Only closing is checked here; Realm also throws when an instance is used from a thread other
     * than the one that opened it.
     */
    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---- transactions ---------------------------------------------------------------------

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        // The lock is reentrant, so a second instance on the same thread can start its own
        // transaction while the first holds one; Realm would give that thread the same instance,
        // and beginTransaction would throw.
        store.lock.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be committed outside a write transaction.");
        }
        inTransaction = false;
        store.lock.unlock();
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public void executeTransactionAsync(Transaction transaction) {
        checkOpen();
        Realm worker = new Realm(store);
        worker.beginTransaction();
        try {
            transaction.execute(worker);
        } finally {
            worker.commitTransaction();
            worker.close();
        }
    }

    // ---- reads ----------------------------------------------------------------------------

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        List<E> rows = new ArrayList<>();
        // The rows are gathered now, so rows stored after where() are not in this query, unlike
        // Realm, which runs the query when the query is executed.
        synchronized (store) {
            Table table = store.tables.get(clazz);
            if (table != null) {
                for (RealmModel row : table.rows.values()) {
                    rows.add(clazz.cast(row));
                }
            }
        }
        return new RealmQuery<>(rows);
    }

    // ---- writes ---------------------------------------------------------------------------

    public void insert(RealmModel object) {
        checkInTransaction();
        store.put(object, false);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        for (RealmModel object : objects) {
            store.put(object, false);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        store.put(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        for (RealmModel object : objects) {
            store.put(object, true);
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        synchronized (store) {
            Table table = store.tables.remove(clazz);
            if (table != null) {
                for (RealmModel row : table.rows.values()) {
                    store.managed.remove(row);
                }
            }
        }
    }

    /**
     * No write transaction is required here, unlike Realm's deleteFromRealm, which throws outside
     * one.
     */
    static void deleteManaged(RealmModel object) {
        Store store = sStore;
        if (store == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        synchronized (store) {
            Object key = store.managed.remove(object);
            if (key == null) {
                throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
            }
            Table table = store.tables.get(object.getClass());
            if (table != null) {
                table.rows.remove(key);
            }
        }
    }

    // ---- store ----------------------------------------------------------------------------

    private static final class Table {
        final Field primaryKey;
        /** Rows by primary key value, or by an own key object for classes without one. */
        final LinkedHashMap<Object, RealmModel> rows = new LinkedHashMap<>();

        Table(Class<?> clazz) {
            Field key = null;
            for (Field field : fields(clazz)) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    key = field;
                }
            }
            primaryKey = key;
        }
    }

    private static final class Store {
        final ReentrantLock lock = new ReentrantLock();
        final Map<Class<?>, Table> tables = new HashMap<>();
        /** Every stored row and its key in its table. */
        final IdentityHashMap<RealmModel, Object> managed = new IdentityHashMap<>();

        synchronized void put(RealmModel object, boolean update) {
            if (object == null) {
                throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
            }
            Class<?> clazz = object.getClass();
            Table table = tables.get(clazz);
            if (table == null) {
                table = new Table(clazz);
                tables.put(clazz, table);
            }
            // The copy is shallow: a linked RealmModel field keeps the same object and is not
            // stored as its own row, unlike Realm's insert, which also stores linked objects.
            RealmModel copy = copyOf(object);
            Object key;
            try {
                key = table.primaryKey == null ? new Object() : table.primaryKey.get(copy);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (table.primaryKey != null && key == null) {
                key = NULL_KEY;
            }
            RealmModel old = table.rows.get(key);
            if (old != null) {
                if (!update) {
                    throw new IllegalArgumentException("Primary key value already exists: " + key + " .");
                }
                managed.remove(old);
            }
            table.rows.put(key, copy);
            managed.put(copy, key);
        }
    }

    private static final Object NULL_KEY = new Object();

    private static List<Field> fields(Class<?> clazz) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                    continue;
                }
                field.setAccessible(true);
                result.add(field);
            }
        }
        return result;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    @SuppressWarnings("unchecked")
    private static RealmModel copyOf(RealmModel object) {
        try {
            java.lang.reflect.Constructor<? extends RealmModel> constructor =
                    (java.lang.reflect.Constructor<? extends RealmModel>) object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            RealmModel copy = constructor.newInstance();
            for (Field field : fields(object.getClass())) {
                Object value = field.get(object);
                if (value instanceof RealmList) {
                    value = new RealmList<>(((RealmList<?>) value).toArray());
                }
                field.set(copy, value);
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + object.getClass().getName() + " into Realm", e);
        }
    }
}
