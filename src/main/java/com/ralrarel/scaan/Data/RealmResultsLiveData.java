package com.ralrarel.scaan.Data;

import androidx.lifecycle.LiveData;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;

/**
 * LiveData over one RealmResults. While observed it emits the results, then again on each change
 * Realm reports for them.
 */
public class RealmResultsLiveData<T extends RealmModel> extends LiveData<RealmResults<T>> {

    private final RealmResults<T> results;
    private final RealmChangeListener<RealmResults<T>> listener = this::setValue;

    public RealmResultsLiveData(RealmResults<T> results) {
        this.results = results;
    }

    @Override
    protected void onActive() {
        setValue(results);
        results.addChangeListener(listener);
    }

    @Override
    protected void onInactive() {
        results.removeChangeListener(listener);
    }
}
