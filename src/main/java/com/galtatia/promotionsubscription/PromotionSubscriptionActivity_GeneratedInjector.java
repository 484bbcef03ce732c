/*
 * Injection entry point that Hilt_PromotionSubscriptionActivity casts its component to and calls.
 */
package com.galtatia.promotionsubscription;

public interface PromotionSubscriptionActivity_GeneratedInjector {
    void injectPromotionSubscriptionActivity(PromotionSubscriptionActivity promotionSubscriptionActivity);
}
