package com.ralrarel.scaan.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralrarel.scaan.AppTestSupport;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.model.ChatMessage;

import io.realm.Realm;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private ActivityController<MainActivity> controller;
    private String email;

    /** Signs in, starts the app and taps Messages in the drawer. */
    private MainActivity openMessages(String user) {
        email = user;
        AppTestSupport.signIn(email);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ListView drawer = controller.get().findViewById(R.id.left_drawer);
        shadowOf(drawer).performItemClick(2);
        AppTestSupport.waitFor(() -> send().isEnabled());
        return controller.get();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private Button send() {
        return controller.get().findViewById(R.id.btn_send);
    }

    private RecyclerView list() {
        return controller.get().findViewById(R.id.recycler_view_message_chat);
    }

    private String shown(int row) {
        AppTestSupport.waitFor(() -> list().getChildCount() > row);
        return ((TextView) list().getChildAt(row).findViewById(R.id.body_msg)).getText().toString();
    }

    private int received(String type) {
        JsonObject received = AppTestSupport.server().user(email).getAsJsonObject("received");
        return received.has(type) ? received.get(type).getAsInt() : 0;
    }

    private JsonArray stored() {
        return AppTestSupport.server().user(email).getAsJsonArray("messages");
    }

    private int icon() {
        ImageView icon = controller.get().findViewById(R.id.connection_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private String tooltip() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((TextView) popup.getContentView()).getText().toString();
    }

    @Test
    public void openingLoadsServerMessagesAndPrunesOldOnes() {
        AppTestSupport.server().signIn("chat.open@who.int", "WHO");
        AppTestSupport.server().sendOperatorMessage("chat.open@who.int", "Welcome");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        ChatMessage old = new ChatMessage();
        old.setId("old");
        old.setText("Long ago");
        old.setCreated(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31)));
        realm.copyToRealmOrUpdate(old);
        realm.commitTransaction();

        openMessages("chat.open@who.int");

        AppTestSupport.waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertEquals("Welcome", shown(0));
        assertNull(realm.where(ChatMessage.class).equalTo("id", "old").findFirst());
        assertEquals(R.drawable.sockets_connected, icon());
        assertEquals("Connected", tooltip());
    }

    @Test
    public void sendIgnoresEmptyTextAndShowsTheStoredCopy() {
        openMessages("chat.send@who.int");
        EditText text = controller.get().findViewById(R.id.et_message);

        send().performClick();
        text.setText("Road blocked at the gate");
        send().performClick();

        AppTestSupport.waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertEquals("", text.getText().toString());
        assertEquals(1, received("sendMessage"));
        assertEquals("YOU", stored().get(0).getAsJsonObject().get("senderType").getAsString());
        assertEquals("Road blocked at the gate", shown(0));
    }

    @Test
    public void serverCloseShowsDisconnectedThenReconnectsAndCatchesUp() {
        AppTestSupport.server().signIn("chat.drop@who.int", "WHO");
        AppTestSupport.server().sendOperatorMessage("chat.drop@who.int", "Welcome");
        openMessages("chat.drop@who.int");
        AppTestSupport.waitFor(() -> list().getAdapter().getItemCount() == 1);

        AppTestSupport.server().closeChat(email);
        AppTestSupport.waitFor(() -> !send().isEnabled());
        assertEquals(R.drawable.sockets_disconnected, icon());
        assertEquals("Disconnected", tooltip());
        AppTestSupport.server().sendOperatorMessage(email, "Missed while offline");

        AppTestSupport.waitFor(() -> send().isEnabled());
        assertEquals(R.drawable.sockets_connected, icon());
        AppTestSupport.waitFor(() -> list().getAdapter().getItemCount() == 2);
        assertEquals("Missed while offline", shown(1));
        AppTestSupport.server().sendOperatorMessage(email, "Are you safe?");
        AppTestSupport.waitFor(() -> list().getAdapter().getItemCount() == 3);
        assertEquals("Are you safe?", shown(2));
    }

    @Test
    public void keepAliveGoesOutEveryTwentySeconds() throws InterruptedException {
        openMessages("chat.alive@who.int");
        // The first tick may fall just before or after the socket opens, so count from a second on.
        Thread.sleep(1_000);
        int before = received("keepAlive");
        Thread.sleep(20_500);
        assertEquals(before + 1, received("keepAlive"));
    }
}
