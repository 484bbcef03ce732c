/*
 * Checks PaymentMethodUtils and CardOption rules with no screen involved: which options
 * followUnipayPaymentFlow sends through the gateway, and how card numbers are normalised and named
 * by scheme. The option helper builds a PaymentOption with only code and gateway set.
 */
package com.galtatia.payment

import com.citrus.sdk.payment.CardOption
import com.galtatia.models.payment.PaymentOption
import com.galtatia.util.PaymentMethodUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the payment jobs rest on: which options pay through the gateway, and card schemes (add a card, job 6). */
class PaymentRulesTest {

    private fun option(code: String, gateway: String?) = PaymentOption().apply {
        this.code = code
        this.gateway = gateway
    }

    @Test
    fun cardNetBankingAndUpiOptionsFollowTheUnipayFlowCashDoesNot() {
        assertTrue(PaymentMethodUtils.followUnipayPaymentFlow(option("CARD", "Paytm::Card")))
        assertTrue(PaymentMethodUtils.followUnipayPaymentFlow(option("NETBANK101", "Paytm::NetBanking")))
        assertTrue(PaymentMethodUtils.followUnipayPaymentFlow(option("UPI-GPAY", "unipay")))
        assertTrue(PaymentMethodUtils.followUnipayPaymentFlow(option("WAL104", "Freecharge")))
        // The same UPI code with a null gateway does not follow the unipay flow, so the gateway
        // decides, not the code alone.
        assertFalse(PaymentMethodUtils.followUnipayPaymentFlow(option("UPI-GPAY", null)))
        // Cash with gateway "cash" stays outside the unipay flow.
        assertFalse(PaymentMethodUtils.followUnipayPaymentFlow(option("CASH", "cash")))
    }

    @Test
    fun anAddedCardIsNormalisedAndItsSchemeNamed() {
        // Spaces and hyphens are stripped, leaving bare digits.
        val number = CardOption.normalizeCardNumber("4111 1111-1111 1111")
        assertEquals("4111111111111111", number)
        // The scheme is detected from the number and then mapped to its display name; !! fails the
        // test if no scheme matches.
        fun schemeName(number: String) = PaymentMethodUtils.getCardSchemeName(CardOption.CardScheme.getCardSchemeUsingNumber(number)!!.name)
        assertEquals("VISA", schemeName(number))
        assertEquals("MASTER_CARD", schemeName("5500000000000004"))
        assertEquals("AMEX", schemeName("378282246310005"))
        assertEquals("RUPAY", schemeName("6521500000000000"))
        // A name the util does not recognise gets no scheme label.
        assertEquals("", PaymentMethodUtils.getCardSchemeName("unknown"))
    }
}
