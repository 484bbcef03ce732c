package com.galtatia.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galtatia.customization.CustomizationBottomSheetFragment
import com.galtatia.models.outletStructured.SProduct

/**
 * One more of a customised product: the sheet offers the last variant again or a new choice.
 * Shown over [activity] when given, else over [fragment]; [quantity] is the product's quantity now.
 */
fun showCustomizationBottomSheet(fragment: Fragment, activity: FragmentActivity?, quantity: Int, product: SProduct, isFromCart: Boolean, tip: String) {
    CustomizationBottomSheetFragment.product = product
    val manager = activity?.supportFragmentManager ?: fragment.childFragmentManager
    CustomizationBottomSheetFragment(isFromCart, tip).show(manager, CustomizationBottomSheetFragment.TAG)
}
