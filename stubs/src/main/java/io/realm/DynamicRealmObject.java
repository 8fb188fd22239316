// Stand-in for Realm (io.realm), the on-device database whose Java classes need Android's native
// library. Data lives in memory, one store per configuration name (see Store).
package io.realm;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** A stored object read and written by field name; the field must be in its class's schema. */
public class DynamicRealmObject {
    final Store.Table table;
    final Map<String, Object> values = new LinkedHashMap<>();

    DynamicRealmObject(Store.Table table) {
        this.table = table;
        for (Map.Entry<String, Class<?>> e : table.fields.entrySet()) values.put(e.getKey(), Store.defaultFor(e.getValue()));
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String fieldName) {
        check(fieldName);
        return (T) values.get(fieldName);
    }

    /** Needs a write transaction. */
    private void set(String fieldName, Object value) {
        check(fieldName);
        table.store().checkWrite();
        values.put(fieldName, value);
    }

    public String getString(String fieldName) {
        return get(fieldName);
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    public void setDate(String fieldName, Date value) {
        set(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        set(fieldName, value);
    }

    /** The stored list itself: add DynamicRealmObjects to it (in a write transaction). */
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        return get(fieldName);
    }

    private void check(String fieldName) {
        if (!table.fields.containsKey(fieldName))
            throw new IllegalArgumentException("Field not found in '" + table.name + "': " + fieldName);
    }
}
