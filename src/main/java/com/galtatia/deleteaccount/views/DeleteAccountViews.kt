/*
 * Compose building blocks for the delete-account flow: the confirmation sheet's content, a
 * reusable two-button row, and the screen shown after deletion. Callers pass in every click
 * handler, so these functions hold no state and only lay out text and buttons.
 * DeleteAccountConfirmationUI feeds BottomButtonsUI with Yes as the positive action and No as the
 * negative one.
 */
package com.galtatia.deleteaccount.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtatia.R

/** The sheet that asks to confirm the deletion. */
@Composable
fun DeleteAccountConfirmationUI(onNoClick: () -> Unit, onYesClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        Text(stringResource(R.string.title_delete_account_confirm), fontWeight = FontWeight.Bold, fontSize = 16.sp)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.msg_delete_account_confirm))
        Spacer(Modifier.height(16.dp))
        // An empty Modifier is passed, so the row gets only BottomButtonsUI's own full width and
        // vertical padding.
        BottomButtonsUI(
            positiveText = stringResource(R.string.button_yes),
            negativeText = stringResource(R.string.button_no),
            onPositiveClick = onYesClick,
            onNegativeClick = onNoClick,
            modifier = Modifier
        )
    }
}

/** Two buttons side by side: the negative one outlined, the positive one filled. */
@Composable
fun BottomButtonsUI(positiveText: String, negativeText: String, onPositiveClick: () -> Unit, onNegativeClick: () -> Unit, modifier: Modifier) {
    Row(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // Both buttons take weight 1f and split the width left after the 16dp spacer: in a 328dp
        // row each gets 156dp. Each test tag is the button's label, so tests find the buttons by
        // the text shown.
        OutlinedButton(onClick = onNegativeClick, modifier = Modifier.weight(1f).testTag(negativeText)) { Text(negativeText) }
        Spacer(Modifier.width(16.dp))
        Button(onClick = onPositiveClick, modifier = Modifier.weight(1f).testTag(positiveText)) { Text(positiveText) }
    }
}

/** The account is deleted; Done leaves for the main screen. */
@Composable
fun AccountDeletedConfirmationScreen(onDoneClick: () -> Unit) {
    // Centred both ways across the full screen, the texts and the Done button sit mid-screen
    // whatever their height.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.title_account_deletion_confirmed), fontWeight = FontWeight.Bold, fontSize = 18.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.msg_account_deleted), textAlign = TextAlign.Center)
        Spacer(Modifier.height(24.dp))
        // Tagged "done" rather than by its label, so tests do not depend on the resource text.
        Button(onClick = onDoneClick, modifier = Modifier.testTag("done")) { Text(stringResource(R.string.button_done)) }
    }
}
