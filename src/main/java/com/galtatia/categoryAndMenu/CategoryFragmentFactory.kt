package com.galtatia.categoryAndMenu

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.galtatia.models.meta.Meta
import com.galtatia.models.outletStructured.SOutlet

/** Makes the brand's CategoryFragment, whose data comes through its constructor, when it is restored. */
class CategoryFragmentFactory(private val sOutlet: SOutlet?, private val meta: Meta?, private val categoryLayout: String?) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        if (className == CategoryFragment::class.java.name) CategoryFragment(sOutlet, meta, categoryLayout ?: "")
        else super.instantiate(classLoader, className)
}
