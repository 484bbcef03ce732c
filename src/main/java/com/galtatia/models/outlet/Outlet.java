/*
 * Holds an outlet as the catalog reply carries it: its identity, ordering limits, open and active
 * flags, service types and announcement, plus raw Gson trees for banner actions, sampling details
 * and the flat catalog. The JsonObject and JsonArray fields are kept unparsed, so turning them
 * into typed objects happens outside this class. Primitive fields read as zero or false when the
 * reply omits them. The boxed id and distinct_menus stay null instead.
 */
package com.galtatia.models.outlet;

import com.google.gson.JsonArray;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The outlet serving a location, as the catalog returns it (before it is structured into
 * SOutlet).
 */
public class Outlet {
    /**
     * Boxed, so a missing id is null rather than zero, and unboxing it into an int then throws.
     */
    private Integer id;
    private String name;
    private String agent_id;
    private String service_type;
    private String type_label;
    private String address_id;
    private int menu_id;
    private String opens_at;
    private int max_item_quantity;
    private int max_total_quantity;
    private boolean active;
    private boolean open;
    private boolean preorder_available;
    private boolean oa;
    private boolean multi_brand_order_allowed;
    /**
     * A Boolean, so it has three states: true, false, or null when absent.
     */
    private Boolean distinct_menus;
    private List<OutletServiceType> outlet_service_types;
    private Announcements announcement;
    private JsonObject banner_actions;
    private JsonObject sampling_details;

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getAgent_id() {
        return this.agent_id;
    }

    public String getService_type() {
        return this.service_type;
    }

    public String getType_label() {
        return this.type_label;
    }

    public String getAddress_id() {
        return this.address_id;
    }

    public int getMenu_id() {
        return this.menu_id;
    }

    public String getOpens_at() {
        return this.opens_at;
    }

    public int getMax_item_quantity() {
        return this.max_item_quantity;
    }

    public int getMax_total_quantity() {
        return this.max_total_quantity;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isOpen() {
        return this.open;
    }

    public boolean isPreorder_available() {
        return this.preorder_available;
    }

    public boolean isOa() {
        return this.oa;
    }

    public boolean isMulti_brand_order_allowed() {
        return this.multi_brand_order_allowed;
    }

    public List<OutletServiceType> getOutlet_service_types() {
        return this.outlet_service_types;
    }

    public Announcements getAnnouncement() {
        return this.announcement;
    }

    public JsonObject getBanner_actions() {
        return this.banner_actions;
    }

    // The catalog as the v2 reply carries it: categories and products in flat lists (a product
    // names its category in c_id), with the outlet's brand, code, timings, layouts and memberships.
    private int brand_id;
    private String code;
    private boolean dflt;
    private JsonArray outlet_timings;
    private JsonArray layouts;
    private JsonArray memberships;
    private JsonArray categories;
    private JsonArray products;

    /**
     * Returns the raw array; the caller reads or converts each JsonElement itself.
     */
    public JsonArray getCategories() {
        return this.categories;
    }

    public JsonArray getProducts() {
        return this.products;
    }
}
