// Stand-in for the Firebase Realtime Database's data snapshot (com.google.firebase.database.a_2): only the members MainActivity calls.
package com.google.firebase.database;

import org.json.JSONObject;

// The JSON value at one location: a JSONObject, String, Number, Boolean, or null when nothing is there.
public final class a_2 {
    private final Object value;

    a_2(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    // The snapshot at child; a missing child gives a snapshot whose value is null.
    public a_2 a(String child) {
        return new a_2(value instanceof JSONObject ? ((JSONObject) value).opt(child) : null);
    }

    // The raw value.
    public Object d() {
        return value;
    }

    // The value as type: numbers convert to Integer, Long or Double; null stays null; other mismatches throw.
    public <T> T e(Class<T> type) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number && (type == Integer.class || type == Long.class || type == Double.class)) {
            Number n = (Number) value;
            if (type == Double.class) {
                return type.cast(n.doubleValue());
            }
            long l = n.longValue();
            if (l != n.doubleValue() || (type == Integer.class && (int) l != l)) {
                throw new IllegalArgumentException("Can't convert " + value + " to " + type.getSimpleName());
            }
            return type == Integer.class ? type.cast((int) l) : type.cast(l);
        }
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException("Can't convert " + value + " to " + type.getSimpleName());
        }
        return type.cast(value);
    }
}
