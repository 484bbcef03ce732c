/*
 * Holds one brand's view of an outlet: state flags, timings, memberships, categories with their
 * products, banners, layouts and sampling rules. Two lookups are derived from the categories.
 * getProductMap indexes every product by id once and caches the index, and getSamplingProductMap
 * uses that index to pick the products the sampling items name. Gson and Java serialization both
 * skip transient fields, so the cached index and the offer details are never read from or written
 * to JSON and must be rebuilt or set in memory.
 */
package com.galtatia.models.outletStructured;

import com.galtatia.models.Banners;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.outlet.Membership;
import com.galtatia.models.outlet.OutletTimings;
import com.galtatia.models.outlet.SamplingDetails;
import com.galtatia.models.outlet.SamplingItem;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * The outlet's catalog for one brand (membership): state flags, categories with their products,
 * banners, layouts and sampling (freebie) rules.
 */
public class SOutlet {
    private int id;
    private int brand_id;
    private String brand_name;
    private String code;
    private boolean dflt;
    private boolean open;
    private boolean active;
    private boolean preorder_available;
    private Boolean distinct_menus;
    private Meta meta;
    private List<OutletTimings> outlet_timings;
    private Membership membership;
    private List<Membership> memberships;
    private String membership_layout;
    private List<SCategory> categories;
    private List<SBanner> banners;
    @SerializedName("cct_banners")
    private Banners cctBanners;
    private int[] layouts;
    private SamplingDetails sampling_details;
    /**
     * Filled lazily by getProductMap and null until its first call.
     */
    private transient HashMap<Integer, SProduct> productMap;
    /**
     * Set only through setOfferDetails; being transient, it is lost when the object is serialized.
     */
    private transient com.galtatia.models.pass.PassInfoResponse offerDetails;

    public int getId() {
        return this.id;
    }

    public int getBrand_id() {
        return this.brand_id;
    }

    public String getCode() {
        return this.code;
    }

    public boolean isDflt() {
        return this.dflt;
    }

    public boolean isOpen() {
        return this.open;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isPreorder_available() {
        return this.preorder_available;
    }

    public Boolean getDistinct_menus() {
        return this.distinct_menus;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public List<OutletTimings> getOutlet_timings() {
        return this.outlet_timings;
    }

    public Membership getMembership() {
        return this.membership;
    }

    public List<Membership> getMemberships() {
        return this.memberships;
    }

    public String getMembership_layout() {
        return this.membership_layout;
    }

    public List<SCategory> getCategories() {
        return this.categories;
    }

    public List<SBanner> getBanners() {
        return this.banners;
    }

    public Banners getCctBanners() {
        return this.cctBanners;
    }

    public int[] getLayouts() {
        return this.layouts;
    }

    public SamplingDetails getSampling_details() {
        return this.sampling_details;
    }

    /**
     * Every product of every category by product id, built once from the categories.
     */
    public HashMap<Integer, SProduct> getProductMap() {
        // The null check means the map is built only once; later changes to categories or their
        // product lists do not show up in the cached map.
        if (this.productMap == null) {
            HashMap<Integer, SProduct> map = new HashMap<>();
            // With no categories the cached map is empty, not null, so callers can use it
            // directly.
            if (this.categories != null) {
                for (SCategory category : this.categories) {
                    if (category.getProducts() != null) {
                        for (SProduct product : category.getProducts()) {
                            // A product id seen twice keeps the product from the later category,
                            // since put replaces the earlier entry.
                            map.put(product.getId(), product);
                        }
                    }
                }
            }
            this.productMap = map;
        }
        return this.productMap;
    }

    /**
     * The sampling (freebie) products by product id: those of the product map that the sampling
     * details' items name.
     */
    public HashMap<Integer, SProduct> getSamplingProductMap() {
        // A new map is built on every call; unlike the product map it is not cached. Null sampling
        // details or a null item list give an empty map.
        HashMap<Integer, SProduct> map = new HashMap<>();
        if (this.sampling_details != null && this.sampling_details.getItems() != null) {
            for (SamplingItem item : this.sampling_details.getItems()) {
                // An item whose product id names no menu product is skipped. For items naming ids
                // 5 and 9 where only 5 is on the menu, the result holds just 5. Items that name
                // the same id twice give a single entry.
                if (getProductMap().containsKey(item.getProduct_id())) {
                    map.put(item.getProduct_id(), getProductMap().get(item.getProduct_id()));
                }
            }
        }
        return map;
    }

    public String getBrand_name() {
        return this.brand_name;
    }

    public void setCctBanners(Banners cctBanners) {
        this.cctBanners = cctBanners;
    }

    /** The EatClub offer (passes) that goes with this outlet's menu. */
    public void setOfferDetails(com.galtatia.models.pass.PassInfoResponse offerDetails) {
        this.offerDetails = offerDetails;
    }
}
