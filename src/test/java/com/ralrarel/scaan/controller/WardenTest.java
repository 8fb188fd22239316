package com.ralrarel.scaan.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralrarel.scaan.AppTestSupport;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.utilities.Utilities;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WardenTest.StreetGeocoder.class)
public class WardenTest {
    /** The device's geocoder (a platform service): one street near Geneva's fixes. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            if (Math.abs(latitude - 46.25) < 0.1 && Math.abs(longitude - 6.125) < 0.1) address.setAddressLine(0, "Avenue Appia 20, Geneva");
            return address.getMaxAddressLineIndex() < 0 ? Collections.emptyList() : Collections.singletonList(address);
        }
    }

    private static final String EMAIL = "warden.reply@who.int";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Utilities util = new Utilities();

    @Before
    public void setUp() {
        AppTestSupport.locationOn();
        AppTestSupport.signInWithScreenLock(EMAIL);
    }

    /** The warden notification opens the app; Home then opens the reply screen as the app does. */
    private WardenActivity openFromNotification(String requestId, String reason, String message) {
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "WARDEN")
                .putExtra("requestId", requestId).putExtra("reason", reason).putExtra("message", message)).setup();
        Intent next = AppTestSupport.nextStartedActivity(i -> WardenActivity.class.getName().equals(i.getComponent().getClassName()));
        return Robolectric.buildActivity(WardenActivity.class, next).setup().get();
    }

    private static String text(WardenActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JsonArray responses() {
        return AppTestSupport.server().user(EMAIL).getAsJsonArray("wardenResponses");
    }

    @Test
    public void wardenRequestOpensReplyScreenWithMessageReasonAndAddress() {
        WardenActivity warden = openFromNotification("req-1", "TDY", "Flooding near the office");
        AppTestSupport.waitFor(() -> AppTestSupport.server().user(EMAIL).getAsJsonArray("wardenAcknowledgements").toString().contains("req-1"));
        assertEquals("Flooding near the office", text(warden, R.id.event_details));
        assertEquals("You are in an affected area (temporary duty).", text(warden, R.id.event_reason));
        assertEquals(View.VISIBLE, warden.findViewById(R.id.tdy_detail).getVisibility());
        AppTestSupport.locate(46.25, 6.125, 5);
        assertEquals("Avenue Appia 20, Geneva", text(warden, R.id.location));
        assertEquals(View.VISIBLE, warden.findViewById(R.id.location_detail_panel).getVisibility());
        assertEquals(View.VISIBLE, warden.findViewById(R.id.share_location_panel).getVisibility());
        assertEquals(View.GONE, warden.findViewById(R.id.gps_panel).getVisibility());

        // with GPS off the screen asks for it instead of showing a location
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        WardenActivity other = Robolectric.buildActivity(WardenActivity.class).setup().get();
        assertEquals(View.VISIBLE, other.findViewById(R.id.gps_panel).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.share_location_panel).getVisibility());
        assertEquals("Flooding near the office", text(other, R.id.event_details)); // the stored request
    }

    @Test
    public void replySendsStatusWithCoordinatesOnlyWhenSharedAndClearsRequests() {
        WardenActivity warden = openFromNotification("req-2", "DutyStation", "Security incident");
        AppTestSupport.locate(46.25, 6.125, 5);
        warden.findViewById(R.id.btn_ok).performClick();
        AppTestSupport.waitFor(() -> responses().size() == 1);
        JsonObject ok = responses().get(0).getAsJsonObject();
        assertEquals("[\"req-2\"]", ok.get("requestIds").toString());
        assertEquals("OK", ok.get("status").getAsString());
        assertEquals(46.25, ok.getAsJsonObject("location").get("latitude").getAsDouble(), 1e-6);
        assertEquals(6.125, ok.getAsJsonObject("location").get("longitude").getAsDouble(), 1e-6);
        AppTestSupport.waitFor(warden::isFinishing);
        assertFalse(util.getWardenPending());

        // location not shared: the answer goes without coordinates
        warden = openFromNotification("req-3", "Other", "Road closed");
        assertEquals(View.GONE, warden.findViewById(R.id.event_reason).getVisibility());
        AppTestSupport.locate(46.25, 6.125, 5);
        warden.findViewById(R.id.switch_provide_location).performClick();
        warden.findViewById(R.id.btn_not_ok).performClick();
        AppTestSupport.waitFor(() -> responses().size() == 2);
        JsonObject notOk = responses().get(1).getAsJsonObject();
        assertEquals("[\"req-3\"]", notOk.get("requestIds").toString());
        assertEquals("NOT_OK", notOk.get("status").getAsString());
        assertFalse(notOk.has("location"));
        AppTestSupport.waitFor(warden::isFinishing);
    }
}
