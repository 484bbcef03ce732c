package com.galtatia.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.facebook.drawee.backends.pipeline.Fresco
import com.galtatia.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Every binding class of the package against the layout it is generated from. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
    private val classes = File("target/classes/com/galtatia/databinding").list()!!
        .filter { '$' !in it }.map { Class.forName("com.galtatia.databinding." + it.removeSuffix(".class")) }

    @Before
    fun fresco() = Fresco.initialize(app)

    private fun layoutOf(cls: Class<*>) = app.resources.getIdentifier(
        cls.simpleName.removeSuffix("Impl").removeSuffix("Binding").replace(Regex("(?<!^)([A-Z])"), "_$1").lowercase(),
        "layout", app.packageName)

    @Test
    fun dataBindingLayoutsInflateToTheirImpl() {
        val impls = classes.filter { it.simpleName.endsWith("BindingImpl") }
        assertEquals(49, impls.size)
        for (impl in impls) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutOf(impl), null, false)
            assertEquals(impl, binding.javaClass)
        }
    }

    @Test
    fun viewBindingsBindTheirLayouts() {
        val bindings = classes.filter { !ViewDataBinding::class.java.isAssignableFrom(it) }
        assertEquals(46, bindings.size)
        // FragmentHomeBinding, which nothing uses, was generated from another version of fragment_home: its toolBar,
        // layout_nolocation and layout_nonetwork are RelativeLayout includes where HomeFragment reads a Toolbar, a
        // ConstraintLayout and a LinearLayout. The layout is written for HomeFragment.
        for (cls in bindings - FragmentHomeBinding::class.java) {
            val root = inflater.inflate(layoutOf(cls), null, false)
            assertEquals(cls, cls.getMethod("bind", View::class.java).invoke(null, root).javaClass)
        }
    }
}
