package com.ralrarel.scaan.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.ralrarel.scaan.AppTestSupport;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.jobs.FaqsWorkerAsync;
import com.ralrarel.scaan.utilities.Utilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final String EMAIL = "main.screen@who.int";

    @Before
    public void setUp() {
        AppTestSupport.signInWithScreenLock(EMAIL);
    }

    @After
    public void tearDown() {
        AppTestSupport.server().setSetting("enabledTrip", true);
    }

    /** Opens the app as the user does (optionally from a notification) and waits for Home's status refresh. */
    private MainActivity open(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> new Utilities().getStaffId() != null);
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The drawer row's label, or null when the row is hidden. */
    private static String row(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.left_drawer);
        TextView name = list.getAdapter().getView(position, null, list).findViewById(R.id.textViewName);
        return name == null ? null : name.getText().toString();
    }

    private static void tap(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.left_drawer);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void drawerOpensEachTabAndBackReturnsHome() {
        MainActivity activity = open(new Intent());
        assertTrue(shown(activity) instanceof LocationICEFragment);
        Class<?>[] tabs = {LocationICEFragment.class, TripFragment.class, MessageFragment.class, NewsFragment.class,
                PostReport.class, EmergencyContactsFragmentV2.class, ProfileFragment.class, SettingsV2Fragment.class};
        for (int i = tabs.length - 1; i >= 0; i--) {
            tap(activity, i);
            assertEquals(tabs[i], shown(activity).getClass());
        }
        tap(activity, 4);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof LocationICEFragment);
        activity.onBackPressed(); // on Home, back only moves the app to the background
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tripFollowsServerFlagAndHelpAppearsWithFaqs() {
        MainActivity activity = open(new Intent());
        assertEquals("Trips", row(activity, 1));
        assertNull(row(activity, 8));

        AppTestSupport.server().setSetting("enabledTrip", false);
        new FaqsWorkerAsync().doWork(activity, () -> { }); // the periodic FAQ job's run
        AppTestSupport.waitFor(() -> new Utilities().getFaqsAvailable());
        tap(activity, 0); // Home again: a new status refresh, and the tab change checks the FAQs
        AppTestSupport.waitFor(() -> !new Utilities().getTripMenuOption());
        assertNull(row(activity, 1));
        assertEquals("Help", row(activity, 8));
        tap(activity, 8);
        assertTrue(shown(activity) instanceof HelpFragment);
    }

    private String legalText() {
        MainActivity activity = open(new Intent());
        ListView list = activity.findViewById(R.id.left_drawer);
        list.getAdapter().getView(9, null, list).findViewById(R.id.footerLabel).performClick();
        Fragment legal = shown(activity);
        assertTrue(legal instanceof LegalBlurb);
        return ((TextView) legal.getView().findViewById(R.id.terms_conditions)).getText().toString();
    }

    @Test
    @Config(qualifiers = "fr")
    public void legalFooterShowsTextInDeviceLanguage() {
        assertTrue(legalText().startsWith("Conditions d'utilisation (WHO)"));
    }

    @Test
    @Config(qualifiers = "de")
    public void legalFooterFallsBackToEnglish() {
        assertTrue(legalText().startsWith("Terms of use (WHO)"));
    }

    @Test
    public void notificationLinksOpenTheirTab() {
        MainActivity activity = open(new Intent().putExtra("type", "STATUS_REQUEST").putExtra("uuid", "note-7"));
        assertTrue(shown(activity) instanceof LocationICEFragment);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_title_status_update),
                ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        confirm.findViewById(R.id.ok_btn).performClick();
        AppTestSupport.waitFor(() -> receipts().contains("\"note-7\""));

        // cancelling the confirm sends no receipt
        open(new Intent().putExtra("type", "STATUS_REQUEST").putExtra("uuid", "note-8"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();

        assertTrue(shown(open(new Intent().putExtra("type", "NEW_MESSAGE"))) instanceof MessageFragment);
        assertTrue(shown(open(new Intent().putExtra("type", "NEW_NEWS_ITEM"))) instanceof NewsFragment);
        assertFalse(receipts().contains("note-8"));
    }

    private static String receipts() {
        JsonElement receipts = AppTestSupport.server().user(EMAIL).get("receipts");
        return receipts.toString();
    }
}
