/*
 * Moves trip data between the local Realm database and the remote web API. The constructor opens
 * one Realm instance, which backs the summary, detail and pre-edit snapshot DAOs and every
 * transaction begun here, so close() must come last. Summary syncs send cursors taken from the
 * newest local records. Submitting a detail converts it into a TripRequestDTO and sends it by POST
 * or PUT, then stores the summary the server returns and removes the local working records.
 * Deletes touch local rows only after the server answers.
 */
package com.ralrarel.scaan.Repository;

import android.util.Log;

import com.ralrarel.scaan.Data.TripDetailDAO;
import com.ralrarel.scaan.Data.TripSummaryDAO;
import com.ralrarel.scaan.Data.TripSummaryPreEditDAO;
import com.ralrarel.scaan.dto.rest.receive.TripRequestDetailDTO;
import com.ralrarel.scaan.dto.rest.receive.TripSummaryDTO2;
import com.ralrarel.scaan.dto.rest.send.TripRequestDTO;
import com.ralrarel.scaan.logger.Logger;
import com.ralrarel.scaan.model.TripDetail;
import com.ralrarel.scaan.model.TripDetailLeg;
import com.ralrarel.scaan.model.TripSummary;
import com.ralrarel.scaan.model.TripSummaryPreEdit;
import com.ralrarel.scaan.model.memory.TravelContact;
import com.ralrarel.scaan.model.memory.TravelLeg;
import com.ralrarel.scaan.model.memory.TravelMethod;
import com.ralrarel.scaan.rest.ResponseCodes;
import com.ralrarel.scaan.rest.APICallBack;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ErrorResponseDTO;
import com.ralrarel.scaan.rest.ServerHeaderDTO;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.viewmodels.TripConstants;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import retrofit2.Call;

public class TripRepository {

    private final String TAG = getClass().getSimpleName();

    private WebAPIService webAPI;
    private Realm realm;
    private TripSummaryDAO tripSummaryDAO;
    private TripDetailDAO tripDetailDAO;
    private TripSummaryPreEditDAO tripSummaryPreEditDAO;
    /**
     * Handles to in-flight requests so they can be cancelled. The create and update handles go
     * back to null in onResponse once any reply arrives.
     */
    private Call<ServerHeaderDTO<TripSummaryDTO2>> updateTripCall;
    private Call<ServerHeaderDTO<TripSummaryDTO2>> createTripCall;
    private Call<ServerHeaderDTO<TripRequestDetailDTO>> tripDetailApiCall;

    /**
     * All three DAOs get the same Realm, so their writes join the transactions begun in this
     * class. Realm instances stay open until close() is called.
     */
    public TripRepository() {
        webAPI = new WebAPIService();
        realm = Realm.getDefaultInstance();
        tripSummaryDAO = new TripSummaryDAO(realm);
        tripDetailDAO = new TripDetailDAO(realm);
        tripSummaryPreEditDAO = new TripSummaryPreEditDAO(realm);
    }

    public void getRemoteTripSummaries(APICallBack<List<TripSummary>> callback) {
        // Pattern letter Z is unquoted here, so the offset is written numerically (like +0100) in
        // the device's default time zone. formatDate instead writes UTC with a literal Z.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

        TripSummary latestUpdated = tripSummaryDAO.getMostRecentlyUpdatedRecord();
        TripSummary latestDeparture = tripSummaryDAO.getMostRecentDepartureRecord();

        // Each cursor is null when no local summary exists to take it from.
        String lastUpdate = latestUpdated != null ? dateFormat.format(latestUpdated.getUpdated()) : null;
        String lastDeparture = latestDeparture != null ? dateFormat.format(latestDeparture.getDepartureDate()) : null;

        webAPI.getTripSummaries(callback, lastUpdate, lastDeparture);
    }

    /**
     * filter must not be null. Both branches return live RealmResults that belong to this
     * repository's Realm and stop working once it is closed.
     */
    public RealmResults<TripSummary> getTripSummariesByFilter(String filter) {
        if (filter.equals(TripConstants.TRIP_STATUSES.get(0))) // All
            return tripSummaryDAO.findAllSortedDescending();
        else
            return tripSummaryDAO.findAllByStatusSortedDescending(filter);
    }

