/*
 * Builds the account tab once in onCreateView, wiring each row to its screen. The signed-in state
 * is redrawn through showCustomer in onResume, so changes made on other screens show on return.
 * The customer counts as signed in only when the session says so and a saved customer exists. When
 * signed out, the account rows are hidden and the profile header opens sign-in. signOut clears the
 * stored user data and token, the session singleton and the shared credits, then redraws through
 * showCustomer.
 */
package com.galtatia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.fr.settings.AppSettings;
import com.galtatia.R;
import com.galtatia.databinding.FragmentProfileBinding;
import com.galtatia.models.customer.Customer;
import com.galtatia.util.Navigator;
import com.galtatia.util.SessionSingletonData;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.MainActivityViewModel;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The Account tab of the main screen: the signed-in customer with their addresses, personal
 * information, promotion subscriptions, help and sign out; signed out, it offers sign-in.
 */
@AndroidEntryPoint
public class BottomNavAccountFragment extends Hilt_BottomNavAccountFragment {

    /**
     * Class name given to the fragment factory in openHelp. The factory throws if no fragment
     * class has this name.
     */
    private static final String HELP_SUPPORT = "com.galtatia.HelpSupportFragment";
    private FragmentProfileBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        binding.layoutNonetwork.getRoot().setVisibility(View.GONE);
        binding.relativePersonalInfo.setOnClickListener(v -> Navigator.accountDetailsActivity(requireContext()));
        binding.relativeAddressList.setOnClickListener(v -> startActivity(new Intent(requireContext(), com.galtatia.activities.CustomerChooseAddressListActivity.class)));
        binding.relativeSubscribe.setOnClickListener(v -> Navigator.promotionSubscriptionActivity(requireContext()));
        // The help row is found by its tag "help" rather than through the binding.
        binding.getRoot().findViewWithTag("help").setOnClickListener(v -> openHelp());
        binding.signout.setOnClickListener(v -> signOut());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        showCustomer();
    }

    private void showCustomer() {
        TextView customerText = binding.relativeProfile.findViewWithTag("customer");
        Customer customer = Util.getCustomer(requireContext());
        // Both checks are needed: a logged-in flag with no saved customer still shows signed out,
        // which also keeps the null customer away from the text below.
        boolean signedIn = SessionUtil.INSTANCE.isUserLoggedIn(requireContext()) && customer != null;
        int signedInOnly = signedIn ? View.VISIBLE : View.GONE;
        binding.relativePersonalInfo.setVisibility(signedInOnly);
        binding.relativeAddressList.setVisibility(signedInOnly);
        binding.relativeSubscribe.setVisibility(signedInOnly);
        binding.signout.setVisibility(signedInOnly);
        if (signedIn) {
            // A null email drops the third line, leaving name and phone on two lines.
            customerText.setText(customer.getName() + "\n" + customer.getPhone_no() + (customer.getEmail() != null ? "\n" + customer.getEmail() : ""));
            // Removes the sign-in listener set the last time this tab showed signed out.
            binding.relativeProfile.setOnClickListener(null);
        } else {
            customerText.setText(R.string.button_sign_in);
            binding.relativeProfile.setOnClickListener(v -> Navigator.loginActivityNoRedirection(requireContext()));
        }
    }

    private void openHelp() {
        // Replaces this tab inside the container that holds its root view. The back stack entry
        // lets back return to the account tab.
        getParentFragmentManager().beginTransaction()
                .replace(((View) binding.getRoot().getParent()).getId(),
                        getParentFragmentManager().getFragmentFactory().instantiate(requireContext().getClassLoader(), HELP_SUPPORT))
                .addToBackStack(null)
                .commit();
    }

    /**
     * Forgets the customer on this device (their session and the credits the main screen holds, so
     * the next customer's are fetched); the tab then shows signed out.
     */
    private void signOut() {
        // Stored data and token are cleared first, then the in-memory session copy, so neither
        // still holds the old customer.
        AppSettings.setValue(requireContext(), AppSettings.PREF_USER_DATA, null);
        AppSettings.setValue(requireContext(), "PREF_USER_AUTH_TOKEN", null);
        SessionSingletonData.getInstance().setAuthToken(null);
        SessionSingletonData.getInstance().setUserLoggedIn(false);
        // The activity-scoped instance is the one the main screen observes. setValue must run on
        // the main thread, as it does from this click.
        new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class).getCustomerCreditsLiveData().setValue(null);
        // Redrawn here, since the tab stays resumed and onResume will not run again.
        showCustomer();
    }
}
