// Stand-in for Firebase Realtime Database's snapshot (firebase-database is served by no registry): the value at a path when it was taken.
package com.google.firebase.database;

import java.util.Collections;
import java.util.List;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** A HashMap, ArrayList, String, Long, Double or Boolean; null when nothing is there. */
    public Object getValue() {
        return FirebaseDatabase.plain(value);
    }

    public <T> T getValue(Class<T> type) {
        return value == null ? null : FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), type);
    }

    public DataSnapshot child(String path) {
        List<String> segments = FirebaseDatabase.segments(Collections.emptyList(), path);
        return new DataSnapshot(segments.isEmpty() ? key : segments.get(segments.size() - 1),
                FirebaseDatabase.read(value, segments));
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }
}
