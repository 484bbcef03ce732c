/*
 * Runs the OTP screen from an AccountsViewModel owned by the host activity. The header names the
 * phone number unless the view model supplies a text id. An OTP the view model posts is filled
 * into the field. The countdown gives way to the resend buttons once it reaches zero. Submit shows
 * progress and sends the trimmed code to signInWithOTP. Each resend asks for a new OTP and
 * restarts the countdown, which hides the buttons again.
 */
package com.galtatia.fragments.Authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.galtatia.R
import com.galtatia.databinding.FragmentOtpVerifyBinding
import com.galtatia.viewmodels.AccountsViewModel

/**
 * OTP step of sign-in: the OTP sent to the phone, submit, and after the 30 s timer a resend by
 * SMS or WhatsApp.
 */
class OtpVerifyFragment : Fragment() {

    /**
     * Scoped to the activity, so the phone number, timer and OTP outlive this fragment and are
     * shared with other fragments of that activity.
     */
    private val accountsViewModel: AccountsViewModel by viewModels(ownerProducer = { requireActivity() })
    private lateinit var binding: FragmentOtpVerifyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOtpVerifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 means no custom text. The default message is then formatted with phone_no.
        val textId = accountsViewModel.otpScreenTextId
        binding.otpSentText.text =
            if (textId != -1) getString(textId) else getString(R.string.otp_sent_to, accountsViewModel.phone_no)
        val resendButtons = binding.loginOtpRequestButtons.root as ViewGroup
        // A count above zero shows the countdown and hides resend. For example, 12 shows the
        // countdown, while 0 hides it and shows both resend buttons.
        accountsViewModel.otpTimerLiveData.observe(viewLifecycleOwner) { seconds ->
            binding.otpTimer.text = getString(R.string.resend_otp_in, seconds)
            binding.otpTimer.visibility = if (seconds > 0) View.VISIBLE else View.GONE
            resendButtons.visibility = if (seconds > 0) View.GONE else View.VISIBLE
        }
        accountsViewModel.otpLiveData.observe(viewLifecycleOwner) { otp -> binding.editOtp.setText(otp) }
        // Restarted each time the view is created, so returning to this screen starts a fresh
        // countdown.
        accountsViewModel.restartResendOTPTimer()

        binding.buttonSubmit.setOnClickListener {
            accountsViewModel.showProgress(true)
            // Trimmed, so spaces around a pasted or autofilled code do not reach signInWithOTP.
            accountsViewModel.signInWithOTP(binding.editOtp.text.toString().trim())
        }
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        // The resend layout holds two buttons: SMS, then WhatsApp.
        resendButtons.getChildAt(0).setOnClickListener {
            // The two buttons call generateOTP with different arguments, phone_no here and false
            // on the second. Both then restart the timer, which hides the buttons until it runs
            // out again.
            accountsViewModel.generateOTP(accountsViewModel.phone_no)
            accountsViewModel.restartResendOTPTimer()
        }
        resendButtons.getChildAt(1).setOnClickListener {
            accountsViewModel.generateOTP(false)
            accountsViewModel.restartResendOTPTimer()
        }
    }
}
