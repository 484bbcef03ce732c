package com.galtatia.models.faq;

import com.galtatia.models.meta.Meta;

import java.util.ArrayList;

/**
 * The FAQ answer of the server: its categories, each with its questions.
 */
public class FaqRequest {
    private Meta meta;
    private ArrayList<FaqTypes> data;

    public Meta getMeta() {
        return this.meta;
    }

    public ArrayList<FaqTypes> getData() {
        return this.data;
    }
}
