/*
 * Renders a full-width column with a save button above a delete-account text button. Both report
 * through one callback, and its Boolean tells them apart: true for save, false for delete.
 */
package com.galtatia.profiledetails.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.galtatia.R

/** The bottom bar: save (true) when the form changed, and delete account (false). */
@Composable
fun SaveOrDeleteAccountOptionUI(modifier: Modifier, isEnabled: Boolean, onClick: (Boolean) -> Unit) {
    Column(modifier = modifier) {
        // Only save honours isEnabled, so an unchanged form cannot be saved. The test tag lets UI
        // tests find the button.
        Button(onClick = { onClick(true) }, enabled = isEnabled, modifier = Modifier.fillMaxWidth().testTag("save")) {
            Text(stringResource(R.string.button_text_save))
        }
        // Delete stays clickable whatever isEnabled is.
        TextButton(onClick = { onClick(false) }, modifier = Modifier.fillMaxWidth().testTag("delete_account")) {
            Text(stringResource(R.string.delete_account_text))
        }
    }
}
