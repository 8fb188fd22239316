// Stand-in for Realm (io.realm), the on-device database whose Java classes need Android's native
// library. Data lives in memory, one store per configuration name (see Store).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;

/** What Realm and DynamicRealm share: the store, its write transaction, closing. */
public abstract class BaseRealm implements Closeable {
    final Store store;
    final RealmConfiguration configuration;
    /** Change listeners of this instance's results run here, or at once when the thread has no Looper. */
    final Handler handler;
    private volatile boolean closed;

    BaseRealm(Store store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
    }

    /** One write transaction per store at a time: another thread waits here until it ends. */
    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    public void cancelTransaction() {
        store.cancel();
    }

    public boolean isInTransaction() {
        return store.lock.isHeldByCurrentThread();
    }

    /** The store's schema version. */
    public long getVersion() {
        return store.version;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
        store.listened.removeIf(r -> r.realm == this);
    }

    void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed.");
    }
}
