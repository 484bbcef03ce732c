// Stand-in for the Citrus SDK's saved debit card (the SDK is served by no registry).
package com.citrus.sdk.payment;

public class DebitCardOption extends CardOption {
}
