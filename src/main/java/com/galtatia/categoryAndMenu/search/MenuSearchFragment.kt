/*
 * The search screen for a brand's menu. Typed text goes to MenuSearchFragmentViewModel, whose
 * results fill a MenuProductsAdapter. The activity-wide CartViewModel supplies per-product counts
 * and receives the +/− taps. The recent-search list shows while the query is blank and is rebuilt
 * from the view model after each submitted search. The outlet given to the constructor is copied
 * into the view model once the view exists.
 */
package com.galtatia.categoryAndMenu.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.cart.CartViewModel
import com.galtatia.categoryAndMenu.MenuProductsAdapter
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import dagger.hilt.android.AndroidEntryPoint

/**
 * Search in a brand's menu: products whose name holds the query, with +/−, and the brand's recent
 * searches (a search is kept when it is submitted).
 */
@AndroidEntryPoint
class MenuSearchFragment(private val outlet: SOutlet? = null) : Hilt_MenuSearchFragment(), MenuProductsAdapter.ProductClickListener {

    private val viewModel: MenuSearchFragmentViewModel by viewModels()
    private val cartViewModel: CartViewModel by activityViewModels()
    private val adapter = MenuProductsAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_menu_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When outlet is null, as after the system recreates the fragment through its no-argument
        // constructor, the view model keeps whatever outlet it already held.
        if (outlet != null) viewModel.outlet = outlet
        val query = view.findViewById<EditText>(R.id.edit_search)!!
        val recent = view.findViewById<LinearLayout>(R.id.layout_recent_searches)!!
        view.findViewById<RecyclerView>(R.id.recycler_search_results)!!.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        view.findViewById<View>(R.id.button_search_back)!!.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        query.doAfterTextChanged {
            // Every text change filters again; a null Editable is treated as an empty query.
            viewModel.filterProducts(it?.toString() ?: "")
            // Recent searches are visible only while the box is empty or whitespace.
            recent.visibility = if (it.isNullOrBlank()) View.VISIBLE else View.GONE
        }
        query.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && query.text.isNotBlank()) {
                viewModel.addToRecentSearchList(query.text.toString().trim())
                showRecentSearches(recent, query)
            }
            // Returning false lets the default handling of the editor action run as well.
            false
        }
        viewModel.searchResultsLiveData.observe(viewLifecycleOwner) { adapter.items = it }
        cartViewModel.cartItemsLiveData.observe(viewLifecycleOwner) { products ->
            adapter.cartQuantities = products.groupBy { it.id }.mapValues { entry -> entry.value.sumOf { it.quantity } }
        }
        showRecentSearches(recent, query)
    }

    private fun showRecentSearches(recent: LinearLayout, query: EditText) {
        // Every child except the first is removed before the terms are added again, so the first
        // child stays and repeated calls do not duplicate the list.
        recent.removeViews(1, recent.childCount - 1)
        viewModel.recentSearchList().forEach { term ->
            recent.addView(TextView(requireContext()).apply {
                text = term
                setPadding(0, 12, 0, 12)
                // Setting the text fires doAfterTextChanged, which filters by the term and hides
                // this list.
                setOnClickListener { query.setText(term) }
            })
        }
    }

    override fun onProductIncrement(product: SProduct) = cartViewModel.onProductIncrement(product)

    override fun onProductDecrement(quantity: Int, product: SProduct) = cartViewModel.decrementProductFromCart(quantity, product)
}
