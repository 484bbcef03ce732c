package com.galtatia.parser;

import com.galtatia.models.Banners;
import com.galtatia.models.CctBanner;
import com.galtatia.models.outlet.Outlet;
import com.galtatia.models.outlet.SuperSaverAction;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.util.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Turns the outlet of the nearby-outlet (v2) reply into the structured outlet the screens use:
 * image URLs for the device's density, products under their categories, banners with the
 * actions that override their default tap.
 */
public class ParseOutletData {

    private static final Gson GSON = new Gson();
    private static final int SQUARE = 1;

    /**
     * Gives every category and product without an image URL the URL of its square image at the
     * given density.
     */
    public static Outlet getOutletFromOutletV2(Outlet outlet, String dpi, boolean isLanding) {
        if (outlet == null) {
            return null;
        }
        setImageUrls(outlet.getCategories(), dpi, "category");
        setImageUrls(outlet.getProducts(), dpi, "product");
        return outlet;
    }

    private static void setImageUrls(JsonArray items, String dpi, String type) {
        if (items == null) {
            return;
        }
        for (JsonElement item : items) {
            JsonObject object = item.getAsJsonObject();
            if (!object.has("image") || object.get("image").isJsonNull()) {
                object.addProperty("image", ViewUtils.getImageUrl(SQUARE, dpi, type, object.get("id").getAsInt()));
            }
        }
    }

    /**
     * The structured outlet: each category holds its products (a product's c_id names its
     * category); products of unknown categories are left out.
     */
    public static SOutlet parseData(Outlet outlet) {
        JsonObject tree = GSON.toJsonTree(outlet).getAsJsonObject();
        JsonArray products = tree.has("products") ? tree.remove("products").getAsJsonArray() : new JsonArray();
        HashMap<Integer, JsonArray> byCategory = new HashMap<>();
        for (JsonElement product : products) {
            int categoryId = product.getAsJsonObject().get("c_id").getAsInt();
            byCategory.computeIfAbsent(categoryId, id -> new JsonArray()).add(product);
        }
        if (tree.has("categories")) {
            for (JsonElement category : tree.getAsJsonArray("categories")) {
                JsonObject object = category.getAsJsonObject();
                JsonArray own = byCategory.get(object.get("id").getAsInt());
                object.add("products", own != null ? own : new JsonArray());
            }
        }
        return GSON.fromJson(tree, SOutlet.class);
    }

    /**
     * Reads the outlet's banners by type and gives each banner the action named for its id in
     * {@code bannerActions}, if any.
     */
    public static void handleBannersResponse(JSONObject outletJson, SOutlet sOutlet, JsonObject bannerActions, String dpi, boolean isLanding) {
        JSONObject banners = outletJson.optJSONObject("banners");
        Banners cctBanners = banners != null ? GSON.fromJson(banners.toString(), Banners.class) : new Banners();
        if (bannerActions != null) {
            for (List<CctBanner> list : Arrays.asList(cctBanners.getMain_banners(), cctBanners.getMain_promotional_card(),
                    cctBanners.getLanding_feature(), cctBanners.getPromotional_leaderboard(), cctBanners.getIcon_banners(),
                    cctBanners.getLanding_woym_grid())) {
                if (list == null) {
                    continue;
                }
                for (CctBanner banner : list) {
                    JsonElement action = bannerActions.get(String.valueOf(banner.getId()));
                    if (action != null && action.isJsonObject()) {
                        banner.setOverride_action(GSON.fromJson(action, SuperSaverAction.class));
                    }
                }
            }
        }
        sOutlet.setCctBanners(cctBanners);
    }

    /** Puts the cached EatClub offer on a freshly parsed outlet. */
    public static void setOfferDetails(SOutlet outlet, com.galtatia.models.pass.PassInfoResponse offerDetails) {
        if (outlet != null) {
            outlet.setOfferDetails(offerDetails);
        }
    }
}