    public void UpdateAddSummaries(List<TripSummary> summaries) {
        tripSummaryDAO.updateOrAdd(summaries);
    }

    /**
     * Adapts the DTO callback to a model callback: on SUCCESS the DAO maps the DTO into a
     * TripDetail, while errors and exceptions are forwarded with null data. A null resource
     * produces no callback at all. The call is kept so close() can cancel it.
     */
    public void getTripDetailCall(String id, APICallBack<TripDetail> callback)
    {
        tripDetailApiCall = webAPI.getTripRequestDetailCall(id, new APICallBack<TripRequestDetailDTO>() {
            @Override
            public void response(Resource<TripRequestDetailDTO> resource) {
                if (resource != null)
                    switch (resource.status)
                    {
                        case SUCCESS: callback.response(Resource.success(tripDetailDAO.mapDTOs(resource.data)));
                            break;
                        case ERROR: callback.response(Resource.error(null, resource.message, resource.statusCode));
                            break;
                        case EXCEPTION: callback.response(Resource.exception(null, resource.throwable));
                            break;
                    }
            }
        });
    }

    public TripDetail getTripDetailById(String id)
    {
        return tripDetailDAO.findById(id);
    }

    /**
     * Must not be called while a transaction is already open, because Realm rejects nested
     * beginTransaction. A detail without an id gets a random UUID, which then serves as its key
     * for the summary and for later submission.
     */
    public void saveTripDetail(TripDetail tripDetail)
    {
        realm.beginTransaction();

        if (tripDetail.getId() == null) {
            tripDetail.setId(UUID.randomUUID().toString());
        }

        Log.i(TAG,"Storing new trip details for id = " + tripDetail.getId());

        // Any stored detail with the same id is deleted before the insert. The summary update
        // follows in the same transaction, so both changes commit together or not at all.
        TripDetail oldTripDetail = tripDetailDAO.findById(tripDetail.getId());
        if (oldTripDetail != null)
            tripDetailDAO.delete(oldTripDetail);

        tripDetailDAO.insertOrUpdate(tripDetail);
        tripSummaryDAO.updateWithDraftDetails(tripDetail);

        realm.commitTransaction();
    }

