/*
 * A RecyclerView with no behaviour of its own; the (Context, AttributeSet) constructor lets
 * layouts inflate it.
 */
package com.galtatia.passviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class DiscreteScrollView extends RecyclerView {
  public DiscreteScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
