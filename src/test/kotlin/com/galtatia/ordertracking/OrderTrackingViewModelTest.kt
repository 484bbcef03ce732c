package com.galtatia.ordertracking

import android.os.Looper
import androidx.lifecycle.LiveData
import com.galtatia.backend.BackendStandIn
import com.galtatia.backend.OrderStandIn
import com.galtatia.session.SessionHelper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Tracking follows the order's live status; order details carry the items and the bill. */
@RunWith(RobolectricTestRunner::class)
class OrderTrackingViewModelTest {

    private val repository by lazy { OrderTrackingModule.provideOrderTrackingRepository(RuntimeEnvironment.getApplication()) }

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("key").setProjectId("box8").build())
        }
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun <T : Any> await(data: LiveData<T?>, until: (T) -> Boolean): T {
        data.observeForever { }
        val deadline = System.currentTimeMillis() + 10_000
        while (data.value?.let(until) != true) {
            check(System.currentTimeMillis() < deadline) { "no reply; last ${data.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return data.value!!
    }

    private fun status(details: com.google.gson.JsonObject) = details.getAsJsonObject("data")["status"].asString

    @Test
    fun trackingUpdatesWhenTheStatusChanges() {
        OrderStandIn.place("TRK7")
        OrderStandIn.move("TRK7", "PREPARING")
        val viewModel = OrderTrackingViewModel(repository)
        viewModel.trackOrder("TRK7")
        await(viewModel.trackingDetails) { status(it) == "PREPARING" }

        OrderStandIn.move("TRK7", "DISPATCHED")
        val dispatched = await(viewModel.trackingDetails) { status(it) == "DISPATCHED" }
        assertEquals("4821", dispatched.getAsJsonObject("data")["delivery_otp"].asString)
    }

    @Test
    fun orderDetailsShowItemsAndBill() {
        val viewModel = OrderDetailsViewModel(repository)
        viewModel.fetchOrderDetails("TRK9001")
        val data = await(viewModel.orderDetails) { true }.getAsJsonObject("data")
        assertEquals(2, data.getAsJsonArray("items").size())
        assertEquals(349.0, data.getAsJsonObject("bill")["total"].asDouble, 0.0)
    }
}
