/*
 * A help screen with three contact rows, which open the dialer, an email app and the chatbot
 * screen. The back arrow pops this fragment off the parent manager's back stack. The dial and
 * mailto intents only fill in the number or address, so the customer still confirms the call or
 * message.
 */
package com.galtatia.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtatia.R;
import com.galtatia.util.Navigator;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Help: the ways to reach support (call, email, chat).
 */
@AndroidEntryPoint
public class ContactUsFragment extends Hilt_ContactUsFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        view.findViewById(R.id.image_back).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        view.findViewById(R.id.contact_call).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.support_phone)))));
        view.findViewById(R.id.contact_email).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)))));
        view.findViewById(R.id.contact_chat).setOnClickListener(v -> Navigator.chatbotActivity(requireContext()));
        return view;
    }
}
