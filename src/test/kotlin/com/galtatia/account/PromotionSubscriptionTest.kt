/*
 * Checks through PromotionSubscriptionViewModel that a changed subscription is kept by the
 * backend. loaded builds a fresh view model and loads the list, and setSubscribed sends the
 * change. A second freshly loaded view model must then read the new value back.
 */
package com.galtatia.account

import com.galtatia.backend.BackendStandIn
import com.galtatia.promotionsubscription.repository.PromotionSubscriptionRepository
import com.galtatia.promotionsubscription.viewmodel.PromotionSubscriptionViewModel
import com.galtatia.session.SessionHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Promotion subscriptions' rule: a subscription switched off and on again is what the backend keeps. */
@RunWith(RobolectricTestRunner::class)
class PromotionSubscriptionTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken(customer = "cust-9876543210")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun loaded(): PromotionSubscriptionViewModel = PromotionSubscriptionViewModel(PromotionSubscriptionRepository()).apply {
        loadSubscriptions()
        // Waits until the list is not empty; an empty list from the backend times out here.
        awaitMain { subscriptions.value.isNotEmpty() }
    }

    /**
     * first throws when no subscription has type "sms".
     */
    private fun PromotionSubscriptionViewModel.sms() = subscriptions.value.first { it.type == "sms" }.subscribed

    @Test
    fun switchOffAndOnIsKept() {
        val viewModel = loaded()
        assertEquals(true, viewModel.sms())
        viewModel.setSubscribed(viewModel.subscriptions.value.first { it.type == "sms" }, false)
        awaitMain { !viewModel.sms() }
        // A fresh view model shows the value came from the backend, not from the first view
        // model's local state.
        assertEquals(false, loaded().sms())

        viewModel.setSubscribed(viewModel.subscriptions.value.first { it.type == "sms" }, true)
        awaitMain { viewModel.sms() }
        assertEquals(true, loaded().sms())
    }
}
