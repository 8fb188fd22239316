/*
 * Wraps each server endpoint in one method that builds a Retrofit call from the inherited client,
 * attaches a credential and enqueues it, so results arrive later through the caller's callback.
 * Calls made before sign-in use the shared AppToken, most signed-in calls use getUserToken(), and
 * the location, warden-acknowledgement and second emergency-contacts calls use getGeoToken().
 * Responses wrapped in ServerHeaderDTO go through CallManager to a CallResponse, and bodiless
 * calls go through VoidCallManager. A few reads instead go through ResourceCallManager to an
 * APICallBack carrying a Resource. Those reads first check networkAvailable() and report an error
 * rather than sending when offline.
 */
package com.ralrarel.scaan.services;

import com.ralrarel.scaan.Repository.Resource;
import com.ralrarel.scaan.configuration.ConfigOrg;
import com.ralrarel.scaan.dto.rest.receive.AuthTokensDTO;
import com.ralrarel.scaan.dto.rest.receive.AuthenticationDTO;
import com.ralrarel.scaan.dto.rest.receive.CityLocationDTO;
import com.ralrarel.scaan.dto.rest.receive.EmergencyContactsDTO;
import com.ralrarel.scaan.dto.rest.receive.ICEStatusDTO;
import com.ralrarel.scaan.dto.rest.receive.ReportAcknowledgeDTO;
import com.ralrarel.scaan.dto.rest.receive.TripRequestConfirmationDTO;
import com.ralrarel.scaan.dto.rest.receive.TripRequestDetailDTO;
import com.ralrarel.scaan.dto.rest.receive.TripSummaryDTO;
import com.ralrarel.scaan.dto.rest.receive.TripSummaryDTO2;
import com.ralrarel.scaan.dto.rest.send.CoordinatesDTO;
import com.ralrarel.scaan.dto.rest.send.ReportDTO;
import com.ralrarel.scaan.dto.rest.send.TokenDTO;
import com.ralrarel.scaan.dto.rest.send.TrackingWrapperDTO;
import com.ralrarel.scaan.dto.rest.send.TripRequestDTO;
import com.ralrarel.scaan.dto.rest.send.WardenAcknowledgementDTO;
import com.ralrarel.scaan.dto.rest.send.WardenResponseDTO;
import com.ralrarel.scaan.model.FAQsHeader;
import com.ralrarel.scaan.model.NewsItem;
import com.ralrarel.scaan.model.TripSummary;
import com.ralrarel.scaan.model.UserProfile;
import com.ralrarel.scaan.rest.APICallBack;
import com.ralrarel.scaan.rest.AppToken;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.DefaultErrorBehaviour;
import com.ralrarel.scaan.rest.ProgressRequestBody;
import com.ralrarel.scaan.rest.ServerHeaderDTO;
import com.ralrarel.scaan.rest.WebAPIBase;
import com.ralrarel.scaan.utilities.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

/**
 * Holds no fields of its own, and every method reads its token at call time, so a token that
 * changes between calls is used by the next request.
 */
public class WebAPIService extends WebAPIBase {


    /**
     * Sends the access code with the app token; the call is typed Void, so there is no response
     * body to hand to onResponse.
     */
    public void postAccess(String accessCode, CallResponse<Void> onResponse)
    {
        Call<Void> call = client.postAccess(accessCode, AppToken.getInstance().getToken());
        call.enqueue(new VoidCallManager(onResponse));
    }



    public void postUserAuth(String password, String userId, String deviceId, String fcmToken, CallResponse<AuthenticationDTO> onResponse) {
        // Without an app token no request is made: the caller gets onError(404, null) directly,
        // and the default error behaviour runs against the callback's activity.
        if (AppToken.getInstance().getToken() == null) {
            onResponse.onError(404, null);
            new DefaultErrorBehaviour(onResponse.getActivity()).badCode(onResponse.getActivity(), 404, null);

        } else {
            // The platform is sent as the fixed string "ANDROID", with the FCM push token before
            // it and the app token last.
            Call<ServerHeaderDTO<AuthenticationDTO>> call = client.postUserAuth(password, userId, deviceId, "ANDROID", fcmToken, AppToken.getInstance().getToken());
            call.enqueue(new CallManager<>(onResponse));
        }
    }

    /**
     * Belongs to the pre-sign-in flow with postUserAuth and postPinCode, so it authenticates with
     * the app token, as the user has no user token yet.
     */
    public void resendPinCode(String userId, CallResponse<AuthenticationDTO> onResponse) {
        Call<ServerHeaderDTO<AuthenticationDTO>> call = client.resendPinCode(userId, AppToken.getInstance().getToken());
        call.enqueue(new CallManager<>(onResponse));
    }

