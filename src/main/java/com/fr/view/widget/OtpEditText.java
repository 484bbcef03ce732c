/*
 * Declares OtpEditText as an AppCompatEditText that keeps only the constructor layout inflation
 * uses.
 */
package com.fr.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpEditText extends AppCompatEditText {
  public OtpEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
