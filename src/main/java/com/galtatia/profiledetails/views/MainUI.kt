/*
 * Draws the profile form from the ViewModel's flows. Each field reads its StateFlow through
 * collectAsState, so a setter call recomposes the matching field. Editable fields write back
 * through the ViewModel and mark the form saveable on every change, even if the text ends up as it
 * was.
 */
package com.galtatia.profiledetails.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galtatia.R
import com.galtatia.profiledetails.models.Customer
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel

/** The profile form: name, phone (not editable here), email and birthday (yyyy-mm-dd). */
@Composable
fun MainUI(modifier: Modifier, viewModel: ProfileDetailsViewModel, customer: Customer) {
    val name by viewModel.name.collectAsState()
    val phone by viewModel.phoneNumber.collectAsState()
    val email by viewModel.email.collectAsState()
    val dateOfBirth by viewModel.dateOfBirth.collectAsState()
    // Only the column uses the caller's modifier, with 16dp padding added; each field starts from
    // a fresh Modifier.
    Column(modifier = modifier.padding(16.dp)) {
        OutlinedTextField(
            value = name,
            onValueChange = { viewModel.setName(it); viewModel.setSaveEnabled() },
            label = { Text(stringResource(R.string.hint_name)) },
            modifier = Modifier.fillMaxWidth().testTag("name")
        )
        // The empty onValueChange and enabled = false keep the phone text fixed. It changes only
        // through setPhoneNumber and never marks the form saveable.
        OutlinedTextField(
            value = phone,
            onValueChange = {},
            enabled = false,
            label = { Text(stringResource(R.string.hint_phone)) },
            modifier = Modifier.fillMaxWidth().testTag("phone")
        )
        OutlinedTextField(
            value = email,
            onValueChange = { viewModel.setEmail(it); viewModel.setSaveEnabled() },
            label = { Text(stringResource(R.string.hint_email)) },
            modifier = Modifier.fillMaxWidth().testTag("email")
        )
        // Accepts any text. The yyyy-mm-dd form is not checked here, so a malformed date still
        // enables save.
        OutlinedTextField(
            value = dateOfBirth,
            onValueChange = { viewModel.setDateOfBirth(it); viewModel.setSaveEnabled() },
            label = { Text(stringResource(R.string.hint_birthday)) },
            modifier = Modifier.fillMaxWidth().testTag("birthday")
        )
    }
}
