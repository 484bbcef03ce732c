/*
 * Binds the profile layout, R.layout.fragment_profile, rooted at a RelativeLayout. inflate creates
 * the tree and hands it to bind, which looks up each required child by id in a fixed order and
 * passes them to the private constructor only when all exist. Two included sub-layouts, the
 * no-network panel and the back-button toolbar, are wrapped in their own binding objects, and the
 * rest are stored as typed widgets. The first missing id stops the lookup and is reported by name
 * in a NullPointerException.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private; callers read it through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included no-network layout, built in bind from the view found under
   * layout_nonetwork. The home screen binding uses the same binding type.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final ConstraintLayout relativeAddressList;

  @NonNull
  public final ConstraintLayout relativePersonalInfo;

  @NonNull
  public final RelativeLayout relativeProfile;

  @NonNull
  public final ConstraintLayout relativeSubscribe;

  @NonNull
  public final ImageView rightArrowAddress;

  @NonNull
  public final LinearLayout signout;

  @NonNull
  public final CustomTextView textAddressList;

  @NonNull
  public final CustomTextView textAddresslistDescription;

  @NonNull
  public final CustomTextView textPersonalInfo;

  @NonNull
  public final CustomTextView textPersonalInfoDescription;

  @NonNull
  public final CustomTextView textSubscribe;

  @NonNull
  public final CustomTextView textSubscribeDescription;

  /**
   * Binding of the included toolbar. This is a different binding type from the home screen's
   * toolBar field, although both are found under the id toolBar.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  /**
   * Private; only bind constructs it, after every argument has passed its null check.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull NonetworkBinding layoutNonetwork,
      @NonNull ConstraintLayout relativeAddressList,
      @NonNull ConstraintLayout relativePersonalInfo,
      @NonNull RelativeLayout relativeProfile,
      @NonNull ConstraintLayout relativeSubscribe,
      @NonNull ImageView rightArrowAddress,
      @NonNull LinearLayout signout,
      @NonNull CustomTextView textAddressList,
      @NonNull CustomTextView textAddresslistDescription,
      @NonNull CustomTextView textPersonalInfo,
      @NonNull CustomTextView textPersonalInfoDescription,
      @NonNull CustomTextView textSubscribe,
      @NonNull CustomTextView textSubscribeDescription,
      @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.layoutNonetwork = layoutNonetwork;
    this.relativeAddressList = relativeAddressList;
    this.relativePersonalInfo = relativePersonalInfo;
    this.relativeProfile = relativeProfile;
    this.relativeSubscribe = relativeSubscribe;
    this.rightArrowAddress = rightArrowAddress;
    this.signout = signout;
    this.textAddressList = textAddressList;
    this.textAddresslistDescription = textAddresslistDescription;
    this.textPersonalInfo = textPersonalInfo;
    this.textPersonalInfoDescription = textPersonalInfoDescription;
    this.textSubscribe = textSubscribe;
    this.textSubscribeDescription = textSubscribeDescription;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root; the narrowed type spares callers a cast.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. The root is added before bind, so it remains
      // attached even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.layout_nonetwork;
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind always receives the found view.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.relative_address_list;
      // Assigning the generic lookup casts it to ConstraintLayout, so a different class under
      // relative_address_list throws ClassCastException instead of the missing-view error.
      ConstraintLayout relativeAddressList = ViewBindings.findChildViewById(rootView, id);
      if (relativeAddressList == null) {
        break missingId;
      }

      id = R.id.relative_personal_info;
      ConstraintLayout relativePersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (relativePersonalInfo == null) {
        break missingId;
      }

      id = R.id.relative_profile;
      RelativeLayout relativeProfile = ViewBindings.findChildViewById(rootView, id);
      if (relativeProfile == null) {
        break missingId;
      }

      id = R.id.relative_subscribe;
      ConstraintLayout relativeSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (relativeSubscribe == null) {
        break missingId;
      }

      id = R.id.right_arrow_address;
      ImageView rightArrowAddress = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowAddress == null) {
        break missingId;
      }

      id = R.id.signout;
      LinearLayout signout = ViewBindings.findChildViewById(rootView, id);
      if (signout == null) {
        break missingId;
      }

      id = R.id.text_address_list;
      CustomTextView textAddressList = ViewBindings.findChildViewById(rootView, id);
      if (textAddressList == null) {
        break missingId;
      }

      id = R.id.text_addresslist_description;
      CustomTextView textAddresslistDescription = ViewBindings.findChildViewById(rootView, id);
      if (textAddresslistDescription == null) {
        break missingId;
      }

      id = R.id.text_personal_info;
      CustomTextView textPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (textPersonalInfo == null) {
        break missingId;
      }

      id = R.id.text_personal_info_description;
      CustomTextView textPersonalInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textPersonalInfoDescription == null) {
        break missingId;
      }

      id = R.id.text_subscribe;
      CustomTextView textSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (textSubscribe == null) {
        break missingId;
      }

      id = R.id.text_subscribe_description;
      CustomTextView textSubscribeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textSubscribeDescription == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar is resolved last, so a missing toolBar is reported only if every earlier id
      // was found.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // Reached only when all fourteen lookups have succeeded; the cast requires the view given to
      // bind to be a RelativeLayout.
      return new FragmentProfileBinding((RelativeLayout) rootView, binding_layoutNonetwork,
          relativeAddressList, relativePersonalInfo, relativeProfile, relativeSubscribe,
          rightArrowAddress, signout, textAddressList, textAddresslistDescription,
          textPersonalInfo, textPersonalInfoDescription, textSubscribe, textSubscribeDescription,
          binding_toolBar);
    }
    // For example, if signout is the first absent id, the message ends in :id/signout and names
    // only that view, even when later ones such as toolBar are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
