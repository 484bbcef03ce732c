/*
 * Builds a brand's category screen for one outlet. It sets up a toolbar that fades in as the user
 * scrolls, a membership page header with cached PSLA and offer text, an auto-scrolling banner
 * carousel with dot indicators, an outlet status curtain, and category tiles in either a grid or
 * stacked tile rows, plus a Compose wish-to-repeat list. onViewCreated wires these pieces in a
 * fixed order, and updateDataAndView rebuilds only the banners and categories for a new outlet.
 * The carousel coroutine and the page callback share currentIndex. displayedBanners stays
 * index-aligned with the adapter's images so click positions map back to banners. All view work
 * depends on the binding, which exists only between onCreateView and onDestroyView.
 */
package com.galtatia.categoryAndMenu

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.fr.settings.AppSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.adapters.CategoryBannerAdapter
import com.galtatia.analytics.Events
import com.galtatia.analytics.FunnelAnalytics
import com.galtatia.cart.CartViewModel
import com.galtatia.categoryAndMenu.wishToRepeat.ParentScreen
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatListView
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatViewModel
import com.galtatia.databinding.CategoryFragmentBinding
import com.galtatia.models.CctBanner
import com.galtatia.models.meta.Meta
import com.galtatia.models.outlet.SuperSaverAction
import com.galtatia.models.outletStructured.SBanner
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.psla.LandingPslaResponse
import com.galtatia.outletStatusStrip.OutletStatus
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.supersaver.BannerConverter
import com.galtatia.supersaver.LinksConstants
import com.galtatia.supersaver.LinksHandler
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.FrescoClient
import com.galtatia.util.OutletUtils
import com.galtatia.util.Util
import com.galtatia.viewmodels.MainActivityViewModel

import java.lang.ref.WeakReference
import java.net.URLDecoder
import java.util.Locale

import kotlin.math.ceil

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Takes the outlet, its meta and a layout key through the constructor. A categoryLayout of exactly
 * "grid-layout" selects the grid, and any other value selects the tile rows. It also receives
 * banner clicks from the carousel adapter and refresh clicks from the status strip.
 */
