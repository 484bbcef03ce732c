/*
 * Checks that a text search for places delivers predictions through the view model's LiveData, and
 * that repeating the same query is answered without a second backend request. setUp must start and
 * reset the backend before it builds the view model. awaitChange then drives the main looper until
 * a new value arrives.
 */
package com.galtatia.viewmodels

import android.os.Looper
import androidx.lifecycle.LiveData
import com.galtatia.backend.BackendStandIn
import com.galtatia.session.SessionHelper
import com.galtatia.stubs.places.BackendPlacesClient
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The location picker's rule: place search by text against the backend and its per-query cache. */
@RunWith(RobolectricTestRunner::class)
class PickLocationActivityViewModelTest {

    private lateinit var viewModel: PickLocationActivityViewModel

    @Before
    fun setUp() {
        BackendStandIn.start()
        // Clears the received requests, so autocompleteCalls counts only this test's requests;
        // start returns early when the server is already running.
        BackendStandIn.reset()
        // A token this server issued, valid for an hour and not tied to a customer, so requests
        // carrying it pass the 498 and 401 checks.
        SessionHelper.sessionToken = BackendStandIn.issueToken()
        viewModel = PickLocationActivityViewModel(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun <T> awaitChange(liveData: LiveData<T>, action: () -> Unit): T {
        val values = mutableListOf<T>()
        liveData.observeForever { values += it }
        // Drops any value delivered at once on observing, so only a value set after the action is
        // returned.
        values.clear()
        action()
        // At most 100 rounds of idling the main looper and sleeping 50 ms, about five seconds,
        // because the backend answers on its own threads.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (values.isNotEmpty()) return values.first()
            Thread.sleep(50)
        }
        throw AssertionError("no value")
    }

    private fun autocompleteCalls() = BackendStandIn.received.count { it.path == "api/customer/get_autocomplete_query" }

    @Test
    fun searchIsAskedOnceAndThenAnsweredFromTheCache() {
        val first = awaitChange(viewModel.autoCompletePredictionLiveData) { viewModel.updatePlacesAutoComplete(BackendPlacesClient(), "Bengaluru") }
        val json = Gson().toJson(first)
        assertEquals(2, first.size)
        assertTrue(json, json.contains("place-koramangala") && json.contains("place-indiranagar"))
        // Exactly one request reached the backend for the first search.
        assertEquals(1, autocompleteCalls())

        val again = awaitChange(viewModel.autoCompletePredictionLiveData) { viewModel.updatePlacesAutoComplete(BackendPlacesClient(), "Bengaluru") }
        assertEquals(json, Gson().toJson(again))
        // Still one request: the second, identical answer came from the cache.
        assertEquals(1, autocompleteCalls())
    }
}
