// Stand-in for Google Pay India's in-app client (com.google.android.apps.nbu.paisa.inapp:client, served
// by no registry here): the payment screen only creates a client; it makes no call on it.
package com.google.android.apps.nbu.paisa.inapp.client.api;

public interface PaymentsClient {
}
