/*
 * Sets up process-wide services when the app starts: crash reporting tagged with the staff id,
 * Firebase messaging auto-init, the encrypted default Realm configuration and, on Android 8.0 and
 * later, three notification channels. A static reference to the instance lets other code reach it
 * through getInstance and getAppContext. initialisePicasso, which onCreate does not call, builds
 * an OkHttp client from CustomTrust with a 20 MB disk cache, cache-control rewriting and auth
 * headers, and installs it as Picasso's singleton.
 */
package com.ralrarel.scaan.controller;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ralrarel.scaan.DbMigrations.DefaultDbMigrations;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.rest.CustomTrust;
import com.ralrarel.scaan.utilities.Device;
import com.ralrarel.scaan.utilities.EncryptedStore;
import com.ralrarel.scaan.utilities.Utilities;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class MyApplication extends MultiDexApplication {
    public static final String TAG = MyApplication.class.getSimpleName();

    /**
     * Set in onCreate; before that getInstance returns null and getAppContext throws
     * NullPointerException.
     */
    @SuppressLint("StaticFieldLeak")
    private static MyApplication appContext;

    /**
     * Posted notifications refer to these ids; renaming an id creates a new channel instead of
     * renaming the existing one.
     */
    public static final String SCAAN_TRACKING_CHANNEL = "SCAAN_TRACKING";
    private static final String SCAAN_HIGH_NOTIFICATIONS_CHANNEL = "SCAAN_HIGH_NOTIFICATIONS_ID";
    private static final String SCAAN_HIGH_NOTIFICATIONS_NAME = "SCAAN High Notifications";
    private static final String SCAAN_LOW_NOTIFICATIONS_CHANNEL = "SCAAN_LOW_NOTIFICATIONS_ID";
    private static final String SCAAN_LOW_NOTIFICATIONS_NAME = "SCAAN Low Notifications";

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;

        Fabric.with(this,
                new Crashlytics.Builder().core(
                        new CrashlyticsCore.Builder()
                                .disabled(false)
                                .build()
                ).build()
        );

        Utilities utilities = new Utilities();
        String staffId = utilities.getStaffId();
        // The crash-report user identifier is set only when a staff id is stored.
        if (staffId != null) {
            Crashlytics.setUserIdentifier(staffId);
        }

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        // Initialise realm
        Realm.init(this);

        // Use randomly generated string as Realm encryption key
        EncryptedStore encryptedStore = new EncryptedStore();
        // A new key is stored when none exists or the stored value is the empty string. Two UUID
        // strings of 36 characters each make 72 characters, cut to the first 64, the length of the
        // key Realm requires.
        if(!encryptedStore.hasKey("dbEncrytionKey") || encryptedStore.getData("dbEncrytionKey") != null && encryptedStore.getData("dbEncrytionKey").equals("")) {
            encryptedStore.setData("dbEncrytionKey", (UUID.randomUUID().toString() + UUID.randomUUID().toString()).substring(0, 64));
        }

        // A schemaVersion above the one stored in the file runs DefaultDbMigrations, and a key
        // that differs from the one the file was written with makes opening fail, so the stored
        // key must survive across launches.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(15) // Must be bumped when the schema changes
                .encryptionKey(encryptedStore.getDataAsByteArray("dbEncrytionKey"))
                .migration(new DefaultDbMigrations())
                .name("database.realm")
                .build();
        Realm.setDefaultConfiguration(config);

        // Initialise notification channels
        createNotificationChannels();
    }

    private void createNotificationChannels() {
        // Create channels for notifications
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String id = MyApplication.SCAAN_TRACKING_CHANNEL;
            // The tracking channel is named with the app name in upper case and kept off the
            // launcher badge.
            CharSequence name = getString(R.string.app_name).toUpperCase();
            String description = "Support service";

            NotificationChannel trackingChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            trackingChannel.setDescription(description);
            trackingChannel.setShowBadge(false);

            NotificationChannel firebaseHighImportanceChannel = new NotificationChannel(MyApplication.SCAAN_HIGH_NOTIFICATIONS_CHANNEL, MyApplication.SCAAN_HIGH_NOTIFICATIONS_NAME, NotificationManager.IMPORTANCE_HIGH);
            NotificationChannel firebaseLowImportanceChannel = new NotificationChannel(MyApplication.SCAAN_LOW_NOTIFICATIONS_CHANNEL, MyApplication.SCAAN_LOW_NOTIFICATIONS_NAME, NotificationManager.IMPORTANCE_LOW);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);

            // If the service is unavailable no channel is created; calling
            // createNotificationChannel again for an existing id updates its name and description
            // instead of adding a duplicate, so this can run on every start.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(firebaseHighImportanceChannel);
                notificationManager.createNotificationChannel(firebaseLowImportanceChannel);
                notificationManager.createNotificationChannel(trackingChannel);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static synchronized MyApplication getInstance() {
        return appContext;
    }

    public static synchronized Context getAppContext(){
        return appContext.getApplicationContext();
    }

    /**
     * Picasso.setSingletonInstance throws IllegalStateException when a singleton already exists;
     * the exception is printed and the earlier instance stays in use.
     */
    public void initialisePicasso() {

        Picasso.Builder builder = new Picasso.Builder(this);
        OkHttpClient.Builder builder2 = new CustomTrust().getBuilder();

        // provideCache may return null, in which case OkHttp runs with no disk cache.
        builder2.cache(provideCache());
        // The same interceptor runs once as an application interceptor, which can rewrite the
        // request before the cache is checked, and once as a network interceptor, which rewrites
        // responses before they are stored.
        builder2.addInterceptor(provideCacheInterceptor());
        builder2.addNetworkInterceptor(provideCacheInterceptor());
        builder2.addInterceptor(provideAuthInterceptor());
        OkHttpClient okHttpClient = builder2.build();

        builder.downloader(new OkHttp3Downloader(okHttpClient));
        Picasso built = builder.build();

        try {
            Picasso.setSingletonInstance(built);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    public Cache provideCache() {
        Cache cache = null;
        try {
            // Stored in http-cache under the app cache directory, limited to 20 * 1024 * 1024 =
            // 20,971,520 bytes.
            cache = new Cache(new File(getInstance().getCacheDir(), "http-cache"),
                    20 * 1024 * 1024); // 20 MB
        } catch (Exception e) {
            Log.e(TAG, "Unable to create Cache");
        }
        return cache;
    }

    /**
     * Online, responses are marked fresh for 2 minutes (max-age=120); offline, the request is
     * rewritten to accept cached responses up to 14 days stale (max-stale=1209600). Example: an
     * image cached 3 days ago and requested offline is served from the cache, while online the
     * same image is refetched once it is older than 2 minutes.
     */
    public Interceptor provideCacheInterceptor() {

        return chain -> {
            // re-write response header to force use of cache
            CacheControl cacheControl;
            boolean networkAvailable = isNetworkAvailable();

            if (networkAvailable) {
                cacheControl = new CacheControl.Builder()
                        .maxAge(2, TimeUnit.MINUTES)
                        .build();
            } else {
                cacheControl = new CacheControl.Builder()
                        .maxStale(14, TimeUnit.DAYS)
                        .build();
            }

            Request request = chain.request();
            if (!networkAvailable) {
                request = request.newBuilder().cacheControl(cacheControl).build();
            }
            // The Cache-Control header replaces whatever the server sent, so the server's caching
            // directives are overridden.
            Response response = chain.proceed(request);

            return response.newBuilder()
                    .header("Cache-Control", cacheControl.toString())
                    .build();
        };
    }

    private Interceptor provideAuthInterceptor() {
        return chain -> {
            Request request = chain.request();
            // addHeader appends rather than replaces, and OkHttp rejects a null header value, so
            // Authorization is added only when a token is stored.
            Request.Builder newRequest = request.newBuilder()
                    .addHeader("User-Agent", Device.getUserAgent());
            // The token is read from EncryptedStore on every request, so a newly stored token
            // applies to the next request without rebuilding the client.
            String token = getUserToken();
            if (token != null) {
                newRequest.addHeader("Authorization", token);
            }

            return chain.proceed(newRequest.build());
        };
    }

    private Interceptor provideLogging() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return logging;
    }

    /**
     * Called by the cache interceptor on each request, so the choice between online and offline
     * caching is made per request.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private String getUserToken() {
        EncryptedStore encryptedStore = new EncryptedStore();
        // A null result leaves the Authorization header off in provideAuthInterceptor.
        String token = encryptedStore.getData("hf75kdnas83");

        return token;
    }
}
