/*
 * Builds each banner cell in code as a single image view sized from the banner type's shape, then
 * loads an image URL made from that shape, the device's DPI, the text "banner" and the banner id.
 * All cells in one adapter share one type, so every holder is alike and no view types are needed.
 */
package com.galtatia.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.models.CctBanner;
import com.galtatia.util.Util;
import com.galtatia.util.ViewUtils;

import java.util.List;

/**
 * A horizontal strip (or grid) of the home's banners of one type; a tap reports the banner, its
 * type and its position.
 */
public class ScrollingAnnouncementsAdapter extends RecyclerView.Adapter<ScrollingAnnouncementsAdapter.BannerHolder> {

    /**
     * The value string is what the click listener reports as the banner type; shape sets the cell
     * size and is also passed into the image URL.
     */
    public enum BannerType {
        LANDING_FEATURE("landing_feature", 5), PROMOTIONAL_LEADERBOARD("promotional_leaderboard", 5),
        ICON_BANNERS("icon_banners", 1), WOYM_BANNERS("landing_woym_grid", 1);

        private final String value;
        private final int shape;

        BannerType(String value, int shape) {
            this.value = value;
            this.shape = shape;
        }

        public String getValue() {
            return value;
        }
    }

    public interface AnnouncementClickListener {
        void onAnnouncementClicked(CctBanner announcement, String bannerType, int position);
    }

    private final List<CctBanner> banners;
    private final BannerType bannerType;
    private final AnnouncementClickListener listener;

    public ScrollingAnnouncementsAdapter(List<CctBanner> banners, BannerType bannerType, AnnouncementClickListener listener) {
        this.banners = banners;
        this.bannerType = bannerType;
        this.listener = listener;
    }

    @Override
    public BannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView image = new SimpleDraweeView(parent.getContext());
        // Shape 5 gives a wide cell 280 dp across with a height of half that; any other shape, 1
        // here, gives an 80 dp square.
        int size = Util.dp2px(parent.getContext(), bannerType.shape == 5 ? 280 : 80);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, bannerType.shape == 5 ? size / 2 : size);
        params.setMargins(8, 8, 8, 8);
        image.setLayoutParams(params);
        return new BannerHolder(image);
    }

    @Override
    public void onBindViewHolder(BannerHolder holder, int position) {
        CctBanner banner = banners.get(position);
        SimpleDraweeView image = (SimpleDraweeView) holder.itemView;
        image.setImageURI(ViewUtils.getImageUrl(bannerType.shape, Util.getDeviceDPI(image.getContext()), "banner", banner.getId()));
        // The position is read from the holder when tapped, so it reflects moves since binding,
        // while the banner is the one captured at bind time.
        image.setOnClickListener(v -> listener.onAnnouncementClicked(banner, bannerType.getValue(), holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        BannerHolder(SimpleDraweeView itemView) {
            super(itemView);
        }
    }
}
