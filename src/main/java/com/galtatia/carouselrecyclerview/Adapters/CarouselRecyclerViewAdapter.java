/*
 * Supplies the carousel's pages as SimpleDraweeViews that load the given URLs. An infinite
 * carousel with more than one image reports Integer.MAX_VALUE items, and getRealPosition maps each
 * position back into the list, so the images repeat. Otherwise there is one page per URL. A click
 * reports the image index, not the adapter position.
 */
package com.galtatia.carouselrecyclerview.Adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * The carousel's pages: one image per URL; an infinite carousel repeats the list.
 */
public class CarouselRecyclerViewAdapter extends RecyclerView.Adapter<CarouselRecyclerViewAdapter.ImageHolder> {

    public interface CarouselRecyclerViewClickHandler {
        void bannerClickedPosition(int position);
    }

    private final ArrayList<String> imageUrls;
    private final int width;
    private final boolean isInfinite;
    private final CarouselRecyclerViewClickHandler clickHandler;

    public CarouselRecyclerViewAdapter(ArrayList<String> imageUrls, int width, boolean isInfinite, CarouselRecyclerViewClickHandler clickHandler) {
        this.imageUrls = imageUrls;
        this.width = width;
        this.isInfinite = isInfinite;
        this.clickHandler = clickHandler;
    }

    /** The image shown at an adapter position. */
    public int getRealPosition(int position) {
        // For example, with 3 URLs position 7 gives 7 % 3 = 1, the second image. An empty list
        // returns 0 so there is no division by zero; nothing is bound then because the count is 0.
        return imageUrls.isEmpty() ? 0 : position % imageUrls.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView image = new SimpleDraweeView(parent.getContext());
        // A width of 0 or less makes each page as wide as the carousel.
        image.setLayoutParams(new RecyclerView.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ImageHolder(image);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        int realPosition = getRealPosition(position);
        ((SimpleDraweeView) holder.itemView).setImageURI(imageUrls.get(realPosition));
        holder.itemView.setOnClickListener(v -> {
            if (clickHandler != null) {
                clickHandler.bannerClickedPosition(realPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A single image is never looped, so it cannot be swiped onto itself.
        return isInfinite && imageUrls.size() > 1 ? Integer.MAX_VALUE : imageUrls.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(SimpleDraweeView itemView) {
            super(itemView);
        }
    }
}
