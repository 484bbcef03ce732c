/*
 * Shows the user's favourite products grouped by outlet, with one tab per outlet in a ViewPager2,
 * or an empty-state panel when there is nothing to show. onAttach fetches an activity-scoped
 * FavouritesViewModel, and onCreateView binds the views before it registers any observer, because
 * every observer writes to lateinit view fields. For the current address, the serviceable brands
 * feed getFavProductsFromApi. Each result in favProductsLiveData rebuilds the pager adapter and
 * the tab mediator, and each change to allFavourites requests the products again with the last
 * known brands. A CartViewModel shared with the activity drives the toolbar cart badge.
 */
package com.galtatia.fragments

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galtatia.ProjectFragment
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.cart.CartViewModel
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import com.galtatia.viewModelFactories.FavouriteViewModelFactory
import com.galtatia.viewmodels.FavouritesViewModel

class FavouriteFragment : ProjectFragment(), View.OnClickListener {

    // Cart state is shared with the hosting activity
    private val cartViewModel by viewModels<CartViewModel>(
        { requireActivity() },
        null
    )

    private lateinit var cartIcon: RelativeLayout
    private lateinit var cartItemCount: TextView
    private lateinit var circularLoader: RelativeLayout
    private lateinit var noFavBg: LinearLayout
    private lateinit var addFavButton: Button

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    /**
     * Nullable because no mediator exists until the first non-empty product list arrives. It is
     * kept so the next list can detach the old mediator.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Stays null if the fragment is attached without an activity. Every later use is null-safe, so
     * in that case no favourites observers are registered and the screen keeps its initial state.
     */
    private var favViewModel: FavouritesViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The provider is scoped to the activity, so the factory only builds the view model the
        // first time. Later fragments of the same activity get the existing instance.
        favViewModel = activity?.let {
            val factory = FavouriteViewModelFactory.getInstance(it.application, 1)
            val viewModelProvider = ViewModelProvider(it, factory)
            viewModelProvider.get(FavouritesViewModel::class.java)
        }
    }

    /**
     * Dispatches on the clicked view's id. A null view or an unknown id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_back -> activity?.onBackPressed()
            R.id.button_add_favourites -> (activity as? MainActivity)?.redirectToHomeTab()
            R.id.relative_cart -> {
                Navigator.activityCart(activity)
                // The analytics event is logged after navigation starts. If the activity is not a
                // MainActivity, a null analytics instance is passed.
                Util.customClickEventsAnalytics(
                    (activity as? MainActivity)?.firebaseAnalytics,
                    Constants.BUTTON_CLICK_EVENT,
                    Constants.PREVIOUS_SCREEN,
                    Constants.CURRENT_SCREEN,
                    "Top Cart",
                    "Button",
                    -1
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_favourite, container, false)
        (activity as? MainActivity)?.setBottomNavVisibility(false)
        // Order matters: initializeViews must assign the lateinit views before the observers below
        // can touch them.
        initializeViews(view)
        defaultConfigurations()
        attachCartObservers()
        return view
    }

    private fun attachCartObservers() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so it
        // never writes to views from an earlier onCreateView. For example, a count of 3 at a real
        // location shows the badge with "3", while a count of 0, or any count at the default
        // location, hides it.
        cartViewModel.cartItemCount.observe(viewLifecycleOwner, Observer { totalItemCount ->
            if (totalItemCount > 0 && !Util.isDefaultLoc(activity)) {
                cartIcon.visibility = View.VISIBLE
                cartItemCount.text = totalItemCount.toString()
            } else {
                cartIcon.visibility = View.GONE
            }
        })

    }

    private fun attachTabSelectionListener(tabLayout: TabLayout) {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs that carry an icon or a custom view are restyled; the icon is tinted only
                // when present.
                if (tab.icon != null || tab.customView != null) {
                    if (tabLayout.selectedTabPosition == tab.position) {
                        // mutate() makes the tint apply only to this tab's drawable and not to
                        // other drawables that share its constant state.
                        tab.icon?.mutate()?.setColorFilter(
                            ContextCompat.getColor(
                                activity!!,
                                R.color.selected_sliding_tab_text_color
                            ), PorterDuff.Mode.SRC_IN
                        )
                        // The cast holds for tabs built by getCustomTextView, which is the only
                        // place custom views are assigned. Reusing the current typeface keeps the
                        // custom font family and changes only the weight.
                        if (tab.customView != null) {
                            (tab.customView as AppCompatTextView).setTextColor(
                                ContextCompat.getColor(
                                    activity!!,
                                    R.color.selected_sliding_tab_text_color
                                )
                            )
                            (tab.customView as AppCompatTextView).setTypeface(
                                (tab.customView as AppCompatTextView).typeface,
                                Typeface.BOLD
                            )
                        }
                    }
                }
            }

            // Undoes onTabSelected: the tab gets the deselected tint, and the text goes back to
            // normal weight.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.icon != null || tab.customView != null) {
                    tab.icon?.mutate()?.setColorFilter(
                        ContextCompat.getColor(
                            activity!!,
                            R.color.sliding_tab_text_color_deselected
                        ), PorterDuff.Mode.SRC_IN
                    )
                    if (tab.customView != null) {
                        (tab.customView as AppCompatTextView).setTextColor(
                            ContextCompat.getColor(
                                activity!!,
                                R.color.sliding_tab_text_color_deselected
                            )
                        )
                        (tab.customView as AppCompatTextView).setTypeface(
                            (tab.customView as AppCompatTextView).typeface,
                            Typeface.NORMAL
                        )
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    private fun defaultConfigurations() {
        // With no saved address, no brand request is made and the empty state is shown. The two
        // observers below are still registered.
        val currentAddress = AddressUtil.getAddress()
        if (currentAddress == null)
            setEmptyState()
        else {
            favViewModel?.getServiceableBrands(currentAddress.lat, currentAddress.lon)
                ?.observe(viewLifecycleOwner, Observer {
                    // A null or empty brand list means nothing is serviceable here, so the empty
                    // state is shown without calling the products API.
                    if (it != null && it.size > 0) {
                        favViewModel?.getFavProductsFromApi(it)
                    } else {
                        setEmptyState()
                    }
                })
        }



        favViewModel?.favProductsLiveData?.observe(viewLifecycleOwner, Observer { outletList ->
            if (outletList.size > 0) {
                setNonEmptyState()
                // The old mediator is detached before the adapter is replaced, so it stops syncing
                // tabs to the outdated pager. A new mediator is then built and attached after
                // setAdapter, because attaching reads the adapter's item count.
                tabLayoutMediator?.detach()
                viewPager.setAdapter(FavouriteFragmentPagerAdapter(this, outletList))
                // Each tab label is the outlet's membership name, read by position from the same
                // list the adapter uses. If getCustomTextView returns null, the tab keeps no
                // custom view.
                tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager,
                    TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                        getCustomTextView(
                            tabLayout,
                            outletList[position]?.membership?.name
                        )?.let {
                            tab.customView = it
                        }
                    }).apply { attach() }
            } else {
                setEmptyState()
            }
        })

        // When the stored favourites change, an empty set goes straight to the empty state.
        // Otherwise the products are requested again with the brand list last emitted by
        // serviceableBrandsLiveData, which is passed as is even when it is null.
        favViewModel?.allFavourites?.observe(viewLifecycleOwner, Observer {
            if (it.favourites.isEmpty()) {
                setEmptyState()
            } else {
                favViewModel?.getFavProductsFromApi(favViewModel?.serviceableBrandsLiveData?.value)
            }
        })
    }

    /**
     * Returns null once the fragment has no context. Otherwise it returns a centred 14sp label in
     * the deselected colour and regular custom font. The selection listener restyles it when its
     * tab is selected.
     */
    fun getCustomTextView(tabLayout: TabLayout?, tabText: String?): AppCompatTextView? {
        if (context == null)
            return null
        val customTextView = AppCompatTextView(requireContext())
        FontUtils.setCustomFont(
            tabLayout?.context,
            customTextView,
            "Regular"
        )
        customTextView.setTextColor(
            ContextCompat.getColor(
                tabLayout?.context!!,
                R.color.sliding_tab_text_color_deselected
            )
        )
        customTextView.gravity = Gravity.CENTER
        customTextView.textSize = 14f
        customTextView.text = tabText
        return customTextView
    }

    private fun initializeViews(view: View) {
        // The fragment's own toolbar becomes the activity's support action bar, with only the
        // title shown and the up button turned off.
        val toolbar = view.findViewById<Toolbar>(R.id.toolBar) as Toolbar
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        val tvTitle = toolbar.rootView.findViewById<TextView>(R.id.tool_bar_title)!!
        tvTitle.isAllCaps = true
        tvTitle.text = getString(R.string.title_favourites)

        val btnBack = toolbar.rootView.findViewById<LinearLayout>(R.id.button_back)!!
        btnBack.setOnClickListener(this)

        // The favourite, filter and veg controls belong to the shared toolbar layout and are not
        // used on this screen, so they are hidden.
        val imageFav = toolbar.findViewById<ImageView>(R.id.image_toolbar_favourite)!!
        imageFav.visibility = View.GONE

        val buttonFilter = toolbar.findViewById<ImageView>(R.id.button_filter)!!
        buttonFilter.visibility = View.GONE

        val vegButton = toolbar.findViewById<LinearLayout>(R.id.layout_filter_veg)!!
        vegButton.visibility = View.GONE

        noFavBg = view.findViewById<LinearLayout>(R.id.relative_no_fav)!!

        addFavButton = view.findViewById<Button>(R.id.button_add_favourites)!!
        addFavButton.setOnClickListener(this)

        cartIcon = toolbar.rootView.findViewById<RelativeLayout>(R.id.relative_cart)!!
        cartIcon.setOnClickListener(this)
        // Hidden until the cart observer reports a positive count.
        cartIcon.visibility = View.GONE
        cartItemCount = toolbar.rootView.findViewById<TextView>(R.id.text_total_items)!!

        circularLoader = view.findViewById<RelativeLayout>(R.id.relative_progress)!!
        circularLoader.visibility = View.GONE

        tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)!!
        viewPager = view.findViewById<ViewPager2>(R.id.viewpager)!!

        // The listener is attached once per view, before any tabs exist, so it also applies to
        // tabs added later by the mediator.
        attachTabSelectionListener(tabLayout)
    }

    /**
     * setEmptyState and setNonEmptyState switch the same four views in opposite directions, so
     * exactly one of the two panels is visible at a time.
     */
    fun setEmptyState() {
        viewPager.visibility = View.GONE
        tabLayout.visibility = View.GONE
        noFavBg.visibility = View.VISIBLE
        addFavButton.visibility = View.VISIBLE
    }

    fun setNonEmptyState() {
        viewPager.visibility = View.VISIBLE
        tabLayout.visibility = View.VISIBLE
        noFavBg.visibility = View.GONE
        addFavButton.visibility = View.GONE
    }

    /**
     * One page per outlet. Because FragmentStateAdapter is bound to the host fragment, the pages'
     * lifecycle follows this fragment.
     */
    class FavouriteFragmentPagerAdapter(fragment: Fragment, private val outletList: List<SOutlet>) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return outletList.size
        }

        override fun createFragment(position: Int): Fragment {
            // Each page receives its outlet through the constructor, one outlet per position in
            // outletList.
            return FavouriteContentFragment(outletList.get(position))
        }
    }

}
