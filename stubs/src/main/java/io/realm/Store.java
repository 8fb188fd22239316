// Stand-in for Realm (io.realm), the on-device database whose Java classes need Android's native
// library. Data lives in memory, one store per configuration name (see Store).
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The data of one store (configuration name within the app's files folder), kept for the life of
 * the process. Each class (by simple name)
 * is a table of rows. A table is either typed (rows are the app's model objects, which are the
 * managed objects themselves, so setters write straight into the store) or dynamic (rows are
 * DynamicRealmObjects with a field map and a schema of field types). DynamicRealm and migrations
 * turn every table dynamic; typed access turns a table back, reading the fields the model class
 * declares. One write transaction at a time, held by one thread.
 */
final class Store {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

    final Map<String, Table> tables = new ConcurrentHashMap<>();
    final ReentrantLock lock = new ReentrantLock();
    final List<RealmResults<?>> listened = new CopyOnWriteArrayList<>();
    /** Dynamic row to the model object made from it, and back. */
    private final Map<Object, Object> memo = new IdentityHashMap<>();
    private final byte[] key;
    private Map<Table, List<Object>> saved;
    /** Schema version; -1 until the first open sets it. */
    volatile long version = -1;
    /** Raised by every change, so results know to run their query again. */
    volatile long changes;

    final class Table {
        String name;
        Class<?> type;
        String pk;
        final Map<String, Class<?>> fields = new LinkedHashMap<>();
        final List<Object> rows = new CopyOnWriteArrayList<>();

        Table(String name) {
            this.name = name;
        }

        Store store() {
            return Store.this;
        }
    }

    private Store(byte[] key) {
        this.key = key;
    }

    static Store open(RealmConfiguration c) {
        synchronized (STORES) {
            Store s = STORES.get(c.path);
            if (s == null) STORES.put(c.path, s = new Store(c.key));
            else if (!Arrays.equals(s.key, c.key))
                throw new IllegalArgumentException("Invalid encryption key for " + c.name);
            return s;
        }
    }

    Table newTable(String name) {
        Table t = new Table(name);
        tables.put(name, t);
        return t;
    }

    // ---- transactions ----

    void begin() {
        if (lock.isHeldByCurrentThread()) throw new IllegalStateException("The Realm is already in a write transaction");
        lock.lock();
        saved = new HashMap<>();
        for (Table t : tables.values()) saved.put(t, new ArrayList<>(t.rows));
    }

    void commit() {
        checkWrite();
        changes++;
        saved = null;
        lock.unlock();
        for (RealmResults<?> r : listened) r.changed();
    }

    /** Puts back the rows each table had at begin; field values set meanwhile stay. */
    void cancel() {
        checkWrite();
        for (Map.Entry<Table, List<Object>> e : saved.entrySet()) {
            e.getKey().rows.clear();
            e.getKey().rows.addAll(e.getValue());
        }
        changes++;
        saved = null;
        lock.unlock();
    }

    void checkWrite() {
        if (!lock.isHeldByCurrentThread())
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    // ---- reflection on model classes ----

    static Map<String, Field> fields(Class<?> c) {
        return FIELDS.computeIfAbsent(c, k -> {
            Map<String, Field> m = new LinkedHashMap<>();
            for (Class<?> x = k; x != null && x != RealmObject.class && x != Object.class; x = x.getSuperclass())
                for (Field f : x.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class)) continue;
                    f.setAccessible(true);
                    m.putIfAbsent(f.getName(), f);
                }
            return m;
        });
    }

    static Field field(Class<?> c, String name) {
        Field f = fields(c).get(name);
        if (f == null) throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + c.getSimpleName());
        return f;
    }

    static Field pk(Class<?> c) {
        for (Field f : fields(c).values()) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isList(Field f) {
        return RealmList.class.isAssignableFrom(f.getType());
    }

    static Object coerce(Class<?> t, Object v) {
        if (!(v instanceof Number)) return v;
        Number n = (Number) v;
        if (t == int.class || t == Integer.class) return n.intValue();
        if (t == long.class || t == Long.class) return n.longValue();
        if (t == double.class || t == Double.class) return n.doubleValue();
        if (t == float.class || t == Float.class) return n.floatValue();
        if (t == short.class || t == Short.class) return n.shortValue();
        if (t == byte.class || t == Byte.class) return n.byteValue();
        return v;
    }

    /** Value a new field has on existing rows: 0 or false for primitives, an empty list, else null. */
    static Object defaultFor(Class<?> t) {
        if (t == RealmList.class) return new RealmList<>();
        if (!t.isPrimitive()) return null;
        return t == boolean.class ? Boolean.FALSE : coerce(t, 0);
    }

    // ---- typed rows ----

    static Store owner(Object o) {
        return o instanceof RealmObject ? ((RealmObject) o).store : null;
    }

    /** The table of class c, with its rows as model objects. */
    synchronized Table typed(Class<?> c) {
        Table t = tables.get(c.getSimpleName());
        if (t == null) t = newTable(c.getSimpleName());
        if (t.type == null) {
            t.type = c;
            List<Object> rows = new ArrayList<>();
            for (Object r : t.rows) rows.add(fromDynamic(c, r));
            t.rows.clear();
            t.rows.addAll(rows);
            if (saved != null && saved.containsKey(t)) saved.put(t, new ArrayList<>(rows));
        }
        return t;
    }

    /** A new managed object of class c, its lists empty and managed. */
    Object create(Class<?> c) {
        try {
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            Object o = k.newInstance();
            if (o instanceof RealmObject) ((RealmObject) o).store = this;
            for (Field f : fields(c).values()) if (isList(f)) set(f, o, list());
            return o;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + c.getName(), e);
        }
    }

    private RealmList<Object> list() {
        RealmList<Object> l = new RealmList<>();
        l.store = this;
        return l;
    }

    Object find(Table t, Field pk, Object key) {
        for (Object r : t.rows) if (Objects.equals(get(pk, r), key)) return r;
        return null;
    }

    /**
     * Stores a copy of src and of the objects it links to, and returns the stored object. An object
     * already in this store is returned as it is. With update, an object whose primary key is
     * stored overwrites that stored object; without, it fails.
     */
    @SuppressWarnings("unchecked")
    Object copyIn(Object src, boolean update, Map<Object, Object> done) {
        if (src == null || src instanceof DynamicRealmObject || owner(src) == this) return src;
        Object dst = done.get(src);
        if (dst != null) return dst;
        Class<?> c = src.getClass();
        Table t = typed(c);
        Field pk = pk(c);
        if (pk != null && (dst = find(t, pk, get(pk, src))) != null && !update)
            throw new IllegalArgumentException("Primary key value already exists: " + get(pk, src));
        boolean fresh = dst == null;
        if (fresh) dst = create(c);
        done.put(src, dst);
        for (Field f : fields(c).values()) {
            Object v = get(f, src);
            if (isList(f)) {
                RealmList<Object> l = (RealmList<Object>) get(f, dst);
                if (l == null || l.store != this) set(f, dst, l = list());
                List<Object> from = v == null ? Collections.emptyList() : new ArrayList<>((List<Object>) v);
                l.list.clear();
                for (Object e : from) l.list.add(copyIn(e, update, done));
            } else {
                set(f, dst, v instanceof RealmModel ? copyIn(v, update, done) : v);
            }
        }
        if (fresh) t.rows.add(dst);
        return dst;
    }

    /** Removes the objects from their tables and from every list or link that holds them. */
    void delete(Collection<?> objects) {
        checkWrite();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object o : objects) {
            if (!(o instanceof DynamicRealmObject)) typed(o.getClass());
            gone.add(o);
        }
        for (Table t : tables.values()) {
            t.rows.removeIf(gone::contains);
            if (t.type != null) for (Object r : t.rows) for (Field f : fields(t.type).values()) {
                Object v = get(f, r);
                if (v instanceof RealmList) ((RealmList<?>) v).list.removeIf(gone::contains);
                else if (v != null && gone.contains(v)) set(f, r, null);
            }
        }
        changes++;
    }

    // ---- typed <-> dynamic ----

    @SuppressWarnings("unchecked")
    private Object fromDynamic(Class<?> c, Object r) {
        if (!(r instanceof DynamicRealmObject)) return r;
        Object o = memo.get(r);
        if (o != null) return o;
        DynamicRealmObject d = (DynamicRealmObject) r;
        o = create(c);
        memo.put(r, o);
        memo.put(o, r);
        for (Field f : fields(c).values()) {
            if (!d.values.containsKey(f.getName())) continue;
            Object v = d.values.get(f.getName());
            if (isList(f)) {
                Class<?> e = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
                RealmList<Object> l = (RealmList<Object>) get(f, o);
                if (v != null) for (Object x : (List<Object>) v) l.list.add(fromDynamic(e, x));
            } else if (v instanceof DynamicRealmObject) {
                set(f, o, fromDynamic(f.getType(), v));
            } else if (v != null || !f.getType().isPrimitive()) {
                set(f, o, coerce(f.getType(), v));
            }
        }
        return o;
    }

    /** Turns every typed table dynamic, its schema read from the model class. */
    synchronized void toDynamic() {
        Map<Object, Object> done = new IdentityHashMap<>();
        List<Table> typed = new ArrayList<>();
        for (Table t : tables.values()) if (t.type != null) {
            typed.add(t);
            t.fields.clear();
            t.pk = null;
            for (Field f : fields(t.type).values()) {
                t.fields.put(f.getName(), isList(f) ? RealmList.class : f.getType());
                if (f.isAnnotationPresent(PrimaryKey.class)) t.pk = f.getName();
            }
        }
        for (Table t : typed) {
            List<Object> rows = new ArrayList<>();
            for (Object r : t.rows) rows.add(toDynamic(r, done));
            t.rows.clear();
            t.rows.addAll(rows);
        }
        for (Table t : typed) t.type = null;
        memo.clear();
    }

    private Object toDynamic(Object o, Map<Object, Object> done) {
        if (!(o instanceof RealmModel)) return o;
        DynamicRealmObject d = (DynamicRealmObject) done.get(o);
        if (d != null) return d;
        d = (DynamicRealmObject) memo.get(o);
        if (d == null) d = new DynamicRealmObject(typed(o.getClass()));
        done.put(o, d);
        d.values.clear();
        for (Field f : fields(o.getClass()).values()) {
            Object v = get(f, o);
            if (v instanceof RealmList) {
                RealmList<Object> l = new RealmList<>();
                for (Object e : (RealmList<?>) v) l.list.add(toDynamic(e, done));
                v = l;
            }
            d.values.put(f.getName(), toDynamic(v, done));
        }
        return d;
    }
}
