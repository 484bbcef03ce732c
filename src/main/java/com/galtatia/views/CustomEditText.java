package com.galtatia.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.galtatia.R;

public class CustomEditText extends AppCompatEditText {
  public CustomEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setMaxLength(int maxLength) {
    setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
  }

  /** VISIBLE shows the field's error message under it; any other value clears it. */
  public void setErrorTextVisibility(int visibility) {
    setError(visibility == VISIBLE ? getContext().getString(R.string.error_invalid_phone_number) : null);
  }

  /** Tints the line under the field with the colour resource given. */
  public void setSeparatorColor(int colorRes) {
    setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorRes)));
  }

  /** An EditText's text is never null (an empty Editable at least). */
  @NonNull
  @Override
  public Editable getText() {
    return super.getText();
  }
}
