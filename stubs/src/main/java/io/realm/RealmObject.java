// Stand-in for Realm (io.realm), the on-device database whose Java classes need Android's native
// library. Data lives in memory, one store per configuration name (see Store).
package io.realm;

import java.util.Collections;

/** Base of the stored model classes. A stored (managed) object is the store's own row. */
public abstract class RealmObject implements RealmModel {
    transient Store store;

    /** Needs a write transaction; the object also leaves every list that holds it. */
    public final void deleteFromRealm() {
        if (store == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        store.delete(Collections.singletonList(this));
    }
}
