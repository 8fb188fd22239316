/*
 * Migrates a Realm file stored at schema version 1 in a single step. It adds NewsSources and
 * NewsFile classes, renames three existing classes to NewsItem, ChatMessage and UserProfile, links
 * the new classes into NewsItem as lists, and turns the created, updated and sent string fields
 * into Date fields. Each conversion adds a temporary Date field, fills it for every object from
 * TimeStamp.stringDateToDate on the old string, drops the string field and renames the temporary
 * field to the old name, so the name stays while its type changes. Only oldVersion 1 triggers any
 * change; newVersion is not read and oldVersion is not incremented.
 */
package com.ralrarel.scaan.DbMigrations;

import android.util.Log;

import com.ralrarel.scaan.utilities.TimeStamp;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Set;

public class OldDbsMigration implements RealmMigration {

    public static final String TAG = "OldDbsMigration";

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        final RealmSchema schema = realm.getSchema();


        /************************************************
         // Version 1 MIGRATION STEPS
         ************************************************/
        if (oldVersion == 1) {

            /**************************************************
             // Creating tables for NewItems entity
             ***************************************************/
            RealmObjectSchema newsSourcesSchema = schema.create("NewsSources")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("title", String.class)
                    .addField("url", String.class)
                    .addField("description", String.class)
                    .addField("imageUrl", String.class)
                    .addField("site", String.class);


            // Both new classes use a String id as primary key; their schemas are kept in locals
            // because NewsItem's sources and files lists below take them as element types.
            RealmObjectSchema newsFileSchema = schema.create("NewsFile")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("title", String.class)
                    .addField("fileType", String.class);


            /**************************************************
             //1- Renaming NewsResponseDataBody to NewsItem
             //2- Adding sources, files to it
             //3- Updating created field to be of date type
             //4- Updating updated field to be of date type
             ***************************************************/
            schema.rename("NewsResponseDataBody", "NewsItem");


            // print table names
            Set<RealmObjectSchema> testObj = schema.getAll();
            // Only logs, at info level, the name of every class currently in the schema; nothing
            // below reads testObj.
            Log.i(TAG, "*********** Current Table Configuration Before Migration ***************");
            for (RealmObjectSchema rs: testObj) {
                Log.i(TAG, "Table = " + rs.getClassName());
            }

            // Fetched after the rename, so it has to use the new name NewsItem.
            RealmObjectSchema newsItemSchema = schema.get("NewsItem");

            // The Date value is built in a temporary field before the string field is removed,
            // because the transform still has to read created; the rename at the end restores the
            // original field name.
            newsItemSchema.addRealmListField("sources", newsSourcesSchema)
                    .addRealmListField("files", newsFileSchema)
                    .addField("new_created", java.util.Date.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // For each stored NewsItem the string is parsed by
                            // TimeStamp.stringDateToDate, and whatever that returns is what ends
                            // up in created.
                            String stringValue = obj.getString("created");
                            java.util.Date dateValue = TimeStamp.stringDateToDate(stringValue);
                            obj.setDate("new_created", dateValue);
                        }
                    })
                    .removeField("created")
                    .renameField("new_created", "created");

            // The same add, transform, remove and rename sequence is applied to updated, after
            // created has already become a Date field.
            newsItemSchema.addField("new_updated", java.util.Date.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            String stringValue = obj.getString("updated");
                            java.util.Date dateValue = TimeStamp.stringDateToDate(stringValue);
                            obj.setDate("new_updated", dateValue);
                        }
                    })
                    .removeField("updated")
                    .renameField("new_updated", "updated");


            /**************************************************
             // Renaming ChatResponseData to ChatMessage and
             // converting its date fields
             ***************************************************/
            schema.rename("ChatResponseData", "ChatMessage");

            // ChatMessage goes through the same sequence for created, updated and sent; in each
            // chain removeField must come before renameField, because the rename target is the
            // name that removeField has just freed.
            RealmObjectSchema chatMessageSchema = schema.get("ChatMessage");

            chatMessageSchema.addField("new_created", java.util.Date.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            String stringValue = obj.getString("created");
                            java.util.Date dateValue = TimeStamp.stringDateToDate(stringValue);
                            obj.setDate("new_created", dateValue);
                        }
                    })
                    .removeField("created")
                    .renameField("new_created", "created");

            chatMessageSchema.addField("new_updated", java.util.Date.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            String stringValue = obj.getString("updated");
                            java.util.Date dateValue = TimeStamp.stringDateToDate(stringValue);
                            obj.setDate("new_updated", dateValue);
                        }
                    })
                    .removeField("updated")
                    .renameField("new_updated", "updated");


            chatMessageSchema.addField("new_sent", java.util.Date.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            String stringValue = obj.getString("sent");
                            java.util.Date dateValue = TimeStamp.stringDateToDate(stringValue);
                            obj.setDate("new_sent", dateValue);
                        }
                    })
                    .removeField("sent")
                    .renameField("new_sent", "sent");

            // rename ProfileData table to UserProfile, fields stay the same
            schema.rename("ProfileData", "UserProfile");
        }
    }
}
