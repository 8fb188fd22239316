package com.ralrarel.scaan.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralrarel.scaan.model.TripDetail;
import com.ralrarel.scaan.model.TripDetailLeg;
import com.ralrarel.scaan.model.TripSummary;
import com.ralrarel.scaan.model.TripSummaryLeg;
import com.ralrarel.scaan.model.TripSummaryPreEdit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.realm.Realm;

/** Trip summaries through TripSummaryDAO on the app's default Realm. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    private static final long DAY = 86_400_000L;
    private Realm realm;
    private TripSummaryDAO dao;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        dao = new TripSummaryDAO(realm);
    }

    @After
    public void tearDown() {
        realm.close();
    }

    private static TripSummary summary(String id, String status, int inDays, String city) {
        TripSummary summary = new TripSummary();
        summary.setId(id);
        summary.setStatus(status);
        summary.setDepartureDate(new Date(System.currentTimeMillis() + inDays * DAY));
        TripSummaryLeg leg = new TripSummaryLeg();
        leg.setDepartureCityName(city);
        summary.getItineraries().add(leg);
        return summary;
    }

    @Test
    public void summariesAreStoredQueriedOverlaidByLocalDetailsAndDeleted() {
        TripDetail draft = new TripDetail();
        draft.setId("T2");
        draft.setStatus("DRAFT");
        TripDetailLeg draftLeg = new TripDetailLeg();
        draftLeg.setDepartureCityName("Nairobi");
        draft.getLegs().add(draftLeg);
        new TripDetailDAO(realm).store(draft);

        dao.replaceAll(Arrays.asList(summary("T1", "SUBMITTED", 5, "Geneva"),
                summary("T2", "SUBMITTED", 7, "Rome"), summary("T3", "Submitted", 9, "Paris")));

        List<String> submitted = new ArrayList<>();
        for (TripSummary s : dao.findAllByStatusSortedDescending("submitted")) submitted.add(s.getId());
        assertEquals(Arrays.asList("T3", "T1"), submitted);
        TripSummary overlaid = dao.findById("T2");
        assertEquals("DRAFT", overlaid.getStatus());
        assertTrue(overlaid.isEditable());
        assertEquals("Nairobi", overlaid.getItineraries().get(0).getDepartureCityName());
        TripSummaryPreEdit before = new TripSummaryPreEditDAO(realm).findById("T2");
        assertEquals("SUBMITTED", before.getStatus());
        assertEquals("Rome", before.getItineraries().get(0).getDepartureCityName());

        realm.executeTransaction(r -> dao.delete("T1"));
        assertNull(dao.findById("T1"));
        assertEquals(2, dao.findAll().size());
        assertTrue(realm.where(TripSummaryLeg.class).equalTo("departureCityName", "Geneva").findAll().isEmpty());
    }
}
