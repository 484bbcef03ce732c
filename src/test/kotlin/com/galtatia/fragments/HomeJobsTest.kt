/*
 * Top-level helpers shared by the home tests save a fixed location, launch SplashActivity and then
 * the MainActivity it starts, and wait until the home shows categories. HomeJobsTest uses them
 * against BackendStandIn and keeps every ActivityController in screens. After each test it runs
 * closeScreensLeftOpen and clears the saved address and session, which live outside any one
 * screen. Tests read the Compose header by walking its semantics tree. They find the screen a tap
 * opens from the next activity started on the main screen's shadow.
 */
package com.galtatia.fragments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.account.awaitMain
import com.galtatia.activities.MainActivity
import com.galtatia.activities.PickLocationActivity
import com.galtatia.backend.BackendStandIn
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity
import com.galtatia.closeScreensLeftOpen
import com.galtatia.launcher.SplashActivity
import com.galtatia.models.customer.Address
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.Navigator
import com.google.gson.Gson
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

/**
 * The latitude 12.9352 is the value later expected at the start of the nearby request's query.
 */
fun saveHomeLocation() = AddressUtil.setAddress(Gson().fromJson("""{"lat": "12.9352", "lon": "77.6245",
    "address_type": "Home", "address_line": "12 MG Road", "formatted_locality": "Koramangala"}""", Address::class.java))

fun categories(main: MainActivity) = main.findViewById<ViewGroup>(R.id.categories)!!

/** The launcher (or what [intent] opens), then the main screen it opens (kept in [screens]); returns once the home shows the outlet's categories. */
fun launchHome(screens: MutableList<ActivityController<*>> = mutableListOf(), loaded: Boolean = true, intent: Intent? = null): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    // Without an intent, the splash gets the package's launcher intent.
    val splash = Robolectric.buildActivity(SplashActivity::class.java, intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName))
        .setup().also { screens += it }.get()
    // The main screen is built from the intent the splash started, so it gets any extras the
    // splash passed on, such as a deep link.
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().also { screens += it }.get()
    // With loaded false the helper returns at once, so the caller can act before the outlet loads,
    // for example by giving a device location.
    if (loaded) awaitMain { categories(main).childCount > 0 }
    return main
}

/** As [launchHome] with no saved address and the device at [lat],[lon]; returns once the home shows that place's outlet and reverse-geocoded address. */
fun launchHomeAtDeviceLocation(screens: MutableList<ActivityController<*>>, lat: Double = 12.9784, lon: Double = 77.6408): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    // Permissions are granted before launch, so the home can read the device location.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val main = launchHome(screens, loaded = false)
    // Waits for the fetching-location view before simulating a location, so the location arrives
    // while the home shows that it is fetching one.
    awaitMain { main.findViewById<View>(R.id.fetchingloc)!!.isShown }
    val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // A GPS fix at the given point, stamped with the current time.
    shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; time = System.currentTimeMillis() })
    // Both the outlet's categories and a reverse-geocoded address line must be in place before
    // returning.
    awaitMain { categories(main).childCount > 0 && AddressUtil.getAddress()?.address_line != null }
    return main
}

