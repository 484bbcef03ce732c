/*
 * Builds the sign-in screen around one AccountsViewModel. onCreate gives it a Google sign-in
 * client and a Truecaller SDK instance, then observes its progress, toast and action values. The
 * view model decides what happens next; handleAction only navigates, sets the activity result or
 * shows an error. A Google result arrives through onActivityResult and goes back into the view
 * model.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.galtatia.R;
import com.galtatia.util.Navigator;
import com.galtatia.viewmodels.AccountsViewModel;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Sign-in: hosts the login navigation graph (phone, OTP, sign-up, terms) and follows the
 * AccountsViewModel's actions: 0 close, 2 sign-up, 3 OTP, 4 signed in, 6 customer not fetched.
 */
@AndroidEntryPoint
public class LoginActivity extends Hilt_LoginActivity {

    /**
     * Only results that come back under this request code are treated as Google sign-in results in
     * onActivityResult.
     */
    private static final int RC_GOOGLE_SIGN_IN = 111;

    private AccountsViewModel accountsViewModel;
    private NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        navController = ((NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_login)).getNavController();
        // Scoped to this activity, so it outlives configuration changes; the factory comes from
        // Hilt_LoginActivity.
        accountsViewModel = new ViewModelProvider(this).get(AccountsViewModel.class);
        accountsViewModel.setGoogleSignInClient(GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build()));
        // Truecaller reports through the view model's own callback, so the view model must exist
        // before this line; the SDK instance is then handed back to it.
        TruecallerSDK.init(new TruecallerSdkScope.Builder(this, accountsViewModel.getTrueSdkCallback()).build());
        accountsViewModel.setTrueSDKInstance(TruecallerSDK.getInstance());
        View progress = findViewById(R.id.progress_login);
        // Boolean.TRUE.equals treats a null value as false, so null hides the spinner.
        accountsViewModel.getProgressLiveData().observe(this, show ->
                progress.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));
        accountsViewModel.getToastLiveData().observe(this, message -> {
            if (message != null) Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        });
        accountsViewModel.getAction().observe(this, this::handleAction);
    }

    private void handleAction(Integer action) {
        if (action == null) return;
        // Single-top stops a repeated action from stacking a second copy of the same destination.
        NavOptions singleTop = new NavOptions.Builder().setLaunchSingleTop(true).build();
        // Codes without a case, such as 1 or 5, do nothing here.
        switch (action) {
            case 0:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case 2:
                navController.navigate(R.id.fragment_sign_up, null, singleTop);
                break;
            case 3:
                navController.navigate(R.id.fragment_otp_verify, null, singleTop);
                break;
            case 4:
                setResult(RESULT_OK);
                // MainActivity starts only when the caller did not set EXTRA_NO_REDIRECTION and
                // this activity is the root of its task; otherwise finishing returns RESULT_OK to
                // whatever lies below.
                if (!getIntent().getBooleanExtra(Navigator.EXTRA_NO_REDIRECTION, false) && isTaskRoot())
                    startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case 6:
                // Turns off the spinner before the error toast; the activity stays open.
                accountsViewModel.showProgress(false);
                Toast.makeText(this, R.string.error_customer_details, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            // This runs for any result code, including a cancelled sign-in; in that case the
            // returned Task carries the failure instead of an account.
            accountsViewModel.showProgress(true);
            accountsViewModel.handleGoogleSignIn(GoogleSignIn.getSignedInAccountFromIntent(data));
        }
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
