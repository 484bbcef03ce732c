package com.galtatia.termsandconditions

import com.galtatia.backend.BackendStandIn
import com.galtatia.termsandconditions.repository.TermsAndConditionsRepository
import com.galtatia.termsandconditions.viewmodel.TermsAndConditionsViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** Job 4: the terms screen shows the terms the backend serves. */
@RunWith(RobolectricTestRunner::class)
class TermsAndConditionsTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun termsComeFromTheBackend() {
        val viewModel = TermsAndConditionsViewModel(TermsAndConditionsRepository())
        viewModel.fetchTermsAndConditions()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.termsLiveData.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(viewModel.termsLiveData.value!!.contains("Terms and Conditions"))
        assertTrue(BackendStandIn.received.any { it.path == "api/brands/1/terms_and_condition" })
    }
}
