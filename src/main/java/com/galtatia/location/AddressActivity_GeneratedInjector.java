/*
 * Lets the activity component inject an AddressActivity; Hilt_AddressActivity casts its component
 * to this.
 */
package com.galtatia.location;

public interface AddressActivity_GeneratedInjector {
    void injectAddressActivity(AddressActivity addressActivity);
}
