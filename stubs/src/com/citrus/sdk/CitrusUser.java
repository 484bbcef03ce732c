// Stand-in for the Citrus SDK's payer details (the SDK is served by no registry); the stand-in pays nothing, so it keeps nothing.
package com.citrus.sdk;

public class CitrusUser {

    public CitrusUser(String email, String mobile, String firstName, String lastName, Address address) {
    }

    public static class Address {
    }
}
