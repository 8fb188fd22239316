/*
 * Sets up a Retrofit client over OkHttp for the host URL from ConfigOrg and supplies callback
 * adapters that turn Retrofit results into calls on a CallResponse, an APICallBack or a
 * MediatorLiveData. The constructor loads dialog strings and the app token, then builds the client
 * that subclasses reach through the protected client field. Every adapter passes the headers of
 * each successful response to refreshTokens, which may fetch new geo and user tokens and store
 * them in static caches shared by all instances. The CallResponse-based adapters may also show an
 * app-update dialog. Their failed calls go through shared handlers that let the caller, then an
 * IWebErrorResponse, then a generic dialog deal with the problem.
 */
package com.ralrarel.scaan.rest;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.MediatorLiveData;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.Repository.Resource;
import com.ralrarel.scaan.configuration.Config;
import com.ralrarel.scaan.configuration.ConfigOrg;
import com.ralrarel.scaan.controller.MyApplication;
import com.ralrarel.scaan.dto.rest.receive.AuthTokensDTO;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.logger.Logger;
import com.ralrarel.scaan.utilities.Device;
import com.ralrarel.scaan.utilities.EncryptedStore;
import com.ralrarel.scaan.utilities.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Subclasses get a ready client after construction and pass one of the inner managers as the
 * Retrofit callback. The managers are inner classes so they can reach refreshTokens, the dialogs
 * and the default error behaviour of the enclosing instance.
 */
public abstract class WebAPIBase {

    private DialogHelper dialogHelper;
    private Logger logger;
    /**
     * Fallback used by every CallResponse-based manager when the caller supplies no error handler
     * of its own.
     */
    private DefaultErrorBehaviour defaultErrorBehaviour;
    protected IRestAPI client;
    /**
     * Static, so the geo and user tokens are shared by every instance. Null means not yet loaded
     * from storage, and each getter fills it on first use.
     */
    private static String geoToken;
    private static String userToken;
    private ConnectivityManager connectivityManager;
    /**
     * Per-instance app token from ConfigOrg, kept without the bearer prefix that getToken adds.
     */
    private String token;
    private String titleUpdateApp;
    private String messageUpdateApp;
    private String titleProblem;
    private String messageProblem;

    public WebAPIBase() {
        // Everything here depends on the application singleton, so no subclass can be built before
        // MyApplication has an instance.
        Context context = MyApplication.getInstance();
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        defaultErrorBehaviour = new DefaultErrorBehaviour(context);
        dialogHelper = new DialogHelper();
        logger = new Logger();
        // Dialog texts are resolved once here so the error and update paths need no Context later.
        titleUpdateApp = context.getString(R.string.dialog_title_app_update);
        messageUpdateApp = context.getString(R.string.dialog_message_app_update);
        titleProblem = context.getString(R.string.dialog_title_problem);
        messageProblem = context.getString(R.string.dialog_message_problem_upgrade);
        token = ConfigOrg.getInstance().appToken();
        // Must run last in the constructor; until it does, client is null.
        initialiseHttpClient();
    }

    /**
     * Stores the prefixed value both in persistent storage and in the static cache, so later
     * getGeoToken calls return it without a read. Passing "abc" saves "bearer abc".
     */
    public void setGeoToken(String token) {
        token = "bearer " + token;
        new Utilities().setGeoToken(token);
        geoToken = token;
    }

    /**
     * Reads storage only while the cache is null; if storage also yields null, the next call reads
     * again.
     */
    protected String getGeoToken() {
        if (geoToken != null) return geoToken;
        geoToken = new Utilities().getGeoToken();
        return geoToken;
    }

    /**
     * Same scheme as setGeoToken, but the value is kept in EncryptedStore under a fixed key that
     * getUserToken reads back.
     */
    public void setUserToken(String token) {
        token = "bearer " + token;
        new EncryptedStore().setData("hf75kdnas83", token);
        userToken = token;
    }

    public String getUserToken() {
        if (userToken != null) return userToken;
        userToken = new EncryptedStore().getData("hf75kdnas83");
        return userToken;
    }

    /**
     * False for both a missing and an empty stored token.
     */
    protected boolean hasUserToken() {
        final String userToken = getUserToken();
        return (userToken != null && !userToken.isEmpty());
    }

    /**
     * Replaces only this instance's app token; the stored geo and user tokens are untouched.
     */
    public void UpdateToken(String token) {
        this.token = token;
    }

