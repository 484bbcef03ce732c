/*
 * Shows a list of strips for the cart and for order states, each with a header, a description, an
 * action button, a Lottie animation and a close icon. The strip type picks the animation and
 * whether the close icon is visible. A button click is routed to a NavigationStripListener method
 * by comparing the button's current text with string resources. The close icon removes the strip
 * from the stored list, which is the same list object getStripList returns, and then notifies the
 * adapter and the listener.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatia.R;
import com.galtatia.models.NavigationStrip;
import com.galtatia.util.CustomTextView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Locale;

public final class NavigationStripAdapter extends RecyclerView.Adapter<NavigationStripAdapter.NavigationStripViewHolder> {

    private final Context context;
    private final ArrayList<NavigationStrip> stripList;
    private final NavigationStripListener listener;

    public NavigationStripAdapter(final Context context, final ArrayList<NavigationStrip> stripList, final NavigationStripListener listener) {
        super();

        // Kotlin's Intrinsics checks throw at once if any argument is null, so each field is
        // non-null after construction.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(stripList, "stripList");
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.context = context;
        this.stripList = stripList;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final NavigationStripAdapter.NavigationStripViewHolder holder, final int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        holder.getHeader().setText(stripList.get(i).getHeader());
        holder.getDescription().setText(stripList.get(i).getDescription());
        holder.getButton().setText(stripList.get(i).getButton());

        // Strip types are compared case-sensitively: some against localized string resources and
        // others against literal words. A null strip type would throw here.
        if (stripList.get(i).getStrip_type().equals(context.getString(R.string.title_cart_screen))) {

            holder.getAnimatedIcon().setAnimation(R.raw.cart_navigation_icon);
            // The close icon is shown for delivered, feedback, cancelled and take-away strips, and
            // hidden for cart, dispatched, preparing and preordered strips.
            holder.getCross_icon().setVisibility(View.GONE);
        } else if (stripList.get(i).getStrip_type().equals("delivered")) {
            holder.getAnimatedIcon().setAnimation(R.raw.order_delivered);
            holder.getCross_icon().setVisibility(View.VISIBLE);
        } else if (stripList.get(i).getStrip_type().equals("dispatched")) {
            holder.getAnimatedIcon().setAnimation(R.raw.order_dispatched);
            holder.getCross_icon().setVisibility(View.GONE);
        } else if (stripList.get(i).getStrip_type().equals("preparing")) {
            holder.getAnimatedIcon().setAnimation(R.raw.order_preparing);
            holder.getCross_icon().setVisibility(View.GONE);
        } else if (stripList.get(i).getStrip_type().equals(context.getString(R.string.title_order_feedback))) {
            holder.getAnimatedIcon().setAnimation(R.raw.order_feedback);
            holder.getCross_icon().setVisibility(View.VISIBLE);
        } else if (stripList.get(i).getStrip_type().equals(context.getString(R.string.msg_cancelled))) {
            holder.getAnimatedIcon().setAnimation(R.raw.order_cancelled);
            holder.getCross_icon().setVisibility(View.VISIBLE);
        } else if (stripList.get(i).getStrip_type().equals(context.getString(R.string.msg_take_away))) {
            holder.getAnimatedIcon().setAnimation(R.raw.order_takeaway);
            holder.getCross_icon().setVisibility(View.VISIBLE);
        } else if (stripList.get(i).getStrip_type().equals("preordered")) {
            holder.getAnimatedIcon().setAnimation(R.raw.preorder_icon);
            holder.getCross_icon().setVisibility(View.GONE);
        }

        // The action is chosen from the button's displayed text, so that text must match these
        // resources exactly. The track label is compared in upper case (Locale.ROOT), and text
        // matching none of them does nothing.
        holder.getButton().setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(holder, "$holder");
            if (holder.getButton().getText().equals(context.getString(R.string.view))) {
                listener.onViewCartClick();
            } else if (holder.getButton().getText().equals(context.getString(R.string.button_track).toUpperCase(Locale.ROOT))) {
                listener.onTrackOrderClick();
            } else if (holder.getButton().getText().equals(context.getString(R.string.details))) {
                // A preordered strip whose button shows the details label goes to order tracking,
                // not to the details view.
                if (stripList.get(i).getStrip_type().equals("preordered")) {
                    listener.onTrackOrderClick();
                } else {
                    listener.onOrderDetailsViewClick();
                }
            } else if (holder.getButton().getText().equals(context.getString(R.string.rate))) {
                listener.onRateOrderClick();
            }
        });

        // Removes the strip at the index bound for this row. notifyItemRangeChanged then rebinds
        // the rows that follow so their handlers get new indices. For example, closing index 0 of
        // three strips leaves two, and range (0, 2) rebinds them at indices 0 and 1.
        holder.getCross_icon().setOnClickListener(view -> {
            stripList.remove(i);
            notifyItemRemoved(i);
            notifyItemRangeChanged(i, stripList.size());
            listener.onCancelClick();
        });

    }

    @Override
    public NavigationStripAdapter.NavigationStripViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // The layout is inflated with the parent's own context, not the context passed to the
        // constructor.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_navigation_strip, parent, false);
        return new NavigationStripViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return stripList.size();
    }

    public final Context getContext() {
        return context;
    }

    public final NavigationStripListener getListener() {
        return listener;
    }

    public final ArrayList<NavigationStrip> getStripList() {
        return stripList;
    }

    /**
     * Each view is looked up once and checked, so a layout missing one of these ids fails as soon
     * as the holder is built.
     */
    public final class NavigationStripViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView header;
        private final CustomTextView button;
        private final CustomTextView description;
        private final LottieAnimationView animatedIcon;
        private final ImageView cross_icon;

        public NavigationStripViewHolder(final View itemView) {
            super(itemView);

            Intrinsics.checkNotNullParameter(itemView, "itemView");

            View view = itemView.findViewById(R.id.strip_header);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.strip_header)");
            this.header = (CustomTextView) view;

            view = itemView.findViewById(R.id.strip_description);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.strip_description)");
            this.description = (CustomTextView) view;

            view = itemView.findViewById(R.id.strip_button);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.strip_button)");
            this.button = (CustomTextView) view;

            view = itemView.findViewById(R.id.strip_icon);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.strip_icon)");
            this.animatedIcon = (LottieAnimationView) view;

            view = itemView.findViewById(R.id.image_cross);
            Intrinsics.checkNotNullExpressionValue(view,"itemView.findViewById(R.id.image_cross)");
            this.cross_icon = (ImageView) view;
        }

        public final LottieAnimationView getAnimatedIcon() {
            return this.animatedIcon;
        }

        public final CustomTextView getButton() {
            return this.button;
        }
        public final ImageView getCross_icon() {
            return this.cross_icon;
        }

        public final CustomTextView getDescription() {
            return this.description;
        }

        public final CustomTextView getHeader() {
            return this.header;
        }

    }


    /**
     * Has one callback per button action plus onCancelClick, which runs after a strip has already
     * been removed from the list.
     */
    public interface NavigationStripListener {
        void onCancelClick();

        void onOrderDetailsViewClick();

        void onRateOrderClick();

        void onTrackOrderClick();

        void onViewCartClick();
    }


}
