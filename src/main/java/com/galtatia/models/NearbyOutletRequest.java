package com.galtatia.models;

import com.galtatia.models.meta.Meta;
import com.galtatia.models.outlet.Outlet;

import java.util.List;

/**
 * Reply of the outlet lookup for a location: the serving outlet, others nearby and a link for
 * locations outside every area.
 */
public class NearbyOutletRequest {
    private Meta meta;
    private Outlet outlet;
    private List<NearbyOutlet> nearby;
    private String outside_link;

    public Meta getMeta() {
        return this.meta;
    }

    public Outlet getOutlet() {
        return this.outlet;
    }

    public void setOutlet(Outlet outlet) {
        this.outlet = outlet;
    }

    public List<NearbyOutlet> getNearby() {
        return this.nearby;
    }

    public String getOutside_link() {
        return this.outside_link;
    }
}
