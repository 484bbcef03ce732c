// Stand-in for Firebase Realtime Database's reference (firebase-database is served by no registry): a path in FirebaseDatabase's in-memory tree.
package com.google.firebase.database;

import java.util.List;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, FirebaseDatabase.segments(this.path, path));
    }

    /** The listener hears the value now and after every change of it, on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }

    /** Null removes the value. Objects are stored as the maps Gson makes of them. */
    public void setValue(Object value) {
        database.write(path, value);
    }
}