class CategoryFragment(var sOutlet: SOutlet?, var meta: Meta?,private val categoryLayout : String) : Fragment(),
    CategoryBannerAdapter.BannerClickListener , OutletStatusHandler.OutletStatusStripClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; read through the non-null binding getter,
     * which throws outside that window.
     */
    private var _binding: CategoryFragmentBinding? = null
    /**
     * Created only when a context is available; while null, the curtain logic skips through safe
     * calls and the curtain stays hidden.
     */
    private var outletStatusHandler: OutletStatusHandler? = null
    /**
     * Stays null until onViewCreated, so running-order checks fall back to false before then.
     */
    private var viewModel: MainActivityViewModel? = null

    /**
     * Tile containers in the order categories are bound to them by index; cleared together with
     * the parent layout before every rebuild so stale tiles are never reused.
     */
    private val viewCategories : MutableList<View> = mutableListOf()
    /**
     * Indicator item whose selected dot is currently visible; hidden again when another item is
     * selected.
     */
    private var lastSelectedIndicator: ConstraintLayout? = null
    /**
     * Cancelled before each relaunch so only one auto-scroll loop drives the pager at a time.
     */
    private var autoScrollJob: Job? = null
    /**
     * Kept so the previous callback can be unregistered when banners are rebuilt; otherwise each
     * rebuild would add another listener.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Same order and size as the image list given to the adapter, so an adapter position indexes
     * straight into it.
     */
    private var displayedBanners: List<SBanner> = emptyList()
    /**
     * Carousel page index; advanced by the auto-scroll loop and resynced by onBannerScrolled after
     * manual swipes.
     */
    private var currentIndex = 0
    /**
     * Activity-scoped, so the cart state is shared with other screens in the same activity.
     */
    private val cartViewModel by activityViewModels<CartViewModel>()
    private val wishToRepeatViewModel by activityViewModels<WishToRepeatViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        _binding = CategoryFragmentBinding.inflate(inflater, container, false)
        outletStatusHandler = context?.let { OutletStatusHandler(it) }
        // Logs the brand category page open event each time the view is created, only when an
        // outlet is present.
        sOutlet?.let { logMenuBrandOutletStatus(binding.root.context,it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar's setup block is posted, so it runs after the first layout pass, not at this
        // point.
        setUpToolbar()

        viewModel = ViewModelProvider(requireActivity()).get(MainActivityViewModel::class.java)
        // The outlet is handed to the shared view model before recommendations are requested.
        wishToRepeatViewModel.sOutlet = sOutlet
        wishToRepeatViewModel.getOrderHistoryRecommendations()
        handlePageHeader(view)
        initializeBanners()
        handleOutletStatus()
        // Exact, case-sensitive match; any other value, including an empty string, falls through
        // to the 3-tile rows.
        if (categoryLayout == "grid-layout") {
            inflateGridLayoutCategories(view)
        } else {
            inflate3tileCategories(view)
        }
        wishToRepeatIntegration()
    }

    private fun wishToRepeatIntegration() {
        // Each cart change is pushed into the wish-to-repeat view model so its item counts match
        // the cart.
        cartViewModel.cartItemsLiveData.observe(viewLifecycleOwner) {
            wishToRepeatViewModel.updateItemsCountBasedOnCart(it)
        }

        binding.cvWishToRepeat.apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it ends with the
            // fragment's view and not the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WishToRepeatListView(
                    wishToRepeatViewModel = wishToRepeatViewModel,
                    cartViewModel = cartViewModel,
                    parentScreen = ParentScreen.CATEGORY
                )
            }
        }
    }

    private fun setUpToolbar(){
        val toolbarBinding = binding.toolbar
        // Ensure the transparent state is applied after layout
        toolbarBinding.root.post {

            toolbarBinding.textTitle.apply { isAllCaps = false }
            toolbarBinding.textSave.visibility = View.GONE
            toolbarBinding.root.elevation = 0f
            // Gives the back icon a fixed 44dp square.
            toolbarBinding.buttonBackIcon.layoutParams.width = Util.dp2px(context, 44)
            toolbarBinding.buttonBackIcon.layoutParams.height = Util.dp2px(context, 44)
            toolbarBinding.buttonBack.setPadding(0, 0, 0, 0)

            toolbarBinding.buttonBack.setOnClickListener { activity?.onBackPressed() }

            // Applies the initial colour and icon once, before any scroll event has occurred.
            updateToolbar()
        }
        // Recomputes the toolbar on every scroll change, so the fade follows the scroll position
        // continuously.
        binding.scrollview.setOnScrollChangeListener { _, _, _, _, _ -> updateToolbar() }
    }

    private fun updateToolbar() {
        val lastScrollValue = binding.scrollview.scrollY
        // The fade distance is about half the window width. For example, with a 1080px width the
        // divisor is about 532, so scrollY 266 gives 0.5, and anything at or beyond 532 is clamped
        // to 1.
        val scrollFactor = (lastScrollValue / (Constants.SCREEN_WIDTH_OF_WINDOW / 2.03f)).coerceIn(0f, 1f)

        // Interpolates from transparent at the top to fully white at the end of the fade distance.
        val color = Util.blendColors(Color.TRANSPARENT, Color.WHITE, scrollFactor)
        binding.toolbar.root.setBackgroundColor(color)
        binding.toolbar.textTitle.text = sOutlet?.membership?.label

        // With a 1080px width this threshold is reached at about scrollY 452; from there the icon
        // turns black and the title appears over the near-white background.
        if (scrollFactor >= 0.85f) {
            binding.toolbar.buttonBackIcon.setImageResource(R.drawable.back_button_black)
            binding.toolbar.textTitle.visibility = View.VISIBLE
        } else {
            binding.toolbar.buttonBackIcon.setImageResource(R.drawable.back_button_white)
            binding.toolbar.textTitle.visibility = View.GONE
        }
    }

    /**
     * The curtain is re-evaluated on every cart count emission, including the current value
     * delivered when the view lifecycle starts.
     */
    private fun handleOutletStatus() {
        // Observe cart item count for real-time updates
            cartViewModel.cartItemCount.observe(viewLifecycleOwner) {

                // When meta and outlet don't call for a curtain, it is hidden and nothing else is
                // evaluated.
                if(!OutletUtils.validateMetaConditionsOutletStatusCurtain(meta,sOutlet)) {
                    binding.layoutOutletStatusCurtain.visibility = View.GONE
                    return@observe  // No curtain needed for this outlet and meta
                }

                meta?.let { meta ->
                    setOutletStatusView(meta)
                }
            }
    }



    private fun setOutletStatusView(meta: Meta) {
        // Combines meta fields with outlet flags, defaulting missing outlet values to false or an
        // empty list, then lets withEvaluatedStatus derive the final state.
        val status = OutletStatus(
            code = meta.code,
            message = meta.message,
            heading = meta.heading,
            allowRefresh = meta.isAllow_refresh,
            icon = meta.icon,
            error = meta.isError,
            isActive = sOutlet?.isActive ?: false,
            isDflt = sOutlet?.isDflt ?: false,
            isPreorderAvailable = sOutlet?.isPreorder_available ?: false,
            hasRunningOrders = viewModel?.isRunningOrdersPresent() ?: false,
            timings = sOutlet?.outlet_timings ?: emptyList(),
            subtitle = "",
            footer = "",
            screen = OutletStatusHandler.Screen.CATEGORY
        ).withEvaluatedStatus()

        // Old curtain views are removed first, so repeated cart emissions never stack several
        // curtains.
        if (outletStatusHandler?.shouldShowOutletStatusCurtain(status, OutletStatusHandler.Screen.CATEGORY) == true) {
            if (binding.layoutOutletStatusCurtain.childCount>0){
                binding.layoutOutletStatusCurtain.removeAllViews()
            }
            binding.layoutOutletStatusCurtain.addView(
                outletStatusHandler?.getOutletStatusView(status,this))

            // Requires the host to be CategoryNavigatorActivity, since the cast throws otherwise;
            // the activity decides whether the curtain or its own strip is shown.
            if((activity as CategoryNavigatorActivity).handleOutletOrCartStrip()){
                binding.layoutOutletStatusCurtain.visibility = View.VISIBLE
            } else {
                binding.layoutOutletStatusCurtain.visibility = View.GONE
            }

        } else {
            binding.layoutOutletStatusCurtain.visibility = View.GONE
        }
    }

    private fun handlePageHeader(view: View){
        val pageHeaderBinding = binding.layoutCategoryPageHeader
        // The header is filled only for "2-rect-tile-layout". Otherwise the whole header is
        // hidden, and that includes the banner pager and indicators that initializeBanners fills.
        if (sOutlet?.membership_layout == "2-rect-tile-layout") {
            // Requests the membership category strip banners keyed by the membership id as a
            // string.
            sOutlet?.membership?.let { membership ->
                viewModel?.getBannersBasedOnType(
                    membership.id.toString(),
                    listOf("membership_category_strip")
                )
            }
            pageHeaderBinding.label.text = sOutlet?.membership?.label
            pageHeaderBinding.brandTagLine.text = sOutlet?.membership?.brand_tagline
            
            
         /*
          * Load cached PSLA from AppSettings. If null or blank => hide the view and text both.
          */
            val pslaResponse =
                Gson().fromJson(AppSettings.getValue(context, "PREF_PSLA_RESPONSE", ""), LandingPslaResponse::class.java)

            // PSLA entries are keyed by brand id as a string; a null or blank value hides the
            // text.
            val psla = sOutlet?.brand_id?.toString()
                ?.let { pslaResponse?.data?.get(it)?.psla }
                ?.takeUnless { it.isNullOrBlank() }

            if (psla != null) {
                pageHeaderBinding.brandPslaText.visibility = View.VISIBLE
                pageHeaderBinding.brandPslaText.text = psla
            } else {
                pageHeaderBinding.brandPslaText.visibility = View.GONE

            }
            
         /*
          * Show the brand offer text, or hide it when there is none
          */
            
            val offerText = sOutlet?.membership?.oft.takeUnless { it.isNullOrBlank() }
            
            if (offerText != null) {
                pageHeaderBinding.brandOfferText.visibility = View.VISIBLE
                pageHeaderBinding.brandOfferText.text = offerText
            } else {
                pageHeaderBinding.brandOfferText.visibility = View.GONE
            }


            // A blank tagline hides textCode; otherwise it is rendered as HTML with legacy
            // parsing.
            if (sOutlet?.membership?.tagline.isNullOrBlank()){
                pageHeaderBinding.textCode.visibility = View.GONE
            } else {
                pageHeaderBinding.textCode.text = Html.fromHtml(sOutlet?.membership?.tagline,Html.FROM_HTML_MODE_LEGACY)
            }
            // Loads the membership icon; a null URI leaves the drawee without an image.
            pageHeaderBinding.brandLogo.setImageURI(sOutlet?.membership?.iconImage)
        } else {
            pageHeaderBinding.root.visibility = View.GONE
        }
    }

    /**
     * Builds the image URL from the device DPI bucket and the banner id, then hands it to the
     * drawee.
     */
    private fun displayStripBanner(cctBanner: CctBanner, imageView: SimpleDraweeView) {
        val mobileUrl =
            "https://assets.example/horizontal-rectangle/" + Util.getDeviceDPI(requireContext()) + "/banner/" + cctBanner.id
        imageView.setImageURI(mobileUrl)

    }

    /**
     * Chooses the banners to show, binds them to the pager, rebuilds the indicators, and restarts
     * the page callback and auto-scroll. Safe to call again, because each of these steps replaces
     * what the previous call set up.
     */
    private fun initializeBanners() {

        // The copy serves only as a null and empty guard; a missing or empty banner list leaves
        // the carousel untouched.
        val salable_banners = sOutlet?.banners?.toMutableList() ?: return
        if (salable_banners.isEmpty()) return

        val filteredBannersList = mutableListOf<SBanner>()
        val bannerImages = arrayListOf<String>()
        val shownBanners = mutableListOf<SBanner>()


        // Default rule: keep only untyped banners whose image matches a web URL pattern.
        fun applyDefaultBannerFilter() {
            sOutlet?.banners?.forEach { banner ->
                if (banner.type.isNullOrEmpty() && Patterns.WEB_URL.matcher(banner.image).matches()) {
                    bannerImages.add(banner.image)
                    shownBanners.add(banner)
                }
            }
        }

        // When the stored UTM query mentions utm_campaign, banners are filtered by campaign
        // instead of by the default rule.
        if (!Constants.UTM_QUERY.isNullOrEmpty() && Constants.UTM_QUERY.contains("utm_campaign")) {
            try {
                // Parameters are split on '&', and each key and value is URL-decoded and
                // lowercased before comparison.
                val queryParams = Constants.UTM_QUERY.split("&")

                for (param in queryParams) {
                    val equalsIndex = param.indexOf('=')
                    // A parameter without '=' is skipped.
                    if (equalsIndex > -1 && equalsIndex < param.length) {
                        val key = URLDecoder.decode(param.substring(0, equalsIndex), "UTF-8").lowercase(Locale.ROOT)
                        if (key.equals("utm_campaign", ignoreCase = true)) {
                            // Keeps untyped banners and banners whose type equals the campaign
                            // value, ignoring case. For "utm_source=app&utm_campaign=Summer",
                            // banners typed "summer" or untyped are kept. A repeated utm_campaign
                            // parameter appends the same banners again.
                            sOutlet?.banners?.forEach { banner ->
                                val value = URLDecoder.decode(param.substring(equalsIndex + 1), "UTF-8").lowercase(Locale.ROOT)
                                if (banner.type.isNullOrEmpty() || banner.type.lowercase(Locale.ROOT).equals(value, ignoreCase = true) || banner.type.isEmpty()) {
                                    filteredBannersList.add(banner)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A decoding failure, such as a malformed percent escape, is recorded, and any
                // banners collected before it are still shown.
                FirebaseCrashlytics.getInstance().recordException(e)


            }

            // Campaign matches still need a web URL image; images and banners are appended
            // together so their indices stay aligned.
            filteredBannersList.forEach { banner ->
                if (Patterns.WEB_URL.matcher(banner.image).matches()) {
                    bannerImages.add(banner.image)
                    shownBanners.add(banner)
                }
            }
        } else {
            applyDefaultBannerFilter()
        }

        // Published only after filtering so click positions refer to exactly the shown banners.
        displayedBanners = shownBanners
        // Set up the adapter for the ViewPager
        val bannerAdapter = CategoryBannerAdapter(bannerImages,this)
        binding.layoutCategoryPageHeader.bannerViewPager.adapter = bannerAdapter

        // Initialize indicators
        addIndicatorViews(bannerImages.size)

        // Handle page change callback
        pageChangeCallback?.let { binding.layoutCategoryPageHeader.bannerViewPager.unregisterOnPageChangeCallback(it) }
        // Each page selection, whether from a swipe or from auto-scroll, moves the highlighted
        // indicator.
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onBannerScrolled(position)
            }
        }
        pageChangeCallback = callback
        binding.layoutCategoryPageHeader.bannerViewPager.registerOnPageChangeCallback(callback)

        // Start auto-scrolling
        autoScrollJob?.cancel()
        // Runs on the view lifecycle scope, so it stops when the view is destroyed. Every 3
        // seconds it advances one page with wrap-around: with 3 images it cycles 0, 1, 2, 0. The
        // animated move also triggers onPageSelected.
        autoScrollJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                delay(3000)
                // With no images the loop keeps ticking but never touches the pager.
                if (bannerImages.isNotEmpty()) {
                    currentIndex = (currentIndex + 1) % bannerImages.size
                    binding.layoutCategoryPageHeader.bannerViewPager.setCurrentItem(currentIndex, true)
                }
            }
        }
    }

    // Function to set data for 3-tile categories

    private fun set3tileCategoryData() {
        // Returns when the outlet or its categories are missing, which makes the non-null
        // assertion below hold.
        sOutlet?.categories ?: return

        for ((position, category) in sOutlet!!.categories.withIndex()) {
            // Categories beyond the available tiles are dropped; tiles beyond the categories keep
            // their inflated visibility.
            if (position >= viewCategories.size) break

            viewCategories[position].visibility = View.VISIBLE
            // Assumes every collected tile is a RelativeLayout; the cast throws otherwise.
            val relativeLayout = viewCategories[position] as RelativeLayout
            // The tag records the category index the tile was bound to.
            relativeLayout.tag = position

            for (child in 0 until relativeLayout.childCount) {
                relativeLayout.getChildAt(child).apply {
                    // Text children get the bold font, and drawee children get a ripple overlay, a
                    // placeholder and the category image.
                    when (this) {
                        is TextView -> FontUtils.setCustomFont(requireActivity(), this, "Bold")
                        is SimpleDraweeView -> {
                            // Load image into SimpleDraweeView
                            val builder = GenericDraweeHierarchyBuilder(requireActivity().resources)
                            val rippleDrawable: Drawable? = activity?.getDrawable(R.drawable.ripple)
                            builder.setOverlay(rippleDrawable)
                            // Requests an image half as tall as it is wide.
                            builder.setDesiredAspectRatio(0.50f)
                            this.hierarchy = builder.build()
                            (this.hierarchy as GenericDraweeHierarchy).setPlaceholderImage(R.drawable.dummy_product_image)

                            // Moves the ripple's hotspot to the touch point; returning false
                            // leaves the event to the click listener.
                            this.setOnTouchListener { _, event ->
                                rippleDrawable?.setHotspot(event.x, event.y)
                                return@setOnTouchListener false
                            }

                            FrescoClient.loadImageIntoDraweeView(this, category.image)

                            // Set click listener for the child view
                            if (category.isSaleable) {
                                this.setOnClickListener {
                                    // Check if it has a super saver link
                                    if (category.superSaverAction != null) {
                                        // A super saver action takes precedence over internal
                                        // navigation, and in that branch no click analytics are
                                        // logged.
                                        handleSuperSaverAction(category.superSaverAction, sOutlet)
                                    }
                                   else {
                                        // Navigate to internal link
                                        (activity as? CategoryNavigatorActivity)?.run {
                                            // The activity opens the category from its id in the
                                            // bundle; with any other host the safe cast skips
                                            // navigation.
                                            val bundle = Bundle().apply { putInt("categoryId", category.id) }
                                            initializeCategoryData(bundle)
                                        }

                                        // Log analytics
                                        context?.let { logAnalytics(it, category.label) }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: CategoryFragmentBinding
        get() = _binding!!

    /*
     * Function to update with new data
     * Refreshes the banners and the categories with the new outlet
     */
    fun updateDataAndView(sOutlet: SOutlet?) {
        this.sOutlet = sOutlet
        // Does nothing without a view. The header and status curtain are not refreshed here; only
        // banners and categories are rebuilt from the new outlet.
        val rootview = view?.rootView ?: return
        initializeBanners()
        if (categoryLayout == "grid-layout") {
            inflateGridLayoutCategories(rootview)
        } else {
            inflate3tileCategories(rootview)
        }
    }

    private fun inflateGridLayoutCategories(view: View) {
        // Each grid item gets a third of the adjusted screen width, and its height is 1.3 times
        // that width.
        val itemWidth = (Constants.SCREEN_WIDTH_OF_WINDOW + Util.px2dp(requireActivity(), 30) - Util.dp2px(requireActivity(), 20)) / 3

        // Find and initialize grid layout
        val gridLayout = view.findViewById<GridLayout>(R.id.categories_gridLayout)!!
        gridLayout.visibility = View.VISIBLE


        // Clears the previous tiles and grid children so a rebuild doesn't duplicate them.
        if (viewCategories.isNotEmpty()) {
            viewCategories.clear()
            gridLayout.removeAllViews()
        }

        gridLayout.columnCount = 3
        // Rows are the category count divided by 3 and rounded up: 7 categories give 3 rows, and a
        // missing list gives 0.
        gridLayout.rowCount = ceil( (sOutlet?.categories?.size?.div(3.0))?.toDouble() ?:0.0).toInt()

        sOutlet?.categories?.forEach { category ->
            val itemView = layoutInflater.inflate(R.layout.circular_category_item, null)
            itemView.layoutParams = ConstraintLayout.LayoutParams(itemWidth, (itemWidth * 1.3).toInt())

            val image = itemView.findViewById<SimpleDraweeView>(R.id.image)
            FrescoClient.loadImageIntoDraweeView(image, category.image)

            // Requires the host to be CategoryNavigatorActivity; the unchecked cast throws
            // otherwise. Grid taps always navigate and log, with no saleable check.
            itemView.setOnClickListener {
                (activity as CategoryNavigatorActivity).run {
                    val bundle = Bundle().apply { putInt("categoryId", category.id) }
                    initializeCategoryData(bundle)
                }

                // Log the click event analytics
                view.context?.let { logAnalytics(it,category.label) }
            }


            // Add the item view to the grid layout
            viewCategories.add(itemView)
            gridLayout.addView(itemView)
        }
    }

    /**
     * Adds one row view per layout id, collects its tile containers in order, and then binds
     * categories to those tiles by index.
     */
    private fun inflate3tileCategories(view: View) {
        val linearLayout = view.findViewById<LinearLayout>(R.id.categories_3tile)!!
        linearLayout.visibility = View.VISIBLE


        if (viewCategories.isNotEmpty()) {
            viewCategories.clear()
            linearLayout.removeAllViews()
        }

        sOutlet?.layouts?.forEach { layoutId ->
            val layoutBinding = when (layoutId) {
                // Layout id 5 adds a row with two tiles, using selectors 2 and 3.
                5 -> {
                    // Handle layout 5
                    val layout5 = layoutInflater.inflate(R.layout.list_item_category_layout_5, null)
                    layout5.findViewById<RelativeLayout>(R.id.relative_selector_2)!!.layoutParams.height = Util.getImageLayoutHeight(2f, 150)
                    layout5.findViewById<RelativeLayout>(R.id.relative_selector_3)!!.layoutParams.height = Util.getImageLayoutHeight(2f, 150)
                    layout5.findViewById<RelativeLayout>(R.id.relative_selector_2)!!.clipToOutline = true
                    layout5.findViewById<RelativeLayout>(R.id.relative_selector_3)!!.clipToOutline = true
                    viewCategories.add(layout5.findViewById<View>(R.id.relative_selector_2)!!)
                    viewCategories.add(layout5.findViewById<View>(R.id.relative_selector_3)!!)
                    layout5
                }
                else -> {
                    // Handle layout 6
                    val layout6 = layoutInflater.inflate(R.layout.list_item_category_layout_6, null)
                    layout6.findViewById<RelativeLayout>(R.id.relative_selector_1)!!.layoutParams.height = Util.getImageLayoutHeight(2f, 150)
                    layout6.findViewById<RelativeLayout>(R.id.relative_selector_1)!!.clipToOutline = true
                    viewCategories.add(layout6.findViewById<View>(R.id.relative_selector_1)!!)
                    layout6
                }
            }

            // Add clipToOutline for other layouts if needed
            if (layoutId <= 4) {
                layoutBinding.findViewById<RelativeLayout>(R.id.relative_selector_1)!!.clipToOutline = true
                layoutBinding.findViewById<RelativeLayout>(R.id.relative_selector_2)!!.clipToOutline = true
                layoutBinding.findViewById<RelativeLayout>(R.id.relative_selector_3)!!.clipToOutline = true
                viewCategories.add(layoutBinding.findViewById<View>(R.id.relative_selector_1)!!)
                viewCategories.add(layoutBinding.findViewById<View>(R.id.relative_selector_2)!!)
                viewCategories.add(layoutBinding.findViewById<View>(R.id.relative_selector_3)!!)
            }

            // Add the layout binding to the linear layout
            linearLayout.addView(layoutBinding)
        }

        // Runs after every row has been added, so viewCategories holds all tiles before categories
        // are matched to them.
        set3tileCategoryData()
    }

    /**
     * Builds one indicator per banner image, each carrying the selected drawable, which
     * updateIndicators then shows or hides.
     */
    private fun addIndicatorViews(count: Int) {
        binding.layoutCategoryPageHeader.bannerIndicator.removeAllViews()

        for (i in 0 until count) {
            val indicatorView = layoutInflater.inflate(R.layout.carousel_indicator_item, null)
            indicatorView.findViewById<View>(R.id.selected_indicator)!!.setBackgroundResource(R.drawable.carousel_indicator_circle_selected)
            binding.layoutCategoryPageHeader.bannerIndicator.addView(indicatorView)
        }

        // Highlights the first indicator so the carousel starts with page 0 selected.
        if (binding.layoutCategoryPageHeader.bannerIndicator.childCount > 0) {
            val constraintLayout = binding.layoutCategoryPageHeader.bannerIndicator.getChildAt(0) as ConstraintLayout
            updateIndicators(constraintLayout)
        }
    }

    private fun updateIndicators(layout: ConstraintLayout?) {
        // Hide the previously selected indicator
        lastSelectedIndicator?.findViewById<View>(R.id.selected_indicator)?.visibility = View.INVISIBLE
        // Only one indicator is marked at a time: the previous one is hidden before the new one is
        // stored and shown.
        lastSelectedIndicator = layout

        // Show the newly selected indicator
        lastSelectedIndicator?.findViewById<View>(R.id.selected_indicator)?.visibility = View.VISIBLE
    }

    private fun onBannerScrolled(position: Int) {
        // Wraps the pager position onto the indicator count. For example, position 4 with 3
        // indicators gives 1.
        currentIndex = position % binding.layoutCategoryPageHeader.bannerIndicator.childCount
        // A safe cast, so a child of another type clears the highlight instead of crashing.
        val currentLayout = binding.layoutCategoryPageHeader.bannerIndicator.getChildAt(currentIndex) as? ConstraintLayout
        updateIndicators(currentLayout)
    }

    /**
     * Logs a generic custom click event for the tile, plus a category-tile-to-menu funnel event
     * when an outlet is set.
     */
    private fun logAnalytics(context: Context, label: String) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        Util.customClickEventsAnalytics(
            firebaseAnalytics,
            Constants.CUSTOM_CLICK_EVENT,
            context.getString(R.string.title_landing_screen),
            context.getString(R.string.title_category),
            label,
            context.getString(R.string.category_image), sOutlet?.brand_name,
            -1, WeakReference(context)
        )

        sOutlet?.let { outlet ->
            val funnelAnalytics = FunnelAnalytics()
            funnelAnalytics.eventCategoryTileToMenu(
                WeakReference(context),
                firebaseAnalytics,
                label,
                outlet.isDflt,
                outlet.brand_id.toString(),
                "",0
            )
        }
    }

    /**
     * Records the brand page open with the outlet's computed status; a null context skips logging.
     */
    private fun logMenuBrandOutletStatus(
        context: Context?,
        outlet: SOutlet
    ) {
        context?.let {
            FunnelAnalytics().eventOpenBrandCategoryPage(
                WeakReference(context),
                FirebaseAnalytics.getInstance(context),
                outlet.isDflt,
                outlet.brand_id.toString(),
                outlet.id,
                OutletUtils.getOutletStatus(outlet),
                "ec_brand_status"
            )
        }
    }

    /**
     * Status refresh requests from the strip are ignored on this screen.
     */
    override fun onOutletStatusRefresh() {
        //Not required
    }

    /**
     * Handles navigation first, then logs the click. A missing banner is reported with id -1, and
     * a missing brand id is reported as 1.
     */
    override fun bannerClickedPosition(position: Int) {
        handleBannerClick(position)
        Events.clickBanner(
            sOutlet?.brand_id?:1,
            position,
            displayedBanners.getOrNull(position)?.id?: -1,
            "leaderboard_banner",
            "brand_category_page"
        )
    }

    /**
     * Invalid links are ignored. Deep links open from their link value; any other type goes to the
     * super saver click handler and only runs when an outlet is present.
     */
    private fun handleSuperSaverAction(action: SuperSaverAction, outlet: SOutlet?) {
        if (!LinksHandler.isValidSuperSaverLink(action)) return

        if (action.at.equals(LinksConstants.DEEP_LINK, ignoreCase = true)) {
            LinksHandler.handleDeepLinks(requireActivity(), action.al)
        } else {
            outlet?.let {
                LinksHandler.onSuperSaverItemClick(requireActivity(), outlet, action)
            }
        }
    }

    /**
     * A banner's own super saver action wins; otherwise the banner is converted and opened as a
     * regular banner. An out-of-range position does nothing.
     */
    private fun handleBannerClick(position: Int) {
        val banner = displayedBanners.getOrNull(position)
        banner?.superSaverAction?.let {
            handleSuperSaverAction(it, sOutlet)
        } ?: banner?.let {
            LinksHandler.onBannerClick(requireActivity(), BannerConverter.convertSBannerToCctBanner(it))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is unbound before the reference is dropped, so no view work runs through it
        // afterwards.
        binding.unbind()
        _binding = null
        // The scope already stops the loop with the view; this also clears the job for any later
        // view.
        autoScrollJob?.cancel()
    }
}
