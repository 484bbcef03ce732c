package com.galtatia.address.util

import com.galtatia.models.customer.Address
import com.galtatia.util.AddressUtil

/** How a customer's address is named and described on screen. */
object AddressUtils {

    /** The customer's own name for the address, else its type (Home, Work, Other). */
    @JvmStatic
    fun getAddressTag(address: Address): String =
        address.tag?.takeIf { it.isNotBlank() } ?: address.address_type ?: ""

    @JvmStatic
    fun getAddressDescription(address: Address): String? = AddressUtil.getAddressDescription(address)
}
