/*
 * Shows an outlet's menu as one flat list, each category header followed by its products. It
 * scrolls to the requested product or category and tells the host which category is in view while
 * scrolling. Quantity taps go to the activity-scoped CartViewModel. Each cart update feeds
 * per-product counts back to the adapter and has the host refresh its continue-to-cart values. The
 * host must be a CategoryNavigatorActivity, or the cast throws.
 */
package com.galtatia.categoryAndMenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.cart.CartViewModel
import com.galtatia.categoryAndMenu.search.MenuSearchFragment
import com.galtatia.databinding.FragmentMenuBinding
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct

/**
 * The menu of an outlet: every category's products in one list, opened at [categoryId] (or at
 * [productId]); the host's "Menu" popup follows the category in view and jumps to the one picked.
 */
class MenuFragment(private val outlet: SOutlet, private val categoryId: Int, private val productId: Int) : Fragment(),
    MenuProductsAdapter.ProductClickListener {

    private var binding: FragmentMenuBinding? = null
    private val cartViewModel: CartViewModel by activityViewModels()
    private val adapter = MenuProductsAdapter(this)
    /**
     * Maps each category label to its header's list index in menu order; the insertion order lets
     * a value's index serve as the popup row.
     */
    private val categoryPositions = LinkedHashMap<String, Int>()
    private var currentCategory = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMenuBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        val host = requireActivity() as CategoryNavigatorActivity
        binding.textHeading.text = outlet.membership?.label ?: outlet.brand_name
        binding.textSubheading.text = outlet.membership?.brand_tagline
        binding.backButton.setOnClickListener { host.onBackPressedDispatcher.onBackPressed() }
        binding.menuSearch.setOnClickListener {
            val search = MenuSearchFragment(outlet)
            host.inflateFragmentContainer(search)
            host.setUpActivityOnFragmentChange(search)
        }

        val items = mutableListOf<Any>()
        // Categories without products get no header or popup row. For categories A (2 products), B
        // (none) and C (1), the list is [A, a1, a2, C, c1] with A→0 and C→3.
        outlet.categories.orEmpty().filter { !it.products.isNullOrEmpty() }.forEach { category ->
            categoryPositions[category.label] = items.size
            items.add(category.label)
            items.addAll(category.products)
        }
        binding.menuAbsent.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.items = items

        // A product match wins, and only product rows are checked. A missing category, or one
        // dropped for having no products, falls back to position 0.
        val start = items.indexOfFirst { it is SProduct && it.id == productId }.takeIf { it >= 0 }
            ?: outlet.categories.orEmpty().firstOrNull { it.id == categoryId }?.let { categoryPositions[it.label] } ?: 0
        setCurrentItemWithPosition(start)
        currentCategory = categoryAt(start)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val category = categoryAt(first)
                // Position -1 (nothing shown) is ignored, and the host hears only actual category
                // changes.
                if (first >= 0 && category != currentCategory) {
                    currentCategory = category
                    host.notifyMenuListRecyclerView(category)
                }
            }
        })

        cartViewModel.cartItemsLiveData.observe(viewLifecycleOwner) { products ->
            adapter.cartQuantities = products.groupBy { it.id }.mapValues { entry -> entry.value.sumOf { it.quantity } }
            host.updateValuesInContinueCart()
        }
        host.updateMenuListAdapter(categoryPositions, currentCategory)
        host.setUpActivityOnFragmentChange(this)
    }

    /** The row of the popup for the category that list position [position] belongs to. */
    private fun categoryAt(position: Int) = categoryPositions.values.indexOfLast { it <= position }.coerceAtLeast(0)

    /** Scrolls the menu so that list position [position] (a category's header) is at the top. */
    fun setCurrentItemWithPosition(position: Int) {
        (binding?.recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }

    override fun onProductIncrement(product: SProduct) = cartViewModel.onProductIncrement(product)

    override fun onProductDecrement(quantity: Int, product: SProduct) = cartViewModel.decrementProductFromCart(quantity, product)

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped; setCurrentItemWithPosition
        // then does nothing.
        binding = null
    }
}
