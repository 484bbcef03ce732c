/*
 * Sends an order's rating through BottomStripRepository from a coroutine in the view model's
 * scope, then reports the outcome to the screen as LiveData. The strip is reloaded first, and only
 * when the repository accepts the rating.
 */
package com.galtatia.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galtatia.bottomStripDetails.BottomStripRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class OrderFeedbackActivityViewModel @Inject constructor(application: Application, private val bottomStripRepository: BottomStripRepository) : AndroidViewModel(application) {

    private val _feedbackSubmitted = MutableLiveData<Boolean>()
    /** true once the rating was taken (the home strip is then loaded again, without its feedback card). */
    val feedbackSubmitted: LiveData<Boolean> get() = _feedbackSubmitted

    fun submitFeedback(trackingId: String, rating: Int) {
        viewModelScope.launch {
            // The coroutine waits here for the repository's answer before it reads submitted.
            val submitted = bottomStripRepository.submitFeedback(trackingId, rating)
            if (submitted) bottomStripRepository.getBottomStripDetails()
            // False is posted too, so observers also hear of a refused rating. viewModelScope runs
            // on the main thread, so setting value directly is allowed.
            _feedbackSubmitted.value = submitted
        }
    }
}
