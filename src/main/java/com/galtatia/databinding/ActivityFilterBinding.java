/*
 * Holds typed references to the views of the filter layout. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up each required child by id in a fixed order and throws
 * NullPointerException naming the first id it cannot find. The root RelativeLayout is exposed
 * twice, as getRoot() and as rlLayout. The toolbar child is wrapped in its own nested binding.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;

import androidx.viewbinding.ViewBindings;

import org.apmem.tools.layouts.FlowLayout;

/**
 * A view binding for the layout activity_filter.xml. The binding contains the root view of the layout.
 */
public final class ActivityFilterBinding {

  /** The root.<br/> */
  @NonNull
  private final RelativeLayout rootView;

  /** The button that applies the selected filter.<br/><br/>View ID: R.id.button_apply */
  @NonNull
  public final Button buttonApply;

  /** Displays a grid of selected tags.<br/><br/>View ID: R.id.gridview_active_tags */
  @NonNull
  public final FlowLayout gridviewActiveTags;

  /** Displays a grid of unselected tags.<br/><br/>View ID: R.id.gridview_deactive_tags */
  @NonNull
  public final FlowLayout gridviewDeactiveTags;

  /**
   * Container for the open tags.<br/><br/>View ID: R.id.linear_open_tags
   */
  @NonNull
  public final LinearLayout linearOpenTags;

  /**
   * Displays the list of currently selected tags.<br/><br/>View ID: R.id.linear_selected_tags
   */
  @NonNull
  public final LinearLayout linearSelectedTags;

  /**
   * The root view as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlLayout;

  /**
   * Toggles for selecting vegetarian and non-vegetarian options.<br/><br/>View ID: R.id.tab_vegnonveg
   */
  @NonNull
  public final FlowLayout tabVegnonveg;

  /**
   * The toolbar.<br/><br/>View ID: R.id.toolBar
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  /**
   * Top spacer.<br/><br/>View ID: R.id.view_top_spacer
   */
  @NonNull
  public final View viewTopSpacer;

  /**
   * Private, so bind is the only way to construct it, and every field it receives has already been
   * checked for null.
   */
  private ActivityFilterBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonApply,
      @NonNull FlowLayout gridviewActiveTags, @NonNull FlowLayout gridviewDeactiveTags,
      @NonNull LinearLayout linearOpenTags, @NonNull LinearLayout linearSelectedTags,
      @NonNull RelativeLayout rlLayout, @NonNull FlowLayout tabVegnonveg,
      @NonNull ToolbarWithBackButtonBinding toolBar, @NonNull View viewTopSpacer) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.gridviewActiveTags = gridviewActiveTags;
    this.gridviewDeactiveTags = gridviewDeactiveTags;
    this.linearOpenTags = linearOpenTags;
    this.linearSelectedTags = linearSelectedTags;
    this.rlLayout = rlLayout;
    this.tabVegnonveg = tabVegnonveg;
    this.toolBar = toolBar;
    this.viewTopSpacer = viewTopSpacer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, and adding is done separately below, so parent must be
    // non-null whenever attachToParent is true or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the missing view's id for
    // the error below; a full match returns from inside the block.
    missingId: {
      id = R.id.button_apply;
      Button buttonApply = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.gridview_active_tags;
      FlowLayout gridviewActiveTags = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (gridviewActiveTags == null) {
        break missingId;
      }

      id = R.id.gridview_deactive_tags;
      FlowLayout gridviewDeactiveTags = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (gridviewDeactiveTags == null) {
        break missingId;
      }

      id = R.id.linear_open_tags;
      LinearLayout linearOpenTags = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearOpenTags == null) {
        break missingId;
      }

      id = R.id.linear_selected_tags;
      LinearLayout linearSelectedTags = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearSelectedTags == null) {
        break missingId;
      }

      // No lookup is needed for this one: the root must itself be a RelativeLayout or the cast
      // throws ClassCastException, and rlLayout is the same object as rootView.
      RelativeLayout rlLayout = (RelativeLayout) rootView;

      id = R.id.tab_vegnonveg;
      FlowLayout tabVegnonveg = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabVegnonveg == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Binding the nested toolbar layout can also throw for views that are missing inside it.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      id = R.id.view_top_spacer;
      View viewTopSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSpacer == null) {
        break missingId;
      }

      return new ActivityFilterBinding((RelativeLayout) rootView, buttonApply, gridviewActiveTags,
          gridviewDeactiveTags, linearOpenTags, linearSelectedTags, rlLayout, tabVegnonveg,
          binding_toolBar, viewTopSpacer);
    }
    // getResourceName returns the id in package:type/entry form, which keeps the error message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
