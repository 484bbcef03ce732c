package com.galtatia.landing.home

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fr.settings.AppSettings
import com.galtatia.activities.PickLocationActivity
import com.galtatia.backend.BackendStandIn
import com.galtatia.bottomStripDetails.BottomStripRepository
import com.galtatia.catalog.CatalogRepository
import com.galtatia.credits.CreditsRepository
import com.galtatia.models.customer.Address
import com.galtatia.network.NetworkMonitor
import com.galtatia.psla.PslaRepository
import com.galtatia.repositories.CustomerRepository
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.viewmodels.DeliveryTrackingUIState
import com.galtatia.viewmodels.MainActivityViewModel
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home header: service mode, address line, promised time and credits, and where its taps lead. */
@RunWith(RobolectricTestRunner::class)
class DeliveryTrackingViewTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        SessionHelper.sessionToken = BackendStandIn.issueToken()
        SessionHelper.userLoggedIn = true
        AddressUtil.setAddress(Gson().fromJson("""{"lat": "12.9716", "lon": "77.5946", "address_type": "Home",
            "address_line": "12 MG Road", "formatted_locality": "Indiranagar"}""", Address::class.java))
        AppSettings.setValue(app, "PREF_SERVICE_TYPE", "delivery")
        AppSettings.setValue(app, "PREF_OUTLET_ID", "1")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.texts() = all().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun headerShowsModeAddressPromisedTimeAndCreditsAndItsTapsOpenPickerAndCredits() {
        val viewModel = MainActivityViewModel(app, CustomerRepository(app, NetworkMonitor(app)), BottomStripRepository(),
            PslaRepository(), CreditsRepository(app), CatalogRepository(app))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val composeView = ComposeView(activity)
        activity.setContentView(composeView)
        composeView.setContent { DeliveryTrackingView(viewModel) {} }

        viewModel.getCustomerCredits(false)
        viewModel.fetchLandingPslaData(true)
        idleUntil { viewModel.getCustomerCreditsLiveData().value != null && viewModel.getLandingPslaResponse().value != null }
        viewModel.updateDeliveryTrackingUIState(DeliveryTrackingUIState.AvailableAddress)
        val root = { (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode }
        idleUntil { "150" in root().texts() }

        assertEquals(listOf("Delivering in", "32 mins", "Home - 12 MG Road, Indiranagar", "150", "Credits"), root().texts())

        val clickables = root().all().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        fun tap(text: String) = clickables.first { text in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        tap("Home - 12 MG Road, Indiranagar")
        assertEquals(PickLocationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        tap("Credits")
        assertEquals("com.galtatia.activities.Box8MoneyTerms", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
