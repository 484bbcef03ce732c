/*
 * A LinearLayout that can be inflated from XML and adds no behaviour of its own.
 */
package com.galtatia.views;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class OrderDetailsView extends LinearLayout {
  public OrderDetailsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
