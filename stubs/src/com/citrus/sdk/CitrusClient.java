// Stand-in for the Citrus SDK's client (the SDK is served by no registry): nobody is signed in, and
// every payment comes back unpaid. Only test code may set paidForTests (package-private, so no app
// code can; a test in package com.citrus.sdk sets it), and then payments come back successful.
package com.citrus.sdk;

import android.content.Context;

import com.citrus.sdk.payment.PaymentType;

public class CitrusClient {

    /** For tests only: true makes pay() report a successful transaction. No app code sets it. */
    static volatile boolean paidForTests;

    private static final CitrusClient INSTANCE = new CitrusClient();

    public static CitrusClient getInstance(Context context) {
        return INSTANCE;
    }

    public void isUserSignedIn(Callback<Boolean> callback) {
        callback.success(false);
    }

    /** The charge that the payment processor of CitrusUIActivity makes: unpaid unless a test set paidForTests. */
    public void pay(PaymentType.PGPayment payment, Callback<TransactionResponse> callback) {
        callback.success(new TransactionResponse(paidForTests
                ? TransactionResponse.TransactionStatus.SUCCESSFUL
                : TransactionResponse.TransactionStatus.FAILED));
    }
}
