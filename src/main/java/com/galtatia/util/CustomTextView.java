/*
 * An AppCompatTextView that XML layouts can inflate through its attribute-set constructor; it adds
 * nothing else.
 */
package com.galtatia.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {
  public CustomTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
