/*
 * Holds references to the views of the addition_section layout: a ConstraintLayout root with two
 * text views, an icon and a plain view. Callers either inflate the layout through an inflate
 * overload or wrap an already inflated root with bind. Both paths end in bind, which looks up each
 * required child by id and throws if one is absent, so every public field is non-null once an
 * instance exists.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class AdditionSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView additionSectionlabelTextView;

  @NonNull
  public final CustomTextView functionTextView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View view1;

  private AdditionSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView additionSectionlabelTextView,
      @NonNull CustomTextView functionTextView, @NonNull ImageView icon, @NonNull View view1) {
    this.rootView = rootView;
    this.additionSectionlabelTextView = additionSectionlabelTextView;
    this.functionTextView = functionTextView;
    this.icon = icon;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.addition_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionSectionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of the labelled block leaves it
    // naming the first missing view, which the error message reports by resource name.
    missingId: {
      id = R.id.additionSectionlabelTextView;
      CustomTextView additionSectionlabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionSectionlabelTextView == null) {
        break missingId;
      }

      id = R.id.functionTextView;
      CustomTextView functionTextView = ViewBindings.findChildViewById(rootView, id);
      if (functionTextView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AdditionSectionBinding((ConstraintLayout) rootView, additionSectionlabelTextView,
          functionTextView, icon, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
