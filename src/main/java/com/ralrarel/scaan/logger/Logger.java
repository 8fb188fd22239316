/*
 * Sends diagnostic messages either to the Android log or to Crashlytics, depending on whether
 * Config.BUILD_TYPE() returns 0. The public methods build a message (a Gson-serialised object,
 * HTTP error details, or a throwable's description) and pass it to a private output method that
 * makes that choice. The object variant always writes with Log.e. Everything is static and no
 * state is kept besides TAG.
 */
package com.ralrarel.scaan.logger;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.ralrarel.scaan.configuration.Config;

public class Logger {
    private static final String TAG = Logger.class.getSimpleName();

    /**
     * A Throwable argument resolves to the more specific log(String, Throwable) overload instead.
     * Example: tag "Home" with a map {a=1} logs "Home Object = {"a":1}".
     */
    public static void log(String tag, Object message) {
        String stringifiedObject;
        try {
            stringifiedObject = new Gson().toJson(message);
        } catch (Throwable e) {
            Log.e(TAG,"Unable to parse object in log method");
            stringifiedObject = "<Unable to parse>";
        }

        String messageDetail = String.format("%s Object = %s", tag, stringifiedObject);
        outputLogger(messageDetail);
    }

    private static void log(String tag, String messageDetail) {
        if (Config.BUILD_TYPE() == 0) {
            Log.e(tag, messageDetail);
        } else {
            Crashlytics.log(1, tag, messageDetail);
        }
    }

    public static void logHttpError(String url, int responseCode, String errorBody) {
        String messageDetail = "Http call Url = " + url + " response code = " + Integer.toString(responseCode) +
                " error body " + errorBody;
        outputLog(messageDetail);
    }

    public static void logHttpThrowable(String url, Throwable t) {
        // getClass().toString() reads like "class java.io.IOException"; t must not be null.
        String messageDetail = "Http call Url = " + url + " throwable = " + t.getClass().toString() + " error = " +
                t.getMessage();
        outputLogThrowable(messageDetail, t);
    }

    private static void outputLogger(String messageDetail) {
        Log.e(TAG, messageDetail);
    }

    private static void outputLog(String messageDetail) {
        if (Config.BUILD_TYPE() == 0) {
            Log.e(TAG, messageDetail);
        } else {
            Crashlytics.log(messageDetail);
        }
    }

    public static void log(String tag, Throwable t) {
        // The tag alone becomes the message text, and it is written under Logger's own TAG.
        String messageDetail = tag;
        outputLogThrowable(messageDetail, t);
    }

    private static void outputLogThrowable(String messageDetail, Throwable t) {
        if (Config.BUILD_TYPE() == 0) {
            Log.e(TAG, messageDetail);
            t.printStackTrace();
        } else {
            Crashlytics.log(messageDetail);
            Crashlytics.logException(t);
        }
    }
}
