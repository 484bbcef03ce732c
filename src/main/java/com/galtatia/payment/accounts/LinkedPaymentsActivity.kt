package com.galtatia.payment.accounts

import dagger.hilt.android.AndroidEntryPoint

/**
 * The linked-wallets screen as the DI graph names it: activities.LinkedWalletActivity is that screen
 * and extends it.
 */
@AndroidEntryPoint
abstract class LinkedPaymentsActivity : Hilt_LinkedPaymentsActivity()
