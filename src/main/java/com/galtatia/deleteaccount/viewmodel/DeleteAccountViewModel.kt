/*
 * Holds the delete-account screen's state as StateFlows: the current DeleteAccountUiState, whether
 * the account has been deleted, and the toolbar title. deleteAccount marks Loading at once and
 * then runs the repository call in viewModelScope, so the call is cancelled if the ViewModel is
 * cleared.
 */
package com.galtatia.deleteaccount.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtatia.deleteaccount.models.DeleteAccountRequest
import com.galtatia.deleteaccount.models.DeleteAccountUiState
import com.galtatia.deleteaccount.repository.DeleteAccountRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(private val deleteAccountRepository: DeleteAccountRepository) : ViewModel() {

    private val _uiState = MutableStateFlow<DeleteAccountUiState>(DeleteAccountUiState.Idle)
    val uiState: StateFlow<DeleteAccountUiState> = _uiState
    private val _accountDeleted = MutableStateFlow(false)
    val accountDeleted: StateFlow<Boolean> = _accountDeleted
    private val _toolbarTitle = MutableStateFlow("")
    val toolbarTitle: StateFlow<String> = _toolbarTitle

    fun setToolbarTitle(title: String) {
        _toolbarTitle.value = title
    }

    fun deleteAccount(request: DeleteAccountRequest) {
        _uiState.value = DeleteAccountUiState.Loading
        viewModelScope.launch {
            val state = deleteAccountRepository.deleteAccount(request)
            // accountDeleted is set before uiState, so anything reacting to Success already sees
            // it as true. Nothing sets it back to false.
            if (state is DeleteAccountUiState.Success) _accountDeleted.value = true
            _uiState.value = state
        }
    }

    /**
     * A retry repeats the same request, starting again from Loading.
     */
    fun retryDeleteAccount(request: DeleteAccountRequest) = deleteAccount(request)
}
