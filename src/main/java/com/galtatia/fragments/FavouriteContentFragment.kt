/*
 * Shows one outlet's favourite products in a vertical list and lets the user add, reduce or remove
 * them in the cart. The outlet travels as JSON in the fragment arguments, and onCreate flattens
 * its products into productList, the list the adapter renders. After the view exists, two LiveData
 * observers drive the list: cart emissions copy quantities onto the products and build or refresh
 * the adapter, while favourites emissions drop products that are no longer favourites. Adapter
 * callbacks send cart edits to the activity-scoped CartViewModel and unfavourite actions to
 * FavouritesViewModel, whose pending add/remove requests are sent when the list empties and in
 * onStop.
 */
package com.galtatia.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
import com.galtatia.ProjectFragment
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.adapters.BaseProductListAdapter
import com.galtatia.adapters.FavouriteRecycleAdapter
import com.galtatia.analytics.BranchAnalyticsEvents
import com.galtatia.analytics.FabricAnalytics
import com.galtatia.analytics.FacebookAnalytics
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.cart.CartViewModel
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import com.galtatia.viewModelFactories.FavouriteViewModelFactory
import com.galtatia.viewmodels.FavouritesViewModel
import com.google.gson.Gson

class FavouriteContentFragment() : ProjectFragment(),
    BaseProductListAdapter.ProductListListener {

    // The outlet is kept in the arguments, so a fragment the system re-creates has it too.
    constructor(outlet: SOutlet) : this() {
        arguments = bundleOf("outlet" to Gson().toJson(outlet))
    }

    /**
     * Decoded lazily from the arguments on first use; requireArguments throws if the fragment has
     * no arguments, so onAttach, which reads brand_id, needs them before attach.
     */
    private val outlet: SOutlet by lazy { Gson().fromJson(requireArguments().getString("outlet"), SOutlet::class.java) }

    /**
     * The adapter receives this same list object, so removals here change what it shows, and
     * callback indexes are positions in this list.
     */
    private val productList: MutableList<SProduct> = ArrayList()
    private lateinit var recyclerView: RecyclerView
    lateinit var adapter: FavouriteRecycleAdapter
    private var favViewModel: FavouritesViewModel? = null
    // Shared with the activity so the cart state is common to all fragments
    private val cartViewModel: CartViewModel by viewModels({ requireActivity() })
    /**
     * Row to refresh on the next cart emission after the customize screen was opened from it; -1
     * means no such row.
     */
    private var indexOfUpdatedItem: Int = -1

    /**
     * Products from all categories are flattened in category order, once, when the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null categories the list stays empty; for example, categories holding 2 and 3
        // products give 5 entries, first category first.
        outlet.categories?.forEach { category ->
            productList.addAll(category.products)
        }
    }

    private fun attachObservers() {
        cartViewModel.cartItemsLiveData.apply {
            // Bound to viewLifecycleOwner, so the observer is dropped with the view and registered
            // again in onViewCreated.
            observe(viewLifecycleOwner) { newCartItems ->
                if (cartViewModel.changedItemIndex == -1) {
                    // Quantities are refreshed before the adapter is built or notified, so rows
                    // bind with current cart counts.
                    updateItemCountFromCart(newCartItems)
                    // The adapter is created only on the first handled cart emission, so the list
                    // appears once cart data arrives; square cards are used when the membership's
                    // product_card_layout equals "square-image-layout".
                    if (!this@FavouriteContentFragment::adapter.isInitialized) {
                        adapter = FavouriteRecycleAdapter(
                            context,
                            productList,
                            this@FavouriteContentFragment,
                            cartViewModel,
                            outlet.membership?.product_card_layout == "square-image-layout"
                        )
                        recyclerView.adapter = adapter
                    } else if (indexOfUpdatedItem >= 0) {
                        // Targeted refresh for the row whose product went through the customize
                        // screen, after which the marker is cleared.
                        adapter.notifyItemChanged(indexOfUpdatedItem)
                        indexOfUpdatedItem = -1
                    } else {
                        // With no remembered row, any product's quantity may have changed, so
                        // every row is rebound.
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // An emission that arrives while changedItemIndex is set does no list work;
                    // the marker is only cleared, so the next emission is handled in full.
                    cartViewModel.changedItemIndex = -1
                }
            }
        }
        // If activity was null in onAttach, favViewModel stays null and favourites are not
        // observed.
        favViewModel?.favourites?.apply {
            this.observe(viewLifecycleOwner) { favouriteMap ->
                val sizeBefore = productList.size
                // This only removes products that are no longer favourites; productList is filled
                // once in onCreate, so nothing is added back.
                productList.removeIf { product -> !favouriteMap.containsKey(product.id) }
                // Refresh only when something was removed; if the adapter does not exist yet, it
                // will later be built from the already filtered list.
                if (sizeBefore != productList.size && this@FavouriteContentFragment::adapter.isInitialized) {
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Runs before the quantity is incremented, so the quantity == 0 check means analytics fire
     * only when the product is first added. The price comes from the first selected size, or from
     * the product when no size is selected; the category name stays "" when no category id
     * matches.
     */
    private fun favProductAddAnalytics(mSelectProduct: SProduct) {
        //fab analytics check
        if (mSelectProduct.quantity == 0) {
            var productPrice = mSelectProduct.price.toString()
            var categoryName = ""
            var sizeName = ""
            //put the sizename if product has size
            for (i in mSelectProduct.productSizes.indices) {
                if (mSelectProduct.productSizes[i].isSelected) {
                    sizeName = mSelectProduct.productSizes[i].name
                    productPrice = mSelectProduct.productSizes[i].price.toString()
                    break
                }
            }
            for (i in outlet.categories!!.indices) {
                if (outlet.categories!![i].id == mSelectProduct.category_id) {
                    categoryName = outlet.categories!![i].name
                    break
                }
            }

            FirebaseAnalyticsEvents.eventAddedToCart(
                (activity as? MainActivity)?.firebaseAnalytics,
                "1",
                mSelectProduct.label,
                productPrice,
                categoryName,
                mSelectProduct.id.toString(),
                sizeName,
                getString(R.string.title_favourites),
                "favourites",
                "Add"
            )
            FabricAnalytics.eventAddProduct(
                mSelectProduct.label,
                mSelectProduct.id.toString(),
                productPrice,
                categoryName
            )
            FabricAnalytics.eventAddProductInFavourite(
                mSelectProduct.label,
                mSelectProduct.id.toString(),
                productPrice
            )
            FacebookAnalytics.eventAddedToCart(
                appEventsLogger,
                mSelectProduct.id.toString(),
                categoryName,
                1,
                productPrice,
                mSelectProduct.name
            )
            //Branch
            val branchAnalyticsEvents = BranchAnalyticsEvents()
            branchAnalyticsEvents.eventAddedToCart(
                context,
                mSelectProduct.id.toString(),
                mSelectProduct.label,
                sizeName,
                categoryName,
                productPrice.toDouble(),
                1.0,
                getString(R.string.title_favourites),
                "favourites"
            )
        }
    }

    /**
     * To notify favouriteViewModel to send the api request
     * merging the add and delete cart item
     */
    private fun notifyListEmpty() {
        // Favourite changes are collected in the view model and sent as one batch, here when
        // nothing is left in the list.
        favViewModel?.performAddRemoveApiTransactions()
    }

    /**
     * Cart entries for the same product id, such as different sizes or customizations, are summed.
     * For example, entries with id 7 and quantities 2 and 1 give quantity 3. comparableIds is
     * copied only when exactly one entry matches, so with two it keeps its old value, and a
     * product with no entry gets quantity 0.
     */
    private fun updateItemCountFromCart(cartEntityList: List<SProduct>) {
        productList.forEach { product ->
            var itemQuantity = 0
            var id = ""
            var isExactProduct = 0
            cartEntityList.forEach { entity ->
                if (product.id == entity.id) {
                    itemQuantity += entity.quantity
                    id = entity.comparableIds
                    ++isExactProduct
                }
            }
            if (isExactProduct == 1) {
                product.comparableIds = id
            }
            product.quantity = itemQuantity
        }
    }

    // --- ProductListListener ---
    override fun onFavouriteUpdated(index: Int, productId: Int, isFavourite: Boolean) {
        // The row is removed locally and the adapter told first; the favourite is then cleared in
        // the view model, and an emptied list triggers sending the batched requests.
        productList.removeAt(index)
        adapter.notifyItemRemoved(index)
        favViewModel?.setFavValue(productId, false)
        if (productList.isEmpty()) {
            notifyListEmpty()
        }
    }

    override fun onPassClick(product: SProduct, position: Int) {
    }

    override fun onProductIncrement(product: SProduct, index: Int) {
        // Stops here when Util.checkAllowedQuantity returns false for the current quantity and
        // cart contents.
        if (!Util.checkAllowedQuantity(
                product.quantity,
                activity,
                cartViewModel.cartItemsLiveData.value
            )
        )
            return
        // Products with several sizes go to the customize screen, where the cart change is made;
        // the index is kept so the resulting cart emission refreshes only this row.
        if (product.productSizes.size > 1) {
            Navigator.activityProductCustomize(
                activity, product, false, "favourites",
                "favourites"
            )
            indexOfUpdatedItem = index
        } else if (product.productSizes.size == 1
            && product.productSizes[0]?.productCustomizationTypes?.size ?: 0 > 0
            && Util.hasProductIntrinsic(product.productSizes[0])
        ) {
            // A single size with customization types, for which Util.hasProductIntrinsic returns
            // true, also needs the customize screen.
            Navigator.activityProductCustomize(
                activity, product, false, "favourites",
                "favourites"
            )
            indexOfUpdatedItem = index
        } else {
            //If size is 0 or only 1 then default size and customisation is selected
            if (product.productSizes.isNotEmpty() && !Util.hasProductIntrinsic(product.productSizes[0])) {
                // Reached with zero sizes, or one size that needs no screen; when the first size's
                // hasProductIntrinsic check is false, every customization in its intrinsic groups
                // is marked selected.
                product.productSizes?.get(0).also { orderedSize ->
                    orderedSize?.productCustomizationTypes?.forEach { customizationsType ->
                        if (customizationsType.isIntrinsic()) {
                            customizationsType.productCustomizations.forEach { customization ->
                                customization.setIsSelected(true)
                            }
                        }
                    }
                }
            }
            // Selections are made before setComparableID, because the id is derived from them.
            product.productSizes?.getOrNull(0)?.setIsSelected(true)
            Util.setComparableID(product)

            // Called while the quantity is still at its old value, which the analytics first-add
            // check depends on.
            favProductAddAnalytics(product)
            // Update the product count to one more
            product.quantity += 1
            // The cart view model receives the product with its new quantity and the row index.
            cartViewModel.updateProduct(product, index)
            adapter.onProductIncrementDecrement(true, index)
            // Stored as the string "true", not a boolean.
            AppSettings.setValue(activity, "PREF_SHOWMSG_CARTUPDATE", "true")
        }
    }

    override fun onProductDecrement(product: SProduct, position: Int) {
        // Guard so the quantity never goes below zero.
        if (product.quantity <= 0)
            return
        product.quantity -= 1
        cartViewModel.updateProduct(product, position)
        adapter.onProductIncrementDecrement(false, position)
        AppSettings.setValue(activity, "PREF_SHOWMSG_CARTUPDATE", "true")
    }

    override fun onProductRemoveRequest(product: SProduct, position: Int) {
        // The whole product is deleted from the cart, not one unit, and the user is told by a
        // toast.
        cartViewModel.deleteProductById(product, position)
        Toast.makeText(activity, product.label + " is removed", Toast.LENGTH_SHORT).show()
        adapter.onProductIncrementDecrement(false, position)
        AppSettings.setValue(activity, "PREF_SHOWMSG_CARTUPDATE", "true")
    }
    // --- end ProductListListener ---

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.also {
            // The view model is keyed by the outlet's brand_id and scoped to this fragment through
            // ViewModelProvider(this, ...).
            val factory = FavouriteViewModelFactory.getInstance(it.application, outlet.brand_id)
            favViewModel = ViewModelProvider(this, factory).get(FavouritesViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_favourite_content, container, false)
        recyclerView = view.findViewById<RecyclerView>(R.id.product_list)!!
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        ) as RecyclerView.LayoutManager?
        if (this::adapter.isInitialized) {
            // The adapter can outlive the view, for example when the view is recreated from the
            // back stack, so it is attached again to the new RecyclerView.
            recyclerView.adapter = adapter
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers need recyclerView, which onCreateView sets, so they are registered only here.
        attachObservers()
    }

    override fun onStop() {
        super.onStop()
        // Pending favourite changes are sent each time the fragment stops, even if the list is not
        // empty.
        favViewModel?.performAddRemoveApiTransactions()
    }
}
