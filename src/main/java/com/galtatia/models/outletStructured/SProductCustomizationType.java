package com.galtatia.models.outletStructured;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of customization choices of a product size; intrinsic groups come with the product.
 */
public class SProductCustomizationType {
    private boolean intrinsic;
    @SerializedName("product_customizations")
    private List<SProductCustomization> productCustomizations;

    public boolean isIntrinsic() {
        return this.intrinsic;
    }

    public List<SProductCustomization> getProductCustomizations() {
        return this.productCustomizations;
    }

    private String label;

    public String getLabel() {
        return this.label;
    }
}
