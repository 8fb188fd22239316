/*
 * Keeps one OkHttp WebSocket for chat traffic and reports its events to a SocketOnAction on the
 * main thread. The client adds User-Agent, Authorization and Origin headers to every request,
 * reading the token at request time. connect opens the socket and starts a keep-alive timer that
 * sends every 20 seconds while statusOpen is true; close, failure and disconnect all stop that
 * timer. statusOpen is shared by OkHttp's listener threads, the timer thread and callers of send,
 * and echoLock guards creating and cancelling the timer.
 */
package com.ralrarel.scaan.webSocket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.ralrarel.scaan.configuration.ConfigOrg;
import com.ralrarel.scaan.dto.sockets.receive.ConfirmMessageSentDTO;
import com.ralrarel.scaan.dto.sockets.receive.GetMessagesDTO;
import com.ralrarel.scaan.dto.sockets.send.SendKeepAliveDTO;
import com.ralrarel.scaan.model.ChatMessage;
import com.ralrarel.scaan.rest.CustomTrust;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.Device;
import com.ralrarel.scaan.utilities.Utilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketManager {
    private final String TAG = WebSocketManager.class.getSimpleName();

    /**
     * volatile because the listener writes it on OkHttp threads while send and the timer read it
     * on other threads.
     */
    private volatile boolean statusOpen = false;
    /**
     * Serialises startEchoTask and stopEchoTask so that a close on a socket thread cannot race a
     * connect over the timer field.
     */
    private final Lock echoLock = new ReentrantLock();
    private Utilities util = new Utilities();
    private OkHttpClient client;
    private Timer timer;
    private TimerTask timerTask;
    private WebSocket webSocket;
    private Gson gson;
    private Handler mainHandler;

    public WebSocketManager() {
        OkHttpClient.Builder builder = new CustomTrust().getBuilder();
        WebAPIService webAPIService = new WebAPIService();
        builder = builder.addNetworkInterceptor(new StethoInterceptor());
        builder = builder.addInterceptor(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .header("User-Agent", Device.getUserAgent())
                        .header("Authorization", webAPIService.getUserToken())
                        .header("Origin", ConfigOrg.getInstance().domain())
                        .method(original.method(), original.body());

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }

        });
        client = builder.build();

        gson = new Gson();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void connect(SocketOnAction actions) {
        Request request = new Request.Builder().url(ConfigOrg.getInstance().socketUrl()).build();
        // Each callback is wrapped once so the listener can post it to mainHandler, which makes
        // every SocketOnAction method run on the main thread.
        Runnable onOpen = () -> actions.onOpen();
        Runnable onClosed = () -> actions.onClosed();
        Runnable onFail = () -> actions.onFail();

        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                statusOpen = true;
                Log.d(TAG, "WebSocket Opened\n" + "response = " + response.body().toString() + "\n" + "code = " + response.code());
                mainHandler.post(onOpen);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                // Do nothing
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                Log.d(TAG, "WebSocket onMessage\n" + "text = " + text);
                // Stays empty when the type is unknown or the JSON is bad, and the callback is
                // still posted. For example, a frame with no message field throws JSONException,
                // which is logged, and onMessage then gets an empty list.
                List<ChatMessage> messages = new ArrayList<>();

                try {
                    JSONObject json = new JSONObject(text);
                    String messageType = json.getString("message");

                    switch (messageType) {
                        // A send confirmation carries one message; new-message events and
                        // getMessages replies share one DTO that carries a list.
                        case "sendMessage":
                            ConfirmMessageSentDTO confirmMessageSentDTO = gson.fromJson(text, ConfirmMessageSentDTO.class);
                            messages.add(confirmMessageSentDTO.getData());
                            break;
                        case "NEW_MESSAGE_EVENT":
                        case "getMessages":
                            GetMessagesDTO getMessagesDTO = gson.fromJson(text, GetMessagesDTO.class);
                            messages.addAll(getMessagesDTO.getData());
                            break;
                    }

                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }

                Runnable onMessages = () -> actions.onMessage(messages);
                mainHandler.post(onMessages);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the server's close with the same code so the closing handshake completes
                // and onClosed follows.
                webSocket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                statusOpen = false;
                stopEchoTask();
                Log.d(TAG, "WebSocket Closed\n" + "code = " + code + "\n" + "reason = " + reason);

                // 1000 is the normal closure code, which disconnect also uses, so a close with it,
                // including one from disconnect, is not reported to the caller.
                if (code != 1000) {
                    mainHandler.post(onClosed);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                statusOpen = false;
                stopEchoTask();
                Log.d(TAG, "WebSocket OnFailure\n" + "Throwable =  " + t.getMessage());
                t.printStackTrace();
                mainHandler.post(onFail);
            }
        });
        // Started before the socket opens: the first run, at delay 0, sends nothing unless
        // statusOpen is already true. Later runs send every 20000 ms while the socket is open.
        startEchoTask();
    }

    public void send(String json) {
        // Messages are dropped silently while the socket is not open.
        if (statusOpen) {
            webSocket.send(json);
            Log.d(TAG, "sending - " + json);
        }
    }

    public void disconnect() {
        // The timer stops first so no further keep-alive is scheduled on a closing socket; code
        // 1000 makes onClosed skip the caller's callback.
        stopEchoTask();
        if (webSocket != null) {
            webSocket.close(1000, "Session ending..");
        }
    }

    private void startEchoTask() {
        echoLock.lock();
        try {
            // A timer is created only when none exists, so repeated connect calls do not stack
            // keep-alive tasks.
            if (this.timer == null) {
                this.timer = new Timer();
                this.timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // Reads the webSocket field, so the timer always pings the most recently
                        // connected socket.
                        if (statusOpen)
                            webSocket.send(new SendKeepAliveDTO().asJsonString());
                    }
                }, 0, 20000);
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        } finally {
            echoLock.unlock();
        }
    }

    private void stopEchoTask() {
        echoLock.lock();
        try {
            // Does nothing when no timer is running, so close, failure and disconnect can each
            // call it.
            if (this.timer == null) {
                return;
            }
            this.timer.cancel();
            // Clearing the field lets startEchoTask build a new Timer, because a cancelled Timer
            // cannot schedule tasks again.
            this.timer = null;
        } finally {
            echoLock.unlock();
        }
    }
}
