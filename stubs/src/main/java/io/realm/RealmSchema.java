// Stand-in for Realm (io.realm), the on-device database whose Java classes need Android's native
// library. Data lives in memory, one store per configuration name (see Store).
package io.realm;

import java.util.LinkedHashSet;
import java.util.Set;

/** The classes of a store, changed in a write transaction (as in a migration). */
public class RealmSchema {
    private final Store store;

    RealmSchema(Store store) {
        this.store = store;
    }

    /** Null when there is no such class. */
    public RealmObjectSchema get(String className) {
        Store.Table t = store.tables.get(className);
        return t == null ? null : new RealmObjectSchema(t);
    }

    public Set<RealmObjectSchema> getAll() {
        Set<RealmObjectSchema> all = new LinkedHashSet<>();
        for (Store.Table t : store.tables.values()) all.add(new RealmObjectSchema(t));
        return all;
    }

    public RealmObjectSchema create(String className) {
        store.checkWrite();
        if (store.tables.containsKey(className)) throw new IllegalArgumentException("Class already exists: " + className);
        return new RealmObjectSchema(store.newTable(className));
    }

    /** Drops the class and its objects. */
    public void remove(String className) {
        store.checkWrite();
        if (store.tables.remove(className) == null)
            throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
        store.changes++;
    }

    /** Keeps the objects, and the lists that hold them. */
    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        store.checkWrite();
        if (store.tables.containsKey(newClassName)) throw new IllegalArgumentException("Class already exists: " + newClassName);
        Store.Table t = store.tables.remove(oldClassName);
        if (t == null) throw new IllegalArgumentException("Cannot rename class because it is not in this Realm: " + oldClassName);
        t.name = newClassName;
        store.tables.put(newClassName, t);
        store.changes++;
        return new RealmObjectSchema(t);
    }
}
