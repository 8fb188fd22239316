/*
 * Base for the per-model data access classes: it holds one Realm and one model class, and findAll
 * and findAllAsync query that class through where(). deleteAll opens no transaction of its own, so
 * callers must already hold a write transaction. copyOrUpdate joins an open transaction or opens
 * its own, and deleteAllAsync writes in a background transaction.
 */
package com.ralrarel.scaan.Data;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public abstract class Dao<T extends RealmModel> {

    protected Realm db;
    private final Class<T> classType;

    protected Dao(Realm realm, Class<T> classType) {
        this.db = realm;
        this.classType = classType;
    }

    @SuppressWarnings("unused")
    private T copyOrUpdate(T object) {
        // In case user already in a transaction
        if (db.isInTransaction()) {
            return db.copyToRealmOrUpdate(object);
        } else {
            T result;
            try {
                db.beginTransaction();
                result = db.copyToRealmOrUpdate(object);
                db.commitTransaction();
                return result;
            } catch (Exception e) {
                // Rolls back the partial write before rethrowing, so the Realm is not left inside
                // an open transaction.
                db.cancelTransaction();
                throw e;
            }
        }
    }

    @SuppressWarnings("SameParameterValue")
    protected RealmResults<T> findAllAsync() {
        return where().findAllAsync();
    }

    public RealmResults<T> findAll() {
        return where().findAll();
    }

    @SuppressWarnings("WeakerAccess")
    protected RealmQuery<T> where(){
        return db.where(classType);
    }
    protected void deleteAll(){
        db.delete(classType);
    }
    protected void deleteAllAsync(){
        db.executeTransactionAsync(realm -> realm.delete(classType));
    }


}
