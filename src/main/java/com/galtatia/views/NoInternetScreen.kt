/*
 * Lays out a centred message above a retry button in a padded, full-size column. The button does
 * nothing but call onRetryClick, so the caller decides what to reload and when to remove this
 * screen.
 */
package com.galtatia.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galtatia.R

/** Shown when a call could not reach the server; the button tries again. */
@Composable
fun NoInternetScreen(onRetryClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Centre alignment keeps a message that wraps to several lines centred under the 24dp
        // padding.
        Text(stringResource(R.string.msg_no_internet), textAlign = TextAlign.Center)
        Spacer(Modifier.height(16.dp))
        // The "retry" test tag lets UI tests find and tap the button.
        Button(onClick = onRetryClick, modifier = Modifier.testTag("retry")) {
            Text(stringResource(R.string.button_retry))
        }
    }
}
