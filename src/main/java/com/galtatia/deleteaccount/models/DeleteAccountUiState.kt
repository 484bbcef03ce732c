/*
 * States of one deletion request: Idle before any request, Loading while it runs, then Success,
 * NoInternet or Error.
 */
package com.galtatia.deleteaccount.models

sealed class DeleteAccountUiState {
    object Idle : DeleteAccountUiState()
    object Loading : DeleteAccountUiState()
    data class Success(val message: String?) : DeleteAccountUiState()
    object NoInternet : DeleteAccountUiState()
    data class Error(val message: String) : DeleteAccountUiState()
}
