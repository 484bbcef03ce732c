/*
 * Hosts the payment UI flow and receives its callbacks as the PaymentFlowListener. onCreate reads
 * the launch extras (theme, contact, amount, flow type, result-screen override), copies the theme
 * colours into CitrusConfig as strings, and starts either the amount screen or the login check
 * that leads to the payment options screen. Callbacks from the processor are forwarded to the
 * PaymentOptionsFragment found under tag "5". Transaction outcomes are stored as a pending result
 * and delivered from onResumeFragments, or at once if the activity is resumed; delivery sets the
 * activity result and shows the result screen.
 */
package com.fenrorio.sdkui.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.citrus.sdk.Callback;
import com.citrus.sdk.CitrusClient;
import com.citrus.sdk.CitrusUser;
import com.citrus.sdk.TransactionResponse;
import com.citrus.sdk.classes.Amount;
import com.citrus.sdk.classes.CashoutInfo;
import com.citrus.sdk.classes.CitrusConfig;
import com.citrus.sdk.classes.CitrusException;
import com.citrus.sdk.login.AccessType;
import com.citrus.sdk.login.CitrusLoginApi;
import com.citrus.sdk.payment.CardOption;
import com.citrus.sdk.payment.CreditCardOption;
import com.citrus.sdk.payment.DebitCardOption;
import com.citrus.sdk.payment.PaymentOption;
import com.citrus.sdk.payment.PaymentType;
import com.citrus.sdk.response.CitrusError;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.listener.flow.PaymentFlowListener;
import com.fenrorio.sdkui.processor.contract.PaymentProcessor;
import com.fenrorio.sdkui.processor.impl.PaymentProcessorImpl;
import com.fenrorio.sdkui.ui.fragments.AmountFragment;
import com.fenrorio.sdkui.ui.fragments.PaymentOptionsFragment;
import com.fenrorio.sdkui.ui.fragments.ResultFragment;
import com.fenrorio.sdkui.ui.utils.ActivityHelper;
import com.fenrorio.sdkui.ui.utils.CitrusFlowManager;
import com.fenrorio.sdkui.ui.utils.CitrusLogger;
import com.fenrorio.sdkui.ui.utils.MessageHelper;
import com.fenrorio.sdkui.ui.utils.PPConfig;
import com.fenrorio.sdkui.ui.utils.ResultModel;
import com.fenrorio.sdkui.ui.utils.ThemeFlowConstants;
import com.fenrorio.sdkui.ui.utils.UiUtils;
import com.google.android.material.snackbar.Snackbar;

/**
 * Screen numbers passed to setScreen, replaceFragment and addFragment are 0 for the amount screen,
 * 5 for payment options and 2 for the result screen; handleResult reads them back from
 * screenStack.
 */
public class CitrusUIActivity extends BaseActivity implements PaymentFlowListener {

    /**
     * Built in onCreate with this activity as its listener; the login and pay calls go through it.
     */
    private PaymentProcessor paymentProcessor;

    /**
     * Set to this in onCreate; the sign-in error callback checks it for null before touching the
     * UI.
     */
    private Activity hostActivity;

    /**
     * True between onResume/onResumeFragments and onPause/onStop; decides whether a transaction
     * error is delivered immediately or later.
     */
    private boolean resumed;

    /**
     * When true, a result that does not come from collection finishes the activity instead of
     * showing ResultFragment.
     */
    private boolean overrideResultScreen;

    /**
     * Set with resultModel by the transaction callbacks and cleared when delivered, so each stored
     * outcome is delivered at most once.
     */
    private boolean resultPending;
    private ResultModel resultModel;
    /**
     * Non-null only for a response outcome; an error outcome clears it so stale responses are not
     * returned to the caller.
     */
    private TransactionResponse transactionResponse;
    private int primaryColor;

    /**
     * Starts false in onCreate and only changes through setFlowActive; nothing in this class reads
     * it besides isFlowActive.
     */
    boolean flowActive;

    /**
     * Always reports RESULT_OK; success or failure is carried only inside the intent's extras.
     */
    private void setActivityResult(Intent data) {
        hostActivity.setResult(Activity.RESULT_OK, data);
    }

