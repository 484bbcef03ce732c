/*
 * Checks PassRepository.getPasses(1) against BackendStandIn for the customer cust-9876543210. The
 * request must carry outlet_id=1 as its first query pair, and the reply splits into available and
 * purchased pass LiveData. setUp issues the session token before the repository is used, and
 * tearDown stops the backend and clears the token.
 */
package com.galtatia.repositories

import android.os.Looper
import com.galtatia.backend.BackendStandIn
import com.galtatia.session.SessionHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Passes job: the valid passes of the stand-in split into available (all minus purchased) and purchased. */
@RunWith(RobolectricTestRunner::class)
class PassRepositoryTest {

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken(customer = "cust-9876543210")
    }

    @After
    fun tearDown() { BackendStandIn.stop(); SessionHelper.sessionToken = null }

    @Test
    fun availablePassesLeaveOutThePurchasedOnes() {
        val repository = PassRepository.getInstance(RuntimeEnvironment.getApplication())
        repository.getPasses(1)
        val deadline = System.currentTimeMillis() + 10_000
        // Only the purchased LiveData is awaited, and the available list is read once it is set.
        // Polling fails with "no reply" after 10 s.
        while (repository.purchasedPassMutableLiveData.value == null) {
            check(System.currentTimeMillis() < deadline) { "no reply" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // 9002 is purchased, so the available list keeps only 9001 and 9003, in order.
        assertEquals(listOf(9001, 9003), repository.availablePassMuLD.value!!.map { it.product_id })
        assertEquals(listOf(9002), repository.purchasedPassMutableLiveData.value!!.map { it.product_id })
        // The unauthorised flag reads true after this successful call.
        assertEquals(true, repository.getUnauthorizedSLE().value)
        // Only the first pair of the query is compared, so later pairs may vary.
        assertEquals("outlet_id=1", BackendStandIn.received.first { it.path == "api/customer/valid_passes" }.query!!.split("&").first())
    }
}
