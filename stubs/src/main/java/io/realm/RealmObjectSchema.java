// Stand-in for Realm (io.realm), the on-device database whose Java classes need Android's native
// library. Data lives in memory, one store per configuration name (see Store).
package io.realm;

import java.util.Arrays;

/** The fields of one class; each change applies to every stored object of it. */
public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final Store.Table table;

    RealmObjectSchema(Store.Table table) {
        this.table = table;
    }

    public String getClassName() {
        return table.name;
    }

    /** Existing objects get 0 or false for a primitive type, null otherwise. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        table.store().checkWrite();
        if (table.fields.containsKey(fieldName))
            throw new IllegalArgumentException("Field already exists in '" + table.name + "': " + fieldName);
        table.fields.put(fieldName, fieldType);
        for (Object r : table.rows) ((DynamicRealmObject) r).values.put(fieldName, Store.defaultFor(fieldType));
        if (Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY)) table.pk = fieldName;
        table.store().changes++;
        return this;
    }

    /** Existing objects get an empty list. */
    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return addField(fieldName, RealmList.class);
    }

    public RealmObjectSchema removeField(String fieldName) {
        check(fieldName);
        table.fields.remove(fieldName);
        for (Object r : table.rows) ((DynamicRealmObject) r).values.remove(fieldName);
        if (fieldName.equals(table.pk)) table.pk = null;
        table.store().changes++;
        return this;
    }

    /** Keeps each object's value under the new name. */
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        Class<?> type = check(currentFieldName);
        if (table.fields.containsKey(newFieldName))
            throw new IllegalArgumentException("Field already exists in '" + table.name + "': " + newFieldName);
        table.fields.remove(currentFieldName);
        table.fields.put(newFieldName, type);
        for (Object r : table.rows) {
            DynamicRealmObject o = (DynamicRealmObject) r;
            o.values.put(newFieldName, o.values.remove(currentFieldName));
        }
        if (currentFieldName.equals(table.pk)) table.pk = newFieldName;
        table.store().changes++;
        return this;
    }

    /** Calls the function on every stored object of the class. */
    public RealmObjectSchema transform(Function function) {
        table.store().checkWrite();
        for (Object r : table.rows) function.apply((DynamicRealmObject) r);
        return this;
    }

    private Class<?> check(String fieldName) {
        table.store().checkWrite();
        Class<?> type = table.fields.get(fieldName);
        if (type == null) throw new IllegalArgumentException("Field name doesn't exist on object '" + table.name + "': " + fieldName);
        return type;
    }
}
