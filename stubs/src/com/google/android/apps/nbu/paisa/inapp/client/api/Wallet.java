// Stand-in for Google Pay India's in-app client (served by no registry here): hands out a client
// that the app creates and never calls.
package com.google.android.apps.nbu.paisa.inapp.client.api;

public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient() {
        return new PaymentsClient() {
        };
    }
}
