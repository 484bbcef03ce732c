/*
 * Shows up to four wallets on one screen, lets the user link, unlink or top up each, and shows the
 * balance of each linked one. After the views are set up, a background load of the customer and
 * payment methods starts a chain that walks the wallet codes in the fixed order WAL101, WAL104,
 * WAL106, WAL107. The chain skips codes absent from the payment methods and fetches a balance only
 * for wallets the customer has linked. Every request goes through walletRequest, which records the
 * request type, stores a PaymentRequest in the view model and adds a LinkFragment with no
 * container. The outcome returns in onWalletLinking, which routes by wallet code to a per-wallet
 * handler that updates views, stored preferences and the customer's linked list, then continues
 * the chain. isPaymentOptionPresent also selects the current method and option that the next
 * request uses, so it must be called for the right code just before each request.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.galtatia.payment.accounts.LinkedPaymentsActivity;
import com.galtatia.R;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.PaymentMethodUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * onClick and onWalletLinking come from the two implemented interfaces, and every tap and every
 * wallet result enters through them. defaultConfigurations, initializeViews and setEventForViews
 * are overrides of a supertype and run in that order from onCreate.
 */
public class LinkedWalletActivity extends LinkedPaymentsActivity implements View.OnClickListener, LinkWalletCallback {
    private static final String TAG = LogUtils.makeLogTag(LinkedWalletActivity.class);
    private Toolbar toolbar;
    private RelativeLayout relative_progress;
    private Boolean isResend = false;
    private TextView text_link_paytm, text_link_wallet_paytm, text_paytm_wallet_amount, text_paytm_linked_phone;
    private TextView text_link_freecharge, text_link_wallet_freecharge, text_freecharge_wallet_amount, text_freecharge_linked_phone, text_title;
    private Button button_add_money_wallet;
    private TextView text_link_amazonPay, text_link_wallet_amazonPay, text_amazonPay_wallet_amount, text_amazonPay_linked_phone;
    private TextView text_link_airtelPay, text_link_wallet_airtelPay, text_airtelPay_wallet_amount, text_airtelPay_linked_phone;
    private LinearLayout button_back;
    private LinearLayout card_view_paytm, layout_wallet_balance_paytm;
    private LinearLayout card_view_freecharge, layout_wallet_ballance_freecharge;
    private LinearLayout card_view_amazonPay, layout_wallet_ballance_amazonPay;
    private LinearLayout card_view_airtelPay, layout_wallet_ballance_airtelPay;
    private NoInternetView noInternetView;
    /**
     * Type of the most recent request started by walletRequest, and null until the first one. Only
     * one is held at a time, so each response is interpreted by the type of the latest request,
     * not by the request that produced it.
     */
    private LinkFragment.WALLET_REQUEST walletRequestType;
    /**
     * Set only as a side effect of a matching isPaymentOptionPresent call, and left unchanged when
     * a lookup misses. createViewModelData, fetchBalance, linkAccount and unlinkAccount all read
     * this pair.
     */
    private PaymentMethod currentPaymentMethod;
    private PaymentOption currentPaymentOption;
    /**
     * Assigned in defaultConfigurations. isWalletLinked and the four view setters dereference it,
     * so they must not run before that load.
     */
    private Customer customer;
    private Toast toast;
    private boolean isWalletBalanceChecking = true;
    /**
     * authToken is read once per defaultConfigurations call and is sent as sessionId to every
     * LinkFragment and inside each PaymentRequest.
     */
    private String authToken, codeVerifier;
    private boolean isAmazonPayLinkCalled;
    private PaymentViewModel paymentViewModel;
    /**
     * Starts empty, so isPaymentOptionPresent returns false for any code until
     * defaultConfigurations replaces the list.
     */
    private ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();

    /**
     * Last link of the balance chain. If the wallet is linked, the fetch response reaches
     * updateAirtelValues, which continues nowhere. Otherwise the spinner is hidden here because no
     * request follows.
     */
    private void checkAirtelBalance() {
        card_view_airtelPay.setVisibility(View.VISIBLE);
        // isWalletLinked matches the wallet's display string, not its code. fetchBalance uses the
        // option that the caller's last isPaymentOptionPresent call selected, which must be WAL107
        // here.
        if (isWalletLinked(getString(R.string.msg_airtel_wallet)))
            fetchBalance();
        else {
            relative_progress.setVisibility(View.GONE);
            text_link_airtelPay.setText(getString(R.string.button_link));
        }
    }

