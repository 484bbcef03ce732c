package com.galtatia.models.faq;

import java.util.ArrayList;

/**
 * A FAQ category and its questions.
 */
public class FaqTypes {
    private String name;
    private ArrayList<Faq> faqs;

    public String getName() {
        return this.name;
    }

    public ArrayList<Faq> getFaqs() {
        return this.faqs;
    }
}
