/*
 * Gson model of one outlet from the nearby list; its setters also let code build one by hand.
 * Booleans missing from the JSON read as false. oa has a setter but no getter here.
 */
package com.galtatia.models;

/**
 * An outlet the customer may pick instead of the one serving the location; fetch tells whether
 * picking it fetches the catalog again.
 */
public class NearbyOutlet {
    /**
     * Boxed, so a missing id is null rather than 0; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer outlet_id;
    private String outlet_name;
    private String agent_id;
    private String type_label;
    private String service_type;
    private boolean serviceable;
    private boolean oa;
    private boolean fetch;

    public Integer getOutlet_id() {
        return this.outlet_id;
    }

    public void setOutlet_id(Integer outlet_id) {
        this.outlet_id = outlet_id;
    }

    public void setOutlet_name(String outlet_name) {
        this.outlet_name = outlet_name;
    }

    public String getAgent_id() {
        return this.agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getType_label() {
        return this.type_label;
    }

    public void setType_label(String type_label) {
        this.type_label = type_label;
    }

    public String getService_type() {
        return this.service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public boolean isServiceable() {
        return this.serviceable;
    }

    public void setServiceable(boolean serviceable) {
        this.serviceable = serviceable;
    }

    public void setOa(boolean oa) {
        this.oa = oa;
    }

    /**
     * Named getFetch rather than isFetch. Gson reads the field directly, so the method name does
     * not affect parsing.
     */
    public boolean getFetch() {
        return this.fetch;
    }

    public void setFetch(boolean fetch) {
        this.fetch = fetch;
    }

    public String getOutlet_name() {
        return this.outlet_name;
    }
}
