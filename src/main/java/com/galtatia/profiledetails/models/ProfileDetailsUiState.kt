package com.galtatia.profiledetails.models

import com.google.gson.annotations.SerializedName

/** The server's answer to a profile update: the customer token to fetch the stored profile again. */
data class PersonalInfoResponse(@SerializedName("customer_token") val customerToken: String?)

sealed class ProfileDetailsUiState {
    object Idle : ProfileDetailsUiState()
    object Loading : ProfileDetailsUiState()
    object NoInternet : ProfileDetailsUiState()
    data class Success(val response: PersonalInfoResponse?) : ProfileDetailsUiState()
    data class Error(val message: String) : ProfileDetailsUiState()
}
