// Stand-in for Realm (io.realm), the on-device database whose Java classes need Android's native
// library. Data lives in memory, one store per configuration name (see Store).
package io.realm;

import java.util.Objects;

/**
 * Access to a store by class and field names, as migrations use it. Opening one turns the store's
 * data into DynamicRealmObjects; typed Realm access turns it back.
 */
public class DynamicRealm extends BaseRealm {

    DynamicRealm(Store store, RealmConfiguration configuration) {
        super(store, configuration);
    }

    /** Opens without migrating; a new store takes the configuration's schema version. */
    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        Store s = Store.open(configuration);
        synchronized (s) {
            if (s.version < 0) s.version = configuration.schemaVersion;
        }
        return new DynamicRealm(s, configuration);
    }

    public RealmSchema getSchema() {
        checkOpen();
        store.toDynamic();
        return new RealmSchema(store);
    }

    public DynamicRealmObject createObject(String className) {
        return create(className, false, null);
    }

    /** For a class with a primary key; fails if the value is taken. */
    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        return create(className, true, primaryKeyValue);
    }

    private DynamicRealmObject create(String className, boolean keyed, Object key) {
        store.checkWrite();
        store.toDynamic();
        Store.Table t = store.tables.get(className);
        if (t == null) throw new IllegalArgumentException("Class '" + className + "' does not exist.");
        DynamicRealmObject o = new DynamicRealmObject(t);
        if (keyed) {
            if (t.pk == null) throw new IllegalArgumentException(className + " has no primary key");
            for (Object r : t.rows)
                if (Objects.equals(((DynamicRealmObject) r).values.get(t.pk), key))
                    throw new IllegalArgumentException("Primary key value already exists: " + key);
            o.values.put(t.pk, key);
        }
        t.rows.add(o);
        store.changes++;
        return o;
    }
}
