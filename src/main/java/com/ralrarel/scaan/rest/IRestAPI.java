package com.ralrarel.scaan.rest;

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

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's REST calls, relative to ConfigOrg.hostUrl(). Tokens go in the Authorization header as
 * stored ("bearer " + raw); successful bodies come wrapped in ServerHeaderDTO ({"data": ...}).
 */
public interface IRestAPI {

    // --- sign-in (app token) ---

    @FormUrlEncoded
    @POST("api/auth/access")
    Call<Void> postAccess(@Field("accessCode") String accessCode, @Header("Authorization") String appToken);

    @FormUrlEncoded
    @POST("api/auth/users")
    Call<ServerHeaderDTO<AuthenticationDTO>> postUserAuth(@Field("email") String email, @Field("deviceId") String deviceId,
                                                          @Field("deviceName") String deviceName, @Field("platform") String platform,
                                                          @Field("pushToken") String pushToken, @Header("Authorization") String appToken);

    @POST("api/auth/users/{requestId}/resend")
    Call<ServerHeaderDTO<AuthenticationDTO>> resendPinCode(@Path("requestId") String requestId, @Header("Authorization") String appToken);

    @FormUrlEncoded
    @POST("api/auth/users/{requestId}/pin")
    Call<ServerHeaderDTO<AuthTokensDTO>> postUserPin(@Path("requestId") String requestId, @Field("pin") String pin,
                                                     @Header("Authorization") String appToken);

    @GET("api/auth/upgrade")
    Call<ServerHeaderDTO<AuthTokensDTO>> getUpgradeToTokens(@Header("X-Legacy-Token") String legacyToken, @Header("Authorization") String appToken);

    @GET("api/auth/refresh")
    Call<ServerHeaderDTO<AuthTokensDTO>> getRefreshTokens(@Header("Authorization") String userToken);

    @POST("api/auth/signout")
    Call<ServerHeaderDTO<AuthenticationDTO>> signOut(@Header("Authorization") String userToken);

    // --- staff member ---

    @FormUrlEncoded
    @POST("api/staff/status")
    Call<Void> postICEStatus(@Field("latitude") String latitude, @Field("longitude") String longitude, @Field("utc") String utc,
                             @Field("status") String status, @Field("notes") String notes, @Header("Authorization") String userToken);

    @GET("api/staff/status")
    Call<ServerHeaderDTO<ICEStatusDTO>> getICEStatus(@Header("Authorization") String userToken);

    @FormUrlEncoded
    @POST("api/staff/location")
    Call<ServerHeaderDTO<ICEStatusDTO>> postLocation(@Field("latitude") String latitude, @Field("longitude") String longitude,
                                                     @Field("utc") String utc, @Header("Authorization") String geoToken);

    @POST("api/staff/tracking")
    Call<Void> postGeoLocation(@Header("Authorization") String geoToken, @Body TrackingWrapperDTO tracking);

    @GET("api/staff/profile")
    Call<ServerHeaderDTO<UserProfile>> getUserProfile(@Header("Authorization") String userToken);

    @PUT("api/staff/profile")
    Call<ServerHeaderDTO<UserProfile>> putUserProfile(@Header("Authorization") String userToken, @Body UserProfile profile);

    @PUT("api/staff/push-token")
    Call<Void> putPushToken(@Header("Authorization") String userToken, @Body TokenDTO token);

    @PUT("api/staff/notifications/{id}/receipt")
    Call<Void> putNotificationReceipt(@Header("Authorization") String userToken, @Path("id") String messageId);

    @GET("api/staff/emergency-contacts")
    Call<ServerHeaderDTO<EmergencyContactsDTO>> getEmergencyContacts(@Header("Authorization") String userToken);

    @GET("api/staff/v2/emergency-contacts")
    Call<ServerHeaderDTO<EmergencyContactsDTO>> getEmergencyContacts2(@Header("Authorization") String geoToken,
                                                                      @Header("If-None-Match") String eTag);

    @GET("api/staff/news")
    Call<ServerHeaderDTO<ArrayList<NewsItem>>> getNews(@Query("createdSince") String createdSince, @Query("updatedSince") String updatedSince,
                                                       @Header("Authorization") String userToken);

    @GET("api/staff/faqs")
    Call<ServerHeaderDTO<FAQsHeader>> getFAQs(@Header("Authorization") String userToken);

    @POST("api/staff/reports")
    Call<ServerHeaderDTO<ReportAcknowledgeDTO>> postReport(@Body ReportDTO report, @Header("Authorization") String userToken);

    @Multipart
    @POST("api/staff/reports/{id}/files")
    Call<Void> postImageToReport(@Path("id") String reportId, @Part MultipartBody.Part file, @Header("Authorization") String userToken);

    @POST("api/staff/warden/acknowledgements")
    Call<Void> postWardenAcknowledgement(@Header("Authorization") String geoToken, @Body WardenAcknowledgementDTO acknowledgement);

    @POST("api/staff/warden/responses")
    Call<Void> postWardenResponse(@Header("Authorization") String userToken, @Body WardenResponseDTO response);

    // --- trips ---

    @GET("api/staff/cities")
    Call<ServerHeaderDTO<List<CityLocationDTO>>> getCities(@Query("name") String name, @Query("country") String country,
                                                           @Header("Authorization") String userToken);

    @GET("api/staff/trips")
    Call<ServerHeaderDTO<List<TripSummaryDTO>>> getTripRequests(@Header("Authorization") String userToken);

    @POST("api/staff/trips")
    Call<ServerHeaderDTO<TripRequestConfirmationDTO>> postTripRequest(@Header("Authorization") String userToken, @Body TripRequestDTO trip);

    @PUT("api/staff/trips/{id}")
    Call<ServerHeaderDTO<TripRequestConfirmationDTO>> putTripRequest(@Header("Authorization") String userToken, @Body TripRequestDTO trip,
                                                                     @Path("id") String tripReference);

    @GET("api/staff/trips/{id}")
    Call<ServerHeaderDTO<TripRequestDetailDTO>> getTripRequestById(@Header("Authorization") String userToken, @Path("id") String tripReference);

    @DELETE("api/staff/trips/{id}")
    Call<Void> deleteTripRequest(@Header("Authorization") String userToken, @Path("id") String tripReference);

    @GET("api/staff/v2/trips")
    Call<ServerHeaderDTO<List<TripSummary>>> getTripRequests3(@Header("Authorization") String userToken, @Query("lastUpdated") String lastUpdated,
                                                              @Query("lastDeparture") String lastDeparture);

    @POST("api/staff/v2/trips")
    Call<ServerHeaderDTO<TripSummaryDTO2>> postNewTripRequest(@Header("Authorization") String userToken, @Body TripRequestDTO trip);

    @PUT("api/staff/v2/trips/{id}")
    Call<ServerHeaderDTO<TripSummaryDTO2>> putNewTripRequest(@Header("Authorization") String userToken, @Body TripRequestDTO trip,
                                                             @Path("id") String tripReference);
}
