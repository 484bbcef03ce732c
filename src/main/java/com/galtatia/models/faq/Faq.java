package com.galtatia.models.faq;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One question and answer. Serializable because the list of a category goes to the questions
 * screen, and the answer to the answer screen, in an Intent.
 */
public class Faq implements Serializable {
    private String question;
    private String answer;
    private ArrayList<String> ui_elements;

    public String getQuestion() {
        return this.question;
    }

    public String getAnswer() {
        return this.answer;
    }

    public ArrayList<String> getUi_elements() {
        return this.ui_elements;
    }
}
