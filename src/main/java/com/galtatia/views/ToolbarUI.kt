/*
 * Draws a 56dp white top bar as a Row holding a back icon button, a bold title that takes the
 * remaining width, and a clickable slot on the right. The short overload fills that slot with
 * nothing and a no-op click, but the slot still takes 16dp of padding on every side, so the title
 * ends 32dp before the bar's edge.
 */
package com.galtatia.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtatia.R

/** The screens' top bar: a back arrow and the title. */
@Composable
fun ToolbarUI(title: String, onBackClick: () -> Unit, modifier: Modifier = Modifier) {
    ToolbarUI(titleText = title, navActionText = {}, onNavActionClicked = {}, onBack = onBackClick, modifier = modifier)
}

/** The top bar with an action text on the right (e.g. SAVE) that [onNavActionClicked] handles. */
@Composable
fun ToolbarUI(
    titleText: String,
    navActionText: @Composable () -> Unit,
    onNavActionClicked: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so whatever it sets is applied before the fixed full
    // width, 56dp height and white background.
    Row(
        modifier = modifier.fillMaxWidth().height(56.dp).background(Color.White),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The "toolbar_back" and "toolbar_action" test tags let UI tests find the two tappable
        // parts.
        IconButton(onClick = onBack, modifier = Modifier.testTag("toolbar_back")) {
            // The "back" description is what accessibility services read for the icon.
            Icon(painterResource(R.drawable.ic_back_arrow), contentDescription = "back", modifier = Modifier.size(24.dp))
        }
        // weight(1f) gives the title all the width left after the icon and the action slot, which
        // keeps the slot at the right edge.
        Text(
            text = titleText,
            color = colorResource(R.color.text_color_dark),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.weight(1f)
        )
        // clickable comes before padding, so the tappable area includes the 16dp around the action
        // text.
        Box(modifier = Modifier.testTag("toolbar_action").clickable { onNavActionClicked() }.padding(16.dp)) {
            navActionText()
        }
    }
}
