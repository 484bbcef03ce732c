package com.galtatia.deleteaccount.models

import com.google.gson.annotations.SerializedName

/** The account to delete, by its phone number, for the brand ("1"). */
data class DeleteAccountRequest(
    @SerializedName("phone_no") val phoneNo: String?,
    @SerializedName("brand_id") val brandId: String
)