    /**
     * Shows the card, then either fetches the balance and leaves the next step to
     * updateAmazonValues, or, when the wallet is not linked, moves straight on to Airtel if it
     * exists, else hides Airtel's balance row and the spinner.
     */
    private void checkAmazonBalance() {
        card_view_amazonPay.setVisibility(View.VISIBLE);
        if (isWalletLinked(getString(R.string.amazonpay_wallet)))
            fetchBalance();
        else {
            text_link_amazonPay.setText(getString(R.string.button_link));
            // Besides testing, this call selects WAL107 as the current option that
            // checkAirtelBalance will fetch with.
            if (isPaymentOptionPresent("WAL107"))
                checkAirtelBalance();
            else {
                layout_wallet_ballance_airtelPay.setVisibility(View.GONE);
                relative_progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same pattern for the second wallet. When it is not linked, the chain jumps to the next
     * present code and hides the balance rows of the codes passed over. For example, with WAL106
     * absent and WAL107 present, the Amazon row is hidden and Airtel is checked.
     */
    private void checkFreeChargeBalance() {
        card_view_freecharge.setVisibility(View.VISIBLE);
        if (isWalletLinked(getString(R.string.msg_freecharge_wallet)))
            fetchBalance();
        else {
            // A miss leaves the current option untouched, so the following WAL107 lookup is what
            // selects Airtel's option.
            if (isPaymentOptionPresent("WAL106"))
                checkAmazonBalance();
            else if (isPaymentOptionPresent("WAL107")) {
                layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
                checkAirtelBalance();
            } else {
                layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
                layout_wallet_ballance_airtelPay.setVisibility(View.GONE);
                relative_progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Entry step when WAL101 exists. When it is not linked, the cascade below picks the first
     * later code that exists and hides each skipped balance row. With none left, the spinner is
     * hidden and the chain stops without any request.
     */
    private void checkPaytmBalance() {
        card_view_paytm.setVisibility(View.VISIBLE);
        if (isWalletLinked(getString(R.string.msg_paytm_wallet)))
            fetchBalance();
        else {
            text_link_paytm.setText(getString(R.string.button_link));
            if (isPaymentOptionPresent("WAL104"))
                checkFreeChargeBalance();
            else if (isPaymentOptionPresent("WAL106")) {
                layout_wallet_ballance_freecharge.setVisibility(View.GONE);
                checkAmazonBalance();
            } else if (isPaymentOptionPresent("WAL107")) {
                layout_wallet_ballance_freecharge.setVisibility(View.GONE);
                layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
                checkAirtelBalance();
            } else {
                layout_wallet_ballance_freecharge.setVisibility(View.GONE);
                layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
                layout_wallet_ballance_airtelPay.setVisibility(View.GONE);
                relative_progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a fresh LinkFragment when an activity result arrives and no fragment tagged
     * LinkFragment is attached. It passes the stored request's wallet code, the auth token and the
     * result intent. Unlike walletRequest, no wallet_request argument is set.
     */
    private void createPaymentFragmentInstance(String walletCode, PaymentRequest paymentRequest, int requestCode, int resultCode, Intent data) {
        // For NETBANK or card requests, matched case-insensitively, the method code replaces the
        // option code sent as wallet_code.
        if (paymentRequest.getPaymentMethodCode().equalsIgnoreCase("NETBANK")
                || paymentRequest.getPaymentMethodCode().equalsIgnoreCase("card")) {
            walletCode = paymentRequest.getPaymentMethodCode();
        }

        // A null result intent is replaced so the result code can always be attached. For example,
        // a cancelled result with no data still reaches the fragment, carrying the cancel code
        // inside a new Intent.
        if (data == null)
            data = new Intent();
        data.putExtra("DONT_KEEP_ACTIVITIES_RESULTCODE", resultCode);

        Bundle bundle = new Bundle();
        bundle.putString("wallet_code", walletCode);
        bundle.putString("sessionId", authToken);
        bundle.putParcelable("DONT_KEEP_ACTIVITIES_INTENT_KEY", data);

        LinkFragment paymentFragment = new LinkFragment();
        paymentFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Tagged paymentFragment. onActivityResult looks only for the LinkFragment tag, so a
        // fragment added here is not counted by that check.
        fragmentTransaction.add(paymentFragment, "paymentFragment");
        fragmentTransaction.commit();
    }

    /**
     * Stores in the view model a PaymentRequest built from the current method and option, with no
     * cart, blank amount and order fields, nothing redeemed and pre-order off. onActivityResult
     * reads it back later. currentPaymentMethod must be set, since its name and code are read
     * here.
     */
    private void createViewModelData() {
        PaymentRequest paymentRequest = PaymentRequest.builder().setContext(this)
                .setAuthToken(authToken).setCustomer(Util.getCustomer(this))
                .setAddress(AddressUtil.getAddress()).setOutlet(Util.getSavedOutlet(this))
                .setPaymentOption(currentPaymentOption).setPaymentMethodName(currentPaymentMethod.getName())
                .setPaymentMethodCode(currentPaymentMethod.getCode()).setCart(null)
                .setPayableAmount("").setCashOrderId("").setCurrencyReedemed(false)
                .setSourceId("").setCouponCode("").setOrderTime("").setOutletServiceType("")
                .setRemarks("").setPreOrder(false).setBrand("box8")
                .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(currentPaymentOption))
                .build();

        paymentViewModel.setPaymentRequest(paymentRequest);
    }

    /**
     * Shows the spinner; onWalletLinking hides it when the response returns, whatever its status.
     */
    private void fetchBalance() {
        relative_progress.setVisibility(View.VISIBLE);
        walletRequest(currentPaymentOption.getCode(), LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE);
    }

    /**
     * Searches every method's options, in list order, for the first code that matches
     * case-insensitively. On a hit it records that method and option as current and stops both
     * loops. On a miss it returns false and leaves the current pair as it was.
     */
    private boolean isPaymentOptionPresent(String walletCode) {
        boolean isPaymentOptionPresent = false;
        for (PaymentMethod paymentMethod : paymentMethods) {
            for (PaymentOption option : paymentMethod.getPayment_options()) {
                if (option.getCode().equalsIgnoreCase(walletCode)) {
                    currentPaymentMethod = paymentMethod;
                    currentPaymentOption = option;
                    isPaymentOptionPresent = true;
                    break;
                }
            }
            // Needed because the inner break only leaves the option loop. Without it, a later
            // method carrying the same code would overwrite the current pair.
            if (isPaymentOptionPresent)
                break;
        }
        return isPaymentOptionPresent;
    }

    /**
     * Case-insensitive membership test of the wallet's display string in the customer's
     * linked-wallet array. A null array counts as not linked, and customer itself must already be
     * loaded.
     */
    private boolean isWalletLinked(String walletConstant) {
        if (customer.getLinked_wallets() == null)
            return false;

        ArrayList<String> list = new ArrayList<>(Arrays.asList(customer.getLinked_wallets()));
        for (String s : list) {
            if (s.equalsIgnoreCase(walletConstant)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the option selected by the isPaymentOptionPresent call made just before in onClick. The
     * response arrives as WALLET_LINK and is stored through saveAndUpdateFetchedBalance.
     */
    private void linkAccount() {
        relative_progress.setVisibility(View.VISIBLE);
        walletRequest(currentPaymentOption.getCode(), LinkFragment.WALLET_REQUEST.WALLET_LINK);
    }

    /**
     * A balance of "-999" shows the wallet as unlinked. Any other balance shows it as linked.
     * Either way, the raw balance is stored under the preference key, and the wallet is passed to
     * updateCustomerLinkedWallets when linked, or to updateCustomerDelinkWalletDetails when not.
     * A key with no case here still gets stored, but no view is updated.
     */
    private void saveAndUpdateFetchedBalance(String preference, LinkWalletResponse response, String walletConstant) {
        // For example, a response balance of 250 gives the rupee string, a space, then 250. For
        // -999 the string is still built, but the setters ignore it when they are called as
        // unlinked.
        String balance = getString(R.string.rupee) + " " + response.getBalance();
        // Matched exactly and case-sensitively against the four keys the update handlers pass in.
        switch (preference) {
            case "PREF_USER_PAYTM_WALLET_LINKED":
                setPaytmViewValues(balance, !response.getBalance().equalsIgnoreCase("-999"));
                break;
            case "PREF_USER_FREECHARGE_WALLET_LINKED":
                setFreechargeViewValues(balance, !response.getBalance().equalsIgnoreCase("-999"));
                break;
            case "PREF_AMAZON_WALLET_BALANCE":
                setAmazonPayViewValues(balance, !response.getBalance().equalsIgnoreCase("-999"));
                break;
            case "PREF_AIRTEL_WALLET_BALANCE":
                setAirtelPayViewValues(balance, !response.getBalance().equalsIgnoreCase("-999"));
                break;
        }
        CommonUtils.setValue(this, preference, response.getBalance());
        if (response.getBalance().equalsIgnoreCase("-999"))
            PaymentMethodUtils.updateCustomerDelinkWalletDetails(this, customer, walletConstant);
        else
            PaymentMethodUtils.updateCustomerLinkedWallets(this, customer, walletConstant);
    }

    /**
     * When linked, shows the balance and the customer's phone as +91, the first five characters, a
     * space and the rest. For example, 0123456789 becomes +91 01234 56789. The button is
     * relabelled to unlink in the unlink colour. When unlinked, the balance argument is ignored,
     * so callers pass null. The label set here is what onClick reads to choose between link and
     * unlink.
     */
    private void setAirtelPayViewValues(String balance, boolean linked) {
        if (linked) {
            // substring(0, 5) throws if the stored phone number is shorter than five characters.
            String phoneNo = "+91 " + this.customer.getPhone_no().substring(0, 5) + " " + this.customer.getPhone_no().substring(5);
            this.text_airtelPay_wallet_amount.setText(balance);
            this.text_airtelPay_linked_phone.setText(phoneNo);
            this.layout_wallet_ballance_airtelPay.setVisibility(View.VISIBLE);
            this.text_link_airtelPay.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.button_unlink_color));
            this.text_link_airtelPay.setText(getString(R.string.button_unlink));
        } else {
            this.text_link_airtelPay.setText(getString(R.string.button_link));
            this.text_link_airtelPay.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.button_link_color));
            this.layout_wallet_ballance_airtelPay.setVisibility(View.GONE);
        }
    }

    /**
     * Same behaviour as setAirtelPayViewValues, applied to the Amazon card's views.
     */
    private void setAmazonPayViewValues(String balance, boolean linked) {
        if (linked) {
            String phoneNo = "+91 " + this.customer.getPhone_no().substring(0, 5) + " " + this.customer.getPhone_no().substring(5);
            this.text_amazonPay_wallet_amount.setText(balance);
            this.text_amazonPay_linked_phone.setText(phoneNo);
            this.layout_wallet_ballance_amazonPay.setVisibility(View.VISIBLE);
            this.text_link_amazonPay.setText(getString(R.string.button_unlink));
            this.text_link_amazonPay.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.button_unlink_color));
        } else {
            this.text_link_amazonPay.setText(getString(R.string.button_link));
            this.text_link_amazonPay.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.button_link_color));
            this.layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
        }
    }

    /**
     * Same behaviour as setAirtelPayViewValues, applied to the Freecharge card's views.
     */
    private void setFreechargeViewValues(String balance, boolean linked) {
        if (linked) {
            String phoneNo = "+91 " + this.customer.getPhone_no().substring(0, 5) + " " + this.customer.getPhone_no().substring(5);
            this.text_freecharge_wallet_amount.setText(balance);
            this.text_freecharge_linked_phone.setText(phoneNo);
            this.layout_wallet_ballance_freecharge.setVisibility(View.VISIBLE);
            this.text_link_freecharge.setText(getString(R.string.button_unlink));
            this.text_link_freecharge.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.button_unlink_color));
        } else {
            this.text_link_freecharge.setText(getString(R.string.button_link));
            this.text_link_freecharge.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.button_link_color));
            this.layout_wallet_ballance_freecharge.setVisibility(View.GONE);
        }
    }

    /**
     * Same behaviour as setAirtelPayViewValues, applied to the Paytm card.
     * updatePaytmAddMoneyValues also reaches it through saveAndUpdateFetchedBalance.
     */
    private void setPaytmViewValues(String balance, boolean linked) {
        if (linked) {
            String phoneNo = "+91 " + this.customer.getPhone_no().substring(0, 5) + " " + this.customer.getPhone_no().substring(5);
            this.text_paytm_wallet_amount.setText(balance);
            this.text_paytm_linked_phone.setText(phoneNo);
            this.layout_wallet_balance_paytm.setVisibility(View.VISIBLE);
            this.text_link_paytm.setText(getString(R.string.button_unlink));
            this.text_link_paytm.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.button_unlink_color));
        } else {
            this.text_link_paytm.setText(getString(R.string.button_link));
            this.text_link_paytm.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.button_link_color));
            this.layout_wallet_balance_paytm.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before initializeViews looks up children of the toolbar. getSupportActionBar
     * returns the toolbar's action bar only after setSupportActionBar.
     */
    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8);
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    /**
     * The response arrives as WALLET_UNLINK. Each wallet handler answers it by storing -999,
     * resetting the card and removing the wallet from the customer.
     */
    private void unlinkAccount() {
        relative_progress.setVisibility(View.VISIBLE);
        walletRequest(currentPaymentOption.getCode(), LinkFragment.WALLET_REQUEST.WALLET_UNLINK);
    }

    /**
     * Handles the last wallet of the chain, so no further check follows. Unlike the other
     * handlers, a failed balance fetch here is toasted like any other failure.
     */
    private void updateAirtelValues(LinkWalletResponse response) {
        if (response.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {

            // With no request type recorded, a -999 balance is treated as an unlink and the status
            // message is toasted. Any other balance is saved as linked.
            if (walletRequestType == null) {
                if (!response.getBalance().equalsIgnoreCase("-999"))
                    saveAndUpdateFetchedBalance("PREF_AIRTEL_WALLET_BALANCE", response, getString(R.string.msg_airtel_wallet));
                else {
                    CommonUtils.setValue(this, "PREF_AIRTEL_WALLET_BALANCE", "-999");
                    setAirtelPayViewValues(null, false);
                    PaymentMethodUtils.updateCustomerDelinkWalletDetails(this, customer, getString(R.string.msg_airtel_wallet));
                    Toast.makeText(this, response.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }

            // FETCH_BALANCE and LINK share one path, and saveAndUpdateFetchedBalance itself treats
            // -999 as unlinked. WALLET_ADD_MONEY has no case here, so such a response changes
            // nothing.
            switch (walletRequestType) {

                case WALLET_UNLINK:
                    CommonUtils.setValue(this, "PREF_AIRTEL_WALLET_BALANCE", "-999");
                    setAirtelPayViewValues(null, false);
                    PaymentMethodUtils.updateCustomerDelinkWalletDetails(this, customer, getString(R.string.msg_airtel_wallet));
                    Toast.makeText(this, response.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case WALLET_FETCH_BALANCE:
                case WALLET_LINK:
                    saveAndUpdateFetchedBalance("PREF_AIRTEL_WALLET_BALANCE", response, getString(R.string.msg_airtel_wallet));
                    break;
            }
        } else
            Util.intentCreateToast(this, toast, getString(R.string.msg_airtel_wallet) + ": " + response.getStatus().getMessage(), Toast.LENGTH_LONG);

    }

    /**
     * Third link of the chain. After a successful fetch it stores the balance, then continues to
     * Airtel if WAL107 exists.
     */
    private void updateAmazonValues(LinkWalletResponse response) {
        if (response.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {
            if (walletRequestType == null) {
                if (!response.getBalance().equalsIgnoreCase("-999"))
                    saveAndUpdateFetchedBalance("PREF_AMAZON_WALLET_BALANCE", response, getString(R.string.amazonpay_wallet));
                else {
                    CommonUtils.setValue(this, "PREF_AMAZON_WALLET_BALANCE", "-999");
                    setAmazonPayViewValues(null, false);
                    PaymentMethodUtils.updateCustomerDelinkWalletDetails(this, customer, getString(R.string.amazonpay_wallet));
                    Toast.makeText(this, response.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }

            switch (walletRequestType) {
                case WALLET_UNLINK:
                    CommonUtils.setValue(this, "PREF_AMAZON_WALLET_BALANCE", "-999");
                    setAmazonPayViewValues(null, false);
                    PaymentMethodUtils.updateCustomerDelinkWalletDetails(this, customer, getString(R.string.amazonpay_wallet));
                    Toast.makeText(this, response.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case WALLET_FETCH_BALANCE:
                    saveAndUpdateFetchedBalance("PREF_AMAZON_WALLET_BALANCE", response, getString(R.string.amazonpay_wallet));
                    // The lookup runs after saving, so it selects WAL107 as current for the fetch
                    // inside checkAirtelBalance.
                    if (isPaymentOptionPresent("WAL107"))
                        checkAirtelBalance();
                    break;
                case WALLET_LINK:
                    saveAndUpdateFetchedBalance("PREF_AMAZON_WALLET_BALANCE", response, getString(R.string.amazonpay_wallet));
                    break;
            }
        } else if (walletRequestType == LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE) {
            if (isPaymentOptionPresent("WAL107"))
                checkAirtelBalance();
        } else
            Util.intentCreateToast(this, toast, getString(R.string.amazonpay_wallet) + ": " + response.getStatus().getMessage(), Toast.LENGTH_LONG);
    }

    /**
     * Switches on walletRequestType. A null walletRequestType means no request was issued from
     * this instance, and the response is treated as a balance result.
     */
    private void updateFreechargeValues(LinkWalletResponse response) {
        if (response.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {
            // saveAndUpdateFetchedBalance handles a -999 balance here as well, but no status toast
            // is shown for it, unlike the Amazon and Airtel handlers.
            if (walletRequestType == null) {
                saveAndUpdateFetchedBalance("PREF_USER_FREECHARGE_WALLET_LINKED", response, getString(R.string.msg_freecharge_wallet));
                return;
            }
            switch (walletRequestType) {
                case WALLET_FETCH_BALANCE:
                    saveAndUpdateFetchedBalance("PREF_USER_FREECHARGE_WALLET_LINKED", response, getString(R.string.msg_freecharge_wallet));
                    // Continues to Amazon, or to Airtel when WAL106 is absent. With neither
                    // present, the chain ends with the spinner already hidden by onWalletLinking.
                    if (isPaymentOptionPresent("WAL106"))
                        checkAmazonBalance();
                    else if (isPaymentOptionPresent("WAL107"))
                        checkAirtelBalance();
                    break;
                case WALLET_UNLINK:
                    CommonUtils.setValue(this, "PREF_USER_FREECHARGE_WALLET_LINKED", "-999");
                    setFreechargeViewValues(null, false);
                    PaymentMethodUtils.updateCustomerDelinkWalletDetails(this, customer, getString(R.string.msg_freecharge_wallet));
                    Toast.makeText(this, response.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case WALLET_LINK:
                    saveAndUpdateFetchedBalance("PREF_USER_FREECHARGE_WALLET_LINKED", response, getString(R.string.msg_freecharge_wallet));
                    break;
            }
        } else if (walletRequestType == LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE) {
            if (isPaymentOptionPresent("WAL106"))
                checkAmazonBalance();
            else if (isPaymentOptionPresent("WAL107"))
                checkAirtelBalance();
        } else
            Util.intentCreateToast(this, toast, getString(R.string.msg_freecharge_wallet) + ": " + response.getStatus().getMessage(), Toast.LENGTH_LONG);
    }

    /**
     * Shows the new balance in the Paytm row and a one-button dialog titled with the raw balance.
     * It then stores the balance through saveAndUpdateFetchedBalance, which refills the same row
     * and the linked state. For example, a balance of -999 hides the row right after it was
     * filled.
     */
    private void updatePaytmAddMoneyValues(LinkWalletResponse response) {
        String balance = getString(R.string.rupee) + " " + response.getBalance();
        text_paytm_wallet_amount.setText(balance);
        new AlertDialogBox.Builder()
                .setTitle("New Wallet Balance: " + response.getBalance())
                .setTextPositiveAction(getString(R.string.ok_button))
                .setTitleTextFont("Regular")
                .setPositiveActionButtonFont("Bold")
                .buildDialog(this);
        saveAndUpdateFetchedBalance("PREF_USER_PAYTM_WALLET_LINKED", response, getString(R.string.msg_paytm_wallet));
    }

    /**
     * Switches on walletRequestType. A null walletRequestType means no request was issued from
     * this instance, and the response is treated as a balance result.
     */
    private void updatePaytmValues(LinkWalletResponse response) {
        if (response.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {
            if (walletRequestType == null) {
                saveAndUpdateFetchedBalance("PREF_USER_PAYTM_WALLET_LINKED", response, getString(R.string.msg_paytm_wallet));
                return;
            }
            // Only this handler has a WALLET_ADD_MONEY case, matching the add-money button, which
            // always sends WAL101.
            switch (walletRequestType) {
                case WALLET_UNLINK:
                    CommonUtils.setValue(this, "PREF_USER_PAYTM_WALLET_LINKED", "-999");
                    setPaytmViewValues(null, false);
                    PaymentMethodUtils.updateCustomerDelinkWalletDetails(this, customer, getString(R.string.msg_paytm_wallet));
                    Toast.makeText(this, response.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case WALLET_FETCH_BALANCE:
                    saveAndUpdateFetchedBalance("PREF_USER_PAYTM_WALLET_LINKED", response, getString(R.string.msg_paytm_wallet));
                    // Moves to the first later code present, checked in the order WAL104, WAL106,
                    // WAL107.
                    if (isPaymentOptionPresent("WAL104"))
                        checkFreeChargeBalance();
                    else if (isPaymentOptionPresent("WAL106"))
                        checkAmazonBalance();
                    else if (isPaymentOptionPresent("WAL107"))
                        checkAirtelBalance();
                    break;
                case WALLET_ADD_MONEY:
                    updatePaytmAddMoneyValues(response);
                    break;
                case WALLET_LINK:
                    saveAndUpdateFetchedBalance("PREF_USER_PAYTM_WALLET_LINKED", response, getString(R.string.msg_paytm_wallet));
                    break;
            }
        } else if (walletRequestType == LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE) {
            if (isPaymentOptionPresent("WAL104"))
                checkFreeChargeBalance();
            else if (isPaymentOptionPresent("WAL106"))
                checkAmazonBalance();
            else if (isPaymentOptionPresent("WAL107"))
                checkAirtelBalance();
        } else
            Util.intentCreateToast(this, toast, getString(R.string.msg_paytm_wallet) + ": " + response.getStatus().getMessage(), Toast.LENGTH_LONG);
    }

    /**
     * Single place that starts any wallet operation. The fragment's arguments carry the wallet
     * code, the enum name of the request and the auth token, and the fragment is added without a
     * container. The walletCode argument is sent as given, while the view-model request uses the
     * current option.
     */
    private void walletRequest(String walletCode, LinkFragment.WALLET_REQUEST walletRequestType) {
        // Set before the fragment is added, so the field already holds this type when the matching
        // response is dispatched.
        this.walletRequestType = walletRequestType;
        Bundle bundle = new Bundle();
        bundle.putString("wallet_code", walletCode);
        bundle.putString("wallet_request", walletRequestType.name());
        bundle.putString("sessionId", authToken);
        // Refreshes the stored request first, so the view model holds this operation if
        // onActivityResult later has to build a replacement fragment.
        createViewModelData();

        Fragment paymentFragment = new LinkFragment();
        paymentFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(paymentFragment, "LinkFragment");
        fragmentTransaction.commit();
    }

    /**
     * Resets the screen to all cards and balance rows hidden with the spinner showing, then
     * restarts the balance chain. The no-internet retry action calls it again.
     */
    @Override
    public void defaultConfigurations() {
        card_view_paytm.setVisibility(View.GONE);
        layout_wallet_balance_paytm.setVisibility(View.GONE);

        card_view_freecharge.setVisibility(View.GONE);
        layout_wallet_ballance_freecharge.setVisibility(View.GONE);

        card_view_amazonPay.setVisibility(View.GONE);
        card_view_airtelPay.setVisibility(View.GONE);

        layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
        layout_wallet_ballance_airtelPay.setVisibility(View.GONE);

        relative_progress.setVisibility(View.VISIBLE);
        // Read on the main thread before the loader starts, so every request in the chain sends
        // the same token.
        authToken = AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", "");

        (new Thread(() -> {
            // Loaded off the main thread first. The UI-thread block below loads both again, and
            // the chain runs on those second values.
            customer = Util.getCustomer(LinkedWalletActivity.this);
            paymentMethods = PaymentMethodUtils.getPaymetMethods(LinkedWalletActivity.this);
            runOnUiThread(() -> {
                customer = Util.getCustomer(LinkedWalletActivity.this);
                paymentMethods = PaymentMethodUtils.getPaymetMethods(LinkedWalletActivity.this);
                // Picks the first present code in the order WAL101, WAL104, WAL106, WAL107 and
                // hides the balance rows of codes it skips. With none present, all rows and the
                // spinner are hidden and no request is made. The matching lookup also selects the
                // option the first fetch uses.
                if (isPaymentOptionPresent("WAL101")) {
                    checkPaytmBalance();
                } else if (isPaymentOptionPresent("WAL104")) {
                    layout_wallet_balance_paytm.setVisibility(View.GONE);
                    checkFreeChargeBalance();
                } else if (isPaymentOptionPresent("WAL106")) {
                    layout_wallet_balance_paytm.setVisibility(View.GONE);
                    layout_wallet_ballance_freecharge.setVisibility(View.GONE);
                    checkAmazonBalance();
                } else if (isPaymentOptionPresent("WAL107")) {
                    layout_wallet_balance_paytm.setVisibility(View.GONE);
                    layout_wallet_ballance_freecharge.setVisibility(View.GONE);
                    layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
                    checkAirtelBalance();
                } else {
                    layout_wallet_balance_paytm.setVisibility(View.GONE);
                    layout_wallet_ballance_freecharge.setVisibility(View.GONE);
                    layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
                    layout_wallet_ballance_airtelPay.setVisibility(View.GONE);
                    relative_progress.setVisibility(View.GONE);
                }
            });

        })).start();
    }

    /**
     * Order matters. The toolbar must be set up before button_back and text_title are found inside
     * it, and the view model is created here so walletRequest and onActivityResult can use it.
     */
    @Override
    public void initializeViews() {
        setUpToolBar();

        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, R.id.text_title);
        relative_progress = Util.genericView(this, R.id.relative_progress);
        text_link_paytm = Util.genericView(this, R.id.text_link_paytm);
        text_link_wallet_paytm = Util.genericView(this, R.id.text_link_wallet_paytm);
        card_view_paytm = Util.genericView(this, R.id.card_view_paytm);
        layout_wallet_balance_paytm = Util.genericView(this, R.id.layout_wallet_balance_paytm);
        text_paytm_wallet_amount = Util.genericView(this, R.id.text_paytm_wallet_amount);
        text_paytm_linked_phone = Util.genericView(this, R.id.text_paytm_linked_phone);
        text_link_freecharge = Util.genericView(this, R.id.text_link_freecharge);
        text_link_wallet_freecharge = Util.genericView(this, R.id.text_link_wallet_freecharge);
        card_view_freecharge = Util.genericView(this, R.id.card_view_freecharge);
        layout_wallet_ballance_freecharge = Util.genericView(this, R.id.layout_wallet_ballance_freecharge);
        text_freecharge_wallet_amount = Util.genericView(this, R.id.text_freecharge_wallet_amount);
        button_add_money_wallet = Util.genericView(this, R.id.button_add_money_wallet);
        text_freecharge_linked_phone = Util.genericView(this, R.id.text_freecharge_linked_phone);
        text_link_amazonPay = Util.genericView(this, R.id.text_link_amazonPay);
        text_link_wallet_amazonPay = Util.genericView(this, R.id.text_link_wallet_amazonPay);
        card_view_amazonPay = Util.genericView(this, R.id.card_view_amazonPay);
        layout_wallet_ballance_amazonPay = Util.genericView(this, R.id.layout_wallet_ballance_amazonPay);
        text_amazonPay_wallet_amount = Util.genericView(this, R.id.text_amazonPay_wallet_amount);
        text_amazonPay_linked_phone = Util.genericView(this, R.id.text_amazonPay_linked_phone);
        text_link_airtelPay = Util.genericView(this, R.id.text_link_airtelPay);
        text_link_wallet_airtelPay = Util.genericView(this, R.id.text_link_wallet_airtelPay);
        card_view_airtelPay = Util.genericView(this, R.id.card_view_airtelPay);
        layout_wallet_ballance_airtelPay = Util.genericView(this, R.id.layout_wallet_ballance_airtelPay);
        text_airtelPay_wallet_amount = Util.genericView(this, R.id.text_airtelPay_wallet_amount);
        text_airtelPay_linked_phone = Util.genericView(this, R.id.text_airtelPay_linked_phone);
        text_title.setText(getString(R.string.title_link_wallet));

        // On retry, hides the no-internet view, restores the title and restarts loading through
        // defaultConfigurations.
        noInternetView = new NoInternetView(findViewById(R.id.layout_nonetwork), "true", () -> {
            noInternetView.setVisibility(false);
            text_title.setText(getString(R.string.title_link_wallet));
            defaultConfigurations();
        });

    }

    /**
     * Acts only when no fragment tagged LinkFragment is attached and the view model holds a
     * PaymentRequest. In that case it forwards the request code, result code and data to a new
     * LinkFragment. Otherwise nothing beyond the default handling happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getSupportFragmentManager().findFragmentByTag("LinkFragment") == null) {
            if (paymentViewModel != null) {
                PaymentRequest paymentRequest = paymentViewModel.getPaymentRequestValue();
                if (paymentRequest != null)
                    createPaymentFragmentInstance(paymentRequest.getPaymentOption().getCode(), paymentRequest, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Plays the reverse of the slide animation set in onCreate after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    /**
     * Each wallet tap first looks up that wallet's code so the following request uses its option.
     * The card's current label then decides the action: the link text means link, anything else
     * means unlink.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;

            case R.id.text_link_paytm:
                isPaymentOptionPresent("WAL101");
                if (text_link_paytm.getText().toString().equalsIgnoreCase(getString(R.string.button_link))) {
                    relative_progress.setVisibility(View.VISIBLE);
                    isResend = false;
                    isWalletBalanceChecking = false;
                    linkAccount();
                } else {
                    relative_progress.setVisibility(View.VISIBLE);
                    unlinkAccount();
                }
                break;

            case R.id.button_add_money_wallet:
                isPaymentOptionPresent("WAL101");
                // Sends WAL101 as the wallet code directly; the lookup before it only feeds
                // createViewModelData.
                walletRequest("WAL101", LinkFragment.WALLET_REQUEST.WALLET_ADD_MONEY);
                break;

            case R.id.text_link_freecharge:
                isPaymentOptionPresent("WAL104");
                if (text_link_freecharge.getText().toString().equalsIgnoreCase(getString(R.string.button_link))) {
                    relative_progress.setVisibility(View.VISIBLE);
                    isWalletBalanceChecking = false;
                    linkAccount();
                } else
                    unlinkAccount();
                break;

            case R.id.text_link_amazonPay:
                isPaymentOptionPresent("WAL106");
                if (text_link_amazonPay.getText().toString().equalsIgnoreCase(getString(R.string.button_link))) {
                    isWalletBalanceChecking = false;
                    linkAccount();
                } else {
                    relative_progress.setVisibility(View.VISIBLE);
                    unlinkAccount();
                }
                break;
            case R.id.text_link_airtelPay:
                isPaymentOptionPresent("WAL107");
                if (text_link_airtelPay.getText().toString().equalsIgnoreCase(getString(R.string.button_link))) {
                    isWalletBalanceChecking = false;
                    linkAccount();
                } else {
                    relative_progress.setVisibility(View.VISIBLE);
                    unlinkAccount();
                }
                break;

        }
    }

    /**
     * setContentView must precede initializeViews, which finds the views, and initializeViews must
     * precede defaultConfigurations, which uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_linked_wallet);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        this.initializeViews();
        this.defaultConfigurations();
        this.setEventForViews();

    }

    /**
     * Wallet names get the Regular face and the link or unlink labels get Bold.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this, text_link_wallet_paytm, "Regular");
        FontUtils.setCustomFont(this, text_link_paytm, "Bold");
        FontUtils.setCustomFont(this, text_link_wallet_freecharge, "Regular");
        FontUtils.setCustomFont(this, text_link_freecharge, "Bold");
        FontUtils.setCustomFont(this, text_link_wallet_amazonPay, "Regular");
        FontUtils.setCustomFont(this, text_link_wallet_airtelPay, "Regular");
        FontUtils.setCustomFont(this, text_link_amazonPay, "Bold");
        FontUtils.setCustomFont(this, text_link_airtelPay, "Bold");
    }

    /**
     * Logs a screen event with the link-wallet title each time the screen returns to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // App Measurement
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_link_wallet));

    }

    /**
     * Entry point for every LinkFragment result. The spinner is hidden first for any outcome. A
     * CHANGED_MIND status then stops all handling, so views and stored state stay as they were
     * and, during the chain, later wallets are not checked. Codes other than the four listed are
     * ignored.
     */
    @Override
    public void onWalletLinking(String walletCode, LinkWalletResponse response) {
        relative_progress.setVisibility(View.GONE);
        if (response.getStatus().getStatusCode() == StatusEnum.CHANGED_MIND.getCode())
            return;

        switch (walletCode) {
            case "WAL101":
                updatePaytmValues(response);
                break;
            case "WAL104":
                updateFreechargeValues(response);
                break;
            case "WAL106":
                updateAmazonValues(response);
                break;
            case "WAL107":
                updateAirtelValues(response);
                break;
        }
    }

    /**
     * Must run after initializeViews, which assigns these views; every listener is this activity's
     * onClick.
     */
    @Override
    public void setEventForViews() {
        text_link_paytm.setOnClickListener(this);
        text_link_freecharge.setOnClickListener(this);
        text_link_amazonPay.setOnClickListener(this);
        text_link_airtelPay.setOnClickListener(this);
        button_back.setOnClickListener(this);
        button_add_money_wallet.setOnClickListener(this);
    }

    public enum APIToFetch {
        LINK_WALLET, VALIDATE_OTP, ADD_MONEY
    }
}
