package com.galtatia.payment

import dagger.hilt.android.AndroidEntryPoint

/**
 * The payment screen as the DI graph names it: PaymentInfoActivity is that screen and extends it.
 */
@AndroidEntryPoint
abstract class PaymentActivity : Hilt_PaymentActivity()
