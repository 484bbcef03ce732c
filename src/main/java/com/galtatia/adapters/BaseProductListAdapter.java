package com.galtatia.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.models.outletStructured.SProduct;

/**
 * Base of the product lists whose rows add to and take from the cart, and (un)favourite or open
 * a pass; the screen that shows the list hears the taps through {@link ProductListListener}.
 */
public abstract class BaseProductListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface ProductListListener {
        void onFavouriteUpdated(int index, int productId, boolean isFavourite);

        void onPassClick(SProduct product, int position);

        void onProductIncrement(SProduct product, int index);

        void onProductDecrement(SProduct product, int position);

        void onProductRemoveRequest(SProduct product, int position);
    }
}