    /**
     * Exchanges the user id and PIN for the AuthTokensDTO pair, still using the app token as the
     * credential.
     */
    public void postPinCode(String userId, String pinCode, CallResponse<AuthTokensDTO> onResponse) {
        Call<ServerHeaderDTO<AuthTokensDTO>> call = client.postUserPin(userId, pinCode, AppToken.getInstance().getToken());
        call.enqueue(new CallManager<>(onResponse));
    }

    public void getUpgradeToTokens(CallResponse<AuthTokensDTO> onResponse) {
        // Unlike the other calls, it takes the token from a fresh Utilities instance together with
        // the app token from the ConfigOrg singleton, not from AppToken.
        Utilities utilities = new Utilities();
        Call<ServerHeaderDTO<AuthTokensDTO>> call = client.getUpgradeToTokens(utilities.getToken(), ConfigOrg.getInstance().appToken());
        call.enqueue(new CallManager<>(onResponse));
    }

    public void signOut(CallResponse<AuthenticationDTO> onResponse) {
        // Authorised with the user token as read at the moment of the call.
        Call<ServerHeaderDTO<AuthenticationDTO>> call = client.signOut(getUserToken());
        call.enqueue(new CallManager<>(onResponse));
    }

    /**
     * The five values are passed to the client in this order, with the user token last;
     * userLocation travels as a plain string.
     */
    public void postICEStatus(String contactName, String number, String contactRelationship, String notes, String userLocation, CallResponse<Void> onResponse) {
        Call<Void> call = client.postICEStatus(contactName, number, contactRelationship, notes, userLocation, getUserToken());
        call.enqueue(new VoidCallManager(onResponse));
    }

    /**
     * Returns the enqueued call so the caller can keep a handle, for example to cancel it; the
     * result still arrives through onResponse.
     */
    public Call<ServerHeaderDTO<ICEStatusDTO>> getICEStatus(CallResponse<ICEStatusDTO> onResponse) {
        Call<ServerHeaderDTO<ICEStatusDTO>> call = client.getICEStatus(getUserToken());
        call.enqueue(new CallManager<>(onResponse));
        return call;
    }

    /**
     * Latitude is passed before longitude, matching the parameter order here.
     */
    public void postLocation(String lat, String long_, String timestamp, CallResponse<ICEStatusDTO> onResponse) {
        Call<ServerHeaderDTO<ICEStatusDTO>> call = client.postLocation(lat,long_, timestamp, getGeoToken());
        call.enqueue(new CallManager<>(onResponse));
    }

    /**
     * The geoToken parameter is the tracking payload sent as the request body; the credential
     * itself comes from getGeoToken().
     */
    public void postGeoLocation(TrackingWrapperDTO geoToken, CallResponse<Void> callResponse) {
        Call<Void>call=client.postGeoLocation(getGeoToken(),geoToken);
        call.enqueue(new VoidCallManager(callResponse));}

    public Call<ServerHeaderDTO<UserProfile>> getUserProfile(CallResponse<UserProfile> onResponse) {
        Call<ServerHeaderDTO<UserProfile>> call = client.getUserProfile(getUserToken());
        call.enqueue(new CallManager<>(onResponse));
        return call;
    }

    public void putUserProfile(String firstName, String surname, String email, String mobile, String address, String postCode, CallResponse<UserProfile> onResponse) {
        // The PUT body is a new UserProfile built from just these six values; any other fields are
        // whatever that constructor leaves them as.
        UserProfile ip = new UserProfile(firstName, surname, email, mobile, address, postCode);
        Call<ServerHeaderDTO<UserProfile>> call = client.putUserProfile(getUserToken(), ip);
        call.enqueue(new CallManager<>(onResponse));

    }

    public void putPushToken(String fcmToken, CallResponse<Void> onResponse) {
        // The FCM token is wrapped in TokenDTO before sending, with the user token as credential.
        Call<Void> call = client.putPushToken(getUserToken(), new TokenDTO(fcmToken));
        call.enqueue(new VoidCallManager(onResponse));
    }


    /**
     * Sends the receipt for one message id; no response body is expected.
     */
    public void putNotificationReceipt(String messageId, CallResponse<Void> onResponse) {
        Call<Void> call = client.putNotificationReceipt(getUserToken(), messageId);
        call.enqueue(new VoidCallManager(onResponse));
    }

    public Call<ServerHeaderDTO<EmergencyContactsDTO>> getEmergencyContacts(APICallBack<EmergencyContactsDTO> onResponse) {
        Call<ServerHeaderDTO<EmergencyContactsDTO>>call=client.getEmergencyContacts(getUserToken());
        // When offline, the call is still built and returned but never enqueued. Instead, the
        // callback immediately receives Resource.error with a null payload, the message "Data
        // network required" and the code 10, on the calling thread.
        if (networkAvailable()) {
            call.enqueue(new ResourceCallManager<>(onResponse));
        }
        else
            onResponse.response(Resource.error(null, "Data network required", 10, null));

        return call;
    }


