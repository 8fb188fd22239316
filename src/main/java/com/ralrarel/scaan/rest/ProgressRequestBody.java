/*
 * Streams a local file as an OkHttp request body and reports progress while it is written. Each
 * constructor fixes the file and a listener, and the content type is guessed from the file's path.
 * writeTo copies the file to the sink in 2048-byte chunks and posts one ProgressUpdater per chunk
 * to the main thread. The listener therefore gets the byte count of each chunk, not a running
 * total.
 */
package com.ralrarel.scaan.rest;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.ralrarel.scaan.controller.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    private static final String TAG = "ProgressRequestBody";
    private File mFile;
    private UploadCallbacks mListener;

    /**
     * Path used only for guessing the MIME type.
     */
    private String mPath;
    /**
     * Bytes per read, so also the most any single progress update can report.
     */
    private static final int DEFAULT_BUFFER_SIZE = 2048;

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);
    }

    public ProgressRequestBody(String fileUri, UploadCallbacks listener) {
        Uri uriFile = Uri.parse(fileUri);
        mFile = new File(uriFile.getPath());
        mPath = mFile.getPath();

        mListener = listener;
        // Logs whether the file exists and its size; File.length gives 0 for a missing file.
        Log.i(TAG, "filename : " + mFile.getPath() + " existing = " + mFile.exists() + " file size is :" + mFile.length());

    }

    public ProgressRequestBody(File file, UploadCallbacks listener) {
        mFile = file;
        mPath = file.getPath();
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        String mimeType = getMimeType(mPath);
        // A null guess falls back to a generic binary type.
        MediaType mediaType = MediaType.parse(mimeType != null ? mimeType : "application/octet-stream");
        return mediaType;
    }

    /**
     * Tries three sources in turn: the file name, then a content resolver for content URIs, then
     * the extension from the URI string.
     */
    private String getMimeType(String url) {
        Crashlytics.log("url = " + url);
        File file = new File(url);
        Uri uri = Uri.fromFile(new File(url));

        // Guesses from the name's extension, so "photo.png" gives "image/png".
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        Crashlytics.log("mimeType = " + mimeType);
        if (mimeType == null) {
            String scheme = uri.getScheme();
            Crashlytics.log("scheme = " + scheme);
            if (scheme != null && scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                ContentResolver cr = MyApplication.getInstance().getContentResolver();
                mimeType = cr.getType(uri);
                Crashlytics.log("mimeType = " + mimeType);
            } else {
                // The extension found here is lowercased before the lookup.
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                Crashlytics.log("fileExtension = " + fileExtension);
                if (fileExtension != null)
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
                else
                    mimeType = "application/octet-stream";

                Crashlytics.log("mimeType = " + mimeType);
            }
        }
        return mimeType;
    }

    @Override
    public long contentLength() {
        // OkHttp reads this as the body length; it must match the bytes writeTo emits.
        return mFile.length();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {

        byte[] data = new byte[DEFAULT_BUFFER_SIZE];

        int read;

        try (FileInputStream fis = new FileInputStream(mFile)) {
            // Progress runs on the main thread, while writeTo runs on whichever thread OkHttp
            // writes the body from.
            final Handler handler = new Handler(Looper.getMainLooper());

            while ((read = fis.read(data)) != -1) {
                // Posted before the write, so the listener may run before that chunk reaches the
                // sink.
                handler.post(new ProgressUpdater(read));
                sink.write(data, 0, read);
            }
        }
    }

    /**
     * A new instance is made per chunk, so lastValue starts at 0 and the reported delta is the
     * chunk size; a 2048-byte read reports 2048.
     */
    private class ProgressUpdater implements Runnable {

        private long mUploaded;
        private long lastValue;

        ProgressUpdater(long uploaded) {
            mUploaded = uploaded;
        }

        @Override
        public void run() {
            // With no listener, the chunk's progress is dropped.
            if (mListener != null) {
                long newOne = mUploaded - lastValue;
                lastValue = mUploaded;
                mListener.onProgressUpdate((int) newOne);
            }
        }
    }

}
