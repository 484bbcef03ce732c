/*
 * Flattens a product list into one row list where each brand name (a String) is followed by its
 * products (SProduct), and picks the layout from the row's class. Brand names and prices come from
 * matching each product to a cart Item by id; without a match the brand falls back to a name built
 * from the brand id, and the price to menu price times quantity. Quantity taps record the row's
 * brand in tempBrand and go to the listener, which changes the cart; updateTempBrandWiseProduct
 * then moves that brand's subtotal, and setHashMapWithProducts rebuilds everything.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart's items, brand by brand: a header row per brand with its subtotal, then its products
 * with − / quantity / + (sampling items too, through the sampling callbacks). A product that is
 * sold out makes its brand unavailable, and the row offers to remove it.
 */
public class ProductCartRecycleAdapter extends RecyclerView.Adapter<ProductCartRecycleAdapter.ViewHolder> {

    public interface ProductCartRecycleAdapterListener {
        void onRedirectToProductCustomize(SProduct product);

        void onProductIncrement(SProduct product, int position);

        void onProductDecrement(SProduct product, int position);

        void onProductRemoveReq(SProduct product, int position);

        void openCustomizationBottomSheet(SProduct product, int orderQuantity);

        void removeProductsFromCart(List<String> listOfProductIds, String type);

        void makeBrandUnavailable();

        void onSamplingIncrement(SProduct product);

        void onSamplingDecrement(SProduct product);
    }

    private static final int TYPE_BRAND = 0;
    private static final int TYPE_PRODUCT = 1;
    /**
     * Compared ignoring case with the product's item type; a match sends + and − to the sampling
     * callbacks instead of the product ones.
     */
    private static final String SAMPLING = "sampling";

    private final ProductCartRecycleAdapterListener listener;
    private final Context context;
    private List<Item> cartItems;
    /** Rows in order: a brand name (String) before its products (SProduct). */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Subtotal per brand, keyed by the same name stored as the header row, so binding a header
     * looks it up with the row itself.
     */
    private final Map<String, Integer> brandTotals = new LinkedHashMap<>();
    /**
     * True only when none of the brand's products is sold out.
     */
    private final Map<String, Boolean> brandAvailable = new LinkedHashMap<>();
    /**
     * Brand of the row whose + or − was last tapped; stays null until a tap, and
     * updateTempBrandWiseProduct does nothing until then.
     */
    private String tempBrand;

    /** Brands with a sold-out product; null until the list has been built. */
    public List<String> listOfUnavailableBrands;

    /**
     * context wins when both are given; the activity is used only when context is null. Rows are
     * built here, so cartItems must already be set for brand names and prices to come from the
     * cart.
     */
    public ProductCartRecycleAdapter(List<SProduct> products, List<Item> cartItems, ProductCartRecycleAdapterListener listener, Context context, FragmentActivity activity) {
        this.listener = listener;
        this.context = context != null ? context : activity;
        this.cartItems = cartItems;
        setHashMapWithProducts(products);
    }

    /**
     * Only replaces the lookup list; rows, names and subtotals keep their old values until
     * setHashMapWithProducts runs again.
     */
    public void setCartItems(List<Item> cartItems) {
        this.cartItems = cartItems;
    }

    /** Groups the products by brand and works out each brand's subtotal and availability. */
    public void setHashMapWithProducts(List<SProduct> products) {
        // A LinkedHashMap keeps brands in the order their first product appears and products in
        // input order within a brand: products a1 (A), b2 (B), a3 (A) give rows A, a1, a3, B, b2.
        Map<String, List<SProduct>> byBrand = new LinkedHashMap<>();
        for (SProduct product : products) {
            String brand = brandName(product);
            if (!byBrand.containsKey(brand)) {
                byBrand.put(brand, new ArrayList<>());
            }
            byBrand.get(brand).add(product);
        }
        rows.clear();
        brandTotals.clear();
        brandAvailable.clear();
        // A new list on every rebuild, so a reference the host kept from an earlier build does not
        // change.
        listOfUnavailableBrands = new ArrayList<>();
        for (Map.Entry<String, List<SProduct>> brand : byBrand.entrySet()) {
            rows.add(brand.getKey());
            int total = 0;
            boolean available = true;
            for (SProduct product : brand.getValue()) {
                rows.add(product);
                total += cost(product);
                // One sold-out product marks the whole brand unavailable.
                available &= !product.isSold_out();
            }
            brandTotals.put(brand.getKey(), total);
            brandAvailable.put(brand.getKey(), available);
            if (!available) {
                listOfUnavailableBrands.add(brand.getKey());
            }
        }
    }

    /** Adds the price change of the last changed item to its brand's subtotal. */
    public void updateTempBrandWiseProduct(boolean isIncrement, int priceDiff) {
        // priceDiff is added as given, so a decrease has to arrive negative: subtotal 300 with
        // priceDiff 120 becomes 420, with -120 becomes 180.
        if (tempBrand != null && brandTotals.containsKey(tempBrand)) {
            brandTotals.put(tempBrand, brandTotals.get(tempBrand) + priceDiff);
        }
    }

