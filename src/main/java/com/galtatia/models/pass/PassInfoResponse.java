/*
 * Gson maps each snake_case key named in @SerializedName onto a camelCase field, and the getters
 * hand back the parsed values unchanged.
 */
package com.galtatia.models.pass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of pass/get_pass_info: the passes, the customer's pass state and the EatClub branding.
 */
public class PassInfoResponse {
    /**
     * A Boolean, not a boolean, so a reply without trial_expired leaves it null; callers must
     * check for null before unboxing, or they get a NullPointerException.
     */
    @SerializedName("trial_expired")
    private Boolean trialExpired;
    /**
     * Any list key missing from the reply leaves its field null rather than empty.
     */
    @SerializedName("all_passes")
    private List<Pass> allPasses;
    @SerializedName("purchased_passes")
    private List<Pass> purchasedPasses;
    @SerializedName("customer_pass_details")
    private CustomerPassDetails customerPassDetails;
    /**
     * Their element types hold no fields, so these lists convey only how many entries came.
     */
    @SerializedName("branding_info_list")
    private List<BrandingInfo> brandingInfoList;
    @SerializedName("participating_brand_list")
    private List<ParticipatingBrand> participatingBrandList;

    public Boolean getTrialExpired() {
        return this.trialExpired;
    }

    public List<Pass> getAllPasses() {
        return this.allPasses;
    }

    public List<Pass> getPurchasedPasses() {
        return this.purchasedPasses;
    }

    public CustomerPassDetails getCustomerPassDetails() {
        return this.customerPassDetails;
    }

    public List<BrandingInfo> getBrandingInfoList() {
        return this.brandingInfoList;
    }

    public List<ParticipatingBrand> getParticipatingBrandList() {
        return this.participatingBrandList;
    }
}
