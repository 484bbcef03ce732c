package com.galtatia.views;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class BillDetailsView extends LinearLayout {
  public BillDetailsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
