/*
 * Holds the personal-info form. Each field lives in its own MutableStateFlow exposed read-only,
 * the UI writes through the setters, and setSaveEnabled turns the save flag on until
 * resetSaveButtonState clears it. callPersonalInfoApi sets Loading at once, then replaces it with
 * whatever the repository returns; resetUiState goes back to Idle. updateCustomerDetails fetches
 * the stored customer again and raises customerUpdated once that fetch reports done.
 */
package com.galtatia.profiledetails.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.galtatia.profiledetails.models.Customer
import com.galtatia.profiledetails.models.ProfileDetailsUiState
import com.galtatia.profiledetails.repository.ProfileDetailsRepository
import com.galtatia.repositories.CustomerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The personal-info form: its fields, whether it may be saved, and the state of a save. */
@HiltViewModel
class ProfileDetailsViewModel @Inject constructor(private val profileDetailsRepository: ProfileDetailsRepository, private val customerRepository: CustomerRepository) : ViewModel() {

    /**
     * Nullable, though only true and false are written here.
     */
    private val _saveEnabled = MutableStateFlow<Boolean?>(false)
    val saveEnabled: StateFlow<Boolean?> = _saveEnabled
    private val _uiState = MutableStateFlow<ProfileDetailsUiState>(ProfileDetailsUiState.Idle)
    val uiState: StateFlow<ProfileDetailsUiState> = _uiState
    private val _customerUpdated = MutableStateFlow<Boolean?>(false)
    val customerUpdated: StateFlow<Boolean?> = _customerUpdated
    private val _toolbarText = MutableStateFlow("")
    val toolbarText: StateFlow<String> = _toolbarText
    private val _name = MutableStateFlow("")
    val name: StateFlow<String> = _name
    private val _email = MutableStateFlow("")
    val email: StateFlow<String> = _email
    private val _phoneNumber = MutableStateFlow("")
    val phoneNumber: StateFlow<String> = _phoneNumber
    private val _dateOfBirth = MutableStateFlow("")
    val dateOfBirth: StateFlow<String> = _dateOfBirth

    fun setToolbarTitle(title: String) { _toolbarText.value = title }
    fun setName(value: String) { _name.value = value }
    fun setEmail(value: String) { _email.value = value }
    fun setPhoneNumber(value: String) { _phoneNumber.value = value }
    fun setDateOfBirth(value: String) { _dateOfBirth.value = value }

    /** The user changed a field: the form may be saved. */
    fun setSaveEnabled() { _saveEnabled.value = true }

    fun callPersonalInfoApi(customer: Customer) {
        // Set before launching, so Loading shows even before the coroutine runs.
        _uiState.value = ProfileDetailsUiState.Loading
        viewModelScope.launch {
            _uiState.value = profileDetailsRepository.updatePersonalInfo(customer)
        }
    }

    /** Fetches the customer again (stored under PREF_USER_DATA), then reports it updated. */
    fun updateCustomerDetails(sessionToken: String, customerToken: String) {
        // Cleared first so that a true left from an earlier refresh is not taken for this one.
        _customerUpdated.value = false
        viewModelScope.launch {
            // This only starts the fetch. Completion is read from the task-done LiveData below,
            // whose first non-null value ends the wait.
            customerRepository.getCustomerDetails(sessionToken, customerToken)
            // Its task-done value is sign-in's too (AccountsViewModel): taken here, it is left cleared as sign-in leaves it.
            customerRepository.getTaskDone().asFlow().first { it != null }
            customerRepository.setTaskDoneValue(null)
            // Set only after the non-null value arrives. If it never arrives, this stays false
            // until the ViewModel is cleared and the coroutine is cancelled.
            _customerUpdated.value = true
        }
    }

    fun resetUiState() { _uiState.value = ProfileDetailsUiState.Idle }

    fun resetSaveButtonState() { _saveEnabled.value = false }
}