    /**
     * This variant uses the geo token, not the user token, and sends the ETag of the stored contacts.
     */
    public Call<ServerHeaderDTO<EmergencyContactsDTO>> getEmergencyContacts2(String eTag, APICallBack<EmergencyContactsDTO> onResponse) {
        // Offline handling matches getEmergencyContacts: no request, and an immediate
        // Resource.error to the callback.
        Call<ServerHeaderDTO<EmergencyContactsDTO>> call = client.getEmergencyContacts2(getGeoToken(), eTag);
        if(networkAvailable()) {
            call.enqueue(new ResourceCallManager<>(onResponse));
        }
        else
            onResponse.response(Resource.error(null, "Data network required", 10, null));

        return call;
    }

    public Call<ServerHeaderDTO<ArrayList<NewsItem>>> getNews(String createdSince, String updatedSince, CallResponse<ArrayList<NewsItem>> onResponse) {
        // There is no networkAvailable() check here, unlike the Resource-based reads, so the
        // request is enqueued even when offline; both since-values pass through unchanged.
        Call<ServerHeaderDTO<ArrayList<NewsItem>>> call = client.getNews(createdSince,updatedSince, getUserToken());

        call.enqueue(new CallManager<>(onResponse));
        return call;
    }

    public Call<ServerHeaderDTO<ReportAcknowledgeDTO>> postReport(String title, String description, String photo, String longitude, String latitude, String location, CallResponse<ReportAcknowledgeDTO> onResponse) {
        // The signature and ReportDTO take longitude before latitude, the reverse of postLocation;
        // the photo goes as a string inside this body, while postImageToReport uploads a file
        // against a report id.
        ReportDTO reports = new ReportDTO(title, description, photo, longitude, latitude, location);
        Call<ServerHeaderDTO<ReportAcknowledgeDTO>> call = client.postReport(reports, getUserToken());
        call.enqueue(new CallManager<>(onResponse));
        return call;
    }

    public Call<Void> postImageToReport(String reportId, File image, CallResponse<Void> onResponse) {
        // With a null image nothing is sent, onResponse is never called and null is returned, so
        // callers must handle a null Call.
        if (image != null) {
            // The file is wrapped in ProgressRequestBody with a null second argument and sent as
            // multipart form field "file" under the file's own name.
            ProgressRequestBody progressImage = new ProgressRequestBody(image, null);
            MultipartBody.Part multipartImage = MultipartBody.Part.createFormData("file", image.getName(), progressImage);
            Call<Void> call = client.postImageToReport(reportId, multipartImage, getUserToken());
            call.enqueue(new VoidCallManager(onResponse));
            return call;
        }
        return null;
    }

    public Call<ServerHeaderDTO<List<CityLocationDTO>>> getCities(String countryName, String searchFilter, CallResponse<List<CityLocationDTO>> onResponse) {
        // countryName and searchFilter are passed straight to the client to narrow the city list.
        Call<ServerHeaderDTO<List<CityLocationDTO>>> call = client.getCities(countryName, searchFilter, getUserToken());
        call.enqueue(new CallManager<>(onResponse));
        return call;
    }

    public Call<ServerHeaderDTO<TripRequestConfirmationDTO>> postTripRequest(TripRequestDTO tripRequest, CallResponse<TripRequestConfirmationDTO> onResponse) {
        Call<ServerHeaderDTO<TripRequestConfirmationDTO>> call = client.postTripRequest(getUserToken(), tripRequest);
        call.enqueue(new CallManager<>(onResponse));
        return call;
    }

    /**
     * Sends the same TripRequestDTO as postTripRequest, but to a different client endpoint, and
     * yields a TripSummaryDTO2 instead of a confirmation.
     */
    public Call<ServerHeaderDTO<TripSummaryDTO2>> postNewTripRequest(TripRequestDTO tripRequest, CallResponse<TripSummaryDTO2> onResponse) {
        Call<ServerHeaderDTO<TripSummaryDTO2>>call = client.postNewTripRequest(getUserToken(),tripRequest);
        call.enqueue(new CallManager<>(onResponse));
        return call;
    }

    public Call<ServerHeaderDTO<TripRequestConfirmationDTO>> putTripRequest(TripRequestDTO tripRequest, String tripReference, CallResponse<TripRequestConfirmationDTO> onResponse) {
        // The trip reference names the request the PUT replaces; putNewTripRequest below mirrors
        // it the way postNewTripRequest mirrors postTripRequest.
        Call<ServerHeaderDTO<TripRequestConfirmationDTO>> call = client.putTripRequest(getUserToken(), tripRequest, tripReference);
        call.enqueue(new CallManager<>(onResponse));
        return call;
    }

