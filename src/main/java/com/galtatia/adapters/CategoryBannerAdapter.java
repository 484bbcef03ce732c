/*
 * Loads each image URL into a Fresco drawee, one page per entry, and passes taps to the listener.
 */
package com.galtatia.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.FrescoClient;

import java.util.ArrayList;

/**
 * The banner carousel of a brand's category page (a ViewPager2 page per image); a tap reports the
 * page's position.
 */
public class CategoryBannerAdapter extends RecyclerView.Adapter<CategoryBannerAdapter.BannerViewHolder> {

    /**
     * The caller's list is kept by reference, so the owner's changes show only after it notifies
     * this adapter.
     */
    private final ArrayList<String> images;
    private final BannerClickListener listener;

    public CategoryBannerAdapter(ArrayList<String> images, BannerClickListener listener) {
        this.images = images;
        this.listener = listener;
    }

    public interface BannerClickListener {
        void bannerClickedPosition(int position);
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        FrescoClient.loadImageIntoDraweeView(holder.image, images.get(position));
        // The position is read when tapped, not captured at bind, so it follows moved pages. It is
        // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
        holder.image.setOnClickListener(v -> listener.bannerClickedPosition(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Looks up the drawee once per holder, so rebinding does not search the view tree again.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;

        BannerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_banner);
        }
    }
}
