/*
 * Fills the space it is given and centres an indeterminate Material 3 spinner in it. The "loader"
 * test tag lets UI tests find it.
 */
package com.galtatia.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** A spinner over the whole screen while a call runs. */
@Composable
fun FullScreenLoader() {
    Box(modifier = Modifier.fillMaxSize().testTag("loader"), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
