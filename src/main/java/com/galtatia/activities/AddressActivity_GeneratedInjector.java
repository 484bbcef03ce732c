package com.galtatia.activities;

/**
 * The component type whose one method fills AddressActivity's injected fields.
 */
public interface AddressActivity_GeneratedInjector {
    void injectAddressActivity(AddressActivity addressActivity);
}