    public void submitTravelRequest(TripDetail tripDetail, final APICallBack<Resource<Void>> apiCallBack) {
        // A trip already on the server has a pre-edit snapshot or a summary that is not a local
        // draft: it goes by PUT. Anything else is new and goes by POST.
        TripSummaryPreEdit preEdit = tripSummaryPreEditDAO.findById(tripDetail.getId());
        TripSummary summary = tripSummaryDAO.findById(tripDetail.getId());

        // Example: with no snapshot and no summary, or a summary whose status is exactly "DRAFT",
        // the request goes by POST. A snapshot, or a summary with any other status, sends it by
        // PUT.
        if (preEdit == null && (summary == null || "DRAFT".equals(summary.getStatus()))) {
            final TripRequestDTO trip = copyTripDetailToTripRequestDTO(tripDetail);

            createTripCall = webAPI.postNewTripRequest(trip, new CallResponse<TripSummaryDTO2>(null) {
                @Override
                public void onResponse() {
                    createTripCall = null;
                }

                @Override
                public void onSuccess(TripSummaryDTO2 responseDto) {

                    List<TripSummaryDTO2> summaries = new ArrayList<>();
                    summaries.add(responseDto);

                    // The returned summary is stored through the DAO first. The draft rows are
                    // then removed in a separate explicit transaction.
                    tripSummaryDAO.updateOrAdd(tripSummaryDAO.mapDTOs(summaries));

                    realm.beginTransaction();
                    // The local summary is deleted under the key sent in the request. The detail
                    // is deleted under the same key.
                    tripSummaryDAO.delete(trip.getKey());
                    tripDetailDAO.delete(trip.getKey());
                    realm.commitTransaction();

                    apiCallBack.response(Resource.success(null));
                }

                @Override
                public boolean onException(Throwable t) {
                    apiCallBack.response(Resource.exception(null, t));
                    return true;
                }

                @Override
                public boolean onError(int statusCode, ErrorResponseDTO errorResponse) {
                    // Only 400 responses are logged. Every error is forwarded with the server's
                    // message and status, so errorResponse must be non-null here.
                    if (statusCode == ResponseCodes.BAD_REQUEST_400)
                        Logger.logHttpError("Trip POST", statusCode, errorResponse.getMessage());

                    apiCallBack.response(Resource.error(null, errorResponse.getMessage(), statusCode));
                    return true;
                }
            });
        } else {
            final TripRequestDTO trip2 = copyTripDetailToTripRequestDTO(tripDetail);

            // The trip's local key is used as the server id in the PUT. On success, the snapshot
            // and detail are deleted under the id the server returns, while the summary is
            // overwritten with the server's version.
            updateTripCall = webAPI.putNewTripRequest(trip2, trip2.getKey(), new CallResponse<TripSummaryDTO2>(null) {
                @Override
                public void onResponse() {
                    updateTripCall = null;
                }

                @Override
                public void onSuccess(TripSummaryDTO2 updatedTripDto) {

                    List<TripSummaryDTO2> summaries = new ArrayList<>();
                    summaries.add(updatedTripDto);

                    tripSummaryDAO.updateOrAdd(tripSummaryDAO.mapDTOs(summaries));

                    realm.beginTransaction();
                    tripSummaryPreEditDAO.delete(updatedTripDto.getId());
                    tripDetailDAO.delete(updatedTripDto.getId());
                    realm.commitTransaction();

                    apiCallBack.response(Resource.success(null));
                }

                @Override
                public boolean onException(Throwable t) {
                    apiCallBack.response(Resource.exception(null, t));
                    return true;
                }

                @Override
                public boolean onError(int statusCode, ErrorResponseDTO errorResponse) {
                    if (statusCode == ResponseCodes.BAD_REQUEST_400)
                        Logger.logHttpError("Trip PUT", statusCode, errorResponse.getMessage());

                    apiCallBack.response(Resource.error(null, errorResponse.getMessage(), statusCode));
                    return true;
                }
            });
        }
    }

    /**
     * Only a pending POST is cancelled, and only while its handle has not yet been cleared by
     * onResponse.
     */
    public void cancelTravelRequest() {

        if (createTripCall != null) {
            createTripCall.cancel();
        }
    }

    /**
     * Copies the remarks and each leg in list order, and uses the detail id as the request key.
     * The update path relies on that key as the server id.
     */
    private TripRequestDTO copyTripDetailToTripRequestDTO(TripDetail tripDetail) {
        TripRequestDTO dto = new TripRequestDTO();

        dto.setRemarks(tripDetail.getRemarks());

        for (TripDetailLeg leg : tripDetail.getLegs()) {
            dto.getLegs().add(copyTripDetailLegToTravelLeg(leg));
        }
        dto.setKey(tripDetail.getId());
        return dto;
    }

    /**
     * Requires a stored summary for key: a missing summary or null status raises
     * NullPointerException. The comparison is exact and case-sensitive.
     */
    public boolean isTripDraft(String key)
    {
        return tripSummaryDAO.findById(key).getStatus().equals("DRAFT");
    }

    /**
     * Discards local edits in one transaction. The detail is always deleted. When both a pre-edit
     * snapshot and a summary exist, they are passed to copyFromTo and the snapshot is deleted.
     * When only a summary exists, the summary itself is deleted, so an unsubmitted draft leaves no
     * row behind.
     */
    public void deleteDraft(String key)
    {
        realm.beginTransaction();

        tripDetailDAO.delete(key);

        TripSummaryPreEdit tripSummaryPreEdit = tripSummaryPreEditDAO.findById(key);
        TripSummary tripSummary = tripSummaryDAO.findById(key);
        if (tripSummaryPreEdit != null && tripSummary != null) {
            tripSummaryDAO.copyFromTo(tripSummary, tripSummaryPreEdit);
            tripSummaryPreEditDAO.delete(tripSummaryPreEdit);
        } else if (tripSummary != null) {
            tripSummaryDAO.delete(tripSummary);
        }

        realm.commitTransaction();
    }

