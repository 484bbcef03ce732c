/*
 * Shows each product's label and rupee price, and switches the row between an ADD button and a
 * quantity stepper according to the product's quantity. The adapter never changes a product or
 * notifies itself: all three buttons report only the holder's position, and the host has to change
 * the SProduct in the shared list and notify the adapter for the row to switch.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.util.Util;

import java.util.List;

/**
 * "You may like" in the cart: each product with ADD, or with − / quantity / + once it is in the
 * cart. Taps are reported by position; the host changes the cart and redraws the row.
 */
public class UpsellAdapter extends RecyclerView.Adapter<UpsellAdapter.ViewHolder> {

    public interface UpsellListener {
        void onUpsellProductAdded(int position);

        void onUpsellProductDecrement(int position);

        void onUpsellProductIncrement(int position);
    }

    private final Context context;
    /**
     * Kept by reference: changes the host makes to these products show at the next bind of their
     * rows.
     */
    private final List<SProduct> products;
    private final UpsellListener listener;

    public UpsellAdapter(Context context, List<SProduct> products, UpsellListener listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_upsell, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SProduct product = products.get(position);
        holder.textName.setText(product.getLabel());
        holder.textPrice.setText(context.getString(R.string.rupee) + product.getPrice());
        // Quantity 0 or below shows ADD; 1 or more shows the stepper, so quantity 2 hides ADD and
        // shows "2".
        boolean inCart = product.getQuantity() > 0;
        holder.buttonAdd.setVisibility(inCart ? View.GONE : View.VISIBLE);
        holder.layoutQuantity.setVisibility(inCart ? View.VISIBLE : View.GONE);
        // Set even while the stepper is hidden, so it already shows the right number when it
        // becomes visible.
        holder.textQuantity.setText(String.valueOf(product.getQuantity()));
        // Positions come from the holder at tap time, so a row that moved since binding still
        // reports where it is now.
        holder.buttonAdd.setOnClickListener(v -> listener.onUpsellProductAdded(holder.getAdapterPosition()));
        holder.buttonIncrement.setOnClickListener(v -> listener.onUpsellProductIncrement(holder.getAdapterPosition()));
        holder.buttonDecrement.setOnClickListener(v -> listener.onUpsellProductDecrement(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textName;
        private final TextView textPrice;
        private final TextView buttonAdd;
        private final View layoutQuantity;
        private final TextView buttonDecrement;
        private final TextView textQuantity;
        private final TextView buttonIncrement;

        public ViewHolder(View view) {
            super(view);
            textName = Util.genericView(view, R.id.text_upsell_name);
            textPrice = Util.genericView(view, R.id.text_upsell_price);
            buttonAdd = Util.genericView(view, R.id.button_upsell_add);
            layoutQuantity = Util.genericView(view, R.id.layout_upsell_quantity);
            buttonDecrement = Util.genericView(view, R.id.button_upsell_decrement);
            textQuantity = Util.genericView(view, R.id.text_upsell_quantity);
            buttonIncrement = Util.genericView(view, R.id.button_upsell_increment);
        }
    }
}
