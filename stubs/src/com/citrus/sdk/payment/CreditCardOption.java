// Stand-in for the Citrus SDK's saved credit card (the SDK is served by no registry).
package com.citrus.sdk.payment;

public class CreditCardOption extends CardOption {
}