    /**
     * The server is asked first. The local summary and snapshot are removed on success, and also
     * on a 400 whose message equals the given text exactly. Any other failure leaves local data
     * untouched. The callback is invoked in every outcome.
     */
    public void delete(final String id, final APICallBack<Resource<Void>> apiCallBack) {

        Log.i(TAG, "Requested delete with the id = " + id);

        webAPI.deleteTripRequest(id, new CallResponse<Void>(null) {
            @Override
            public void onSuccess(Void responseDto) {
                realm.beginTransaction();
                tripSummaryDAO.delete(id);
                tripSummaryPreEditDAO.delete(id);
                realm.commitTransaction();

                apiCallBack.response(Resource.success(null));
            }

            @Override
            public boolean onException(Throwable t) {
                apiCallBack.response(Resource.exception(null, t));
                return true;
            }

            @Override
            public boolean onError(int statusCode, ErrorResponseDTO errorResponse) {
                if (statusCode == ResponseCodes.BAD_REQUEST_400 && errorResponse.getMessage().equals("Item not found on UNDSS system")) {
                    realm.beginTransaction();
                    tripSummaryDAO.delete(id);
                    tripSummaryPreEditDAO.delete(id);
                    realm.commitTransaction();
                }
                apiCallBack.response(Resource.error(null, errorResponse.getMessage(), statusCode));
                return true;
            }
        });
    }

    /**
     * Flattens one detail leg into the request's leg shape. Both dates go through formatDate and
     * so must be non-null.
     */
    private TravelLeg copyTripDetailLegToTravelLeg(TripDetailLeg detailLeg) {
        TravelLeg leg = new TravelLeg();

        leg.setDepartureCityId(detailLeg.getDepartureCityId());
        leg.setDepartureDate(formatDate(detailLeg.getDepartureDate()));

        leg.setArrivalCityId(detailLeg.getArrivalCityId());
        leg.setArrivalDate(formatDate(detailLeg.getArrivalDate()));

        leg.setMethods(copyTripDetailLegToTravelMethod(detailLeg));
        leg.setContact(copyTripDetailLegToTravelContact(detailLeg));

        leg.setPurpose(detailLeg.getPurpose());
        leg.setRemarks(detailLeg.getRemarks());
        leg.setUnofficial(detailLeg.isUnofficial());

        return leg;
    }

    /**
     * The detail leg holds one transport mode, so the result is always a single-element list. The
     * leg's remarks are copied into both the method and the leg.
     */
    private ArrayList<TravelMethod> copyTripDetailLegToTravelMethod(final TripDetailLeg detailLeg) {

        final TravelMethod method = new TravelMethod();
        method.setMethod(detailLeg.getTransportMode());
        method.setReference(detailLeg.getTransportReference());
        method.setRemarks(detailLeg.getRemarks());

        return new ArrayList<TravelMethod>() {{
            add(method);
        }};
    }

    private TravelContact copyTripDetailLegToTravelContact(TripDetailLeg detailLeg) {
        TravelContact contact = new TravelContact();

        contact.setName(detailLeg.getContactName());
        contact.setAddress(detailLeg.getContactAddress());
        contact.setTelephone(detailLeg.getContactTelephone());
        contact.setEmail(detailLeg.getContactEmail());

        return contact;
    }

    /**
     * date must not be null. The formatter writes UTC, and Z is a quoted literal character.
     */
    private String formatDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    public void close() {
        // A pending detail call is cancelled. The Realm closes unconditionally, so this repository
        // must not be used afterwards.
        if (tripDetailApiCall != null)
            tripDetailApiCall.cancel();
        realm.close();
    }
}
