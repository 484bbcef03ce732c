/*
 * Adds one button for each pass in the cached offer details whose product id appears in the saved
 * outlet's menu. Each button is labelled with that product's name and price. No buttons appear
 * when the offer, its passes, the outlet or its categories are null. A tap prepares the product as
 * a single item and hands it to the activity-scoped CartViewModel. It then has the parent
 * CartFragment refresh and reports the cart's first upgrade-subscription saving, or 0, to the
 * listener before closing.
 */
package com.galtatia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.galtatia.R;
import com.galtatia.cart.CartFragment;
import com.galtatia.cart.CartViewModel;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.outletStructured.SCategory;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.pass.Pass;
import com.galtatia.models.pass.PassInfoResponse;
import com.galtatia.offerDetails.OfferDetailsViewModel;
import com.galtatia.util.Util;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The EatClub membership offer over the cart: the passes on sale at the outlet (from the offer
 * details), each with its price; the one chosen goes into the cart and the cart hears the saving
 * it brings (the cart's upgrade saving).
 */
@AndroidEntryPoint
public class EatclubBottomSheetFragment extends Hilt_EatclubBottomSheetFragment {

    public static final String TAG = "EatclubBottomSheetFragment";

    public interface ApplyPassListener {
        void onApplyPass(float discount);
    }

    /**
     * Optional; when null the saving is simply not reported.
     */
    private ApplyPassListener applyPassListener;

    public static EatclubBottomSheetFragment newInstance() {
        return new EatclubBottomSheetFragment();
    }

    public void setApplyPassListener(ApplyPassListener applyPassListener) {
        this.applyPassListener = applyPassListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eatclub_bottom_sheet, container, false);
        LinearLayout passes = view.findViewById(R.id.layout_passes);
        // Taken from the activity so the pass lands in the same cart the parent CartFragment
        // shows.
        CartViewModel cartViewModel = new ViewModelProvider(requireActivity()).get(CartViewModel.class);
        // Only the cached offer is read; this sheet makes no request for it.
        PassInfoResponse offer = new ViewModelProvider(this).get(OfferDetailsViewModel.class).getCachedOfferDetails();
        SOutlet outlet = Util.getSavedOutlet(requireContext());
        if (offer != null && offer.getAllPasses() != null && outlet != null && outlet.getCategories() != null) {
            for (Pass pass : offer.getAllPasses()) {
                SProduct product = passProduct(outlet, pass.getProduct_id());
                // Passes whose product is not on this outlet's menu get no button.
                if (product == null) continue;
                Button button = new Button(requireContext());
                button.setText(getString(R.string.text_add_pass, product.getLabel(), product.getPrice()));
                button.setOnClickListener(v -> addPass(cartViewModel, product));
                passes.addView(button);
            }
        }
        return view;
    }

    /** The pass product of the outlet's menu (its subscribable category). */
    private static SProduct passProduct(SOutlet outlet, int productId) {
        // Scans the categories in order and returns the first product with a matching id, skipping
        // categories without products. Returns null when none matches.
        for (SCategory category : outlet.getCategories()) {
            if (category.getProducts() == null) continue;
            for (SProduct product : category.getProducts()) {
                if (product.getId() == productId) return product;
            }
        }
        return null;
    }

    private void addPass(CartViewModel cartViewModel, SProduct product) {
        // Quantity one and the first size selected, if the product has sizes, before the
        // comparable id is set and the cart takes it.
        product.setQuantity(1);
        if (product.getProductSizes() != null && !product.getProductSizes().isEmpty()) {
            product.getProductSizes().get(0).setIsSelected(true);
        }
        Util.setComparableID(product);
        cartViewModel.updateProduct(product, -1);
        ((CartFragment) requireParentFragment()).updateCart();
        Cart cart = cartViewModel.getCartLiveData().getValue();
        // For example, a savings list whose first entry has discount 50 reports 50. A null cart,
        // or a missing or empty list, reports 0.
        float discount = cart != null && cart.getUpgrade_subscription_savings() != null && !cart.getUpgrade_subscription_savings().isEmpty()
                ? cart.getUpgrade_subscription_savings().get(0).getDiscount() : 0f;
        if (applyPassListener != null) {
            applyPassListener.onApplyPass(discount);
        }
        dismiss();
    }
}
