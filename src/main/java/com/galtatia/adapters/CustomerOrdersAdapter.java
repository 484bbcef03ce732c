/*
 * setOrders gives the adapter its own copy of the orders. The status string of each order picks
 * its layout, in getItemViewType and again when the click is bound. Both layouts share one
 * ViewHolder, which finds the same view ids in either. The date view may be missing, hence its
 * null check. Taps go to Navigator with the order's transaction id.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.databinding.ListItemOrdersBinding;
import com.galtatia.databinding.ListItemPastOrderBinding;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.util.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The Orders tab's rows: a running order (list_item_orders) opens its tracking, a past one
 * (list_item_past_order: delivered, cancelled or failed) its details.
 */
public class CustomerOrdersAdapter extends RecyclerView.Adapter<CustomerOrdersAdapter.ViewHolder> {
    /**
     * View types. Any status other than delivered, cancelled or failed, including a missing one,
     * counts as running.
     */
    static final int RUNNING = 0;
    static final int PAST = 1;

    private final Context context;
    private final List<CustomerOrder> orders = new ArrayList<>();

    public CustomerOrdersAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter; null
     * empties it. A full refresh follows because rows may change view type.
     */
    public void setOrders(List<CustomerOrder> list) {
        orders.clear();
        if (list != null) {
            orders.addAll(list);
        }
        notifyDataSetChanged();
    }

    private static boolean isPast(CustomerOrder order) {
        String status = order.getOrder_status() == null ? null : order.getOrder_status().getStatus();
        // The match is exact and case-sensitive, so "Delivered" would count as running.
        return "delivered".equals(status) || "cancelled".equals(status) || "failed".equals(status);
    }

    @Override
    public int getItemViewType(int position) {
        return isPast(orders.get(position)) ? PAST : RUNNING;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The binding is used only for its root; ViewHolder then finds the fields by id.
        ViewDataBinding binding = viewType == PAST
                ? ListItemPastOrderBinding.inflate(inflater, parent, false)
                : ListItemOrdersBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CustomerOrder order = orders.get(position);
        // Joins items as "quantity x name" with commas, e.g. "2 x Tea, 1 x Cake". With no details
        // or items the text is empty.
        StringBuilder items = new StringBuilder();
        if (order.getOrder_details() != null && order.getOrder_details().getItems() != null) {
            for (Item item : order.getOrder_details().getItems()) {
                if (items.length() > 0) {
                    items.append(", ");
                }
                items.append(item.getQuantity()).append(" x ").append(item.getName());
            }
        }
        holder.items.setText(items);
        holder.status.setText(order.getOrder_status() != null && order.getOrder_status().getHeader() != null
                ? order.getOrder_status().getHeader().getText() : null);
        // Missing order details show a total of 0 through the order_total format.
        holder.total.setText(context.getString(R.string.order_total,
                order.getOrder_details() == null ? 0 : order.getOrder_details().getTotal_payable()));
        // findViewById returns null when the inflated layout has no text_order_date view.
        if (holder.date != null) {
            holder.date.setText(order.getPlaced_at());
        }
        // Recomputed from the status, so the click matches the layout made for this view type.
        if (getItemViewType(position) == PAST) {
            holder.itemView.setOnClickListener(v -> Navigator.orderDetailsFromHome(context, order.getTransaction_id()));
        } else {
            holder.itemView.setOnClickListener(v -> Navigator.trackOrderActivity(context, order.getTransaction_id(), false, false));
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView items;
        final TextView status;
        final TextView total;
        final TextView date;

        ViewHolder(View view) {
            super(view);
            items = view.findViewById(R.id.text_order_items);
            status = view.findViewById(R.id.text_order_status);
            total = view.findViewById(R.id.text_order_total);
            date = view.findViewById(R.id.text_order_date);
        }
    }
}
