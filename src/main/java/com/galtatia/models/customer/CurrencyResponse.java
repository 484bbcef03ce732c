package com.galtatia.models.customer;

import com.galtatia.models.meta.Meta;

import java.util.ArrayList;

/**
 * One page of the Box8 Money history; next_page is the page to ask for next.
 */
public class CurrencyResponse {
    private Meta meta;
    private ArrayList<CurrencyHistory> histories;
    private int next_page;

    public Meta getMeta() {
        return this.meta;
    }

    public ArrayList<CurrencyHistory> getHistories() {
        return this.histories;
    }

    public int getNext_page() {
        return this.next_page;
    }
}
