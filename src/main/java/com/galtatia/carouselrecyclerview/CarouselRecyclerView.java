package com.galtatia.carouselrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class CarouselRecyclerView extends FrameLayout {
  public CarouselRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
