/*
 * Upgrades the Realm schema one version at a time. Each block matches a single stored version,
 * applies the changes that lead to the next version, then increments oldVersion, so a database at
 * any version from 0 to 14 passes through every later block in order within one call. All blocks
 * work on the same RealmSchema taken from the realm. Later blocks look classes up by the names
 * earlier blocks gave them, so the blocks must stay in this order. newVersion is never read, and a
 * stored version above 14 matches no block, leaving the schema unchanged.
 */
package com.ralrarel.scaan.DbMigrations;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Realm calls migrate with the stored schema version and the target version when a configuration
 * uses this migration and the two versions differ.
 */
public class DefaultDbMigrations implements RealmMigration {

    public static final String TAG = "DefaultDbMigrations";

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Schema changes made through this object apply directly to the realm being migrated;
        // every block below reuses it.
        RealmSchema schema = realm.getSchema();


        /************************************************
         // Version 0 MIGRATION STEPS
         ************************************************/
        if (oldVersion == 0) {

            // Renames the field in place, so stored values are kept under the new name subGroups.
            schema.get("SSUContactGroup")
                    .renameField("subGroup", "subGroups");

            // On existing rows a newly added String field would be null; the transform visits each
            // stored NewsItem and sets advisoryType to "IFR", so every old item gets that value.
            schema.get("NewsItem")
                    .addField("advisoryType", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setString("advisoryType", "IFR");
                        }
                    });

            // Stepping to 1 here is what lets the next block match; without it a version-0
            // database would stop after these steps.
            oldVersion++;
        }

        /************************************************
         // Version 1 MIGRATION STEPS
         ************************************************/
        if (oldVersion == 1) {
            // The TripLeg schema is kept in a local so that TripSummary can use it as the element
            // type of its itineraries list below.
            RealmObjectSchema tripLegSchema = schema.create("TripLeg");
            tripLegSchema.addField("leg", int.class)
                    .addField("departureDate", java.util.Date.class)
                    .addField("arrivalDate", java.util.Date.class)
                    .addField("departureCountryCode", String.class)
                    .addField("arrivalCountryCode", String.class)
                    .addField("arrivalCityName", String.class)
                    .addField("departureCityName", String.class);

            // id is a String primary key; editable uses boxed Boolean, which Realm stores as a
            // nullable field, unlike the primitive int of leg, which is required.
            schema.create("TripSummary")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("status", String.class)
                    .addField("updated", java.util.Date.class)
                    .addField("departureDate", java.util.Date.class)
                    .addField("departureLocation", String.class)
                    .addField("arrivalLocation", String.class)
                    .addField("arrivalDate", java.util.Date.class)
                    .addField("editable", Boolean.class)
                    .addRealmListField("itineraries", tripLegSchema);

            oldVersion++;
        }


        /************************************************
         // Version 2 MIGRATION STEPS
         ************************************************/
        if (oldVersion == 2) {
            // Looks TripLeg up by name, so it relies on the class created in the version-1 block,
            // or already present in a file stored at version 2.
            RealmObjectSchema tripLegSchema = schema.get("TripLeg");

            tripLegSchema.addField("mode", String.class)
                    .addField("reference", String.class)
                    .addField("remarks", String.class)
                    .addField("contactName", String.class)
                    .addField("contactAddress", String.class)
                    .addField("contactEmail", String.class)
                    .addField("purpose", String.class)
                    .addField("unofficial", Boolean.class);


            oldVersion++;
        }


        /************************************************
         // Version 3 MIGRATION STEPS
         ************************************************/
        if (oldVersion == 3) {
            RealmObjectSchema tripLegSchema = schema.get("TripLeg");

            // departureId and arrivalId are primitive int, so Realm makes them required; these
            // four fields and the eight added in the previous block are all removed again in the
            // version-5 block.
            tripLegSchema.addField("contactNumber", String.class)
                    .addField("purposeDetail", String.class)
                    .addField("departureId", int.class)
                    .addField("arrivalId", int.class);

            oldVersion++;
        }


        /************************************************
         // Version 4 MIGRATION STEPS
         ************************************************/
        if (oldVersion == 4) {

             // Each EmergencyContactDTO is keyed by an int index and carries a groupIndex; each
             // EmergencyContactGroupDTO is keyed the same way and holds a list named groups whose
             // elements are EmergencyContactDTO objects.
             RealmObjectSchema contact = schema.create("EmergencyContactDTO");
             contact.addField("index", int.class, FieldAttribute.PRIMARY_KEY)
                     .addField("groupIndex", int.class)
                     .addField("name", String.class)
                     .addField("type", String.class)
                     .addField("contact", String.class);


            RealmObjectSchema group = schema.create("EmergencyContactGroupDTO");
            group.addField("index", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addRealmListField("groups",contact);


            // The three SSU classes are dropped without copying their rows into the new classes,
            // so existing contact data is not carried over.
            schema.remove("SSUContactGroup");
            schema.remove("SSUContactSubGroup");
            schema.remove("SSUContact");

            oldVersion++;
        }

        /************************************************
         // Version 5 MIGRATION STEPS
         ************************************************/
        if (oldVersion == 5) {

            // After the rename only TripSummaryLeg resolves, so the lookup below must use the new
            // name. The twelve fields removed after it are exactly those added in the version-2
            // and version-3 blocks, which leaves the seven fields created in the version-1 block.
            schema.rename("TripLeg", "TripSummaryLeg");

            RealmObjectSchema tripSummaryLeg = schema.get("TripSummaryLeg");

            tripSummaryLeg.removeField("departureId");
            tripSummaryLeg.removeField("arrivalId");
            tripSummaryLeg.removeField("mode");
            tripSummaryLeg.removeField("reference");
            tripSummaryLeg.removeField("remarks");
            tripSummaryLeg.removeField("contactName");
            tripSummaryLeg.removeField("contactAddress");
            tripSummaryLeg.removeField("contactEmail");
            tripSummaryLeg.removeField("contactNumber");
            tripSummaryLeg.removeField("purpose");
            tripSummaryLeg.removeField("purposeDetail");
            tripSummaryLeg.removeField("unofficial");

            oldVersion++;
        }


        /************************************************
         // Version 6 MIGRATION STEPS
         ************************************************/
        if (oldVersion == 6) {

            // TripDetailLeg stores unofficial as a primitive boolean and the two city ids as
            // primitive int, so Realm treats them as required; TripDetail, keyed by a String id,
            // holds its legs in the legs list.
            RealmObjectSchema tripDetailLegSchema = schema.create("TripDetailLeg");

            tripDetailLegSchema.addField("leg", int.class)
                    .addField("departureCityName", String.class)
                    .addField("departureCountryCode", String.class)
                    .addField("arrivalCityName", String.class)
                    .addField("arrivalCountryCode", String.class)
                    .addField("unofficial", boolean.class)
                    .addField("departureCityId", int.class)
                    .addField("departureDate", java.util.Date.class)
                    .addField("arrivalCityId", int.class)
                    .addField("arrivalDate", java.util.Date.class)
                    .addField("status", String.class)

                    .addField("transportMode", String.class)
                    .addField("transportReference", String.class)
                    .addField("contactName", String.class)
                    .addField("contactEmail", String.class)
                    .addField("contactAddress", String.class)
                    .addField("contactTelephone", String.class)
                    .addField("purpose", String.class)
                    .addField("remarks", String.class);

            schema.create("TripDetail")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("status", String.class)
                    .addField("updated", java.util.Date.class)
                    .addField("remarks", String.class)
                    .addRealmListField("legs", tripDetailLegSchema);

            oldVersion++;
        }


        /************************************************
         // Version 7 MIGRATION STEPS
         ************************************************/
        if (oldVersion == 7) {

            // The PreEdit pair repeats the field lists of TripSummaryLeg and TripSummary as they
            // stand after the version-5 block, including arrivalDate. The version-8 block removes
            // arrivalDate from TripSummary only, so TripSummaryPreEdit keeps it.
            RealmObjectSchema tripSummaryLegPreEditSchema = schema.create("TripSummaryLegPreEdit");

            tripSummaryLegPreEditSchema.addField("leg", int.class)
                    .addField("departureDate", java.util.Date.class)
                    .addField("arrivalDate", java.util.Date.class)
                    .addField("departureCountryCode", String.class)
                    .addField("arrivalCountryCode", String.class)
                    .addField("arrivalCityName", String.class)
                    .addField("departureCityName", String.class);

            schema.create("TripSummaryPreEdit")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("status", String.class)
                    .addField("updated", java.util.Date.class)
                    .addField("departureDate", java.util.Date.class)
                    .addField("departureLocation", String.class)
                    .addField("arrivalLocation", String.class)
                    .addField("arrivalDate", java.util.Date.class)
                    .addField("editable", Boolean.class)
                    .addRealmListField("itineraries", tripSummaryLegPreEditSchema);

            oldVersion++;
        }

        /************************************************
         // Version 8 MIGRATION STEPS
         ************************************************/
        if (oldVersion == 8) {

            schema.get("TripSummary")
                    .removeField("arrivalDate");

            oldVersion++;
        }

        /************************************************
         // Version 9 MIGRATION STEPS
         ************************************************/
        if (oldVersion == 9) {

            // Adds one nullable String to the leg class created in the version-6 block.
            schema.get("TripDetailLeg")
                    .addField("transportRemark", String.class);

            oldVersion++;
        }

        if (oldVersion == 10) {

            // Boxed Integer makes these city ids nullable on the summary legs, whereas
            // TripDetailLeg holds its city ids as required int. The next block adds the same two
            // fields to TripSummaryLegPreEdit, so both leg classes keep matching fields.
            schema.get("TripSummaryLeg")
                    .addField("departureCityId", Integer.class)
                    .addField("arrivalCityId", Integer.class);

            oldVersion++;
        }

        if (oldVersion == 11) {

            schema.get("TripSummaryLegPreEdit")
                    .addField("departureCityId", Integer.class)
                    .addField("arrivalCityId", Integer.class);

            oldVersion++;
        }

        if (oldVersion == 12) {

            // Neither FAQ class has a primary key; the header owns its items through the faqsItems
            // list.
            RealmObjectSchema faqsItemSchema = schema.create("FAQsItem");

            faqsItemSchema.addField("title", String.class)
                    .addField("content", String.class);

            schema.create("FAQsHeader")
                    .addField("email", String.class)
                    .addField("surveyLink", String.class)
                    .addField("updatedSince", String.class)
                    .addRealmListField("faqsItems", faqsItemSchema);

            oldVersion++;

        }

        if (oldVersion == 13) {

            // Drops the updatedSince field added by the previous block, together with any values
            // stored in it.
            schema.get("FAQsHeader").removeField("updatedSince");

            oldVersion++;
        }

        if (oldVersion == 14) {

            // Removes both classes created in the version-4 block, dropping the group class, whose
            // groups list refers to the contact class, before the contact class itself.
            schema.remove("EmergencyContactGroupDTO");
            schema.remove("EmergencyContactDTO");

        }
    }
}
