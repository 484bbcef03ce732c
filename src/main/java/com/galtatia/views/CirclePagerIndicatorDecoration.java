/*
 * Draws one dot per adapter item across the bottom of a RecyclerView, centred horizontally, and
 * reserves that strip under each item through getItemOffsets. The dark dot marks the first visible
 * position of a LinearLayoutManager; other layout managers get no highlighted dot.
 */
package com.galtatia.views;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Dots under a horizontal pager-like RecyclerView, the current page's dot highlighted.
 */
public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Sizes come from the system display density, not from the RecyclerView's context.
     */
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private final float radius = 3 * density;
    private final float spacing = 10 * density;
    private final int height = (int) (14 * density);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With fewer than two items no dots are drawn, but getItemOffsets still reserves the
        // bottom strip.
        if (adapter == null || adapter.getItemCount() < 2) {
            return;
        }
        int count = adapter.getItemCount();
        // Centres the row of dot centres. For example, with 3 items, spacing 20px at density 2 and
        // a width of 360px, start = (360 - 40) / 2 = 160, so the dots sit at 160, 180 and 200.
        float start = (parent.getWidth() - spacing * (count - 1)) / 2f;
        // Puts the dots midway down the last height pixels of the RecyclerView, the strip that the
        // offsets keep free.
        float y = parent.getHeight() - height / 2f;
        int active = RecyclerView.NO_POSITION;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // If this returns NO_POSITION, no index matches it and every dot stays light grey.
            active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        }
        for (int i = 0; i < count; i++) {
            paint.setColor(i == active ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * spacing, y, radius, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets the strip below it, so in a horizontal list the dots are drawn over
        // space that no item fills.
        outRect.bottom = height;
    }
}
