/*
 * Shows a confirmation screen after account deletion. Its button and the system back action both
 * open the main screen with the accounts tab selected, and each resume records a screen event.
 */
package com.galtatia.activities;

import android.os.Bundle;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;

import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.util.Constants;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;

public final class AccountDeletionConfirmedActivity extends ProjectActivity {

    private Button buttonAcknowledged;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_deletion_confirmed);
        buttonAcknowledged = Util.genericView(this, R.id.button_ack);
        buttonAcknowledged.setOnClickListener(v -> Navigator.navigateToMainActivityTabSelected(this, "accounts"));
        // Created enabled, so back no longer simply leaves this screen. Passing this activity as
        // owner removes the callback when the activity is destroyed.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Navigator.navigateToMainActivityTabSelected(AccountDeletionConfirmedActivity.this, "accounts");
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so returning to this screen logs the
        // event again with the screen title as its value.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_account_deletion_confirmed));
    }
}
