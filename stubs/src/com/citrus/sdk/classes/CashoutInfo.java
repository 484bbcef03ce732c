// Stand-in for the Citrus SDK's cash-out details (the SDK is served by no registry); only the type is used.
package com.citrus.sdk.classes;

public class CashoutInfo {
}
