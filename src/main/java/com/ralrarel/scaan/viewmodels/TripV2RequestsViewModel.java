/*
 * Holds the state of the trip list screen. It reads stored trip summaries for the selected status
 * filter, turns them into header and trip cells, and publishes them through filteredList. The
 * constructor seeds every LiveData, shows local data at once, and then starts a remote fetch. The
 * fetch callback writes the results through TripRepository and rebuilds the list from storage, so
 * the screen only ever draws from the repository. The repository is used by every load and is
 * closed in onCleared.
 */
package com.ralrarel.scaan.viewmodels;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.ralrarel.scaan.Repository.Resource;
import com.ralrarel.scaan.Repository.TripRepository;
import com.ralrarel.scaan.Repository.UIError;
import com.ralrarel.scaan.helpersUI.DateHelper;
import com.ralrarel.scaan.model.TripSummary;
import com.ralrarel.scaan.model.TripSummaryLeg;
import com.ralrarel.scaan.rest.ResponseCodes;
import com.ralrarel.scaan.rest.APICallBack;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TripV2RequestsViewModel extends ViewModel {

    private static final String TAG = "TripV2RequestsViewModel";

    public MediatorLiveData<Integer> filter;
    /**
     * Month header cells and trip cells in repository order, followed by one trailing cell with an
     * empty label.
     */
    public MediatorLiveData<List<TripSummaryCellViewModel>> filteredList;

    public MediatorLiveData<Boolean> isLoading;
    public  MediatorLiveData<UIError> errorCode;
    public MediatorLiveData<Boolean> tripServiceAuthorised;
    /**
     * Set to true after a successful fetch and to false after a 403, so it stays false until the
     * first success.
     */
    public MediatorLiveData<Boolean> addTrip;


    private TripRepository tripRepository;

    public TripV2RequestsViewModel()
    {
        filter = new MediatorLiveData<>();
        filteredList = new MediatorLiveData<>();

        isLoading = new MediatorLiveData<>();
        errorCode = new MediatorLiveData<>();
        tripServiceAuthorised = new MediatorLiveData<>();
        addTrip = new MediatorLiveData<>();

        tripRepository = new TripRepository();

        isLoading.setValue(false);
        addTrip.setValue(false);

        tripServiceAuthorised.setValue(true);

        // filter must hold a value before loadLocalDataWithFilter below reads it.
        filter.setValue(0);
        filteredList.setValue(new ArrayList<>());

        loadLocalDataWithFilter();
        loadRemoteData();
    }

    public void onRefresh(){
        loadRemoteData();
    }

    public void setFilter(int filter)
    {
        this.filter.setValue(filter);
        loadLocalDataWithFilter();
    }

    public void cancelTrip(String tripUid) {

        // Drafts are removed locally only. Other trips go through the remote delete, whose
        // callback reports only ERROR and EXCEPTION and ignores success.
        if (tripRepository.isTripDraft(tripUid)) {
            tripRepository.deleteDraft(tripUid);
        }
        else {
            tripRepository.delete(tripUid, new APICallBack<Resource<Void>>() {
                @Override
                public void response(Resource<Resource<Void>> res) {
                    switch (res.status)
                    {
                        case ERROR: {
                            errorCode.postValue(UIError.status(res.statusCode));
                        } break;
                        case EXCEPTION: {
                            errorCode.postValue(UIError.exception(res.throwable));
                        }break;
                    }
                }
            });
        }
        // Runs right after the delete is issued, not from its callback, so the list shows whatever
        // the repository holds at that moment.
        loadLocalDataWithFilter();
    }

    private void loadRemoteData() {

        isLoading.setValue(true);
        tripRepository.getRemoteTripSummaries(new APICallBack<List<TripSummary>>() {
            @Override
            public void response(Resource<List<TripSummary>> resource) {
                isLoading.setValue(false);

                if (resource != null) {
                    switch (resource.status) {
                        case ERROR: {
                            // A 403 marks the trip service as unauthorised and hides adding trips.
                            // Any other error status keeps it authorised and surfaces the status
                            // as an error.
                            if(resource.statusCode == ResponseCodes.FORBIDDEN_403) {
                                tripServiceAuthorised.postValue(false);
                                addTrip.setValue(false);
                            }
                            else {
                                tripServiceAuthorised.postValue(true);
                                errorCode.postValue(UIError.status(resource.statusCode));
                            }
                        }
                        break;
                        case EXCEPTION: {
                            errorCode.postValue(UIError.exception(resource.throwable));
                        }
                        break;
                        case SUCCESS: {
                            tripRepository.UpdateAddSummaries(resource.data);
                            addTrip.setValue(true);
                        }
                        break;
                    }
                }
                // Reached for every outcome, including a null resource, so the list is rebuilt
                // from storage even when the fetch failed.
                loadLocalDataWithFilter();
            }
        });
    }

    public void loadLocalDataWithFilter() {
        // The filter index picks the status string; for example, filter 2 uses the third entry of
        // TRIP_STATUSES.
        String filterStr = TripConstants.TRIP_STATUSES.get(filter.getValue());
        RealmResults<TripSummary> results = tripRepository.getTripSummariesByFilter(filterStr);
        mapToCellViewModels(results);
    }

    private void mapToCellViewModels(RealmResults<TripSummary> results)
    {
        List<TripSummaryCellViewModel> vms = new ArrayList<>();
        // Departure date of the last trip cell added. Items without a date are skipped without
        // updating it, so they do not break month grouping.
        Date prevItem = null;
        for (TripSummary item : results)
        {
            if (item != null && item.getDepartureDate() != null) {

                // A header cell labelled with month and year goes before an item whenever
                // DateHelper reports a month change from the previous dated item.
                if (DateHelper.monthIsDifferent(prevItem, item.getDepartureDate())) {
                    String label = getHeaderDate(item.getDepartureDate());
                    vms.add(new TripSummaryCellViewModel(label));
                }

                ArrayList<ItinerarySummary> itins = new ArrayList<>();
                RealmList<TripSummaryLeg> realmItins = item.getItineraries();
                for (TripSummaryLeg realmItin : realmItins) {
                    ItinerarySummary itinSum = new ItinerarySummary(
                            realmItin.getLeg(), realmItin.getDepartureCityName(), realmItin.getArrivalCityName()
                    );
                    itins.add(itinSum);
                }

                vms.add(new TripSummaryCellViewModel(
                        item.getId(), item.getStatus(),
                        item.getDepartureDate(), itins, item.isEditable()));
                prevItem = item.getDepartureDate();

            }
        }

        // The trailing empty-label cell is added whenever the query returned rows, even if every
        // row was skipped for a missing date.
        if (!results.isEmpty()) {
            vms.add(new TripSummaryCellViewModel(""));
        }

        filteredList.setValue(vms);
    }

    private String getHeaderDate(Date date)
    {
        // Formats the full month name followed by the four-digit year, in the device's default
        // locale.
        return  new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases the repository; no load should run after this, since each one reads through it.
        tripRepository.close();
    }

}
