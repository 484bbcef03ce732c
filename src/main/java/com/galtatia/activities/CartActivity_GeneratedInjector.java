package com.galtatia.activities;

/**
 * The component type whose one method fills CartActivity's injected fields.
 */
public interface CartActivity_GeneratedInjector {
    void injectCartActivity(CartActivity cartActivity);
}
