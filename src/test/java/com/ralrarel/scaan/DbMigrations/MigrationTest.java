package com.ralrarel.scaan.DbMigrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralrarel.scaan.Data.FAQsHeaderDAO;
import com.ralrarel.scaan.Data.TripSummaryDAO;
import com.ralrarel.scaan.model.FAQsHeader;
import com.ralrarel.scaan.model.NewsItem;
import com.ralrarel.scaan.model.TripSummary;
import com.ralrarel.scaan.model.TripSummaryLeg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/** A store written at an older schema version, opened with the configuration MyApplication sets. */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    /** Opens the app's store at the given version (same name and key) for writing its old schema. */
    private static DynamicRealm openOld(long version) {
        DynamicRealm old = DynamicRealm.getInstance(new RealmConfiguration.Builder().name("database.realm")
                .schemaVersion(version).encryptionKey(Realm.getDefaultConfiguration().getEncryptionKey()).build());
        old.beginTransaction();
        return old;
    }

    private static RealmObjectSchema newsItem(RealmSchema schema) {
        return schema.create("NewsItem").addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("created", Date.class).addField("title", String.class).addField("body", String.class);
    }

    @Test
    public void version0StoreIsMigratedToTheModels() {
        DynamicRealm old = openOld(0);
        RealmSchema schema = old.getSchema();
        RealmObjectSchema contact = schema.create("SSUContact").addField("name", String.class);
        RealmObjectSchema sub = schema.create("SSUContactSubGroup").addRealmListField("contacts", contact);
        schema.create("SSUContactGroup").addField("name", String.class).addRealmListField("subGroup", sub);
        newsItem(schema);
        old.createObject("NewsItem", "n1").setString("title", "Road closed");
        old.createObject("SSUContactGroup").setString("name", "Security");
        old.commitTransaction();
        old.close();

        Realm realm = Realm.getDefaultInstance();
        NewsItem news = realm.where(NewsItem.class).equalTo("id", "n1").findFirst();
        assertEquals("Road closed", news.getTitle());
        assertEquals("IFR", news.getAdvisoryType());
        FAQsHeader faqs = new FAQsHeader();
        faqs.email = "help@who.int";
        new FAQsHeaderDAO(realm).store(faqs);
        assertEquals("help@who.int", new FAQsHeaderDAO(realm).findFirst().email);
        assertEquals(15, realm.getVersion());
        realm.close();
        assertNull(DynamicRealm.getInstance(Realm.getDefaultConfiguration()).getSchema().get("SSUContactGroup"));
    }

    @Test
    public void version2TripsKeepTheirDataAcrossRenames() {
        DynamicRealm old = openOld(2);
        RealmSchema schema = old.getSchema();
        schema.create("SSUContactGroup");
        schema.create("SSUContactSubGroup");
        schema.create("SSUContact");
        newsItem(schema).addField("advisoryType", String.class);
        RealmObjectSchema leg = schema.create("TripLeg").addField("leg", int.class).addField("departureDate", Date.class)
                .addField("departureCityName", String.class).addField("arrivalCityName", String.class);
        schema.create("TripSummary").addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("status", String.class).addField("arrivalDate", Date.class).addRealmListField("itineraries", leg);
        old.createObject("NewsItem", "n2").setString("advisoryType", "SECURITY");
        DynamicRealmObject trip = old.createObject("TripSummary", "T1");
        trip.setString("status", "SUBMITTED");
        DynamicRealmObject firstLeg = old.createObject("TripLeg");
        firstLeg.setInt("leg", 1);
        firstLeg.setString("departureCityName", "Geneva");
        trip.getList("itineraries").add(firstLeg);
        old.commitTransaction();
        old.close();

        Realm realm = Realm.getDefaultInstance();
        assertEquals("SECURITY", realm.where(NewsItem.class).equalTo("id", "n2").findFirst().getAdvisoryType());
        TripSummary summary = new TripSummaryDAO(realm).findById("T1");
        assertEquals("SUBMITTED", summary.getStatus());
        TripSummaryLeg migrated = summary.getItineraries().get(0);
        assertEquals("Geneva", migrated.getDepartureCityName());
        assertNull(migrated.getDepartureCityId());
        realm.close();
        RealmSchema now = DynamicRealm.getInstance(Realm.getDefaultConfiguration()).getSchema();
        assertNull(now.get("TripLeg"));
        assertNull(now.get("EmergencyContactGroupDTO"));
    }
}
