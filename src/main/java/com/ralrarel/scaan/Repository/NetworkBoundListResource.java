/*
 * Base for a list of Realm objects backed by a network fetch, exposed as one LiveData of Resource.
 * A mediator merges a live database query, which emits LOCAL_DATA on every change, with the API
 * result LiveData that the subclass's call posts into. The success branch posts nothing itself: it
 * only hands the data to saveCallResult, so observers see new rows only through the database
 * source. Errors and exceptions are posted with freshly loaded database rows. Subclass overrides
 * run from the constructor through update, before the subclass's own constructor body.
 */
package com.ralrarel.scaan.Repository;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.ralrarel.scaan.Data.RealmResultsLiveData;
import com.ralrarel.scaan.rest.ServerHeaderDTO;

import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.List;

import retrofit2.Call;

public abstract class NetworkBoundListResource<ResultType extends RealmModel, RequestType> {

    private final MediatorLiveData<Resource<RealmResults<ResultType>>> result = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<List<RequestType>>> apiResult = new MediatorLiveData<>();

    private Call<ServerHeaderDTO<List<RequestType>>> call;
    private LiveData<RealmResults<ResultType>> dbSource;

    @MainThread
    NetworkBoundListResource() {
        dbSource = new RealmResultsLiveData<>(loadFromDb());

        result.addSource(dbSource, results -> result.postValue(Resource.localData(results)));

        // Clearing call first lets a later update start a new fetch.
        result.addSource(apiResult, response -> {
            call = null;
            if(response != null){
                switch(response.status)
                {
                    case SUCCESS:
                        saveCallResult(response.data);
                        break;
                    case ERROR:
                        onFetchFailed();
                        RealmResults<ResultType> dbResults = loadFromDb();
                        result.postValue(Resource.error(dbResults, response.message, response.statusCode));
                        break;
                    case EXCEPTION:
                        onFetchFailed();
                        result.postValue(Resource.exception(loadFromDb(), response.throwable));
                        break;
                }
            }
        });

        update();
    }

    public void update(){
        if(loadLocalResultsFirst()){
            result.setValue(Resource.loading(loadFromDb()));
        } else {
            result.setValue(Resource.loading(null));
        }

        // The call == null check stops a second request while one is in flight.
        if(shouldFetch(dbSource.getValue()) && call == null)
            call = createCall(apiResult);
    }

    public void getLocalData(){
        result.setValue(Resource.localData(loadFromDb()));
    }

    @MainThread
    protected boolean shouldFetch(@Nullable RealmResults<ResultType> data) {
        return true;
    }

    @MainThread
    protected boolean loadLocalResultsFirst() { return false; }

    @NonNull
    @MainThread
    protected abstract RealmResults<ResultType> loadFromDb();

    @MainThread
    protected abstract Call<ServerHeaderDTO<List<RequestType>>> createCall(MediatorLiveData<Resource<List<RequestType>>> result);

    @WorkerThread
    protected abstract void saveCallResult(List<RequestType> item);

    @MainThread
    public void onFetchFailed() { }

    public final LiveData<Resource<RealmResults<ResultType>>> getAsLiveData() {
        return result;
    }

    /**
     * Cancels any call in flight; the database source stays attached.
     */
    public void close(){
        if(call != null){
            call.cancel();
        }
    }

    @MainThread
    public void raiseException(Throwable throwable) {
        result.postValue(Resource.exception(loadFromDb(), throwable));
    }

    public void raiseError(int statusCode, String message){
        result.postValue(Resource.error(loadFromDb(), message, statusCode));
    }

}