    /**
     * Adds the prefix on each call, so token itself must be stored bare.
     */
    public String getToken() {
        return "bearer " + token;
    }

    private void initialiseHttpClient() {

        // Starts from the builder CustomTrust supplies, so whatever it configures is kept and the
        // interceptors below are added on top.
        OkHttpClient.Builder httpClient = new CustomTrust().getBuilder();

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Copies the request with the device user agent and the current locale language.
                // Method and body are reused so request bodies reach the server unchanged, and
                // header replaces any earlier value of the same name.
                Request request = original.newBuilder()
                        .header("User-Agent", Device.getUserAgent())
                        .header("Accept-Language", Locale.getDefault().getLanguage())
                        .method(original.method(), original.body())
                        .build();

                return chain.proceed(request);
            }
        });

        // Body logging and the Stetho network interceptor are added only when BUILD_TYPE returns
        // 0; otherwise the client logs no traffic.
        if (Config.BUILD_TYPE() == 0) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            httpClient.addInterceptor(loggingInterceptor);
            httpClient.addNetworkInterceptor(new StethoInterceptor());
        }

        final String hostUrl = ConfigOrg.getInstance().hostUrl();
        // The host from ConfigOrg is the base for every call on this client, and Gson converts
        // bodies to and from the DTO types.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(hostUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        client = retrofit.create(IRestAPI.class);
    }

    /**
     * Returns false when there is no active network, and also when one exists but is not
     * connected.
     */
    public boolean networkAvailable() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Order matters: the caller's onError sees the status first, then the error handler, then a
     * generic alert only if the activity is still alive. onFailure is always called last with
     * whether anyone handled the error. When the call fails silently, the body is not read and
     * handled stays false.
     */
    private void commonOnErrorHandler(CallResponse callResponse, retrofit2.Response response, IWebErrorResponse errorHandler) {
        boolean handled = false;
        if (!callResponse.getFailSilently()) {
            // The error body is read once here and reused for both parsing and logging, since a
            // ResponseBody can be consumed only once.
            final String err = getErrorResponse(response.errorBody());
            final ErrorResponseDTO errorData = getErrorData(err);

            handled = callResponse.onError(response.code(), errorData);
            if (!handled) {
                // The progress dialog is dismissed only after the caller declines, so a caller
                // that handles the error can keep or close it itself.
                if (callResponse.getDialog() != null)
                    callResponse.getDialog().dismiss();

                handled = errorHandler.badCode(callResponse.getActivity(), response.code(), errorData);
                Logger.logHttpError(response.raw().request().url().toString(), response.code(), err);

                // The isFinishing check keeps the alert off an activity that is going away.
                if (!handled && callResponse.getActivity() != null && !callResponse.getActivity().isFinishing()) {
                    dialogHelper.DialogOkAlert(callResponse.getActivity(), titleProblem, messageProblem);
                }
            }
        }
        callResponse.onFailure(handled);
    }

    /**
     * Mirrors commonOnErrorHandler for transport failures such as timeouts, but has no
     * fail-silently branch: onException is always offered the throwable first.
     */
    private void commonOnFailureHandler(Call call, CallResponse callResponse, IWebErrorResponse errorHandler, Throwable t) {
        boolean handled = callResponse.onException(t);
        if (!handled) {
            if (callResponse.getDialog() != null)
                callResponse.getDialog().dismiss();

            handled = errorHandler.failure(callResponse.getActivity(), t);
            Logger.logHttpThrowable(call.request().url().toString(), t);

            if (!handled && callResponse.getActivity() != null && !callResponse.getActivity().isFinishing()) {
                dialogHelper.DialogOkAlert(callResponse.getActivity(), titleProblem, messageProblem);
            }
        }
        callResponse.onFailure(handled);
    }

    /**
     * Returns an empty string when reading fails, so the caller still gets a value to parse and
     * log.
     */
    private String getErrorResponse(ResponseBody errorBody) {

        String error = "";
        try {
            error = errorBody.string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return error;
    }

    /**
     * Errors arrive in the same ServerHeaderDTO envelope as normal data, and the inner data is
     * returned. Unparseable text, or a null parse result such as Gson gives for empty input,
     * yields a fresh ErrorResponseDTO instead.
     */
    private ErrorResponseDTO getErrorData(String error) {
        final Gson gson = new Gson();
        // An anonymous TypeToken subclass keeps the generic argument, so Gson knows to build an
        // ErrorResponseDTO inside the envelope.
        final Type errorType = new TypeToken<ServerHeaderDTO<ErrorResponseDTO>>() {
        }.getType();

        ServerHeaderDTO<ErrorResponseDTO> errorHeader;
        try {
            errorHeader = gson.fromJson(error, errorType);
        } catch (Throwable throwable) {
            return new ErrorResponseDTO();
        }

        if (errorHeader != null) {
            return errorHeader.getData();
        }
        return new ErrorResponseDTO();
    }

    /**
     * Only the presence of the header is checked, not its value. The update button opens the store
     * app by market URI and, if no activity can handle that, the web store page instead; the
     * second button has an empty listener.
     */
    private void checkAppUpToDate(Activity activity, Headers headers) {
        if (checkAppUpToDate(headers)) {
            dialogHelper.DialogEitherOr(activity, titleUpdateApp, messageUpdateApp,
                    activity.getString(R.string.app_update_now),
                    (dialog, which) -> {
                        String appPackageName = activity.getPackageName();
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    },
                    activity.getString(R.string.dialog_title_cancel_trip),
                    (dialog, which) -> {
                    });
        }
    }

    // Checks the upgrade header at most once every 4 hours
    private boolean checkAppUpToDate(Headers headers) {

        Date lastDialogNotified = Utilities.getLastUpdateNotified();
        Date currentDate = new Date();
        // Starting at 5 makes the first check, with no stored date, pass the 4-hour test.
        long hours = 5;
        if (lastDialogNotified != null)
            hours = TimeUnit.MILLISECONDS.toHours(currentDate.getTime()) - TimeUnit.MILLISECONDS.toHours(lastDialogNotified.getTime());

        boolean out = false;
        if (hours >= 4) {
            // The timestamp is reset whenever the window has passed, even when the header is
            // absent. A header that arrives soon after is therefore not seen until another 4 hours
            // pass.
            Utilities.setLastUpdateNotified(new Date());
            List<String> upgrade = headers.toMultimap().get("X-Upgrade-App");
            if (upgrade != null && upgrade.size() > 0) {
                out = true;
            }
        }
        return out;
    }

    /**
     * Any value of X-Token-Expiry-Days triggers a refresh using the current user token. Since
     * every manager calls this on success, each successful response carrying the header starts one
     * refresh. The refresh callback itself does not call refreshTokens, so refreshes cannot chain.
     */
    public void refreshTokens(Headers headers) {

        List<String> expiry = headers.toMultimap().get("X-Token-Expiry-Days");
        if (expiry != null && expiry.size() > 0) {

            client.getRefreshTokens(getUserToken()).enqueue(new Callback<ServerHeaderDTO<AuthTokensDTO>>() {
                @Override
                public void onResponse(@NonNull Call<ServerHeaderDTO<AuthTokensDTO>> call, @NonNull retrofit2.Response<ServerHeaderDTO<AuthTokensDTO>> response) {
                    ServerHeaderDTO tokenCallBack = response.body();
                    if (tokenCallBack != null) {
                        AuthTokensDTO tokens  = (AuthTokensDTO)tokenCallBack.getData();
                        if (tokens != null) {
                            // Both tokens are replaced through the setters, which add the bearer
                            // prefix and persist them. A failed refresh or an empty body leaves
                            // the old tokens in place.
                            setGeoToken(tokens.getGeoToken());
                            setUserToken(tokens.getUserToken());
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ServerHeaderDTO<AuthTokensDTO>> call, @NonNull Throwable t) {
                }
            });
        }
    }

    /**
     * Saves the body under a random UUID name with a .jpeg extension and returns the full path.
     * Any IOException, including one from closing the streams, is passed to onException and null
     * is returned.
     */
    private String writeResponseBodyToDisk(ResponseBody body, String folder, CallResponse<String> callResponse) {

        try {
            Context context = MyApplication.getInstance();

            String fileName = UUID.randomUUID() + ".jpeg";

            // getExternalFilesDir with a folder name gives a per-app directory on external
            // storage.
            File imageFile = new File(context.getExternalFilesDir(folder), fileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(imageFile);

                String output;
                while (true) {
                    int read = inputStream.read(fileReader);

                    // read returns -1 only at end of stream. Any other count is written as is, so
                    // a final partial chunk of the 4096-byte buffer is written without padding.
                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();

                output = context.getExternalFilesDir(folder) + "/" + imageFile.getName();
                return output;
            } catch (IOException e) {
                callResponse.onException(e);
                return null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            callResponse.onException(e);
            return null;
        }
    }

    /**
     * Hands the raw body to the caller unread.
     */
    public class ResponseBodyCallManager implements Callback<ResponseBody> {
        private CallResponse<ResponseBody> callResponse;
        private IWebErrorResponse errorHandler;

        public ResponseBodyCallManager(CallResponse<ResponseBody> resultCallBack) {
            super();
            callResponse = resultCallBack;
            errorHandler = callResponse.getErrorHandler();
            // A per-call error handler wins; the shared default is used only when none is given.
            if (errorHandler == null) errorHandler = defaultErrorBehaviour;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

            // onResponse runs before any success or error path, so callers can end their loading
            // state in one place.
            callResponse.onResponse();
            if (response.isSuccessful()) {
                if (callResponse.getCheckAppUpToDate()) {
                    checkAppUpToDate(callResponse.getActivity(), response.headers());
                }
                refreshTokens(response.headers());
                callResponse.onSuccess(response.body());
            } else {
                commonOnErrorHandler(callResponse, response, errorHandler);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // A cancelled call reports nothing at all, not even onResponse, so callers must not
            // wait for a callback after cancelling.
            if (!call.isCanceled()) {
                callResponse.onResponse();
                commonOnFailureHandler(call, callResponse, errorHandler, t);
            }
        }
    }

    /**
     * Works like ResponseBodyCallManager but writes the body to disk under dir and reports the
     * saved path.
     */
    public class FileCallManager implements Callback<ResponseBody> {
        private CallResponse<String> callResponse;
        private IWebErrorResponse errorHandler;
        private String dir;

        public FileCallManager(CallResponse<String> resultCallBack, String folder) {
            callResponse = resultCallBack;
            errorHandler = callResponse.getErrorHandler();
            dir = folder;
            if (errorHandler == null) errorHandler = defaultErrorBehaviour;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

            callResponse.onResponse();
            if (response.isSuccessful()) {
                if (callResponse.getCheckAppUpToDate()) {
                    checkAppUpToDate(callResponse.getActivity(), response.headers());
                }
                refreshTokens(response.headers());
                // When writing fails, onException has already been called, and onSuccess then
                // receives null.
                String fileName = writeResponseBodyToDisk(response.body(), dir, callResponse);
                callResponse.onSuccess(fileName);
            } else {
                commonOnErrorHandler(callResponse, response, errorHandler);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if (!call.isCanceled()) {
                callResponse.onResponse();
                commonOnFailureHandler(call, callResponse, errorHandler, t);
            }
        }
    }

    /**
     * Unwraps the ServerHeaderDTO envelope and hands only its data to onSuccess.
     */
    public class CallManager<K> implements Callback<ServerHeaderDTO<K>> {
        private CallResponse<K> callResponse;
        private IWebErrorResponse errorHandler;

        public CallManager(CallResponse<K> resultCallBack) {
            super();
            callResponse = resultCallBack;
            errorHandler = callResponse.getErrorHandler();
            if (errorHandler == null) errorHandler = defaultErrorBehaviour;
        }

        @Override
        public void onResponse(Call<ServerHeaderDTO<K>> call, retrofit2.Response<ServerHeaderDTO<K>> response) {

            callResponse.onResponse();
            if (response.isSuccessful()) {
                if (callResponse.getCheckAppUpToDate()) {
                    checkAppUpToDate(callResponse.getActivity(), response.headers());
                }
                refreshTokens(response.headers());
                K data = response.body().getData();
                callResponse.onSuccess(data);
            } else {
                commonOnErrorHandler(callResponse, response, errorHandler);
            }
        }

        @Override
        public void onFailure(Call<ServerHeaderDTO<K>> call, Throwable t) {
            if (!call.isCanceled()) {
                callResponse.onResponse();
                commonOnFailureHandler(call, callResponse, errorHandler, t);
            }
        }
    }

    /**
     * For endpoints with no body: success reports null, and error handling is shared with the
     * other managers.
     */
    public class VoidCallManager implements Callback<Void> {
        private CallResponse<Void> callResponse;
        private IWebErrorResponse errorHandler;

        public VoidCallManager(CallResponse<Void> resultCallBack) {
            super();
            callResponse = resultCallBack;
            errorHandler = callResponse.getErrorHandler();
            if (errorHandler == null) errorHandler = defaultErrorBehaviour;
        }

        @Override
        public void onResponse(Call<Void> call, retrofit2.Response<Void> response) {
            callResponse.onResponse();
            if (response.isSuccessful()) {
                if (callResponse.getCheckAppUpToDate()) {
                    checkAppUpToDate(callResponse.getActivity(), response.headers());
                }
                refreshTokens(response.headers());
                callResponse.onSuccess(null);
            } else {
                commonOnErrorHandler(callResponse, response, errorHandler);
            }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            if (!call.isCanceled()) {
                callResponse.onResponse();
                commonOnFailureHandler(call, callResponse, errorHandler, t);
            }
        }
    }

    /**
     * Reports every outcome to an APICallBack as a Resource instead of a CallResponse, with no
     * dialogs, update check or custom error handler.
     */
    public class ResourceCallManager<RequestType> implements Callback<ServerHeaderDTO<RequestType>> {
        final APICallBack<RequestType> callBack;

        public ResourceCallManager(APICallBack<RequestType> callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onResponse(
                @NonNull Call<ServerHeaderDTO<RequestType>> call,
                @NonNull retrofit2.Response<ServerHeaderDTO<RequestType>> response
        ) {

            if (response.isSuccessful()) {
                try {
                    final ServerHeaderDTO<RequestType> header = response.body();
                    // A successful response with a null body delivers nothing to the callback.
                    if (header != null)
                        callBack.response(Resource.success(header.getData(), response.headers().toMultimap()));
                } catch (Exception error) {
                    Logger.log("Error parsing http body " + error.toString(), error.getMessage());
                }
                refreshTokens(response.headers());

            } else {
                Logger.log("Network call returned " + response.code(), response);
                // Errors carry the HTTP message, code and headers but no data.
                callBack.response(Resource.error(null, response.message(), response.code(), response.headers().toMultimap()));
            }
        }

        @Override
        public void onFailure(Call<ServerHeaderDTO<RequestType>> call, Throwable t) {
            if (!call.isCanceled()) {
                Logger.logHttpThrowable(call.request().url().toString(), t);
                // Transport failures become an exception Resource after being logged; cancelled
                // calls are ignored.
                callBack.response(Resource.exception(null, t));
            }
        }
    }

    /**
     * Produces the same outcomes as ResourceCallManager but posts them to a MediatorLiveData.
     * postValue can be called from any thread, and observers receive the value on the main thread.
     */
    public class LiveDataCallManager<RequestType> implements Callback<ServerHeaderDTO<RequestType>> {
        final MediatorLiveData<Resource<RequestType>> dataStream;

        public LiveDataCallManager(MediatorLiveData<Resource<RequestType>> dataStream) {
            this.dataStream = dataStream;
        }

        @Override
        public void onResponse(
                Call<ServerHeaderDTO<RequestType>> call,
                retrofit2.Response<ServerHeaderDTO<RequestType>> response
        ) {

            if (response.isSuccessful()) {
                try {
                    final ServerHeaderDTO<RequestType> header = response.body();
                    if (header != null)
                        dataStream.postValue(Resource.success(header.getData(), response.headers().toMultimap()));
                } catch (Exception error) {
                    Logger.log("Error parsing http body " + error.toString(), error.getMessage());
                }
                refreshTokens(response.headers());

            } else {
                // Only authorisation failures are logged here; every error is still posted below.
                if (response.code() == ResponseCodes.UNAUTHORISED_401 || response.code() == ResponseCodes.FORBIDDEN_403) { //401 is unauthorised, 403 is forbidden
                    Logger.log("Network call returned " + response.code(), response);
                }
                dataStream.postValue(Resource.error(null, response.message(), response.code(), response.headers().toMultimap()));
            }
        }

        @Override
        public void onFailure(Call<ServerHeaderDTO<RequestType>> call, Throwable t) {
            if (!call.isCanceled()) {
                Logger.logHttpThrowable(call.request().url().toString(), t);
                dataStream.postValue(Resource.exception(null, t));
            }
        }

        /**
         * Lets the caller observe the same stream it passed in.
         */
        public MediatorLiveData<Resource<RequestType>> getDataStream() {
            return dataStream;
        }
    }
}
