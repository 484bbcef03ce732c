package com.galtatia.activities;

/**
 * The component type whose one method fills this activity's injected fields.
 */
public interface CustomerChooseAddressListActivity_GeneratedInjector {
    void injectCustomerChooseAddressListActivity(CustomerChooseAddressListActivity customerChooseAddressListActivity);
}
