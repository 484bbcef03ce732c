/*
 * Lets the user pick a product's size and customisations, then adds the resulting variant to the
 * cart. The product arrives as JSON in the intent and is edited in place: the page views flip
 * selection flags on sizes and customisations, and updateAmount recomputes the total from those
 * flags. GroupsAdapter asks groups() for its pages on every call, so a size change, which swaps
 * the customisation groups, shows up after notifyDataSetChanged. Adding copies the product through
 * JSON, sets a comparable ID on the copy and hands it to CartViewModel, whose UI state closes the
 * screen or shows a toast.
 */
package com.galtatia.customization

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.galtatia.R
import com.galtatia.cart.CartViewModel
import com.galtatia.cart.Failure
import com.galtatia.cart.Result
import com.galtatia.databinding.ActivityCustomizationBinding
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductCustomizationType
import com.galtatia.models.outletStructured.SProductSize
import com.galtatia.util.Util
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * Sizes and customisations of a product: a tab for the size (when there is a choice) and one per
 * customisation group of the chosen size; the chosen variant is added to the cart.
 */
@AndroidEntryPoint
class CustomizationActivity : Hilt_CustomizationActivity() {

    private lateinit var binding: ActivityCustomizationBinding
    private lateinit var product: SProduct
    private val cartViewModel: CartViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customization)
        product = Gson().fromJson(intent.getStringExtra(EXTRA_PRODUCT), SProduct::class.java)
        // Cleared before any choice is made; addToCart sets it again on each copy through
        // Util.setComparableID.
        product.comparableIds = null
        // Makes sure one size is selected whenever the product has sizes, so selectedSize and the
        // price use it; with no sizes nothing is selected and the product price is used.
        if (product.productSizes.orEmpty().none { it.isSelected }) product.productSizes?.firstOrNull()?.setIsSelected(true)

        binding.productLabel.text = product.label
        binding.subheading.text = getString(R.string.msg_customise_subheading)
        binding.ctaText.text = getString(R.string.button_add_to_cart)
        binding.backButton.setOnClickListener { finish() }
        binding.bottomBar.setOnClickListener { addToCart() }
        binding.ctaButton.setOnClickListener { addToCart() }
        binding.viewPager.adapter = GroupsAdapter()
        binding.tabs.setupWithViewPager(binding.viewPager)
        updateAmount()

        // Result closes the screen once the cart takes the item; Failure shows its message, short
        // unless it names a length; null is ignored.
        cartViewModel.addToCartUIState.observe(this) { status ->
            when (status) {
                is Result -> finish()
                is Failure -> Toast.makeText(this, status.message, status.toastLength ?: Toast.LENGTH_SHORT).show()
                null -> {}
            }
        }
    }

    /**
     * The first size flagged selected, or null when none is flagged or the list is null.
     */
    private fun selectedSize(): SProductSize? = product.productSizes.orEmpty().firstOrNull { it.isSelected }

    /** The choice groups: customisation groups of the chosen size, after the size when there is a choice. */
    private fun groups(): List<Any> {
        val sizes = product.productSizes.orEmpty()
        // Intrinsic customisation types get no page.
        val types = selectedSize()?.productCustomizationTypes.orEmpty().filter { !it.isIntrinsic }
        // The size list is the first group only when there are two or more sizes: sizes Regular
        // and Large with two shown types give three pages, and a single size gives just the two.
        return (if (sizes.size > 1) listOf<Any>(sizes) else emptyList()) + types
    }

    private fun updateAmount() {
        val size = selectedSize()
        // Size price, or the product price when no size is selected, plus each selected
        // customisation of the chosen size only: 199 with selections of 30 and 20 gives 249.
        val price = (size?.price ?: product.price) + size?.productCustomizationTypes.orEmpty()
            .flatMap { it.productCustomizations.orEmpty() }.filter { it.isSelected }.sumOf { it.price }
        // Shown as the rupee sign followed by the whole amount, with the default locale's digits.
        binding.amount.text = String.format(Locale.getDefault(), "\u20b9%d", price)
    }

    private fun addToCart() {
        // A deep copy through JSON, so later edits on this screen don't reach the item handed to
        // the cart.
        val variant = Gson().fromJson(Gson().toJson(product), SProduct::class.java)
        Util.setComparableID(variant)
        cartViewModel.onProductIncrement(variant)
    }

    private inner class GroupsAdapter : PagerAdapter() {

        /**
         * Recomputed on each call, so the page count follows the currently selected size.
         */
        override fun getCount() = groups().size

        override fun getPageTitle(position: Int): CharSequence? = when (val group = groups()[position]) {
            is SProductCustomizationType -> group.label
            else -> getString(R.string.title_size)
        }

        /**
         * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, which
         * is how a new size's groups replace the old ones.
         */
        override fun getItemPosition(item: Any) = POSITION_NONE

        /**
         * Each page object is the ScrollView that instantiateItem returns.
         */
        override fun isViewFromObject(view: View, item: Any) = view === item

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)

        /**
         * Builds a ScrollView around a vertical list: check boxes for a customisation group, radio
         * buttons for the size list.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val list = LinearLayout(container.context).apply { orientation = LinearLayout.VERTICAL }
            when (val group = groups()[position]) {
                is SProductCustomizationType -> group.productCustomizations.orEmpty().forEach { customization ->
                    list.addView(CheckBox(container.context).apply {
                        text = choiceText(customization.label, customization.price)
                        isChecked = customization.isSelected
                        // Writes the choice into the product model and updates the total; the
                        // pages stay, since the groups don't change.
                        setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
                            customization.setIsSelected(checked)
                            updateAmount()
                        }
                    })
                }
                else -> product.productSizes.orEmpty().forEach { size ->
                    list.addView(RadioButton(container.context).apply {
                        text = choiceText(size.name, size.price)
                        isChecked = size.isSelected
                        setOnClickListener {
                            // The radio buttons sit in a plain LinearLayout, so exclusivity is
                            // kept here by selecting only this size; the rebuild then redraws the
                            // buttons and the new size's groups.
                            product.productSizes.forEach { it.setIsSelected(it === size) }
                            updateAmount()
                            notifyDataSetChanged()
                        }
                    })
                }
            }
            val page = ScrollView(container.context).apply { addView(list) }
            container.addView(page)
            return page
        }

        /**
         * Label Cheese and price 30 give "Cheese  ₹30"; a null label leaves only the price.
         */
        private fun choiceText(label: String?, price: Int) = String.format(Locale.getDefault(), "%s  \u20b9%d", label ?: "", price)
    }

    companion object {
        /**
         * Intent key whose value is the product as JSON, read in onCreate.
         */
        const val EXTRA_PRODUCT = "product"
        const val EXTRA_FROM_CART = "fromCart"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_SOURCE_EVENTS = "sourceEvents"
    }
}
