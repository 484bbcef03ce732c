// Stand-in for Firebase Realtime Database's error (firebase-database is served by no registry); the in-memory database never fails, so none is made.
package com.google.firebase.database;

public class DatabaseError {
}
