/*
 * Declares the data-binding holder for the customization screen and lists every view it exposes as
 * a final field. The static inflate and bind methods all end in ViewDataBinding, which inflates or
 * maps the activity_customization layout and returns the binding for it. The overloads without a
 * component argument pass a null component. The deprecated overloads let a caller pass one.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.galtatia.R;

/**
 * The class is abstract; ActivityCustomizationBindingImpl supplies the binding logic and fills
 * these fields from its mapped view array.
 */
public abstract class ActivityCustomizationBinding extends ViewDataBinding {
    public final TextView amount;
    public final AppBarLayout appbar;
    public final ImageView backButton;
    /**
     * bogoBottomStripLayout and progressLoader wrap included layouts, and each is null when that
     * include is absent from the inflated view.
     */
    public final LayoutBogoBottomStripBinding bogoBottomStripLayout;
    public final ConstraintLayout bottomBar;
    public final ConstraintLayout bottomSection;
    public final FragmentContainerView chatBubble;
    public final ImageView ctaButton;
    public final TextView ctaText;
    public final ImageView ctaTextIcon;
    public final TextView groupStatusCount;
    public final TextView itemsAddedTextview;
    public final TextView productLabel;
    public final LayoutIndeterminateCircularLoaderBinding progressLoader;
    public final TextView subheading;
    public final TabLayout tabs;
    public final ViewPager viewPager;

    /**
     * _localFieldCount is the number of observable fields the binding tracks, passed straight to
     * ViewDataBinding.
     */
    protected ActivityCustomizationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView amount, AppBarLayout appbar, ImageView backButton, LayoutBogoBottomStripBinding bogoBottomStripLayout, ConstraintLayout bottomBar, ConstraintLayout bottomSection, FragmentContainerView chatBubble, ImageView ctaButton, TextView ctaText, ImageView ctaTextIcon, TextView groupStatusCount, TextView itemsAddedTextview, TextView productLabel, LayoutIndeterminateCircularLoaderBinding progressLoader, TextView subheading, TabLayout tabs, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.appbar = appbar;
        this.backButton = backButton;
        this.bogoBottomStripLayout = bogoBottomStripLayout;
        this.bottomBar = bottomBar;
        this.bottomSection = bottomSection;
        this.chatBubble = chatBubble;
        this.ctaButton = ctaButton;
        this.ctaText = ctaText;
        this.ctaTextIcon = ctaTextIcon;
        this.groupStatusCount = groupStatusCount;
        this.itemsAddedTextview = itemsAddedTextview;
        this.productLabel = productLabel;
        this.progressLoader = progressLoader;
        this.subheading = subheading;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    /**
     * With attachToRoot true the inflated layout is added to root, so root must then be non-null.
     */
    public static ActivityCustomizationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ActivityCustomizationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout id and returns the binding registered for it, which
        // is cast here to this type.
        return (ActivityCustomizationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_customization, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach the result.
     */
    public static ActivityCustomizationBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityCustomizationBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityCustomizationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_customization, null, false, component);
    }

    /**
     * Binds a view already inflated from activity_customization instead of inflating a new one.
     */
    public static ActivityCustomizationBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityCustomizationBinding bind(View view, Object component) {
        // The layout id tells ViewDataBinding which binding to create for the view.
        return (ActivityCustomizationBinding) ViewDataBinding.bind(component, view, R.layout.activity_customization);
    }
}
