/*
 * Fills the home's membership area from the outlet as a row of inflated tiles or as a RecyclerView
 * adapter. Both use the same item layout and one shared bind method. Each item's promised time is
 * looked up in the PSLA response, keyed by the membership id as a string. A tap on any item goes
 * to the caller's listener. Nothing is kept between calls, and each call rebuilds the tiles from
 * scratch.
 */
package com.galtatia.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.models.outlet.Membership;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.psla.LandingPslaResponse;

import java.util.List;

/**
 * The home's memberships: the outlet's brands, each opening its own menu.
 */
public class LandingPageUtil {

    /**
     * Receives the membership whose tile or list row was tapped.
     */
    public interface OnSuperSaverClick {
        void onMembershipClick(Membership membership);
    }

    /**
     * Lays out the outlet's memberships with their promised times: as tiles in memberships when
     * the outlet's membership_layout is "2-rect-tile-layout", else as the restaurants list. With
     * fewer than two memberships, or no outlet yet, neither shows (the home then shows only the categories).
     * membershipViewsList holds the category slots, which the caller fills.
     */
    public static void inflateMemberships(SOutlet outlet, Fragment fragment, View root, List<View> membershipViewsList,
                                          ViewGroup memberships, RecyclerView restaurants,
                                          LandingPslaResponse pslaResponse, OnSuperSaverClick listener) {
        // Old tiles are removed first, so a repeat call never stacks a second set, even when the
        // area then ends up hidden.
        memberships.removeAllViews();
        List<Membership> list = outlet == null ? null : outlet.getMemberships();
        if (list == null || list.size() < 2) {
            memberships.setVisibility(View.GONE);
            restaurants.setVisibility(View.GONE);
            return;
        }
        // The constant is compared first, so a null layout value picks the restaurants list.
        boolean tiles = "2-rect-tile-layout".equals(outlet.getMembership_layout());
        memberships.setVisibility(tiles ? View.VISIBLE : View.GONE);
        restaurants.setVisibility(tiles ? View.GONE : View.VISIBLE);
        if (tiles) {
            LayoutInflater inflater = LayoutInflater.from(memberships.getContext());
            for (Membership membership : list) {
                // With attachToRoot false, the item gets the parent's layout params without being
                // attached; addView below attaches it.
                View item = inflater.inflate(R.layout.item_home_membership, memberships, false);
                bindMembership(item, membership, pslaResponse, listener);
                memberships.addView(item);
            }
        } else {
            // Every call sets a fresh adapter, which counts and binds from the list captured here.
            restaurants.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // This is an empty anonymous subclass because RecyclerView.ViewHolder is
                    // abstract; it only holds the item view.
                    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_home_membership, parent, false)) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    bindMembership(holder.itemView, list.get(position), pslaResponse, listener);
                }

                @Override
                public int getItemCount() {
                    return list.size();
                }
            });
        }
    }

    /** Icon, name, tagline, offer text and the brand's promised time (PSLA data keyed by brand id). */
    private static void bindMembership(View item, Membership membership, LandingPslaResponse pslaResponse,
                                       OnSuperSaverClick listener) {
        FrescoClient.loadImageIntoDraweeView((SimpleDraweeView) item.findViewById(R.id.membership_image), membership.getIconImage());
        ((TextView) item.findViewById(R.id.membership_name)).setText(membership.getName());
        ((TextView) item.findViewById(R.id.membership_tagline)).setText(membership.getTagline());
        ((TextView) item.findViewById(R.id.membership_offer)).setText(membership.getOft());
        // The membership id is turned into a string for the map lookup, so id 12 reads key "12".
        // With no response, no data or no entry, the text is set to null, which clears any earlier
        // time.
        LandingPslaResponse.BrandPsla psla = pslaResponse == null || pslaResponse.getData() == null ? null
                : pslaResponse.getData().get(String.valueOf(membership.getId()));
        ((TextView) item.findViewById(R.id.membership_psla)).setText(psla != null ? psla.getPsla() : null);
        // The listener is called without a null check, so callers must pass one.
        item.setOnClickListener(v -> listener.onMembershipClick(membership));
    }
}
