package com.galtatia.payment

import android.os.Bundle
import androidx.activity.viewModels
import com.galtatia.util.Util
import dagger.hilt.android.AndroidEntryPoint

/**
 * The payment screen as the DI graph names it: PaymentInfoActivity is that screen and extends it.
 * On open it fetches the payment methods the outlet offers from the backend and stores them; once
 * they are stored, [onPaymentMethodsFetched] lets the screen show them.
 */
@AndroidEntryPoint
abstract class PaymentActivity : Hilt_PaymentActivity() {

    private val paymentViewModel: PaymentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentViewModel.fetchPaymentMethods(Util.getSavedOutlet(this)?.id ?: 0).observe(this) { fetched ->
            if (fetched) onPaymentMethodsFetched()
        }
    }

    protected abstract fun onPaymentMethodsFetched()
}
