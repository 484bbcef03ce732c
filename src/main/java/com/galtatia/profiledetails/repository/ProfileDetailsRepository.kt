/*
 * Sends profile updates to the server and turns the outcome into a ProfileDetailsUiState instead
 * of throwing on network or server errors.
 */
package com.galtatia.profiledetails.repository

import com.galtatia.profiledetails.models.Customer
import com.galtatia.profiledetails.models.PersonalInfoResponse
import com.galtatia.profiledetails.models.ProfileDetailsUiState
import com.galtatia.session.SessionHelper
import com.galtatia.util.Constants
import com.galtatia.util.RetrofitUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import javax.inject.Inject
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.PUT

class ProfileDetailsRepository @Inject constructor() {

    interface ProfileDetailsService {
        @PUT("v2/customer/personal_info")
        suspend fun updatePersonalInfo(@HeaderMap headers: HashMap<String, String?>, @Body customer: Customer): JsonObject
    }

    /**
     * Created once per repository instance, at construction.
     */
    private val service = RetrofitUtil.create(ProfileDetailsService::class.java, Constants.ENDPOINT_BASE_URL)

    /** Sends the edited profile; the state the screen shows for the answer. */
    suspend fun updatePersonalInfo(customer: Customer): ProfileDetailsUiState = try {
        val body = service.updatePersonalInfo(SessionHelper.getHeaderMap(), customer)
        val meta = body.getAsJsonObject("meta")
        // Success needs meta.code equal to 200. A missing meta or code, or any other code, gives
        // Error with meta.message, or empty text if that is missing too. For example, code 422
        // with message "Invalid email" yields Error("Invalid email").
        if (meta?.get("code")?.asInt == 200) ProfileDetailsUiState.Success(Gson().fromJson(body, PersonalInfoResponse::class.java))
        else ProfileDetailsUiState.Error(meta?.get("message")?.asString ?: "")
    } catch (e: IOException) {
        // This catch must stay before the general one because IOException is also an Exception. If
        // the order were swapped, connection failures would show as Error instead of NoInternet.
        ProfileDetailsUiState.NoInternet
    } catch (e: Exception) {
        ProfileDetailsUiState.Error(e.message ?: "")
    }
}
