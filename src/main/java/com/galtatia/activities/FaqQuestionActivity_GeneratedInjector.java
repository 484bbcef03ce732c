/*
 * Lets the Hilt component inject dependencies into a FaqQuestionActivity.
 */
package com.galtatia.activities;

public interface FaqQuestionActivity_GeneratedInjector {
    void injectFaqQuestionActivity(FaqQuestionActivity faqQuestionActivity);
}
