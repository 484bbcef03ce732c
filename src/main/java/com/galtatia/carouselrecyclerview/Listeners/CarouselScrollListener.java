/*
 * When a carousel comes to rest, reports the index of the image it settled on. The adapter
 * position goes through getRealPosition, so an infinite carousel reports 0 to size-1. It expects a
 * LinearLayoutManager and a CarouselRecyclerViewAdapter; anything else fails the casts.
 */
package com.galtatia.carouselrecyclerview.Listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.carouselrecyclerview.Adapters.CarouselRecyclerViewAdapter;

/**
 * Reports the image a carousel has settled on.
 */
public class CarouselScrollListener extends RecyclerView.OnScrollListener {

    public interface BannerScrollListener {
        void onBannerScrolled(int position);
    }

    private final BannerScrollListener listener;

    public CarouselScrollListener(BannerScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || listener == null) {
            return;
        }
        // If no page is completely visible, this gives NO_POSITION and nothing is reported.
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (position != RecyclerView.NO_POSITION) {
            listener.onBannerScrolled(((CarouselRecyclerViewAdapter) recyclerView.getAdapter()).getRealPosition(position));
        }
    }
}
