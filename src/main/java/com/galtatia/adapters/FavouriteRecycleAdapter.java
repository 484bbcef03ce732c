/*
 * Binds each product of a caller-owned list to a row and reports every tap to the
 * ProductListListener, which does the cart and favourite work. Whether ADD or the quantity
 * controls show depends only on the product's quantity. After the caller changes it,
 * onProductIncrementDecrement redraws that row.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.cart.CartViewModel;
import com.galtatia.models.outletStructured.SProduct;

import java.util.List;

/**
 * The favourite products of one brand: name, price, the quantity in the cart with + and −
 * (ADD while none), and the heart that un-favourites the product. Square images when the brand's
 * product cards are square.
 */
public class FavouriteRecycleAdapter extends BaseProductListAdapter<FavouriteRecycleAdapter.ViewHolder> {

    private final Context context;
    /**
     * Shared with the caller, who changes quantities on these objects; the adapter only reads
     * them.
     */
    private final List<SProduct> products;
    private final ProductListListener listener;
    private final CartViewModel cartViewModel;
    private final boolean isSquareImageLayout;

    public FavouriteRecycleAdapter(Context context, List<SProduct> products, ProductListListener listener,
                                   CartViewModel cartViewModel, boolean isSquareImageLayout) {
        this.context = context;
        this.products = products;
        this.listener = listener;
        this.cartViewModel = cartViewModel;
        this.isSquareImageLayout = isSquareImageLayout;
    }

    /** The row's quantity changed by + or −. */
    public void onProductIncrementDecrement(boolean isIncrement, int index) {
        notifyItemChanged(index);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_favourite, parent, false);
        // Copies the image's layout width into its height, so a 96dp-wide image becomes 96dp tall.
        if (isSquareImageLayout) {
            ViewGroup.LayoutParams params = view.findViewById(R.id.image_product).getLayoutParams();
            params.height = params.width;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SProduct product = products.get(position);
        holder.name.setText(product.getLabel());
        holder.price.setText(context.getString(R.string.text_price, product.getPrice()));
        // Any quantity above zero swaps ADD for the minus, count and plus group; zero or less
        // shows ADD.
        boolean inCart = product.getQuantity() > 0;
        holder.add.setVisibility(inCart ? View.GONE : View.VISIBLE);
        holder.quantityGroup.setVisibility(inCart ? View.VISIBLE : View.GONE);
        holder.quantity.setText(String.valueOf(product.getQuantity()));
        // ADD and plus both report an increment. Positions are read at tap time, so they follow
        // moved rows.
        holder.add.setOnClickListener(v -> listener.onProductIncrement(product, holder.getBindingAdapterPosition()));
        holder.plus.setOnClickListener(v -> listener.onProductIncrement(product, holder.getBindingAdapterPosition()));
        holder.minus.setOnClickListener(v -> listener.onProductDecrement(product, holder.getBindingAdapterPosition()));
        // Always reports false, so a tap on the heart here only un-favourites.
        holder.favourite.setOnClickListener(v -> listener.onFavouriteUpdated(holder.getBindingAdapterPosition(), product.getId(), false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;
        final ImageView favourite;
        final TextView add;
        final View quantityGroup;
        final TextView minus;
        final TextView quantity;
        final TextView plus;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.text_name);
            price = itemView.findViewById(R.id.text_price);
            favourite = itemView.findViewById(R.id.image_favourite);
            add = itemView.findViewById(R.id.button_add_first);
            quantityGroup = itemView.findViewById(R.id.layout_quantity);
            minus = itemView.findViewById(R.id.button_remove);
            quantity = itemView.findViewById(R.id.text_quantity);
            plus = itemView.findViewById(R.id.button_add);
        }
    }
}
