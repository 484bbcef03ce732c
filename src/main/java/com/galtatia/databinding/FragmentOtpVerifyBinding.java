/*
 * Binds the OTP verification layout, R.layout.fragment_otp_verify, rooted at a ConstraintLayout.
 * inflate builds the tree, and bind finds each required child by id, wraps the resend-button
 * include in its own binding, and calls the private constructor with all results. The OTP input is
 * an OtpEditText from an external widget library and is bound like any other view. Lookup order is
 * fixed, and the first absent id aborts binding with a NullPointerException that names it.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fr.view.widget.OtpEditText;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentOtpVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout bgLogin;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final OtpEditText editOtp;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final ImageView loginImageFullScreen;

  /**
   * Not a view but the binding of an included sub-layout, built in bind from the view found under
   * login_otp_request_buttons.
   */
  @NonNull
  public final LayoutOtpResendButtonsBinding loginOtpRequestButtons;

  @NonNull
  public final CustomTextView otpSentText;

  @NonNull
  public final CustomTextView otpTimer;

  /**
   * A Guideline is bound as well, so its position can be read or changed through this field like
   * any other child.
   */
  @NonNull
  public final Guideline topGuideline;

  /**
   * Only bind calls this, after each argument has been found, so no field is ever null.
   */
  private FragmentOtpVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout bgLogin, @NonNull Button buttonSubmit,
      @NonNull OtpEditText editOtp, @NonNull ImageView loginImage,
      @NonNull ImageView loginImageFullScreen,
      @NonNull LayoutOtpResendButtonsBinding loginOtpRequestButtons,
      @NonNull CustomTextView otpSentText, @NonNull CustomTextView otpTimer,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bgLogin = bgLogin;
    this.buttonSubmit = buttonSubmit;
    this.editOtp = editOtp;
    this.loginImage = loginImage;
    this.loginImageFullScreen = loginImageFullScreen;
    this.loginOtpRequestButtons = loginOtpRequestButtons;
    this.otpSentText = otpSentText;
    this.otpTimer = otpTimer;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; the branch below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_otp_verify, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. The root is added before bind, so it stays
      // attached even if a required view is missing.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpVerifyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bg_login;
      LinearLayout bgLogin = ViewBindings.findChildViewById(rootView, id);
      if (bgLogin == null) {
        break missingId;
      }

      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.edit_otp;
      // The lookup result is cast to OtpEditText on assignment, so another widget class under
      // edit_otp throws ClassCastException here.
      OtpEditText editOtp = ViewBindings.findChildViewById(rootView, id);
      if (editOtp == null) {
        break missingId;
      }

      id = R.id.login_image;
      ImageView loginImage = ViewBindings.findChildViewById(rootView, id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.login_image_full_screen;
      ImageView loginImageFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (loginImageFullScreen == null) {
        break missingId;
      }

      id = R.id.login_otp_request_buttons;
      View loginOtpRequestButtons = ViewBindings.findChildViewById(rootView, id);
      if (loginOtpRequestButtons == null) {
        break missingId;
      }
      // Built only after the null check, so the nested binding always gets the found include root.
      LayoutOtpResendButtonsBinding binding_loginOtpRequestButtons = LayoutOtpResendButtonsBinding.bind(loginOtpRequestButtons);

      id = R.id.otp_sent_text;
      CustomTextView otpSentText = ViewBindings.findChildViewById(rootView, id);
      if (otpSentText == null) {
        break missingId;
      }

      id = R.id.otp_timer;
      CustomTextView otpTimer = ViewBindings.findChildViewById(rootView, id);
      if (otpTimer == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // Every lookup passed; the cast requires rootView itself to be a ConstraintLayout.
      return new FragmentOtpVerifyBinding((ConstraintLayout) rootView, backButton, bgLogin,
          buttonSubmit, editOtp, loginImage, loginImageFullScreen, binding_loginOtpRequestButtons,
          otpSentText, otpTimer, topGuideline);
    }
    // For example, with otp_timer absent the message ends in :id/otp_timer, and top_guideline is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
