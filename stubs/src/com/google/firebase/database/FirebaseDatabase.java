// Stand-in for Firebase Realtime Database (firebase-database is served by no registry): one in-memory
// tree in this JVM. The backend stand-in and tests write order statuses into it with
// FirebaseDatabase.getInstance().getReference(path).setValue(value); listeners hear of it on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Unlike the real database, which syncs through a server, references here read and write one
 * shared tree guarded by this object's lock, and no listener ever hears onCancelled.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    static final Gson GSON = new Gson();

    /** Maps, lists, String, Long, Double and Boolean, as the real database hands them out; never mutated, only replaced. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, segments(new ArrayList<>(), path));
    }

    /**
     * Path segments are not checked here, while the real getReference and child throw
     * DatabaseException for segments holding '.', '#', '$', '[' or ']'.
     */
    static List<String> segments(List<String> base, String path) {
        List<String> out = new ArrayList<>(base);
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean once) {
        Registration r = new Registration(path, listener, once);
        if (!once) {
            registrations.add(r);
        }
        deliver(r, read(root, path));
    }

    synchronized void unlisten(ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener);
    }

    synchronized void write(List<String> path, Object value) {
        Object before = root;
        root = put(root, path, 0, plain(value));
        for (Registration r : registrations) {
            Object now = read(root, r.path);
            if (!Objects.equals(read(before, r.path), now)) {
                deliver(r, now);
            }
        }
    }

    private synchronized boolean listening(Registration r) {
        return r.once || registrations.contains(r);
    }

    private void deliver(Registration r, Object value) {
        String key = r.path.isEmpty() ? null : r.path.get(r.path.size() - 1);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listening(r)) {
                r.listener.onDataChange(new DataSnapshot(key, value));
            }
        });
    }

    static Object read(Object node, List<String> path) {
        for (String key : path) {
            if (node instanceof Map) {
                node = ((Map<?, ?>) node).get(key);
            } else if (node instanceof List && key.matches("\\d{1,9}") && Integer.parseInt(key) < ((List<?>) node).size()) {
                node = ((List<?>) node).get(Integer.parseInt(key));
            } else {
                return null;
            }
        }
        return node;
    }

    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        Map<String, Object> map = new HashMap<>();
        if (node instanceof Map) {
            ((Map<?, ?>) node).forEach((k, v) -> map.put((String) k, v));
        } else if (node instanceof List) {
            List<?> list = (List<?>) node;
            for (int k = 0; k < list.size(); k++) {
                if (list.get(k) != null) {
                    map.put(String.valueOf(k), list.get(k));
                }
            }
        }
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            map.remove(path.get(i));
        } else {
            map.put(path.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }

    /** A fresh copy of any value in the database's own shapes; empty maps and lists become null. */
    static Object plain(Object value) {
        // Objects are turned into maps through Gson here, which reads fields, private ones
        // included; the real setValue maps them through public getters and fields instead.
        return value == null ? null : plain(GSON.toJsonTree(value));
    }

    private static Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            HashMap<String, Object> map = new HashMap<>();
            e.getAsJsonObject().entrySet().forEach(en -> {
                Object v = plain(en.getValue());
                if (v != null) {
                    map.put(en.getKey(), v);
                }
            });
            return map.isEmpty() ? null : map;
        }
        if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            ArrayList<Object> list = new ArrayList<>();
            array.forEach(x -> list.add(plain(x)));
            return list.isEmpty() ? null : list;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean();
            }
            if (p.isNumber()) {
                BigDecimal n = p.getAsBigDecimal();
                try {
                    return n.longValueExact();
                } catch (ArithmeticException notWhole) {
                    return n.doubleValue();
                }
            }
            return p.getAsString();
        }
        return null;
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        final boolean once;

        Registration(List<String> path, ValueEventListener listener, boolean once) {
            this.path = path;
            this.listener = listener;
            this.once = once;
        }
    }
}
