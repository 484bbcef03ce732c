/*
 * Shows the terms text with a close button. onViewCreated observes the view model's LiveData for
 * the view's lifecycle and then asks for a fetch, so the answer fills the text view when it
 * arrives.
 */
package com.galtatia.termsandconditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.galtatia.R
import com.galtatia.termsandconditions.viewmodel.TermsAndConditionsViewModel
import dagger.hilt.android.AndroidEntryPoint

/** The terms and conditions from the backend; close goes back to the screen below. */
@AndroidEntryPoint
class TermsAndConditionsFragment : Hilt_TermsAndConditionsFragment() {

    private val viewModel: TermsAndConditionsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_terms_and_conditions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = view.requireViewById<TextView>(R.id.text_terms)
        // A null value is the failed fetch and shows the error string. Legacy mode renders the
        // HTML with blank lines between block elements.
        viewModel.termsLiveData.observe(viewLifecycleOwner) { terms ->
            text.text = if (terms != null) HtmlCompat.fromHtml(terms, HtmlCompat.FROM_HTML_MODE_LEGACY)
            else getString(R.string.error_terms)
        }
        view.requireViewById<View>(R.id.close_terms).setOnClickListener { findNavController().navigateUp() }
        // This is called on every view creation, so a rotation or a return to this screen fetches
        // again.
        viewModel.fetchTermsAndConditions()
    }
}
