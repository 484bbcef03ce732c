package com.galtatia

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.galtatia.backend.BackendStandIn
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The program's start on this machine: launches the manifest's launcher activity under Robolectric
 * with the backend stand-in running, follows every screen the app opens, and writes a screenshot of
 * each to target/screens. `-Dsteps="tap:<id or text>[/<child index>];type:<id>=<text>;scroll:<id>;back;wait:<seconds>"` drives it,
 * a screenshot after each step (a toast's text is printed); the device's location is -Dlocation=lat,lon. Run: mvn -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartProgram {
    private val dir = File("target/screens").apply { mkdirs() }
    private var shots = 0
    private var toasts = 0
    private val controllers = ArrayDeque<ActivityController<Activity>>()
    private val screens get() = controllers.map { it.get() }

    @Test
    fun start() {
        BackendStandIn.start()
        // Robolectric creates no manifest ContentProvider; on a device this one starts the Facebook SDK.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // Fresco keeps fetched bytes in native memory by default (libimagepipeline.so, an Android library this JVM
        // can't load: its fetches then never end); Java heap buffers stand in for it here.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build())
        // The device: location allowed, at -Dlocation=lat,lon (default: inside the stand-in's Koramangala area).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val (lat, lon) = System.getProperty("location", "12.9784,77.6408").split(',').map { it.trim().toDouble() }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER)
            .apply { latitude = lat; longitude = lon; time = System.currentTimeMillis() })
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        for (step in System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val top = screens.last()
            when {
                step == "back" -> @Suppress("DEPRECATION") top.onBackPressed()
                // The app's clock and the stand-in's (the machine's) go on together.
                step.startsWith("wait:") -> repeat(step.removePrefix("wait:").toInt() * 10) {
                    Thread.sleep(100)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                }
                // A tap goes to the nearest view around the one found that takes taps, as on a device.
                step.startsWith("tap:") -> find(top, step.removePrefix("tap:")).let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v }.performClick()
                step.startsWith("scroll:") -> find(top, step.removePrefix("scroll:")).let { it.scrollBy(0, it.height) }
                step.startsWith("type:") -> step.removePrefix("type:").split('=', limit = 2).let { (id, text) ->
                    (find(top, id) as EditText).setText(text)
                }
                else -> error("unknown step $step")
            }
            settle(step)
        }
    }

    /** The first view shown with the id name [name], else showing the text [name], in a dialog over the screen first; "/<index>" goes on to its child. */
    private fun find(activity: Activity, name: String): View {
        val (shown, path) = Regex("(.*?)((?:/\\d+)*)").matchEntire(name)!!.destructured
        val id = activity.resources.getIdentifier(shown, "id", activity.packageName)
        fun match(v: View): View? = when {
            !v.isShown -> null
            id != 0 && v.id == id -> v
            id == 0 && v is TextView && v.text.toString().trim().equals(shown, ignoreCase = true) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { match(v.getChildAt(it)) }
            else -> null
        }
        val found = listOfNotNull(dialog(activity)?.window?.decorView, activity.window.decorView).firstNotNullOfOrNull { match(it) }
            ?: error("no view $name on ${activity.javaClass.simpleName}")
        return path.split('/').drop(1).fold(found) { v, index -> (v as ViewGroup).getChildAt(index.toInt()) }
    }

    /** The dialog [activity] shows on top, if any (a screen below keeps its own dialogs under the one on top). */
    private fun dialog(activity: Activity) = ShadowDialog.getShownDialogs().lastOrNull { d ->
        d.isShowing && generateSequence(d.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === activity }
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        controllers.lastOrNull()?.pause()?.stop()
        // A screen started on a cleared task takes the place of every screen under it, as on a device.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) controllers.onEach { it.destroy() }.clear()
        controllers.addLast(Robolectric.buildActivity(type, intent).setup())
        settle("open")
    }

    /** Lets the app work, opens what it started, drops what it finished, then takes a screenshot. */
    private fun settle(step: String) {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val finished = controllers.filter { it.get().isFinishing }
        if (controllers.removeAll(finished)) {
            // A closed screen goes away, with the observers it holds, as the device destroys it.
            finished.forEach { it.pause().stop().destroy() }
            // The screen below comes back, as it does when the one on top closes, with the result of a screen it asked one of.
            val below = controllers.lastOrNull()?.restart()
            val asked = below?.let { b -> generateSequence { shadowOf(b.get()).nextStartedActivityForResult }.toList() }.orEmpty()
            finished.map { it.get() }.filter { c -> asked.any { it.intent.filterEquals(c.intent) } }
                .forEach { shadowOf(below!!.get()).receiveResult(it.intent, shadowOf(it).resultCode, shadowOf(it).resultIntent) }
            below?.resume()
        }
        if (ShadowToast.shownToastCount() > toasts) println("toast: " + ShadowToast.getTextOfLatestToast().also { toasts = ShadowToast.shownToastCount() })
        val started = screens.lastOrNull()?.let { shadowOf(it).nextStartedActivity }
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        if (started?.component != null) return open(started)
        val top = screens.lastOrNull() ?: return
        val root = top.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // A device draws frames all along; Fresco's images fade in from the first frame that draws them.
        root.draw(Canvas(bitmap))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        root.draw(Canvas(bitmap))
        // A dialog shows in the middle of the screen, over it.
        dialog(top)?.window?.decorView?.let { d -> Canvas(bitmap).apply { translate((root.width - d.width) / 2f, (root.height - d.height) / 2f) }.also { d.draw(it) } }
        val name = "%02d-%s-%s.png".format(++shots, top.javaClass.simpleName, step.replace(Regex("[^A-Za-z0-9_]"), "_"))
        File(dir, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: target/screens/$name")
    }
}