    public Call<ServerHeaderDTO<TripSummaryDTO2>> putNewTripRequest(TripRequestDTO tripRequest, String tripReference, CallResponse<TripSummaryDTO2> onResponse) {
        Call<ServerHeaderDTO<TripSummaryDTO2>> call = client.putNewTripRequest(getUserToken(), tripRequest, tripReference);
        call.enqueue(new CallManager<>(onResponse));
        return call;
    }

    public Call<ServerHeaderDTO<List<TripSummaryDTO>>> getTripRequests(CallResponse<List<TripSummaryDTO>> onResponse) {
     // Lists trip requests as TripSummaryDTO through CallManager; getTripSummaries reads a
     // date-bounded list through the Resource path instead.
     Call<ServerHeaderDTO<List<TripSummaryDTO>>> call = client.getTripRequests(getUserToken());
        call.enqueue(new CallManager<>(onResponse));
        return call;

    }



    public Call<ServerHeaderDTO<List<TripSummary>>> getTripSummaries(APICallBack<List<TripSummary>> onResponse, String beforeDate, String afterDate) {
        // beforeDate and afterDate bound the list through getTripRequests3; in this signature the
        // callback comes first, unlike the other methods.
        Call<ServerHeaderDTO<List<TripSummary>>> call =client.getTripRequests3(getUserToken(),beforeDate,afterDate);
        if(networkAvailable()){
            call.enqueue(new ResourceCallManager<>(onResponse));
        }else{
            onResponse.response(Resource.error(null, "Data network required", 10, null));
        }
        return call;
    }

    public Call<ServerHeaderDTO<TripRequestDetailDTO>> getTripRequestDetailCall(String tripReference, APICallBack<TripRequestDetailDTO> onResponse) {
        // Uses the same endpoint as getTripRequestById below, but delivers a Resource and applies
        // the offline check; getTripRequestById uses CallManager, returns nothing and always
        // enqueues.
        Call<ServerHeaderDTO<TripRequestDetailDTO>> call = client.getTripRequestById(getUserToken(),tripReference);
        if (networkAvailable()) {
            call.enqueue(new ResourceCallManager<>(onResponse));
        }
        else
            onResponse.response(Resource.error(null, "Data network required", 10, null));

        return call;
    }

    public Call<Void> deleteTripRequest(String tripReference, CallResponse<Void> onResponse){

        // Deletes by trip reference and returns the call as a handle, as the other reads and
        // writes do.
        Call<Void> call =client.deleteTripRequest(getUserToken(),tripReference);
        call.enqueue(new VoidCallManager(onResponse));
        return call;
    }

    public void getTripRequestById(String tripReference, CallResponse<TripRequestDetailDTO> onResponse) {
        Call<ServerHeaderDTO<TripRequestDetailDTO>> call = client.getTripRequestById(getUserToken(), tripReference);
        call.enqueue(new CallManager<>(onResponse));
    }

    public Call<Void> postWardenAcknowledgement(String reportId, CallResponse<Void> onResponse) {
        WardenAcknowledgementDTO wardenAcknowledgementDTO = new WardenAcknowledgementDTO(reportId);
        // Acknowledging a single report is authorised with the geo token, whereas
        // postWardenResponse uses the user token.
        Call<Void> call = client.postWardenAcknowledgement(getGeoToken(), wardenAcknowledgementDTO);
        call.enqueue(new VoidCallManager(onResponse));
        return call;
    }

    public Call<Void> postWardenResponse(String[] reportsIds, String message, CoordinatesDTO coordinatesDTO, CallResponse<Void> onResponse) {
        // Several report ids share one message and one set of coordinates in a single
        // WardenResponseDTO.
        WardenResponseDTO response = new WardenResponseDTO(reportsIds, message, coordinatesDTO);
        Call<Void> call = client.postWardenResponse(getUserToken(), response);
        call.enqueue(new VoidCallManager(onResponse));
        return call;
    }

    public Call<ServerHeaderDTO<FAQsHeader>> getFAQs(APICallBack<FAQsHeader> onResponse) {
        // FAQs follow the Resource path, with the same offline short-circuit as
        // getEmergencyContacts.
        Call<ServerHeaderDTO<FAQsHeader>> call = client.getFAQs(getUserToken());
        if (networkAvailable()) {
            call.enqueue(new ResourceCallManager<>(onResponse));
        }
        else
            onResponse.response(Resource.error(null, "Data network required", 10, null));

        return call;
    }


}
