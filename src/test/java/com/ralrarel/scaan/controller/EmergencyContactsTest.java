package com.ralrarel.scaan.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrarel.scaan.AppTestSupport;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.Repository.EmergencyContactsRepository;
import com.ralrarel.scaan.Repository.Resource;
import com.ralrarel.scaan.Repository.Status;
import com.ralrarel.scaan.configuration.Config;
import com.ralrarel.scaan.rest.APICallBack;
import com.ralrarel.scaan.utilities.Utilities;

import org.apache.commons.lang3.ObjectUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class EmergencyContactsTest {
    private Context app;
    private Utilities util;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.signInWithScreenLock("contacts@who.int");
        util = new Utilities();
    }

    private static String utc(long minutesAgo) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(System.currentTimeMillis() - minutesAgo * 60_000));
    }

    /** Opens the Contact item of the drawer after the start-up sync and returns the list. */
    private RecyclerView openContacts(ActivityController<MainActivity> controller) {
        AppTestSupport.waitFor(() -> util.getEmergencyContacts() != null);
        controller.get().selectItem(5);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup swipe = controller.get().findViewById(R.id.swipe_refresh);
        for (int i = 0; ; i++) if (swipe.getChildAt(i) instanceof RecyclerView) return (RecyclerView) swipe.getChildAt(i);
    }

    /** The rows the list shows, laid out at full height. */
    private static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static String text(View row) {
        TextView title = row instanceof TextView ? (TextView) row : row.findViewById(R.id.contact_identifier);
        return title.getText().toString();
    }

    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) texts.add(text(row));
        return texts;
    }

    private static View row(RecyclerView list, String name) {
        for (View row : rows(list)) if (text(row).equals("\u2022 " + name)) return row;
        throw new AssertionError(name + " not shown");
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Status sync() {
        Status[] status = new Status[1];
        new EmergencyContactsRepository(null).updateContacts(new APICallBack<ObjectUtils.Null>() {
            @Override
            public void response(Resource<ObjectUtils.Null> resource) {
                status[0] = resource.status;
            }
        });
        AppTestSupport.waitFor(() -> status[0] != null);
        return status[0];
    }

    @Test
    public void syncStoresContactsAndKeepsThemOn304() {
        assertEquals(Status.SUCCESS, sync());
        int count = AppTestSupport.server().contacts().getAsJsonArray("contacts").size();
        assertEquals(count, util.getEmergencyContacts().getContacts().size());
        String eTag = util.getEmergencyContactsETag();
        assertNotNull(eTag);

        // unchanged on the server: 304 counts as success and keeps what is stored
        assertEquals(Status.SUCCESS, sync());
        assertEquals(eTag, util.getEmergencyContactsETag());
        assertEquals(count, util.getEmergencyContacts().getContacts().size());

        // offline: an error, and the stored contacts stay
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(Status.ERROR, sync());
        assertEquals(count, util.getEmergencyContacts().getContacts().size());
    }

    @Test
    public void listShowsRegionalGroupsFirstThenGlobalAndSwipeRefreshes() {
        util.setLastServerLocation("Nairobi, KE", utc(1), "KE");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = openContacts(controller);
        assertEquals(List.of("Security", "\u2022 Nairobi security", "Medical", "\u2022 Medical adviser",
                "Security", "\u2022 Security duty officer", "\u2022 Security desk e-mail",
                "Medical", "\u2022 Medical hotline", ""), texts(list));

        // a new contact on the server shows after a swipe
        JsonObject contacts = AppTestSupport.server().contacts();
        synchronized (AppTestSupport.server()) {
            contacts.getAsJsonArray("contacts").add(new JsonParser().parse("{\"index\":6,\"groupIndex\":2,"
                    + "\"name\":\"Head office\",\"type\":\"PHONE\",\"contact\":\"+15555550140\",\"regions\":[]}"));
        }
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("ke");
        SwipeRefreshLayout swipe = controller.get().findViewById(R.id.swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        AppTestSupport.waitFor(() -> texts(list).contains("\u2022 Head office"));
        assertTrue(texts(list).indexOf("Headquarters") > texts(list).indexOf("\u2022 Medical hotline"));
        synchronized (AppTestSupport.server()) {
            contacts.getAsJsonArray("contacts").remove(6);
        }
    }

    @Test
    public void staleServerLocationReloadsForTheDeviceCountry() {
        util.setLastServerLocation("Nairobi, KE", utc(10), "KE");
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("ch");
        RecyclerView list = openContacts(Robolectric.buildActivity(MainActivity.class).setup());
        List<String> shown = texts(list);
        assertTrue(shown.contains("\u2022 Medical adviser"));
        assertTrue(!shown.contains("\u2022 Nairobi security"));
    }

    @Test
    public void contactActionsOpenTheirAppsAfterConfirmOrOfferTheStore() {
        util.setLastServerLocation("Nairobi, KE", utc(1), "KE");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = openContacts(controller);
        // no telephone service: an alert only
        shadowOf(app.getSystemService(TelephonyManager.class)).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        row(list, "Security duty officer").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AppTestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.emergency_no_phone_service)));
        assertNotNull(AppTestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(android.R.string.ok)));
        confirm();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        shadowOf(app.getSystemService(TelephonyManager.class)).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        // no dialler: the store is offered instead
        row(list, "Security duty officer").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://search?q=phone&c=apps", store.getDataString());

        AppTestSupport.installHandler(Intent.ACTION_DIAL, "tel");
        row(list, "Security duty officer").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        Intent call = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+15555550110", call.getDataString());

        AppTestSupport.installHandler(Intent.ACTION_SENDTO, "mailto");
        row(list, "Security desk e-mail").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        Intent email = shadowOf(controller.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", email.getDataString());
        assertEquals("security@example.org", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(Config.EMAIL_SUBJECT, email.getStringExtra(Intent.EXTRA_SUBJECT));

        // Skype not installed: the store page of the app, then once installed its call link
        row(list, "Medical adviser").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        assertEquals("market://details?id=com.skype.raider",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        shadowOf(app.getPackageManager()).installPackage(packageInfo("com.skype.raider"));
        row(list, "Medical adviser").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        Intent skype = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("skype:medical.adviser.example?call", skype.getDataString());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    private static android.content.pm.PackageInfo packageInfo(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        return info;
    }
}
