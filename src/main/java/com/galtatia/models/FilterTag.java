package com.galtatia.models;

/**
 * A menu filter made from a product tag; type "deactive" until it is applied.
 */
public class FilterTag {
    private String name;
    private String type;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
