/*
 * Callback-based counterpart for a single Realm object. update loads the stored object and reports
 * LOADING, then either starts a network call or reports the stored object as LOCAL_DATA. A
 * successful response is mapped to the stored type, saved and reported as LOCAL_DATA; errors and
 * exceptions report a fresh database load instead. startingNetworkCall and networkCallComplete
 * bracket each fetch. Subclass overrides run from the constructor, before the subclass's own
 * constructor body.
 */
package com.ralrarel.scaan.Repository;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.ralrarel.scaan.rest.APICallBack;
import com.ralrarel.scaan.rest.ServerHeaderDTO;

import io.realm.RealmModel;

import retrofit2.Call;

public abstract class NetworkBoundSingleResource<ResultType extends RealmModel, RequestType> {

    private APICallBack<ResultType> resultCallBack;
    private APICallBack<RequestType> apiCallBack;
    private Call<ServerHeaderDTO<RequestType>> call;
    private ResultType dbData = null;

    @MainThread
    NetworkBoundSingleResource(APICallBack<ResultType> callBack) {
        this.resultCallBack = callBack;

        // callBack here is the same listener as resultCallBack.
        this.apiCallBack = new APICallBack<RequestType>() {
            @Override
            public void response(Resource<RequestType> response) {
                // Runs before the status check, so it pairs with startingNetworkCall even on a
                // null response.
                networkCallComplete();
                call = null;
                if(response != null){
                    switch(response.status)
                    {
                        case SUCCESS:
                            ResultType returned = mapResults(response.data);
                            saveCallResult(returned);
                            // Reports the mapped object directly rather than reloading it from the
                            // database.
                            callBack.response(Resource.localData(returned));
                            break;
                        case ERROR:
                            onFetchFailed();
                            callBack.response(Resource.error(loadFromDb(), response.message, response.statusCode));
                            break;
                        case EXCEPTION:
                            onFetchFailed();
                            callBack.response(Resource.exception(loadFromDb(), response.throwable));
                            break;
                    }
                }
            }
        };
        update();
    }

    public void update(){
        dbData = loadFromDb();
        if(loadLocalResultsFirst()){
            resultCallBack.response(Resource.loading(dbData));
        } else {
            resultCallBack.response(Resource.loading(null));
        }

        // A call already in flight is not repeated; the caller gets the stored object as
        // LOCAL_DATA instead.
        if(call == null && shouldFetch(dbData)) {
            startingNetworkCall();
            call = createCall(apiCallBack);
        }
        else {
            resultCallBack.response(Resource.localData(dbData));
        }
    }

    @MainThread
    protected boolean shouldFetch(@Nullable ResultType data) {
        return true;
    }

    @MainThread
    protected boolean loadLocalResultsFirst() { return false; }

    @NonNull
    @MainThread
    protected abstract ResultType loadFromDb();

    @MainThread
    protected abstract ResultType mapResults(RequestType items);

    @MainThread
    protected abstract Call<ServerHeaderDTO<RequestType>> createCall(APICallBack<RequestType> callBack);

    @MainThread
    protected void startingNetworkCall() {}

    @MainThread
    protected void networkCallComplete() {}

    @WorkerThread
    protected void saveCallResult(ResultType item) { }

    @MainThread
    public void onFetchFailed() { }

    public void close(){
        if(call != null) {
            call.cancel();
        }
    }


    @MainThread
    public void raiseException(Throwable throwable) {
        resultCallBack.response(Resource.exception(loadFromDb(), throwable));
    }

    public void raiseError(int statusCode, String message){
        resultCallBack.response(Resource.error(loadFromDb(), message, statusCode));
    }

    /**
     * Returns the network-side callback, so code can feed a response in as though the call had
     * completed.
     */
    public final APICallBack<RequestType> getResultCallBack(){ return apiCallBack; }
}
