/*
 * Shows two messages built from the sheet's arguments: the excluded brands, and the excluded
 * products of the brand, each joined with commas. Each message is hidden when its list is empty.
 * The system re-creates the sheet through the no-argument constructor. The three-argument one
 * stores the values in the arguments, where the getters read them back.
 */
package com.galtatia.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.galtatia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The freebie's terms: the brands and the products of [brandName] whose price does not count
 * toward the free item.
 */
class ExcludedItemsFromSamplingBottomSheet() : BottomSheetDialogFragment() {

    // Kept in the arguments, so a sheet the system re-creates has them too.
    constructor(brandName: String?, excludedBrandNames: List<String>, excludedProducts: List<String>) : this() {
        arguments = bundleOf("brandName" to brandName, "excludedBrandNames" to ArrayList(excludedBrandNames),
            "excludedProducts" to ArrayList(excludedProducts))
    }

    /**
     * Read from the arguments on every access. The lists' !! throws if the sheet was not built
     * with the three-argument constructor.
     */
    private val brandName get() = requireArguments().getString("brandName")
    private val excludedBrandNames get() = requireArguments().getStringArrayList("excludedBrandNames")!!
    private val excludedProducts get() = requireArguments().getStringArrayList("excludedProducts")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_excluded_items_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val brands = view.findViewById<TextView>(R.id.text_excluded_brands)!!
        val products = view.findViewById<TextView>(R.id.text_excluded_products)!!
        // For example, brands ["A", "B"] fill the brand message with "A, B". An empty list hides
        // that line, though its text is still set.
        brands.visibility = if (excludedBrandNames.isEmpty()) View.GONE else View.VISIBLE
        brands.text = getString(R.string.msg_excluded_brands, excludedBrandNames.joinToString(", "))
        products.visibility = if (excludedProducts.isEmpty()) View.GONE else View.VISIBLE
        // A null brand name becomes an empty string in the message.
        products.text = getString(R.string.msg_excluded_products, brandName ?: "", excludedProducts.joinToString(", "))
        view.findViewById<View>(R.id.button_close)!!.setOnClickListener { dismiss() }
    }
}
