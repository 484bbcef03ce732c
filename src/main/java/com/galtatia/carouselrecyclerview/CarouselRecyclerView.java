/*
 * A FrameLayout holding one horizontal RecyclerView, set up by config from a Builder. config may
 * be called again: it reuses the RecyclerView, replaces the adapter, snap helper and scroll
 * listeners, and starts an infinite list near its middle. The auto-advance runnable runs on the
 * main looper and re-posts itself every changeInterval milliseconds. It stops when config replaces
 * it or the view is detached.
 */
package com.galtatia.carouselrecyclerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.carouselrecyclerview.Adapters.CarouselRecyclerViewAdapter;
import com.galtatia.carouselrecyclerview.Listeners.CarouselScrollListener;

import java.util.ArrayList;

/**
 * A horizontal, page-snapping banner carousel that can loop and advance on its own.
 */
public class CarouselRecyclerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecyclerView recyclerView;
    private Runnable autoScroll;

    public CarouselRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void config(Builder builder) {
        // Created only once, so repeated config calls reuse the same child.
        if (recyclerView == null) {
            recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Removes all earlier listeners, including the viewGroup one below, so repeated configs do
        // not stack them.
        recyclerView.clearOnScrollListeners();
        // attachToRecyclerView on a new PagerSnapHelper throws IllegalStateException if a fling
        // listener is already set, so the previous helper's listener must be cleared first.
        recyclerView.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        CarouselRecyclerViewAdapter adapter = new CarouselRecyclerViewAdapter(builder.imageUrls, builder.width, builder.isInfinite, builder.clickHandler);
        recyclerView.setAdapter(adapter);
        if (builder.isInfinite && adapter.getItemCount() == Integer.MAX_VALUE) {
            // Start mid-way so the carousel can also be swiped backwards.
            int middle = Integer.MAX_VALUE / 2;
            // Subtracting the remainder lands on a multiple of the list size, so the first image
            // shows first. With 4 images: 1073741823 % 4 = 3, which gives position 1073741820 and
            // getRealPosition 0. There are then about a billion pages on each side.
            recyclerView.scrollToPosition(middle - middle % builder.imageUrls.size());
        }
        recyclerView.addOnScrollListener(new CarouselScrollListener(builder.bannerScrollListener));
        if (builder.viewGroup != null) {
            // A horizontal drag of the carousel is not taken for a pull of the enclosing view.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView view, int newState) {
                    // Disables the enclosing view while the carousel is dragged or settling, and
                    // re-enables it once idle.
                    builder.viewGroup.setEnabled(newState == RecyclerView.SCROLL_STATE_IDLE);
                }
            });
        }
        if (autoScroll != null) {
            // Stops the earlier loop so that only one auto-advance runs at a time.
            handler.removeCallbacks(autoScroll);
        }
        // With zero or one image there is no next page, so no loop is started.
        if (builder.autoScroll && builder.imageUrls.size() > 1) {
            autoScroll = new Runnable() {
                @Override
                public void run() {
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // On a finite carousel the last page stays put, but the runnable still
                    // re-posts and keeps checking.
                    if (position != RecyclerView.NO_POSITION && position + 1 < adapter.getItemCount()) {
                        recyclerView.smoothScrollToPosition(position + 1);
                    }
                    handler.postDelayed(this, builder.changeInterval);
                }
            };
            handler.postDelayed(autoScroll, builder.changeInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop when the view leaves the window. Only another config call starts it
        // again.
        if (autoScroll != null) {
            handler.removeCallbacks(autoScroll);
        }
    }

    /**
     * Settings for config. Defaults: not infinite, full width, 4000 ms between advances, no
     * auto-advance, no listeners and no enclosing view.
     */
    public static class Builder {
        private final ArrayList<String> imageUrls;
        private boolean isInfinite;
        private int width;
        /**
         * Milliseconds, passed straight to postDelayed.
         */
        private long changeInterval = 4000L;
        private CarouselRecyclerViewAdapter.CarouselRecyclerViewClickHandler clickHandler;
        private CarouselScrollListener.BannerScrollListener bannerScrollListener;
        private boolean autoScroll;
        /**
         * The enclosing view that is disabled while the carousel is being dragged.
         */
        private ViewGroup viewGroup;

        public Builder(ArrayList<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        public Builder setIsInfinite(boolean isInfinite) {
            this.isInfinite = isInfinite;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setChangeInterval(long changeInterval) {
            this.changeInterval = changeInterval;
            return this;
        }

        public Builder setClickListener(CarouselRecyclerViewAdapter.CarouselRecyclerViewClickHandler clickHandler) {
            this.clickHandler = clickHandler;
            return this;
        }

        public Builder setBannerScrollListener(CarouselScrollListener.BannerScrollListener bannerScrollListener) {
            this.bannerScrollListener = bannerScrollListener;
            return this;
        }

        public Builder setAutoScroll(boolean autoScroll) {
            this.autoScroll = autoScroll;
            return this;
        }

        public Builder setViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
            return this;
        }
    }
}
