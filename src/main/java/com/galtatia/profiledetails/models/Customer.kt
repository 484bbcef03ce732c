package com.galtatia.profiledetails.models

import com.galtatia.models.customer.CustomerInfo
import com.google.gson.annotations.SerializedName

/** The profile as the personal-info screen edits it and sends it to the server. */
data class Customer(
    var name: String?,
    var email: String?,
    @SerializedName("phone_no") val phoneNo: String?,
    @SerializedName("is_phone_same") val isPhoneSame: Boolean,
    @SerializedName("customer_info") val customerInfo: CustomerInfo?
) {
    companion object
}

/** The stored (sign-in) customer as a profile; an empty one when nobody is stored. */
fun Customer.Companion.fromOld(old: com.galtatia.models.customer.Customer?): Customer = Customer(
    name = old?.name,
    email = old?.email,
    phoneNo = old?.phone_no,
    isPhoneSame = true,
    customerInfo = old?.customer_info ?: CustomerInfo()
)
