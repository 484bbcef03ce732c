/*
 * Forwards FAQ requests to FaqRepository inside the view model's coroutine scope. Results do not
 * come back from getFaq; they arrive through the repository's LiveData, which faqRequestLiveData
 * re-exposes as read-only.
 */
package com.galtatia.viewmodels.abs

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.galtatia.models.faq.FaqRequest
import com.galtatia.repositories.FaqRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The FAQ of the help screens: all categories, or those of an order's status. */
@HiltViewModel
class FaqViewModel @Inject constructor(application: Application, private val faqRepository: FaqRepository) : AndroidViewModel(application) {

    val faqRequestLiveData: LiveData<FaqRequest?> get() = faqRepository.faqRequestMutableLiveData

    fun getFaq(orderStatus: String?) {
        // The launch is cancelled if the view model is cleared before the repository call
        // finishes. A null orderStatus is passed on unchanged.
        viewModelScope.launch { faqRepository.getFaq(orderStatus) }
    }
}
