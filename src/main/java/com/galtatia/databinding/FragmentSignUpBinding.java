/*
 * View binding for fragment_sign_up that holds the root ConstraintLayout and ten child views.
 * inflate inflates the layout without attaching it, optionally adds it to the parent, then hands
 * the root to bind. bind finds each child by id and builds the object through the private
 * constructor. bind is the only path that creates an instance, so every public field of a built
 * object is non-null. A layout missing any of the ids produces a NullPointerException naming that
 * id instead.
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

import com.galtatia.R;
import com.galtatia.util.CustomTextView;
import com.galtatia.views.CustomEditText;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bgLogin;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CustomTextView customerDetail;

  @NonNull
  public final CustomEditText editEmail;

  @NonNull
  public final CustomEditText editPhoneName;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final ImageView loginImageFullScreen;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final CustomTextView txtWelcome;

  private FragmentSignUpBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bgLogin,
      @NonNull Button buttonContinue, @NonNull ImageView close,
      @NonNull CustomTextView customerDetail, @NonNull CustomEditText editEmail,
      @NonNull CustomEditText editPhoneName, @NonNull ImageView loginImage,
      @NonNull ImageView loginImageFullScreen, @NonNull Guideline topGuideline,
      @NonNull CustomTextView txtWelcome) {
    this.rootView = rootView;
    this.bgLogin = bgLogin;
    this.buttonContinue = buttonContinue;
    this.close = close;
    this.customerDetail = customerDetail;
    this.editEmail = editEmail;
    this.editPhoneName = editPhoneName;
    this.loginImage = loginImage;
    this.loginImageFullScreen = loginImageFullScreen;
    this.topGuideline = topGuideline;
    this.txtWelcome = txtWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root element's layout_ attributes, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means inflate returns the
    // layout's own root rather than parent, which is what bind needs. parent is still used to
    // build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      // Callers passing true must supply a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that lookup's id.
    // A full match returns from inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.bg_login;
      LinearLayout bgLogin = ViewBindings.findChildViewById(rootView, id);
      if (bgLogin == null) {
        break missingId;
      }

      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.customer_detail;
      CustomTextView customerDetail = ViewBindings.findChildViewById(rootView, id);
      if (customerDetail == null) {
        break missingId;
      }

      id = R.id.edit_email;
      CustomEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_phone_name;
      CustomEditText editPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneName == null) {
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

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.txt_welcome;
      CustomTextView txtWelcome = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcome == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with ClassCastException after all lookups succeed.
      return new FragmentSignUpBinding((ConstraintLayout) rootView, bgLogin, buttonContinue, close,
          customerDetail, editEmail, editPhoneName, loginImage, loginImageFullScreen, topGuideline,
          txtWelcome);
    }
    // getResourceName gives the full package:type/entry name; for example, if edit_email is
    // absent, the message ends with id/edit_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
