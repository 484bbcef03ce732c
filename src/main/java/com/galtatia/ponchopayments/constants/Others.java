package com.galtatia.ponchopayments.constants;

import com.galtatia.util.Constants;

/**
 * Endpoints of the payment module: the unipay gateway requests (initiate, status, validate offer,
 * wallets) are posted to the accounts service.
 */
public class Others {

    public static final String ENDPOINT_ACCOUNTS = Constants.ENDPOINT_ACCOUNTS_BASE_URL + "unipay";
}