    /** The row of the brand's header, or -1. */
    public int getBrandItemPosition(String brandName) {
        // indexOf matches with equals, and only header rows hold Strings, so this finds the header
        // even when a product's label has the same text.
        return brandName == null ? -1 : rows.indexOf(brandName);
    }

    public boolean anyActiveBrands() {
        // False when there are no brands or every brand has a sold-out product.
        return brandAvailable.containsValue(Boolean.TRUE);
    }

    /** Asks the host to remove every sold-out product. */
    public void removeAllUnavailableBrands() {
        List<String> ids = new ArrayList<>();
        // Walks every product row, not only those of unavailable brands, collecting the ids of
        // sold-out products; the listener is called even when the list is empty.
        for (Object row : rows) {
            if (row instanceof SProduct && ((SProduct) row).isSold_out()) {
                ids.add(((SProduct) row).getComparableIds());
            }
        }
        listener.removeProductsFromCart(ids, context.getString(R.string.currently_unavailable));
    }

    private String brandName(SProduct product) {
        Item item = item(product);
        if (item != null && item.getBrand_name() != null) {
            return item.getBrand_name();
        }
        // Products whose cart item is missing or has no brand name group under this id-based name,
        // apart from same-brand products that did match a named item.
        return context.getString(R.string.brand_with_id, product.getBrand_id());
    }

    private Item item(SProduct product) {
        // Linear search by id on each call; brandName and cost both use it, so every bind of a
        // product row scans the cart list.
        if (cartItems == null || product.getComparableIds() == null) return null;
        for (Item item : cartItems) {
            if (product.getComparableIds().equals(item.getId())) return item;
        }
        return null;
    }

    /** The price the backend put on the item, else the menu price times the quantity. */
    private int cost(SProduct product) {
        Item item = item(product);
        // The cart item's discounted cost is rounded to whole rupees, so 149.5 shows as 150; with
        // no matching item, price 120 and quantity 2 give 240.
        return item != null ? (int) Math.round(item.getDiscounted_cost()) : product.getPrice() * product.getQuantity();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_BRAND : TYPE_PRODUCT;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_BRAND ? R.layout.list_item_cart_brand : R.layout.list_item_cart_product;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object row = rows.get(position);
        // Header rows use only the name and subtotal; their holder has no quantity or button
        // views, so the method returns before touching them.
        if (row instanceof String) {
            holder.textName.setText((String) row);
            holder.textPrice.setText(context.getString(R.string.rupee) + brandTotals.get(row));
            return;
        }
        SProduct product = (SProduct) row;
        // Worked out once per bind and captured by both button lambdas.
        boolean sampling = SAMPLING.equalsIgnoreCase(product.getItem_type());
        holder.textName.setText(product.getLabel());
        holder.textPrice.setText(context.getString(R.string.rupee) + cost(product));
        holder.textQuantity.setText(String.valueOf(product.getQuantity()));
        holder.textUnavailable.setVisibility(product.isSold_out() ? View.VISIBLE : View.GONE);
        // The customize link shows only when the product has more than one size.
        holder.textCustomize.setVisibility(product.getProductSizes() != null && product.getProductSizes().size() > 1 ? View.VISIBLE : View.GONE);
        holder.textCustomize.setOnClickListener(v -> listener.onRedirectToProductCustomize(product));
        holder.textUnavailable.setOnClickListener(v -> {
            List<String> ids = new ArrayList<>();
            ids.add(product.getComparableIds());
            listener.removeProductsFromCart(ids, context.getString(R.string.currently_unavailable));
        });
        holder.buttonIncrement.setOnClickListener(v -> {
            // Set before the callback, so an updateTempBrandWiseProduct call made from inside the
            // callback already sees this brand.
            tempBrand = brandName(product);
            if (sampling) {
                listener.onSamplingIncrement(product);
            } else {
                listener.onProductIncrement(product, holder.getAdapterPosition());
            }
        });
        holder.buttonDecrement.setOnClickListener(v -> {
            tempBrand = brandName(product);
            if (sampling) {
                listener.onSamplingDecrement(product);
            } else if (product.getQuantity() > 1) {
                listener.onProductDecrement(product, holder.getAdapterPosition());
            } else {
                listener.onProductRemoveReq(product, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textName;
        private final TextView textPrice;
        private TextView textQuantity;
        private TextView buttonDecrement;
        private TextView buttonIncrement;
        private TextView textCustomize;
        private TextView textUnavailable;

        public ViewHolder(View view) {
            super(view);
            textName = Util.genericView(view, R.id.text_cart_name);
            textPrice = Util.genericView(view, R.id.text_cart_price_value);
            // The quantity view tells the product layout from the brand layout; on a brand row the
            // remaining fields stay null.
            if (view.findViewById(R.id.text_cart_quantity) != null) {
                textQuantity = Util.genericView(view, R.id.text_cart_quantity);
                buttonDecrement = Util.genericView(view, R.id.button_cart_decrement);
                buttonIncrement = Util.genericView(view, R.id.button_cart_increment);
                textCustomize = Util.genericView(view, R.id.text_cart_customize);
                textUnavailable = Util.genericView(view, R.id.text_cart_unavailable);
            }
        }
    }
}
