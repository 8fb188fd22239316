package com.ralrarel.scaan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ralrarel.scaan.Receivers.NetworkState;
import com.ralrarel.scaan.controller.MainActivity;
import com.ralrarel.scaan.dto.rest.receive.AuthenticationDTO;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ErrorResponseDTO;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.EncryptedStore;
import com.ralrarel.scaan.utilities.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules of the storage, REST and glue classes that every job rests on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void encryptedStoreSealsValues() {
        EncryptedStore store = new EncryptedStore();
        store.setData("token", "bearer secret");
        assertEquals("bearer secret", store.getData("token"));
        assertFalse(app.getSharedPreferences("encrypted_store", Context.MODE_PRIVATE).getString("token", "").contains("secret"));
        store.setData("token", null);
        assertFalse(store.hasKey("token"));
    }

    @Test
    public void badRequestGivesTheServersMessageAndUnauthorisedLogsOut() {
        AppTestSupport.server();
        List<Object> error = new ArrayList<>();
        new WebAPIService().postUserAuth("someone@gmail.com", "device", "phone", "fcm", new CallResponse<AuthenticationDTO>(null) {
            @Override
            public boolean onError(int code, ErrorResponseDTO errorResponse) {
                error.addAll(Arrays.asList(code, errorResponse.getMessage()));
                return true;
            }
        });
        AppTestSupport.waitFor(() -> !error.isEmpty());
        assertEquals(Arrays.asList(400, "Email address not permitted"), error);

        new Utilities().saveAuthStatus("VERIFIED");
        new WebAPIService().setUserToken("revoked");
        List<Boolean> handled = new ArrayList<>();
        new WebAPIService().putPushToken("fcm", new CallResponse<Void>(null) {
            @Override
            public void onFailure(boolean h) {
                handled.add(h);
            }
        });
        AppTestSupport.waitFor(() -> !handled.isEmpty());
        assertEquals(Arrays.asList(true), handled);
        assertEquals(app.getString(R.string.toast_account_revoked), ShadowToast.getTextOfLatestToast());
        assertEquals("UNVERIFIED", new Utilities().getAuthStatus());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void networkReceiverTellsOfDisconnection() {
        List<Boolean> told = new ArrayList<>();
        NetworkState.NetworkStateReceiver receiver = new NetworkState.NetworkStateReceiver();
        receiver.addListener(told::add);
        app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(false), told);
    }
}
