/*
 * Drives DeleteAccountViewModel with a real DeleteAccountRepository against BackendStandIn.
 * deleteAccount sets Loading, and the call then resolves to Success, NoInternet or Error, with
 * accountDeleted true only in the success cases checked here. awaitMain pumps the main looper
 * until the state leaves Loading.
 */
package com.galtatia.account

import com.galtatia.backend.BackendStandIn
import com.galtatia.deleteaccount.models.DeleteAccountRequest
import com.galtatia.deleteaccount.models.DeleteAccountUiState
import com.galtatia.deleteaccount.repository.DeleteAccountRepository
import com.galtatia.deleteaccount.viewmodel.DeleteAccountViewModel
import com.galtatia.session.SessionHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Account deletion's rules: Yes deletes the account by phone on the backend; without a network the retry screen's state. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun yesDeletesTheAccountOnTheBackend() {
        val viewModel = DeleteAccountViewModel(DeleteAccountRepository())
        viewModel.deleteAccount(DeleteAccountRequest("9876543210", "1"))
        // Loading is read right after the call, before the looper runs, so the state must change
        // before any network result arrives.
        assertEquals(DeleteAccountUiState.Loading, viewModel.uiState.value)
        awaitMain { viewModel.uiState.value !is DeleteAccountUiState.Loading }
        assertTrue(viewModel.uiState.value.toString(), viewModel.uiState.value is DeleteAccountUiState.Success)
        assertTrue(viewModel.accountDeleted.value)
        // The deletion is identified by phone_no in the JSON body sent to
        // api/v2/customer/delete_account.
        assertTrue(BackendStandIn.received.any { it.path == "api/v2/customer/delete_account" && it.body.contains("\"phone_no\":\"9876543210\"") })
    }

    @Test
    fun noNetworkGivesTheRetryStateAndRetryDeletes() {
        val viewModel = DeleteAccountViewModel(DeleteAccountRepository())
        // The backend is stopped before the call, so the request cannot connect, and the view
        // model must report NoInternet without marking the account deleted.
        BackendStandIn.stop()
        viewModel.deleteAccount(DeleteAccountRequest("9876543210", "1"))
        awaitMain { viewModel.uiState.value !is DeleteAccountUiState.Loading }
        assertEquals(DeleteAccountUiState.NoInternet, viewModel.uiState.value)
        assertFalse(viewModel.accountDeleted.value)

        BackendStandIn.start()
        // After the backend restarts, the retry with the same request must reach it and delete the
        // account.
        viewModel.retryDeleteAccount(DeleteAccountRequest("9876543210", "1"))
        awaitMain { viewModel.uiState.value !is DeleteAccountUiState.Loading }
        assertTrue(viewModel.accountDeleted.value)
    }

    @Test
    fun refusedDeletionShowsTheServersMessageAndKeepsTheAccount() {
        val viewModel = DeleteAccountViewModel(DeleteAccountRepository())
        // With a null phone the backend refuses, and its message must arrive unchanged inside
        // Error.
        viewModel.deleteAccount(DeleteAccountRequest(null, "1"))
        awaitMain { viewModel.uiState.value !is DeleteAccountUiState.Loading }
        assertEquals(DeleteAccountUiState.Error("Phone number missing"), viewModel.uiState.value)
        assertFalse(viewModel.accountDeleted.value)
    }
}
