/*
 * The Compose view for the wish-to-repeat row. It collects the view model's item flow as state, so
 * it recomposes whenever the items or their cart counts change. It draws a heading above a
 * horizontal lazy row of WishToRepeatCard, and each card gets both view models. When the list is
 * empty it emits nothing, heading included.
 */
package com.galtatia.categoryAndMenu.wishToRepeat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtatia.R
import com.galtatia.cart.CartViewModel
import com.galtatia.util.extensionMethods.compose.extraBold

/**
 * The "Wish to repeat?" row: a card per product the customer ordered before, on the home
 * ([ParentScreen.HOME]) or a brand's category page; nothing while there are none.
 */
@Composable
fun WishToRepeatListView(
    wishToRepeatViewModel: WishToRepeatViewModel,
    cartViewModel: CartViewModel,
    parentScreen: ParentScreen
) {
    val items by wishToRepeatViewModel.wishToRepeatItems.collectAsState()
    // Returning early leaves out the whole section, so neither an empty heading nor its vertical
    // padding appears.
    if (items.isEmpty()) return
    // The home screen uses 12dp, any other screen 16dp; the same value indents both the heading
    // and the row's content.
    val sidePadding = if (parentScreen == ParentScreen.HOME) 12.dp else 16.dp
    Column(modifier = Modifier.padding(vertical = 12.dp)) {
        Text(
            text = WishToRepeatUICellDataModel.WISH_TO_REPEAT_CATEGORY,
            color = colorResource(R.color.color_41495A),
            fontSize = 18.sp,
            fontFamily = FontFamily.extraBold,
            modifier = Modifier.padding(start = sidePadding, bottom = 8.dp)
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = sidePadding),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Keying by productID keeps each card's composition state with its product when the
            // list is replaced with new counts. Two cards with the same product id would make the
            // lazy row throw.
            items(items, key = { it.productID }) { item ->
                WishToRepeatCard(
                    wishToRepeatProduct = item,
                    wishToRepeatViewModel = wishToRepeatViewModel,
                    cartViewModel = cartViewModel,
                    modifier = Modifier.width(150.dp).height(210.dp)
                )
            }
        }
    }
}
