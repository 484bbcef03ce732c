package com.galtatia.deleteaccount.viewmodel

import androidx.lifecycle.ViewModel
import com.galtatia.deleteaccount.repository.DeleteAccountRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(private val deleteAccountRepository: DeleteAccountRepository) : ViewModel()
