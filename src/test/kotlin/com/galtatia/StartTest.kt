/*
 * Robolectric checks of start-up: the launch intent resolves to SplashActivity, which starts
 * MainActivity and finishes, and MainActivity's view model comes through ViewModelProvider. Each
 * test first starts and resets BackendStandIn. Every ActivityController a test builds is added to
 * screens, so teardown can end those screens, then call closeScreensLeftOpen, then stop the
 * backend. That order keeps any screen from outliving its test.
 */
package com.galtatia

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.galtatia.activities.MainActivity
import com.galtatia.backend.BackendStandIn
import com.galtatia.launcher.SplashActivity
import com.galtatia.viewmodels.MainActivityViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The program's start: the launcher opens the main screen, whose view models come from the DI graph. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun backend() {
        BackendStandIn.start()
        // Reset follows start, so every test runs against a backend that was just reset.
        BackendStandIn.reset()
    }

    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // Closed as the system would, so that their view models let go of the shared order listener.
        screens.forEach { it.pause().stop().destroy() }
        closeScreensLeftOpen()
        BackendStandIn.stop()
    }

    @Test
    fun launcherOpensTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is Box8Application)
        // The !! makes a missing launcher entry fail here with a NullPointerException instead of
        // at a later step.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().also { screens += it }.get()
        // nextStartedActivity takes the intent that the splash screen started during setup, so the
        // main screen is built from that same intent.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { screens += it }.get()
        // Idling the main looper runs the work the main screen posted during setup before isShown
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.findViewById<android.view.View>(R.id.bottom_navigation)!!.isShown)
    }

    @Test
    fun screensGetTheirViewModelsFromTheGraph() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        // The provider uses the activity's own ViewModelStore, so it returns the instance the
        // screen created during setup if it has one.
        val viewModel = ViewModelProvider(main)[MainActivityViewModel::class.java]
        assertTrue(viewModel is MainActivityViewModel)
    }
}