/** The Home tab's jobs from the launcher: loading the outlet, the header and the tiles' and banners' taps. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
    }

    @After
    fun tearDown() {
        closeScreensLeftOpen()
        AddressUtil.setAddress(null)
        SessionHelper.sessionToken = null
        SessionHelper.userLoggedIn = false
        BackendStandIn.stop()
    }

    private fun launch(loaded: Boolean = true) = launchHome(screens, loaded)

    private fun memberships(main: MainActivity): List<String> {
        val list = main.findViewById<RecyclerView>(R.id.restaurants)!!
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.membership_name)!!.text.toString() }
    }

    /**
     * A full load means the three banner areas are shown, three memberships in this order, four
     * categories, and a nearby request whose query starts with the expected latitude, which shows
     * which location was used.
     */
    private fun assertLoaded(main: MainActivity, lat: String) {
        assertTrue(listOf(R.id.main_banners, R.id.landing_feature_banners, R.id.icon_banners).all { main.findViewById<View>(it)!!.isShown })
        assertEquals(listOf("Box8", "Mealful Rolls", "EatClub"), memberships(main))
        assertEquals(4, categories(main).childCount)
        assertTrue(BackendStandIn.received.any { it.path == "catalog/v2/outlets/nearby" && it.query!!.startsWith("lat=$lat") })
    }

    /**
     * Runs the tap and then returns the next intent started from the main screen, or null if none
     * was started.
     */
    private fun startedAfter(main: MainActivity, tap: () -> Unit) = tap().let { shadowOf(main).nextStartedActivity }

    @Test
    fun savedLocationLoadsBannersMembershipsAndCategories() {
        saveHomeLocation()
        assertLoaded(launch(), "12.9352")
    }

    @Test
    fun withoutSavedLocationTheDeviceLocationLoadsTheHome() {
        val main = launchHomeAtDeviceLocation(screens)
        // The device's point is shown in the header as this geocoded address.
        awaitMain { "Indiranagar, Bengaluru, Karnataka 560038, India" in header(main).texts() }
        assertLoaded(main, "12.9784")
    }

    @Test
    fun menuLinkAtLaunchOpensItsCategory() {
        saveHomeLocation()
        // resolveActivity checks that the manifest sends this link to SplashActivity. setClassName
        // then makes the intent explicit so buildActivity can use it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/menu/102")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val main = launchHome(screens, intent = link.setClassName(app, SplashActivity::class.java.name))
        // Started intents with no component are skipped, and the first explicit one must be the
        // menu for category 102 from the link.
        val menu = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component != null }
        assertEquals(CategoryNavigatorActivity::class.java.name, menu.component!!.className)
        assertEquals(102, menu.getIntExtra(Navigator.CATEGORY_ID, 0))
    }

    private fun header(main: MainActivity) =
        (main.findViewById<ComposeView>(R.id.compose_view)!!.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode

    /**
     * Depth first with each parent before its children, so texts come out in tree order, as the
     * header assertion expects.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    private fun SemanticsNode.texts() = all().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun headerShowsModeAddressTimeAndCreditsAndOpensPickerAndCredits() {
        saveHomeLocation()
        // A logged-in customer with a token, so the header can show the credits.
        SessionHelper.sessionToken = BackendStandIn.issueToken(customer = "cust-9876543210")
        SessionHelper.userLoggedIn = true
        val main = launch()
        val header = { header(main) }
        // The credits and delivery time arrive after the categories, so the test waits for both
        // before reading the whole header.
        awaitMain { "150" in header().texts() && "32 mins" in header().texts() }
        assertEquals(listOf("Delivering in", "32 mins", "Home - 12 MG Road, Koramangala", "150", "Credits"), header().texts())

        fun tap(text: String) = startedAfter(main) {
            // Finds the first clickable node whose subtree contains the text and invokes its
            // OnClick action directly, then takes the class name of the screen that was started.
            header().all().first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }.config[SemanticsActions.OnClick].action!!()
        }.component!!.className
        assertEquals(PickLocationActivity::class.java.name, tap("Home - 12 MG Road, Koramangala"))
        assertEquals("com.galtatia.activities.Box8MoneyTerms", tap("Credits"))
    }

    @Test
    fun categoryAndMembershipTilesOpenTheMenuAndBannersRouteTheirLinks() {
        saveHomeLocation()
        val main = launch()
        val category = startedAfter(main) { categories(main).getChildAt(0).performClick() }
        assertEquals(CategoryNavigatorActivity::class.java.name, category.component!!.className)
        // The defaults passed to the getters (0, true, 0) differ from the expected values, so a
        // missing extra fails the check.
        assertEquals(listOf(101, false, 1), listOf(category.getIntExtra(Navigator.CATEGORY_ID, 0), category.getBooleanExtra("isForSuperSaver", true), category.getIntExtra(Navigator.BRAND_ID, 0)))

        // Index 1 is Mealful Rolls in the order asserted by assertLoaded, whose brand id is 2.
        val membership = startedAfter(main) { main.findViewById<RecyclerView>(R.id.restaurants)!!.getChildAt(1).performClick() }
        assertEquals(CategoryNavigatorActivity::class.java.name, membership.component!!.className)
        assertEquals(2, membership.getIntExtra(Navigator.BRAND_ID, 0))

        // Main banner 201 links category 102; landing feature banner 221 deep-links to Refer & Earn.
        val banner = startedAfter(main) { (main.findViewById<ViewGroup>(R.id.main_banners)!!.getChildAt(0) as RecyclerView).getChildAt(0).performClick() }
        // The main banner's intent carries category 102.
        assertEquals(102, banner.getIntExtra(Navigator.CATEGORY_ID, 0))
        // The landing banner starts no activity; it puts ShareReferralCodeFragment into the main
        // container.
        main.findViewById<RecyclerView>(R.id.landing_feature_banners)!!.getChildAt(0).performClick()
        awaitMain { main.supportFragmentManager.findFragmentById(R.id.main_container) is ShareReferralCodeFragment }
    }
}
