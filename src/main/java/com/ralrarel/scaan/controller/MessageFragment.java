/*
 * Shows a chat conversation stored in Realm and exchanges messages with a server over a WebSocket.
 * On resume it deletes messages older than Config.MAX_CHAT_MESSAGE_DAYS_OLD, loads the rest oldest
 * first into messageHistoryList as clones, connects the socket and redraws the list. When the
 * socket opens it requests messages, sending either no timestamp or the newest local message's
 * time. Each batch received is upserted into Realm, then the list is reloaded and redrawn. A
 * closed or failed socket disables sending and schedules a reconnect about one second later, and
 * onPause cancels that reconnect and disconnects.
 */
package com.ralrarel.scaan.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrarel.scaan.Interface.IFragmentTitle;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.configuration.Config;
import com.ralrarel.scaan.dto.sockets.send.RequestChatMessagesDTO;
import com.ralrarel.scaan.dto.sockets.send.SendChatMessageDTO;
import com.ralrarel.scaan.model.ChatMessage;
import com.ralrarel.scaan.utilities.TimeStamp;
import com.ralrarel.scaan.utilities.Utilities;
import com.ralrarel.scaan.view.ChatMessageConversationAdapter;
import com.ralrarel.scaan.webSocket.SocketOnAction;
import com.ralrarel.scaan.webSocket.WebSocketManager;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;

public class MessageFragment extends Fragment implements IFragmentTitle {

    @BindView(R.id.et_message)
    EditText mEditTextMessage;

    @BindView(R.id.recycler_view_message_chat)
    RecyclerView mListView;

    @BindView(R.id.btn_send)
    Button mButtonSend;

