/*
 * Shows the phone-number sign-in screen and hands each tap to the activity-scoped
 * AccountsViewModel, which does the phone check, navigation and third-party sign-in. The binding
 * is inflated in onCreateView. onViewCreated then fills the views and attaches this fragment as
 * the single click listener, so views are only touched after inflation. onClick dispatches every
 * tap by view id.
 */
package com.galtatia.fragments.Authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.galtatia.R
import com.galtatia.activities.LoginActivity
import com.galtatia.databinding.FragmentSignInBinding
import com.galtatia.util.FontUtils
import com.galtatia.util.Util
import com.galtatia.viewmodels.AccountsViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignInFragment : Fragment(), View.OnClickListener {

    companion object {
        const val MAX_PHONE_NUMBER_LENGTH = 10
    }

    /**
     * ownerProducer scopes the view model to the activity, so other fragments of that activity
     * share its phone_no, progress and navigation state.
     */
    private val accountsViewModel: AccountsViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )
    private lateinit var binding: FragmentSignInBinding
    /**
     * Set in onViewCreated; initializeViews applies the custom font only when it is non-null.
     */
    private var mContext: Context? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sign_in,
            container,
            false
        )
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mContext = context
        updateBg()
        initializeViews()
        setEventForViews()
    }

    private fun initializeViews() {
        binding.editPhoneNumber.setMaxLength(MAX_PHONE_NUMBER_LENGTH);
        binding.termsAndConditions.text = HtmlCompat.fromHtml(
            getString(R.string.sign_in_agreement),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        mContext?.let { context ->
            FontUtils.setCustomFont(context, binding.editPhoneNumber, "Regular")
        }
        val phoneNumber = accountsViewModel.phone_no
        // Restores a number already held by the shared view model; a null or blank value leaves
        // the field untouched.
        if (!phoneNumber.isNullOrBlank()) binding.editPhoneNumber.setText(phoneNumber)
        // After 500 ms on the main thread, the Truecaller button is made visible only if the view
        // model reports it usable; otherwise its visibility is left as it was.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (accountsViewModel.isTrueCallerUsable) binding.loginTruecaller.visibility =
                    View.VISIBLE
            }, 500
        )
    }

    private fun setEventForViews() {
        binding.buttonContinue.setOnClickListener(this)
        binding.close.setOnClickListener(this)
        binding.loginTruecaller.setOnClickListener(this)
        binding.loginGoogle.setOnClickListener(this)
        binding.termsAndConditions.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.button_continue -> {
                // Progress is shown before validation. The invalid branch turns it off again,
                // while the valid branch leaves that to the view model's phone check.
                accountsViewModel.showProgress(true)
                // Trims every leading and trailing character at or below a space, so control
                // characters go as well as blanks.
                val phone = binding.editPhoneNumber.text.toString().trim { it <= ' ' }
                if (Util.isValidPhoneNumber(phone)) {
                    accountsViewModel.checkPhoneStatus(Util.validMobileNumber(phone))
                    (requireActivity() as LoginActivity).hideSoftInput(binding.editPhoneNumber)
                } else {
                    // Invalid input shows the field's error text, recolours its separator, moves
                    // the cursor to the end and focuses the field.
                    binding.editPhoneNumber.setErrorTextVisibility(View.VISIBLE)
                    binding.editPhoneNumber.setSeparatorColor(R.color.button_add_normal)
                    binding.editPhoneNumber.setSelection(binding.editPhoneNumber.text.length)
                    binding.editPhoneNumber.requestFocus()
                    accountsViewModel.showProgress(false)
                }
            }

            R.id.close -> accountsViewModel.handleNavigation(0)
            R.id.login_google -> {
                val signInIntent: Intent = accountsViewModel.googleSignInClient.getSignInIntent()
                // Started from the activity rather than the fragment, so the result with request
                // code 111 goes to the activity's onActivityResult.
                requireActivity().startActivityForResult(signInIntent, 111)
            }

            R.id.login_truecaller -> {
                // Progress stays on after the profile request; this fragment never turns it off
                // for Truecaller.
                accountsViewModel.showProgress(true)
                accountsViewModel.trueSDKInstance.getUserProfile(requireActivity())
            }

            R.id.terms_and_conditions -> {
                findNavController().navigate(R.id.fragment_terms_and_conditions)
            }
        }
    }

    private fun updateBg() {
    }
}
