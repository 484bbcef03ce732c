package com.galtatia.ordertracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/** Follows the live status of the running order in the Firebase Realtime Database. */
object OrderStatusSnapshotHandler {

    /** Set when the order's transaction details should be fetched again (and at start, when they never were). */
    var refreshTransactionDetails = true

    private val liveOrderStatusSnap = MutableLiveData<DataSnapshot?>()
    private val liveDatabaseError = MutableLiveData<DatabaseError>()

    private var reference: DatabaseReference? = null

    private val listener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            liveOrderStatusSnap.postValue(snapshot)
        }

        override fun onCancelled(error: DatabaseError) {
            liveDatabaseError.postValue(error)
        }
    }

    fun getLiveOrderStatusSnap(): LiveData<DataSnapshot?> = liveOrderStatusSnap

    fun getLiveDatabaseError(): LiveData<DatabaseError> = liveDatabaseError

    fun attachValueEventListeners(key: String) {
        removeValueEventListeners()
        reference = FirebaseDatabase.getInstance().getReference(key).also { it.addValueEventListener(listener) }
    }

    fun removeValueEventListeners() {
        reference?.removeEventListener(listener)
        reference = null
    }

    /** Set when the customer's orders should be loaded again (an order was placed or cancelled). */
    var refreshOrdersRequired = false
}