    /**
     * Host activity cast in onAttach, so attaching to any other activity throws
     * ClassCastException; cleared in onDetach, and the button helpers and the restart timer check
     * it for null before calling into the activity.
     */
    private MainActivity context;
    private ChatMessageConversationAdapter mAdapter;
    private Realm realm;
    /**
     * Set by pullMessages when it sends a request with no timestamp; the next batch handled by
     * storeNewMessages records the pulled flag through Utilities and clears this.
     */
    private boolean initialPull = false;
    private Unbinder unbinder;
    /**
     * Clones of the stored rows, oldest first; the adapter is built on this list and pullMessages
     * reads its last entry.
     */
    private List<ChatMessage> messageHistoryList = new ArrayList<>();
    private WebSocketManager wssClient;
    /**
     * Pending one-shot reconnect timer, or null when no restart is scheduled.
     */
    private Timer socketRestartTimer;
    /**
     * Created in onCreateView, which runs on the main thread, so runnables posted here from the
     * timer thread run on the main thread.
     */
    private Handler handler;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = (MainActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Joda time-zone data must be initialised before onResume builds a DateTime for the
        // cutoff.
        JodaTimeAndroid.init(context);
        wssClient = new WebSocketManager();
        this.handler = new Handler();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sending stays off until the socket's onOpen callback enables the button.
        buttonDisable();

        // Reuses an instance that is still open if the view is recreated while the fragment stays
        // attached; onDetach closes it.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }

        mAdapter = new ChatMessageConversationAdapter(messageHistoryList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mListView.setLayoutManager(mLayoutManager);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(mAdapter);

        mButtonSend.setOnClickListener((View v) -> {

            String messageBody = mEditTextMessage.getText().toString();

            // Empty text is ignored and stays in the field; otherwise the text is sent and the
            // field cleared. The button is enabled only between onOpen and a close or failure,
            // which is the only guard before sending.
            if (TextUtils.isEmpty(messageBody)) {
                return;
            }
            sendMessage(messageBody);
            mEditTextMessage.setText("");
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so later socket callbacks see mListView and mButtonSend as null;
        // displayMessages and the button helpers check for that.
        unbinder.unbind();

        if (wssClient != null) {
            wssClient.disconnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Purges old messages in one transaction before loading the list. Example: with
        // MAX_CHAT_MESSAGE_DAYS_OLD of 7 and the current time at noon on day 10, everything
        // created before noon on day 3 is deleted.
        realm.beginTransaction();
        Date cutoff = new DateTime(new Date()).minusDays(Config.MAX_CHAT_MESSAGE_DAYS_OLD).toDate();
        RealmResults<ChatMessage> oldChatMessages = realm.where(ChatMessage.class).lessThan("created", cutoff).findAll();
        oldChatMessages.deleteAllFromRealm();
        realm.commitTransaction();

        // Each row goes through ChatMessage.clone into a new ArrayList, so the adapter gets a
        // plain list rather than the live RealmResults.
        messageHistoryList = cleanList(realm.where(ChatMessage.class).sort("created", Sort.ASCENDING).findAll());

        // Connects before drawing; batches that arrive later reload and redraw through
        // storeNewMessages.
        startSocket();
        displayMessages();
    }

    private void startSocket() {

        wssClient.connect(new SocketOnAction() {
            @Override
            public void onOpen() {
                // Requests messages first, then allows sending.
                pullMessages();
                buttonEnable();
            }

            @Override
            public void onMessage(List<ChatMessage> chatMessages) {
                storeNewMessages(chatMessages);
            }

            @Override
            public void onClosed() {
                // A clean close and a failure take the same path: disable sending and schedule a
                // reconnect.
                buttonDisable();
                delayedRestartSockets();
            }

            @Override
            public void onFail() {
                buttonDisable();
                delayedRestartSockets();
            }
        });
    }

    /**
     * The task first fires after 1000 ms, posts startSocket to the main-thread handler if the
     * fragment still has an activity and a view, then cancels the timer, so the fixed-rate period
     * does not repeat.
     */
    private void delayedRestartSockets() {
        Runnable rr = () -> startSocket();

        socketRestartTimer = new Timer();
        socketRestartTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Skips reconnecting once the fragment is detached or its view destroyed; the
                // timer thread itself never touches views.
                if (context != null && getView() != null) {
                    handler.post(rr);
                }
                if (socketRestartTimer != null) {
                    socketRestartTimer.cancel();
                }
                socketRestartTimer = null;
            }
        }, 1000L, 1000L);

    }

    /**
     * If all messages have been pulled before and the local list is not empty, sends the newest
     * local message's created time as a UTC string; otherwise sends null and sets initialPull.
     * Example: a last local message created at 12:00 UTC sends that time, while an empty list
     * sends null even when the flag is set.
     */
    private void pullMessages() {
        String lastMessageCreated = null;

        if (Utilities.isAllMessagesPulled() && messageHistoryList.size() != 0) {
            ChatMessage lastMessage = messageHistoryList.get(messageHistoryList.size() - 1);
            if (lastMessage != null && lastMessage.getCreated() != null) {
                lastMessageCreated = TimeStamp.getUTCDateTimeAsString(lastMessage.getCreated());
            }
        } else {
            initialPull = true;
        }

        wssClient.send(new RequestChatMessagesDTO(null, lastMessageCreated).asJsonString());
    }

    /**
     * Skips when the views are unbound; scrolls to the last index so the newest message shows.
     */
    private void displayMessages() {
        if (mListView != null) {
            // Recreate the adapter each time rather than updating the existing one
            mAdapter = new ChatMessageConversationAdapter(messageHistoryList);
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mListView.scrollToPosition(messageHistoryList.size() - 1);
        }
    }

    /**
     * Upserts the batch by primary key, so a message already stored is updated rather than
     * duplicated, then reloads and redraws the whole list from Realm.
     */
    private void storeNewMessages(List<ChatMessage> chatMessages) {
        // The first batch after a request with a null timestamp sets the pulled flag, even if the
        // batch is empty.
        if (initialPull) {
            Utilities.setAllMessagesPulled();
            initialPull = false;
        }

        // Skip if the realm has already been closed
        if (realm.isClosed()) {
            // onDetach closes the realm; a batch arriving after that is dropped, although the
            // pulled flag above has already been set.
            return;
        }

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(chatMessages);
        realm.commitTransaction();

        messageHistoryList = cleanList(realm.where(ChatMessage.class).sort("created", Sort.ASCENDING).findAll());

        displayMessages();
    }

    /**
     * Copies each element with ChatMessage.clone into a list presized to the input; an empty input
     * gives an empty list.
     */
    private List<ChatMessage> cleanList(List<ChatMessage> messages) {
        List<ChatMessage> cleanList = new ArrayList<>(messages.size());
        for (ChatMessage message : messages) {
            cleanList.add(message.clone());
        }
        return cleanList;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard, then cancels any pending reconnect before disconnecting so the timer
        // cannot restart the socket while paused.
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.context.getCurrentFocus();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        if (socketRestartTimer != null) {
            socketRestartTimer.cancel();
            socketRestartTimer = null;
        }

        wssClient.disconnect();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with Realm.getDefaultInstance in onViewCreated.
        realm.close();
        this.context = null;
    }

    private void sendMessage(String messageBody) {
        // Sends the text with the current UTC time; nothing is written to Realm here, and the list
        // changes only when onMessage delivers a batch.
        wssClient.send(new SendChatMessageDTO(null, messageBody, TimeStamp.getUTCDateTimeAsString()).asJsonString());
    }

    @Override
    public String getTitle() {
        return getString(R.string.fragment_title_message);
    }

    /**
     * Does nothing once the views are unbound; the activity is told the socket is down only while
     * the fragment is attached and has a view.
     */
    private void buttonDisable() {

        if (mButtonSend != null) {
            mButtonSend.setEnabled(false);
            mButtonSend.setAlpha(0.5f);
            if (context != null && getView() != null) {
                context.showSocketsDisconnected();
            }
        }

    }

    private void buttonEnable() {

        if (mButtonSend != null) {
            mButtonSend.setEnabled(true);
            mButtonSend.setAlpha(1.0f);
            if (context != null && getView() != null) {
                context.showSocketsConnected();
            }
        }

    }

}
