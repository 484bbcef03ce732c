// Stand-in for the Citrus SDK's saved payment option (the SDK is served by no registry).
package com.citrus.sdk.payment;

public abstract class PaymentOption {
}
