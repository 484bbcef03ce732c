/*
 * Gives typed access to the views of the category navigator layout. inflate builds the layout and
 * hands its root to bind. bind looks up each required child by id in a fixed order and wraps the
 * included strip, checkout and menu layouts in their own binding types. It builds the holder only
 * when every view is found. The root must be a CoordinatorLayout, and it is kept both as the root
 * and as coordinateLayout.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.passviewpager.DiscreteScrollView;

/**
 * Holds views found once by bind. The fields are final, so the holder does not follow views that
 * are added or replaced later.
 */
public final class ActivityCategoryNavigator1Binding {
    public final LinearLayout bottomStrips;
    public final FragmentContainerView chatBubble;
    public final LayoutProceedCheckoutBinding continueToCart;
    /**
     * This is the same object as coordinateLayout, and getRoot and getRootLayout both return it.
     */
    private final CoordinatorLayout rootView;
    public final FragmentContainerView fragmentTabs;
    public final DiscreteScrollView itemPicker;
    public final LayoutBottomFreebieStripBinding layoutBottomFreebieStrip;
    public final LayoutNavigationStripBinding layoutCartStrip;
    public final LayoutMenuListBinding layoutMenuWindow;
    public final RelativeLayout layoutOutletStatusCurtain;
    public final RelativeLayout relativeContainer;
    public final RelativeLayout relativePassView;
    public final CoordinatorLayout coordinateLayout;

    /**
     * Returns the root as a plain View, for callers that do not need the CoordinatorLayout type.
     */
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * The constructor is private, so holders come only from bind, which passes it only non-null
     * views.
     */
    private ActivityCategoryNavigator1Binding(CoordinatorLayout rootView, LinearLayout bottomStrips, FragmentContainerView chatBubble, LayoutProceedCheckoutBinding continueToCart, CoordinatorLayout coordinateLayout, FragmentContainerView fragmentTabs, DiscreteScrollView itemPicker, LayoutBottomFreebieStripBinding layoutBottomFreebieStrip, LayoutNavigationStripBinding layoutCartStrip, LayoutMenuListBinding layoutMenuWindow, RelativeLayout layoutOutletStatusCurtain, RelativeLayout relativeContainer, RelativeLayout relativePassView) {
        this.rootView = rootView;
        this.bottomStrips = bottomStrips;
        this.chatBubble = chatBubble;
        this.continueToCart = continueToCart;
        this.coordinateLayout = coordinateLayout;
        this.fragmentTabs = fragmentTabs;
        this.itemPicker = itemPicker;
        this.layoutBottomFreebieStrip = layoutBottomFreebieStrip;
        this.layoutCartStrip = layoutCartStrip;
        this.layoutMenuWindow = layoutMenuWindow;
        this.layoutOutletStatusCurtain = layoutOutletStatusCurtain;
        this.relativeContainer = relativeContainer;
        this.relativePassView = relativePassView;
    }

    public CoordinatorLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so no parent layout params are applied and nothing is attached.
     */
    public static ActivityCategoryNavigator1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCategoryNavigator1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent still supplies layout params, then
        // attaches by hand. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_category_navigator1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCategoryNavigator1Binding bind(View rootView) {
        // id always holds the id being looked up right now. When a lookup returns null, the nested
        // checks fall through and the exception names that view. Example: if bottom_strips is
        // found but chat_bubble is not, id is R.id.chat_bubble when the code reaches the throw.
        int id = R.id.bottom_strips;
        LinearLayout bottomStrips = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_strips);
        if (bottomStrips != null) {
            id = R.id.chat_bubble;
            FragmentContainerView chatBubble = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.chat_bubble);
            if (chatBubble != null) {
                id = R.id.continue_to_cart;
                // The checkout strip is fetched as a bare View because its own binding type wraps
                // it next.
                View continueToCart = ViewBindings.findChildViewById(rootView, R.id.continue_to_cart);
                if (continueToCart != null) {
                    // Each included layout is wrapped as soon as its root is found, before the
                    // later lookups run.
                    LayoutProceedCheckoutBinding binding_continueToCart = LayoutProceedCheckoutBinding.bind(continueToCart);
                    // The cast requires the layout's root to be a CoordinatorLayout; any other
                    // root type throws ClassCastException here.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                    id = R.id.fragment_tabs;
                    FragmentContainerView fragmentTabs = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.fragment_tabs);
                    if (fragmentTabs != null) {
                        id = R.id.item_picker;
                        DiscreteScrollView itemPicker = (DiscreteScrollView) ViewBindings.findChildViewById(rootView, R.id.item_picker);
                        if (itemPicker != null) {
                            id = R.id.layout_bottom_freebie_strip;
                            View layoutBottomFreebieStrip = ViewBindings.findChildViewById(rootView, R.id.layout_bottom_freebie_strip);
                            if (layoutBottomFreebieStrip != null) {
                                LayoutBottomFreebieStripBinding binding_layoutBottomFreebieStrip = LayoutBottomFreebieStripBinding.bind(layoutBottomFreebieStrip);
                                id = R.id.layout_cart_strip;
                                View layoutCartStrip = ViewBindings.findChildViewById(rootView, R.id.layout_cart_strip);
                                if (layoutCartStrip != null) {
                                    LayoutNavigationStripBinding binding_layoutCartStrip = LayoutNavigationStripBinding.bind(layoutCartStrip);
                                    id = R.id.layout_menu_window;
                                    View layoutMenuWindow = ViewBindings.findChildViewById(rootView, R.id.layout_menu_window);
                                    if (layoutMenuWindow != null) {
                                        LayoutMenuListBinding binding_layoutMenuWindow = LayoutMenuListBinding.bind(layoutMenuWindow);
                                        id = R.id.layout_outlet_status_curtain;
                                        RelativeLayout layoutOutletStatusCurtain = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layout_outlet_status_curtain);
                                        if (layoutOutletStatusCurtain != null) {
                                            id = R.id.relative_container;
                                            RelativeLayout relativeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relative_container);
                                            if (relativeContainer != null) {
                                                id = R.id.relative_pass_view;
                                                RelativeLayout relativePassView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relative_pass_view);
                                                if (relativePassView != null) {
                                                    // coordinatorLayout is passed twice, filling both
                                                    // rootView and coordinateLayout.
                                                    return new ActivityCategoryNavigator1Binding(coordinatorLayout, bottomStrips, chatBubble, binding_continueToCart, coordinatorLayout, fragmentTabs, itemPicker, binding_layoutBottomFreebieStrip, binding_layoutCartStrip, binding_layoutMenuWindow, layoutOutletStatusCurtain, relativeContainer, relativePassView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Any missing required view ends in this exception, so callers never receive a partly
        // bound holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
