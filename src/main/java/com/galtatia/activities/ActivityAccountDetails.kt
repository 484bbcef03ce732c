/*
 * Shows the personal-info Compose screen, and its close action finishes the activity. The screen
 * gets the view model supplied through viewModels, which is kept across configuration changes, and
 * the activity's Firebase Analytics instance.
 */
package com.galtatia.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel
import com.galtatia.profiledetails.views.PersonalInfoMainScreen
import dagger.hilt.android.AndroidEntryPoint

/** Personal information: the profile form of the Account tab. */
@AndroidEntryPoint
class ActivityAccountDetails : Hilt_ActivityAccountDetails() {

    private val viewModel: ProfileDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PersonalInfoMainScreen.MainScreenUI(onClose = { finish() }, viewModel = viewModel, firebaseAnalytics = firebaseAnalytics)
        }
    }
}
