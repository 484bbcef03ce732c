/*
 * Sends the delete-account POST with the session's header map and turns every outcome into a
 * DeleteAccountUiState, so callers never see an exception. The result is read from the body's meta
 * object: code 200 gives Success with meta's message, and anything else gives Error.
 */
package com.galtatia.deleteaccount.repository

import com.galtatia.deleteaccount.models.DeleteAccountRequest
import com.galtatia.deleteaccount.models.DeleteAccountUiState
import com.galtatia.session.SessionHelper
import com.galtatia.util.Constants
import com.galtatia.util.RetrofitUtil
import com.google.gson.JsonObject
import java.io.IOException
import javax.inject.Inject
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

class DeleteAccountRepository @Inject constructor() {

    interface DeleteAccountService {
        @POST("v2/customer/delete_account")
        suspend fun deleteAccount(@HeaderMap headers: HashMap<String, String?>, @Body request: DeleteAccountRequest): JsonObject
    }

    private val service = RetrofitUtil.create(DeleteAccountService::class.java, Constants.ENDPOINT_BASE_URL)

    /** Asks the server to delete the account; the state the screen shows for the answer. */
    suspend fun deleteAccount(request: DeleteAccountRequest): DeleteAccountUiState = try {
        val meta = service.deleteAccount(SessionHelper.getHeaderMap(), request).getAsJsonObject("meta")
        val message = meta?.get("message")?.asString
        // A missing meta or code counts as not 200, which gives an Error with an empty message.
        if (meta?.get("code")?.asInt == 200) DeleteAccountUiState.Success(message) else DeleteAccountUiState.Error(message ?: "")
    } catch (e: IOException) {
        DeleteAccountUiState.NoInternet
    } catch (e: Exception) {
        DeleteAccountUiState.Error(e.message ?: "")
    }
}
