package com.galtatia.views;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
  public CustomEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setMaxLength(int maxLength) {
    setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
  }
}
