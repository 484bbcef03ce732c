/*
 * View binding for eatclub_savings_strip_for_user_with_pass, whose root LinearLayout is itself the
 * strip. inflate creates the layout, attaches it if asked, and hands it to bind. bind checks for
 * the one required child, the savings message text, and builds a binding whose root and strip
 * fields are the same object. FragmentCartBinding calls this bind on the copy of the layout it
 * includes.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class EatclubSavingsStripForUserWithPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutEatclubTopSavingsStripForUserWithPass;

  @NonNull
  public final CustomTextView textSavingsMessage;

  private EatclubSavingsStripForUserWithPassBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEatclubTopSavingsStripForUserWithPass,
      @NonNull CustomTextView textSavingsMessage) {
    this.rootView = rootView;
    this.layoutEatclubTopSavingsStripForUserWithPass = layoutEatclubTopSavingsStripForUserWithPass;
    this.textSavingsMessage = textSavingsMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EatclubSavingsStripForUserWithPassBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EatclubSavingsStripForUserWithPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here, followed by addView, keeps attachment under this method's control.
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.eatclub_savings_strip_for_user_with_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The strip field reuses rootView without a lookup, since findChildViewById searches only below
   * the root. A root that is not a LinearLayout throws ClassCastException before any id is
   * checked.
   */
  @NonNull
  public static EatclubSavingsStripForUserWithPassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    LinearLayout layoutEatclubTopSavingsStripForUserWithPass = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.text_savings_message;
      CustomTextView textSavingsMessage = ViewBindings.findChildViewById(rootView, id);
      if (textSavingsMessage == null) {
        break missingId;
      }

      // rootView is passed twice, once as the value of getRoot() and once as
      // layoutEatclubTopSavingsStripForUserWithPass.
      return new EatclubSavingsStripForUserWithPassBinding(
          (LinearLayout) rootView, layoutEatclubTopSavingsStripForUserWithPass,
          textSavingsMessage);
    }
    // Reached only when text_savings_message is absent, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
