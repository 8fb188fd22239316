// Stand-in for Realm (io.realm), the on-device database whose Java classes need Android's native
// library. Data lives in memory, one store per configuration name (see Store).
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live result of a query: after any change to the store it runs the query again when read.
 * Change listeners are called after a commit that changed the results (which objects, in what
 * order, or a field of one of them), on the Looper of the thread that opened the Realm.
 */
public class RealmResults<E> extends AbstractList<E> {
    final Realm realm;
    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private List<E> rows;
    private long seen = -1;
    private Object last;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    private synchronized List<E> rows() {
        long now = realm.store.changes;
        if (seen != now) {
            seen = now;
            rows = query.run();
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** New results that also sort by the field. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, query.sorted(fieldName, sortOrder));
    }

    /** Needs a write transaction. */
    public boolean deleteAllFromRealm() {
        List<E> all = new ArrayList<>(rows());
        realm.store.delete(all);
        return !all.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        last = snapshot();
        if (listeners.isEmpty()) realm.store.listened.add(this);
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) realm.store.listened.removeIf(r -> r == this);
    }

    /** Called after each commit of the store. */
    void changed() {
        if (realm.isClosed()) return;
        Object now = snapshot();
        if (now.equals(last)) return;
        last = now;
        Runnable call = () -> {
            if (!realm.isClosed()) for (RealmChangeListener<RealmResults<E>> l : listeners) l.onChange(this);
        };
        if (realm.handler != null) realm.handler.post(call);
        else call.run();
    }

    private Object snapshot() {
        List<Object> s = new ArrayList<>();
        for (E e : rows()) {
            s.add(e);
            for (Field f : Store.fields(e.getClass()).values()) {
                Object v = Store.get(f, e);
                s.add(v instanceof List ? new ArrayList<>((List<?>) v) : v);
            }
        }
        return s;
    }
}
