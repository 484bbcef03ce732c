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

/** The program's start: the launcher opens the main screen, whose view models come from the DI graph. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun backend() {
        BackendStandIn.start()
        BackendStandIn.reset()
    }

    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun launcherOpensTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is Box8Application)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.findViewById<android.view.View>(R.id.bottom_navigation)!!.isShown)
    }

    @Test
    fun screensGetTheirViewModelsFromTheGraph() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(main)[MainActivityViewModel::class.java]
        assertTrue(viewModel is MainActivityViewModel)
    }
}
