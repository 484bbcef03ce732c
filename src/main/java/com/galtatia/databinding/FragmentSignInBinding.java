/*
 * Abstract data-binding class for the fragment_sign_in layout that keeps final references to
 * thirteen of its child views and offers static inflate and bind entry points. The non-deprecated
 * overloads call DataBindingUtil.getDefaultComponent and then delegate with a null component to
 * the deprecated overloads. Those pass R.layout.fragment_sign_in to
 * ViewDataBinding.inflateInternal or bind. The views are not found here: FragmentSignInBindingImpl
 * maps them from the root and passes them into the protected constructor, which only stores them.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;
import com.galtatia.views.CustomEditText;

@SuppressWarnings("unchecked")
public abstract class FragmentSignInBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgLogin;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CustomEditText editPhoneNumber;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final RelativeLayout loginGoogle;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final ImageView loginImageFullScreen;

  @NonNull
  public final RelativeLayout loginTruecaller;

  @NonNull
  public final CustomTextView termsAndConditions;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final CustomTextView tvSignInWithGoogle;

  @NonNull
  public final CustomTextView txtWelcome;

  /**
   * Stores views that were already found; nothing is looked up here. Four parameters are
   * ImageView, three are CustomTextView and two are RelativeLayout, so a caller that swaps two
   * arguments of the same type still compiles but leaves those fields pointing at the wrong views.
   */
  protected FragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgLogin, Button buttonContinue, ImageView close, CustomEditText editPhoneNumber,
      ImageView ivGoogle, RelativeLayout loginGoogle, ImageView loginImage,
      ImageView loginImageFullScreen, RelativeLayout loginTruecaller,
      CustomTextView termsAndConditions, Guideline topGuideline, CustomTextView tvSignInWithGoogle,
      CustomTextView txtWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgLogin = bgLogin;
    this.buttonContinue = buttonContinue;
    this.close = close;
    this.editPhoneNumber = editPhoneNumber;
    this.ivGoogle = ivGoogle;
    this.loginGoogle = loginGoogle;
    this.loginImage = loginImage;
    this.loginImageFullScreen = loginImageFullScreen;
    this.loginTruecaller = loginTruecaller;
    this.termsAndConditions = termsAndConditions;
    this.topGuideline = topGuideline;
    this.tvSignInWithGoogle = tvSignInWithGoogle;
    this.txtWelcome = txtWelcome;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_sign_in under root, attaching it only when attachToRoot is
    // true, and returns the binding for the new view.
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false, so the returned view is left unattached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, null, false, component);
  }

  public static FragmentSignInBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id with the view to ViewDataBinding.bind; its result is cast to this
    // class, so a binding of another type would throw ClassCastException here.
    return (FragmentSignInBinding)bind(component, view, R.layout.fragment_sign_in);
  }
}
