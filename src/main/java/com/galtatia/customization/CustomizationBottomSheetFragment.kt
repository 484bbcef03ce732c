package com.galtatia.customization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.galtatia.R
import com.galtatia.cart.CartViewModel
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.util.Navigator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

/**
 * Another one of a product the cart already holds customised: the same as the last one added, or
 * a new choice in the customisation screen. The product is set in [product] before [show].
 */
class CustomizationBottomSheetFragment() : BottomSheetDialogFragment() {

    // Kept in the arguments, so a sheet the system re-creates has it too.
    constructor(isFromCart: Boolean, tip: String) : this() {
        arguments = bundleOf("isFromCart" to isFromCart)
    }

    private val isFromCart get() = requireArguments().getBoolean("isFromCart")

    private val cartViewModel: CartViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_repeat_customization_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sProduct = product ?: return dismiss()
        view.findViewById<TextView>(R.id.text_product_name)!!.text = sProduct.label
        view.findViewById<View>(R.id.button_repeat_last)!!.setOnClickListener {
            cartViewModel.cartItemsLiveData.value?.lastOrNull { it.id == sProduct.id }?.let { last ->
                cartViewModel.onProductIncrement(Gson().fromJson(Gson().toJson(last), SProduct::class.java))
            }
            dismiss()
        }
        view.findViewById<View>(R.id.button_choose_again)!!.setOnClickListener {
            Navigator.activityProductCustomize(requireActivity(), sProduct, isFromCart, "Menu", "MenuEvents")
            dismiss()
        }
    }

    companion object {
        const val TAG = "CustomizationBottomSheetFragment"

        /** The product the next sheet is about. */
        var product: SProduct? = null
    }
}
