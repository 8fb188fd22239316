// Stand-in for Realm (io.realm), the on-device database whose Java classes need Android's native
// library. Data lives in memory, one store per configuration name (see Store).
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Typed access to a store. Each getInstance call gives a new instance over the same store, so all
 * instances of one configuration see the same objects.
 */
public class Realm extends BaseRealm {
    private static RealmConfiguration defaultConfiguration;
    /** The app's files folder, where configurations built after init place their store. */
    static String directory;

    public interface Transaction {
        void execute(Realm realm);
    }

    Realm(Store store, RealmConfiguration configuration) {
        super(store, configuration);
    }

    public static void init(Context context) {
        directory = context.getFilesDir().getAbsolutePath();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(defaultConfiguration);
    }

    /**
     * Opens the store of the configuration's name. A store last opened with a lower schema version
     * is first migrated by the configuration's RealmMigration, in one write transaction.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        Store s = Store.open(configuration);
        long to = configuration.schemaVersion;
        if (s.version == to) return new Realm(s, configuration);
        s.begin();
        try {
            if (s.version > to)
                throw new IllegalArgumentException("Provided schema version " + to + " is less than last set version " + s.version + ".");
            if (s.version >= 0 && s.version < to) {
                if (configuration.migration == null)
                    throw new IllegalStateException("Migration is required to go from version " + s.version + " to " + to);
                configuration.migration.migrate(new DynamicRealm(s, configuration), s.version, to);
            }
            s.version = to;
        } catch (RuntimeException e) {
            s.cancel();
            throw e;
        }
        s.commit();
        return new Realm(s, configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** A new stored object with the given primary key value; fails if the key is taken. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        store.checkWrite();
        Field pk = Store.pk(clazz);
        if (pk == null) throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
        Store.Table t = store.typed(clazz);
        if (store.find(t, pk, primaryKeyValue) != null)
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        Object o = store.create(clazz);
        Store.set(pk, o, Store.coerce(pk.getType(), primaryKeyValue));
        t.rows.add(o);
        store.changes++;
        return clazz.cast(o);
    }

    /** Stores copies; a primary key already stored fails. */
    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return copyAll(objects, false);
    }

    /** Stores a copy, or overwrites the stored object with the same primary key and returns that. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copy(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return copyAll(objects, true);
    }

    /** As copyToRealmOrUpdate, also for classes without a primary key (then always a new row). */
    public void insertOrUpdate(RealmModel object) {
        store.checkWrite();
        store.copyIn(object, true, new IdentityHashMap<>());
        store.changes++;
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        Map<Object, Object> done = new IdentityHashMap<>();
        store.checkWrite();
        for (RealmModel o : objects) store.copyIn(o, true, done);
        store.changes++;
    }

    private <E extends RealmModel> List<E> copyAll(Iterable<E> objects, boolean update) {
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> out = new ArrayList<>();
        for (E o : objects) out.add(copy(o, update, done));
        return out;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copy(E object, boolean update, Map<Object, Object> done) {
        store.checkWrite();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        if (update && Store.pk(object.getClass()) == null)
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        E stored = (E) store.copyIn(object, update, done);
        store.changes++;
        return stored;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.checkWrite();
        store.delete(new ArrayList<>(store.typed(clazz).rows));
    }

    /** Empties every class. */
    public void deleteAll() {
        store.checkWrite();
        for (Store.Table t : store.tables.values()) t.rows.clear();
        store.changes++;
    }

    /** Runs the transaction and commits it, or cancels it and rethrows if it throws. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    /** Runs the transaction on a background thread with its own instance, and returns at once. */
    public void executeTransactionAsync(Transaction transaction) {
        RealmConfiguration c = configuration;
        new Thread(() -> {
            try (Realm r = getInstance(c)) {
                r.executeTransaction(transaction);
            }
        }).start();
    }
}
