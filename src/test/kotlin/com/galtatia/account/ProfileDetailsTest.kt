/*
 * Saves a profile through ProfileDetailsViewModel and then refreshes the stored customer.
 * callPersonalInfoApi sends the Customer and ends in a Success whose response carries a customer
 * token. updateCustomerDetails, called with the session token and that customer token, then
 * updates the stored customer, which Util.getCustomer and the PREF_USER_DATA setting are read back
 * from. The second call needs the first one's response.
 */
package com.galtatia.account

import com.fr.settings.AppSettings
import com.galtatia.backend.BackendStandIn
import com.galtatia.models.customer.CustomerInfo
import com.galtatia.network.NetworkMonitor
import com.galtatia.profiledetails.models.Customer
import com.galtatia.profiledetails.models.ProfileDetailsUiState
import com.galtatia.profiledetails.repository.ProfileDetailsRepository
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel
import com.galtatia.repositories.CustomerRepository
import com.galtatia.session.SessionHelper
import com.galtatia.util.Util
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The profile's rule: a saved profile reaches the backend and is what the stored customer holds afterwards. */
@RunWith(RobolectricTestRunner::class)
class ProfileDetailsTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun savedProfileIsStoredAgainFromTheBackend() {
        val context = RuntimeEnvironment.getApplication()
        val viewModel = ProfileDetailsViewModel(ProfileDetailsRepository(), CustomerRepository(context, NetworkMonitor(context)))
        // The birthday travels inside CustomerInfo and comes back as customer_info.birthday on the
        // stored customer.
        val birthday = CustomerInfo().apply { birthday = "1990-04-21" }
        viewModel.callPersonalInfoApi(Customer("Asha R", "asha.r@example.com", "9876543210", true, birthday))
        awaitMain { viewModel.uiState.value !is ProfileDetailsUiState.Loading }
        val success = viewModel.uiState.value as ProfileDetailsUiState.Success
        // The customer token comes from the save's response, not from the session token issued in
        // setUp.
        assertEquals("cust-9876543210", success.response?.customerToken)

        viewModel.updateCustomerDetails(SessionHelper.sessionToken!!, success.response!!.customerToken!!)
        // Waiting for customerUpdated means the stored customer has been written before the reads
        // below.
        awaitMain { viewModel.customerUpdated.value == true }
        val stored = Util.getCustomer(context)
        assertEquals("Asha R", stored.name)
        assertEquals("asha.r@example.com", stored.email)
        assertEquals("1990-04-21", stored.customer_info.birthday)
        // The raw preference JSON is checked as well as the parsed customer.
        assertTrue(AppSettings.getValue(context, AppSettings.PREF_USER_DATA, "")!!.contains("Asha R"))
    }
}