    /**
     * On success the stored amount is reset to "0"; the progress text shows the done or error
     * string before the screen changes.
     */
    private void showResult(boolean isSuccessful, ResultModel resultModel, boolean isFromCollection) {
        int resultMessage;
        if (isSuccessful) {
            amount = "0";
            resultMessage = R.string.text_all_done;
        } else
            resultMessage = R.string.text_error;

        showProgressMessageText(getString(resultMessage));

        // The override only applies to non-collection results; the activity result has already
        // been set by the caller, so finishing just closes the UI.
        if (overrideResultScreen && !isFromCollection) {
            finish();
        } else {
            // Fragments are cleared first so ResultFragment is the only screen, registered under
            // screen id 2.
            clearFragments();
            addFragment(ResultFragment.newInstance(resultModel), 2);
        }
    }

    /**
     * Either dismissing the dialog or pressing its button goes back after 400 ms, so any error
     * shown here also leaves the current screen.
     */
    private void showErrorDialog(String message) {

        final Dialog confirmationDialog = new Dialog(this);
        confirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View dialogView = View.inflate(this, R.layout.dialog_signle_button_layout, null);
        final TextView header = (TextView) dialogView.findViewById(R.id.single_btn_dialog_header);
        TextView msg = (TextView) dialogView.findViewById(R.id.single_btn_dialog_message);
        TextView btn = (TextView) dialogView.findViewById(R.id.single_btn_dialog_btn);
        // Only the message and a single OK button are shown; the header view is hidden.
        header.setVisibility(View.GONE);

        msg.setText(message);
        btn.setText(getString(R.string.btn_ok));

        // Cancel (back key or outside touch) takes the same delayed back navigation as the button.
        confirmationDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 400);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmationDialog.dismiss();
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 400);
            }
        });

        // A transparent window background lets the inflated layout's own background, set below to
        // white, define the dialog's shape.
        confirmationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        confirmationDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;

        int color = UiUtils.getColor(this, R.color.citrus_white);

        UiUtils.applyBackgroundColor(color, dialogView, this);

        confirmationDialog.setContentView(dialogView);
        confirmationDialog.show();
    }

    /**
     * Marks screen 5 before checking the network, so the back stack already holds the payment
     * options screen even if the check fails.
     */
    private void startLoginFlow() {

        try {
            setScreen(5);

            if (isNetworkAvailable(this)) {
                CitrusClient client = CitrusClient.getInstance(this);
                showProgress(false, getString(R.string.progrees_msg_processing));
                // Asynchronous; the progress shown just before stays up until a callback hides it
                // or the login flow replaces it.
                client.isUserSignedIn(new Callback<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        handleSignInStatus(aBoolean);
                    }

                    @Override
                    public void error(CitrusError error) {
                        // On failure the progress is hidden and a short Snackbar shows the error;
                        // no screen is loaded, so the user stays on an empty screen.
                        if (hostActivity != null) {
                            hideProgress();
                            View root = findViewById(android.R.id.content);
                            if (root != null) {
                                Snackbar.make(root,
                                        "could not get linkUserGetProfile status " + error.getMessage(),
                                        Snackbar.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }

                    // A signed-in user goes straight to payment options; otherwise login starts
                    // without the SDK's own dialog, and its completion is reported back through
                    // the processor callbacks such as onUserReady.
                    public void handleSignInStatus(Boolean isSignedIn) {
                        if (isSignedIn) {
                            hideProgress();
                            replaceFragment(PaymentOptionsFragment.newInstance(), 5);
                        } else {

                            AccessType accessType = AccessType.FULL;
                            final CitrusLoginApi citrusLoginApi = new CitrusLoginApi.Builder(CitrusUIActivity.this).mobile(mobile).email(email)
                                    .accessType(accessType).showLoginDialog(false).build();
                            showProgress(getString(R.string.progrees_msg_logging_user));
                            paymentProcessor.login(citrusLoginApi);
                        }
                    }
                });
            } else {
                // Without a network the error dialog's delayed back press ends the flow.
                showErrorDialog(getString(R.string.no_internet_connection_try_later));
            }
        } catch (Exception e) {
            // Any exception while starting login, including from the SDK builder, shows a generic
            // error and is logged.
            showErrorDialog(getString(R.string.label_something_went_wrong));
            CitrusLogger.getInstance().error("Exception", e);
        }

    }

    /**
     * Passes the launch contact and formatted amount into AmountFragment; as with login, screen 0
     * is recorded before the network check.
     */
    private void startAmountFlow() {
        setScreen(0);
        if (isNetworkAvailable(this))
            replaceFragment(AmountFragment.newInstance(email, mobile, amount), 0);
        else showErrorDialog(getString(R.string.no_internet_connection_try_later));
    }

    /**
     * Called from onResumeFragments and from onTransactionError when resumed, so a result that
     * arrives while paused is shown after the activity returns.
     */
    private void deliverPendingResult() {
        try {
            if (resultPending && resultModel != null) {
                // Cleared before any work so a second call, or an exception below, cannot deliver
                // the same outcome twice.
                resultPending = false;
                // A response outcome returns the raw TransactionResponse under the flow manager's
                // extra key; an error outcome returns the ResultModel under "result".
                if (transactionResponse != null) {
                    Intent data = new Intent();
                    data.putExtra(CitrusFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE, transactionResponse);
                    hostActivity.setResult(Activity.RESULT_OK, data);
                } else {
                    setActivityResult(new Intent().putExtra("result", resultModel));
                }
                // isFromCollection is false here, so with overrideResultScreen set the activity
                // finishes after setting its result.
                handleResult(resultModel, false);
            }
        } catch (Exception e) {
            CitrusLogger.getInstance().debug("Exception", e);
        }
    }

    @Override
    public void onPaymentOptionSelected(PaymentOption paymentOption) {
        // The fragment tag "5" matches the screen id used when PaymentOptionsFragment is added; if
        // another screen is showing, the callback is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(5));

        if (fragment != null && fragment instanceof PaymentOptionsFragment)
            ((PaymentOptionsFragment) fragment).showPaymentOption(paymentOption);
    }

    @Override
    public void onResult(ResultModel resultModel, boolean hideKeyboard, boolean isFromCollection) {
        // Unlike deliverPendingResult this always uses the "result" extra, even when the model
        // holds a transaction response.
        setActivityResult(new Intent().putExtra("result", resultModel));
        if (hideKeyboard)
            UiUtils.hideKeyboard(hostActivity);

        handleResult(resultModel, isFromCollection);
    }

    @Override
    public void onPaymentOptionItem(PaymentOption option, int position) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(5));

        if (fragment != null && fragment instanceof PaymentOptionsFragment)
            ((PaymentOptionsFragment) fragment).updatePaymentOption(option, position);
    }

    @Override
    public void onTransactionError(CitrusError error) {
        // The error replaces any stored response; if paused, it waits for onResumeFragments.
        resultPending = true;
        resultModel = new ResultModel(error, null);
        transactionResponse = null;
        if (resumed) {
            deliverPendingResult();
        }
    }

    public void setFlowActive(boolean flowActive) {
        this.flowActive = flowActive;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_citrus_ui;
    }

    @Override
    public void onProgressMessage(int resID) {
        showProgress(false, getString(resID));
    }

    @Override
    public void onRequestError(CitrusError error) {
    }

    @Override
    public void onTransactionResponse(TransactionResponse transactionResponse) {
        // Only stored, never delivered here; it is shown on the next onResumeFragments, for
        // example when returning from a payment page.
        resultPending = true;
        this.transactionResponse = transactionResponse;
        resultModel = new ResultModel(null, transactionResponse);
    }

    @Override
    public void onCashoutInfo(CashoutInfo cashoutInfo) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(5));

        if (fragment != null && fragment instanceof PaymentOptionsFragment)
            ((PaymentOptionsFragment) fragment).showCashoutInfo(cashoutInfo);
    }

    @Override
    public void makePayment(PaymentOption paymentOption) {
        // First name, last name and address come from the PPConfig singleton, email and mobile
        // from the values set via setUserContact.
        CitrusUser citrusUser = new CitrusUser(getEmail(), getMobile(), PPConfig.getInstance().getFirstName(), PPConfig.getInstance().getLastName(), PPConfig.getInstance().getAddress());

        // Uses the formatted amount from onCreate or the value left by showResult, e.g. "0" after
        // a successful payment.
        final Amount amountToBeCharged = new Amount(amount);

        PaymentType.PGPayment pgPayment;
        try {
            pgPayment = new PaymentType.PGPayment(amountToBeCharged, CitrusFlowManager.billGenerator, paymentOption, citrusUser);
            // Clears any older pending outcome before paying, so only the result of this payment
            // is delivered.
            resultPending = false;
            paymentProcessor.pay(pgPayment);
        } catch (CitrusException e) {
            CitrusLogger.getInstance().warn("CitrusActivity$", "CitrusException" + e.getMessage());
            hideProgress();
            MessageHelper.showMessage(CitrusUIActivity.this, getString(R.string.label_something_went_wrong), false);
        }
    }

    /**
     * Unwinds the back stack to its first screen unless the top is already screen 0 or 5; e.g. a
     * stack of size 3 with top 2 triggers two back presses, i from 3 down to 2.
     */
    public void handleResult(ResultModel resultModel, boolean isFromCollection) {
        // Go back to the first screen before the result screen is shown
        if (!screenStack.isEmpty() && screenStack.get(screenStack.size() - 1) != 0 &&
                screenStack.get(screenStack.size() - 1) != 5) {
            if (!screenStack.isEmpty()) {
                if (screenStack.size() > 1) {
                    CitrusLogger.getInstance().log("CitrusActivity$ Screen Size = " + screenStack.size());
                    for (int i = screenStack.size(); i > 1; i--)
                        onBackPressed();
                } else {
                    CitrusLogger.getInstance().log("CitrusActivity$ Screen Size = " + screenStack.size());
                }
            }
        }

        // For payments, a missing response with an error shows a failure, and a model with neither
        // shows nothing; success requires status SUCCESSFUL.
        if (resultModel.isNotWithdraw()) {
            if (resultModel.getTransactionResponse() == null) {
                if (resultModel.getError() != null) {
                    showResult(false, resultModel, isFromCollection);
                }
                return;
            }
            boolean isSuccessful = resultModel.getTransactionResponse()
                    .getTransactionStatus() == TransactionResponse.TransactionStatus.SUCCESSFUL;

            showResult(isSuccessful, resultModel, isFromCollection);
        } else {
            // Withdraw results are always shown as successful when a payment response exists, and
            // ignored otherwise.
            if (resultModel.getPaymentResponse() == null) {
                return;
            }
            showResult(true, resultModel, isFromCollection);
        }
    }

    @Override
    public void onPaymentCancelled() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(5));

        if (fragment != null && fragment instanceof PaymentOptionsFragment)
            ((PaymentOptionsFragment) fragment).resetPaymentOptions();
    }

    @Override
    public void onAmountEntered(Amount amount) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(5));

        if (fragment != null && fragment instanceof PaymentOptionsFragment)
            ((PaymentOptionsFragment) fragment).setAmount(amount);
    }

    public void setUserContact(String email, String mobile) {
        this.email = email;
        this.mobile = mobile;
    }

    @Override
    public void onProgressDismissed() {
        hideProgress();
    }

    @Override
    public void onCardSelected(CardOption cardOption) {
        // Only debit and credit options are paid; any other CardOption subtype is ignored.
        if (cardOption instanceof DebitCardOption) {
            CitrusLogger.getInstance().log("CitrusActivity$ is Debit card");
            makePayment(((DebitCardOption) cardOption));
        } else if (cardOption instanceof CreditCardOption) {
            CitrusLogger.getInstance().log("CitrusActivity$ is Credit card");
            makePayment(((CreditCardOption) cardOption));
        }
    }

    @Override
    public void onOperationCancelled() {
        // Skipped while finishing so no message or back press runs on a closing activity.
        if (!isFinishing()) {
            Handler handler = new Handler(Looper.myLooper());
            // The 200 ms delay runs the progress dismissal, message and back navigation after the
            // current callback returns.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onProgressDismissed();
                    MessageHelper.showMessage(CitrusUIActivity.this, getString(R.string.error_msg_operation_canceled), false);
                    onBackPressed();
                }
            }, 200);
        }
    }

    @Override
    public void onUserReady() {
        setUserContact(email, mobile);
        // Contact values are set to themselves; the step that matters is loading payment options
        // under screen id 5.
        replaceFragment(PaymentOptionsFragment.newInstance(), 5);
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    @Override
    public void onNoInternet() {
        if (!isFinishing())
            MessageHelper.showAlert(CitrusUIActivity.this, getString(R.string.no_internet_connection), true);
    }

    public boolean isFlowActive() {
        return flowActive;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 12120 is the login screen's result; a non-OK result ends the whole flow.
        if (requestCode == 12120) {
            if (resultCode == Activity.RESULT_OK) {
                CitrusLogger.getInstance().log("CitrusActivity$ Login successful");
                // The contact is replaced only when extras came back; missing keys set email or
                // mobile to null.
                if (data != null)
                    setUserContact(data.getStringExtra("logged_in_email"), data.getStringExtra("logged_in_mobile"));
                replaceFragment(PaymentOptionsFragment.newInstance(), 5);
            } else
                finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate inflates any views; -1 means no style
        // extra and selects the default theme.
        themeStyle = getIntent().getIntExtra("key_style", -1);
        setTheme(themeStyle == -1 ? R.style.AppTheme_default : themeStyle);

        super.onCreate(savedInstanceState);

        flowActive = false;

        ActivityHelper.init(this);
        paymentProcessor = new PaymentProcessorImpl(this, CitrusClient.getInstance(this));
        showProgressMessageText("Citrus UI");

        hostActivity = this;
        // Contact must be set before the flows start, since both the login builder and
        // AmountFragment read email and mobile.
        setUserContact(getIntent().getStringExtra("key_email"), getIntent().getStringExtra("key_mobile"));

        amount = getIntent().getStringExtra("key_amount");
        // A non-numeric amount extra makes Double.valueOf throw a NumberFormatException; a missing
        // extra leaves amount null.
        if (amount != null)
            amount = UiUtils.formatAmount(Double.valueOf(amount));
        // Flow type defaults to 0; a value matching neither flow constant starts no screen.
        int flowType = getIntent().getIntExtra("key_flow", 0);
        overrideResultScreen = getIntent().getBooleanExtra("override_result_screen", false);

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = hostActivity.getTheme();
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        progressDialog = new ProgressDialog(this);

        // Each attribute is resolved into a fresh TypedValue; data holds the resolved ARGB int,
        // kept in primaryColor for getPrimaryColor.
        TypedValue colorTypedValue = new TypedValue();
        theme = hostActivity.getTheme();
        theme.resolveAttribute(R.attr.colorPrimary, colorTypedValue, true);
        final int color = colorTypedValue.data;
        primaryColor = color;
        // The colour int is turned into a string by the resource format pattern, which is the form
        // CitrusConfig stores.
        String hexColor = String.format(getString(R.string.color_string), color);

        colorTypedValue = new TypedValue();
        theme = hostActivity.getTheme();
        theme.resolveAttribute(R.attr.colorPrimaryDark, colorTypedValue, true);
        int darkColor = colorTypedValue.data;
        String hexDarkColor = String.format(getString(R.string.color_string), darkColor);

        colorTypedValue = new TypedValue();
        theme = hostActivity.getTheme();
        theme.resolveAttribute(ThemeFlowConstants.TEXT_COLOR_ATTR, colorTypedValue, true);
        int textColor = colorTypedValue.data;
        String hexTextColor = String.format(getString(R.string.color_string), textColor);

        // CitrusConfig is a singleton, so these colours apply to later SDK screens too, not just
        // this activity.
        CitrusConfig citrusConfig = CitrusConfig.getInstance();
        citrusConfig.setColorPrimary(hexColor);
        citrusConfig.setColorPrimaryDark(hexDarkColor);
        citrusConfig.setTextColorPrimary(hexTextColor);

        if (flowType == ThemeFlowConstants.AMOUNT_FLOW) {
            startAmountFlow();
        } else if (flowType == ThemeFlowConstants.LOGIN_FLOW) {
            startLoginFlow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause so a transaction error arriving now is kept pending instead of changing
        // fragments.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Set here as well as in onResume so that deliverPendingResult running next does not leave
        // resumed false.
        resumed = true;
        try {
            deliverPendingResult();
        } catch (Exception e) {
            CitrusLogger.getInstance().error("Exception", e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also cleared on stop so results are held while the activity is hidden.
        resumed = false;
    }
}
