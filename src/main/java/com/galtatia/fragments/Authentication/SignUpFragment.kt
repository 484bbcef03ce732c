/*
 * Collects a new customer's name and email through the activity-scoped AccountsViewModel. When the
 * view model marks an email sign-up, the email field is prefilled with its email. Continue checks
 * the name first and then the email, marking only the first field that fails. signUp is called
 * with both trimmed values only when both pass. Close hands navigation code 0 to the view model.
 */
package com.galtatia.fragments.Authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.galtatia.R
import com.galtatia.databinding.FragmentSignUpBinding
import com.galtatia.util.Util
import com.galtatia.viewmodels.AccountsViewModel

/** Sign-up step for a new customer: name and email (the email comes from Google when it signed in). */
class SignUpFragment : Fragment() {

    /**
     * Owned by the activity, so the email and sign-up flag read here are those set on earlier
     * screens of the same activity.
     */
    private val accountsViewModel: AccountsViewModel by viewModels(ownerProducer = { requireActivity() })
    private lateinit var binding: FragmentSignUpBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSignUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (accountsViewModel.isEmailSignUp) binding.editEmail.setText(accountsViewModel.email)
        binding.close.setOnClickListener { accountsViewModel.handleNavigation(0) }
        binding.buttonContinue.setOnClickListener {
            val name = binding.editPhoneName.text.toString().trim()
            val email = binding.editEmail.text.toString().trim()
            // One error per tap: with an empty name, the email is not checked until the name is
            // filled in.
            when {
                name.isEmpty() -> binding.editPhoneName.error = getString(R.string.error_enter_name)
                !Util.isValidEmail(email) -> binding.editEmail.error = getString(R.string.error_invalid_email)
                else -> {
                    accountsViewModel.showProgress(true)
                    accountsViewModel.signUp(name, email)
                }
            }
        }
    }
}
