/*
 * Checks PaymentViewModel with a real PaymentRepository against BackendStandIn. Fetching the
 * methods stores them for PaymentMethodUtils to read back, and walletRequest calls return the
 * balance BackendStandIn keeps for the wallet. await idles the main looper until a LiveData has a
 * value, for up to 10 s. Each wallet step after the first uses a new PaymentViewModel, and the
 * label test copies each balance into PREF_USER_PAYTM_WALLET_LINKED itself before reading an
 * option's label.
 */
package com.galtatia.payment

import android.os.Looper
import androidx.lifecycle.LiveData
import com.galtatia.backend.BackendStandIn
import com.galtatia.models.payment.PaymentOption
import com.galtatia.ponchopayments.utils.CommonUtils
import com.galtatia.util.PaymentMethodUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the payment screen's jobs rest on, against the backend stand-in: the methods on offer (job 1)
 * and linked wallets (job 5); paying itself is tested through the screen (PaymentInfoActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val viewModel = PaymentViewModel(context, PaymentRepository(context))

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
    }

    /**
     * Polls every 20 ms, idling the main looper so posted values land. After 10 s, value!! throws
     * and fails the test instead of letting it hang.
     */
    private fun <T> LiveData<T>.await(): T {
        val until = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value!!
    }

    private fun option(code: String, gateway: String) = PaymentOption().apply {
        this.code = code
        this.gateway = gateway
    }

    @Test
    fun theMethodsOnOfferAreStoredForThePaymentScreen() {
        assertTrue(viewModel.fetchPaymentMethods(1).await())
        // getPaymetMethods reads back what the fetch stored, so this order is the stored order.
        val names = PaymentMethodUtils.getPaymetMethods(context).map { it.name }
        assertEquals(listOf("Cash", "Card", "Net Banking", "UPI", "Wallets"), names)
    }

    @Test
    fun aWalletIsLinkedToppedUpAndUnlinked() {
        // The balance reads -999 before linking. Linking gives 500.0, add_money raises it to
        // 600.0, and unlinking gives -999 again.
        assertEquals("-999", viewModel.walletRequest("WAL101", "balance", null).await().balance)
        // Each step uses a new view model, so the chain depends on BackendStandIn keeping the
        // wallet's state between calls.
        assertEquals("500.0", PaymentViewModel(context, PaymentRepository(context)).walletRequest("WAL101", "link", null).await().balance)
        assertEquals("600.0", PaymentViewModel(context, PaymentRepository(context)).walletRequest("WAL101", "add_money", "").await().balance)
        assertEquals("-999", PaymentViewModel(context, PaymentRepository(context)).walletRequest("WAL101", "unlink", null).await().balance)
    }

    @Test
    fun aLinkedWalletsBalanceShowsOnItsPaymentOptionUntilUnlinked() {
        assertTrue(viewModel.fetchPaymentMethods(1).await())
        val linked = PaymentViewModel(context, PaymentRepository(context)).walletRequest("WAL101", "link", null).await()
        // As the linked-wallets screen keeps a wallet's balance.
        CommonUtils.setValue(context, "PREF_USER_PAYTM_WALLET_LINKED", linked.balance)
        val cash = option("CASH", "cash")
        // Builds the options of every method from getPayments, given the cash option, and takes
        // the WAL101 row's label.
        fun paytmLabel() = PaymentMethodUtils.getPayments(context, cash).flatMap { it.payment_options }.first { it.code == "WAL101" }.label
        // With a balance saved, the label appends it in parentheses, with two spaces before the
        // rupee sign. Once unlink saves -999, only the plain name is left.
        assertEquals("Paytm (Balance  ₹500.0)", paytmLabel())

        val unlinked = PaymentViewModel(context, PaymentRepository(context)).walletRequest("WAL101", "unlink", null).await()
        CommonUtils.setValue(context, "PREF_USER_PAYTM_WALLET_LINKED", unlinked.balance)
        assertEquals("Paytm", paytmLabel())
    }
}
