/*
 * A LinearLayout with no behavior of its own, inflatable from XML through its two-argument
 * constructor.
 */
package com.galtatia.ordertracking;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class SavingsStripView extends LinearLayout {
  public SavingsStripView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
