// Stand-in for Realm (io.realm), the on-device database whose Java classes need Android's native
// library. Data lives in memory, one store per configuration name (see Store).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list field of a model. Unmanaged it is a plain list. Managed (held by a stored object) every
 * change needs a write transaction, and an unmanaged object added to it is stored first (updating
 * the stored object with the same primary key, if the class has one).
 */
public class RealmList<E> extends AbstractList<E> {
    final List<E> list = new ArrayList<>();
    transient Store store;

    public RealmList() {
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void add(int index, E element) {
        list.add(index, adopt(element));
        modCount++;
    }

    @Override
    public E set(int index, E element) {
        return list.set(index, adopt(element));
    }

    @Override
    public E remove(int index) {
        if (store != null) store.checkWrite();
        modCount++;
        return list.remove(index);
    }

    @SuppressWarnings("unchecked")
    private E adopt(E e) {
        if (store == null) return e;
        store.checkWrite();
        boolean update = e != null && Store.pk(e.getClass()) != null;
        E stored = (E) store.copyIn(e, update, new java.util.IdentityHashMap<>());
        store.changes++;
        return stored;
    }

    /** Deletes every object in the list from the store, which leaves the list empty. */
    public boolean deleteAllFromRealm() {
        if (store == null) throw new UnsupportedOperationException("This method is only available in managed mode.");
        List<E> all = new ArrayList<>(list);
        store.delete(all);
        list.clear();
        return !all.isEmpty();
    }
}
