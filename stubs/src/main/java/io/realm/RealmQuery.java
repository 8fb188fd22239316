// Stand-in for Realm (io.realm), the on-device database whose Java classes need Android's native
// library. Data lives in memory, one store per configuration name (see Store).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * Conditions on the fields of one class (all must hold), then sorts and distinct in the order they
 * were called. Sorting puts null first when ascending and is stable.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> type;
    private final List<Predicate<Object>> filters = new ArrayList<>();
    private final List<UnaryOperator<List<E>>> steps = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    private RealmQuery(RealmQuery<E> q) {
        this(q.realm, q.type);
        filters.addAll(q.filters);
        steps.addAll(q.steps);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        Field f = Store.field(type, fieldName);
        filters.add(r -> {
            Object v = Store.get(f, r);
            return casing == Case.INSENSITIVE && v != null && value != null ? value.equalsIgnoreCase(v.toString()) : Objects.equals(v, value);
        });
        return this;
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        Field f = Store.field(type, fieldName);
        filters.add(r -> {
            Date v = (Date) Store.get(f, r);
            return v != null && v.before(value);
        });
        return this;
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        Field f = Store.field(type, fieldName);
        filters.add(r -> Store.get(f, r) != null);
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field f = Store.field(type, fieldName);
        Comparator<E> c = (a, b) -> {
            Object x = Store.get(f, a), y = Store.get(f, b);
            if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
            return ((Comparable<Object>) x).compareTo(y);
        };
        Comparator<E> order = sortOrder == Sort.DESCENDING ? c.reversed() : c;
        steps.add(l -> {
            l.sort(order);
            return l;
        });
        return this;
    }

    /** Keeps the first object for each value of the field. */
    public RealmQuery<E> distinct(String fieldName) {
        Field f = Store.field(type, fieldName);
        steps.add(l -> {
            Set<Object> seen = new HashSet<>();
            l.removeIf(r -> !seen.add(Store.get(f, r)));
            return l;
        });
        return this;
    }

    /** Live results: they run the query again after any change to the store. */
    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, new RealmQuery<>(this));
    }

    /** Loaded at once here. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<E> l = run();
        return l.isEmpty() ? null : l.get(0);
    }

    public long count() {
        return run().size();
    }

    RealmQuery<E> sorted(String fieldName, Sort sortOrder) {
        return new RealmQuery<>(this).sort(fieldName, sortOrder);
    }

    List<E> run() {
        realm.checkOpen();
        List<E> out = new ArrayList<>();
        for (Object r : realm.store.typed(type).rows)
            if (filters.stream().allMatch(p -> p.test(r))) out.add(type.cast(r));
        for (UnaryOperator<List<E>> s : steps) out = s.apply(out);
        return out;
    }
}
