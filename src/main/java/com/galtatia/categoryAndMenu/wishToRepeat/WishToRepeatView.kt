/*
 * Draws one product card for the wish-to-repeat list: an image with a veg or non-veg marker and
 * coloured tag chips, the trimmed product name, the prices, and a minus/count/plus quantity
 * control. All the data shown comes from the WishToRepeatUICellDataModel, including the cart
 * quantity, so the count changes only when the caller passes a new cell model. When minus or plus
 * is tapped, WishToRepeatViewModel first turns the cell into a product object, which is then
 * handed to CartViewModel to change the cart. Both handlers first check the outlet from
 * wishToRepeatViewModel.sOutlet with cartViewModel.isOutletOperational and stop if it reports the
 * outlet as not operational.
 */
package com.galtatia.categoryAndMenu.wishToRepeat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em

import com.facebook.drawee.drawable.ScalingUtils
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.cart.CartViewModel
import com.galtatia.util.extensionMethods.compose.bold
import com.galtatia.util.extensionMethods.compose.extraBold
import com.galtatia.util.extensionMethods.compose.semiBold
import com.galtatia.util.extensionMethods.compose.customShadow
import com.galtatia.util.extensionMethods.compose.roundedBorder
import com.galtatia.util.extensionMethods.compose.fromHex
import com.galtatia.util.extensionMethods.models.OutletStatus
import com.galtatia.views.SimpleDraweeViewComposable

/**
 * The caller's modifier goes on the Card with customShadow appended. The inner Column fills the
 * card, and a weighted spacer pushes the price row to the bottom, so the caller should give the
 * card a bounded height.
 */
@Composable
fun WishToRepeatCard(
    wishToRepeatProduct: WishToRepeatUICellDataModel,
    wishToRepeatViewModel: WishToRepeatViewModel,
    cartViewModel: CartViewModel,
    modifier: Modifier = Modifier,
) {
    //Card composable
    Card(
        modifier =  modifier.customShadow(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        )
    ) {
        // Children stack top to bottom: image box, name, a flexible gap, then the price and cart
        // row, all aligned to the start edge.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start
        ) {
            // Image Part
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.9f)
                    .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // The image is stretched with FIT_XY to exactly fill the 1.9 aspect-ratio box, so
                // it may distort. For example, a card 190dp wide gets an image area 100dp tall.
                // The dummy product drawable is shown until the URL loads.
                SimpleDraweeViewComposable(
                    imageUrl = wishToRepeatProduct.imageUrl,
                    placeholderResId = R.drawable.dummy_product_image,
                    scaleType = ScalingUtils.ScaleType.FIT_XY
                )
                // Because Box stacks its children, this row of markers is drawn over the top-start
                // corner of the image rather than beside it.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = 4.dp, end = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The marker drawable depends only on isVeg: true picks ic_veg1, and false
                    // picks ic_nonveg1. It is drawn at 13dp so it matches the 13dp tag chips next
                    // to it.
                    Image(
                        painter = painterResource(
                            id = if (wishToRepeatProduct.isVeg) R.drawable.ic_veg1 else R.drawable.ic_nonveg1
                        ),
                        contentDescription = "Veg / NonVeg Icon",
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(13.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    // Entries in tags may be null. A null tag, or a tag whose label is null, draws
                    // nothing, so no empty chip appears. A missing bgColor falls back to
                    // "#000000".
                    wishToRepeatProduct.tags.forEach { tag ->
                        val tagColor = tag?.bgColor ?: "#000000"
                        tag?.label?.let {
                            Box(
                                modifier = Modifier
                                    .padding(start = 4.dp)
                                    .height(13.dp)
                                    .background(
                                        color = Color.fromHex(tagColor),
                                        shape = RoundedCornerShape(4.dp)
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // The white 8sp label is limited to one line and ellipsized, so a
                                // long tag cannot grow taller than the 13dp chip.
                                Text(
                                    text = it,
                                    fontSize = 8.sp,
                                    fontFamily = FontFamily.bold,
                                    color = colorResource(R.color.white),
                                    modifier = Modifier.padding(
                                        horizontal = 4.dp
                                    ),
                                    lineHeight = 8.sp * 1.3f,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The name is trimmed so leading or trailing whitespace takes no space. It wraps to at
            // most two lines and ends in an ellipsis after that.
            Text(
                text = wishToRepeatProduct.productName.trim(),
                color = colorResource(R.color.color_41495A),
                fontSize = 14.sp,
                fontFamily = FontFamily.extraBold,
                lineHeight = 14.sp * 1.3f,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
            )
            // The weighted spacer takes any leftover height in the Column. This keeps the price
            // row at the bottom whether the name uses one line or two.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp, bottom = 8.dp)
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both prices are nullable strings shown as given. The offer price comes
                    // first, and the regular price follows struck through in the subtitle colour.
                    // If both are null, only the 2dp spacer remains.
                    val offerPrice = wishToRepeatProduct.offerPrice
                    val price = wishToRepeatProduct.price
                    if (offerPrice != null) {
                        Text(
                            text = offerPrice,
                            color = colorResource(R.color.color_41495A),
                            fontSize = 14.sp,
                            fontFamily = FontFamily.semiBold,
                            letterSpacing = 0.28.sp,
                        )
                    }
                    Spacer(modifier = Modifier.width(2.dp))
                    if (price != null) {
                        Text(
                            text = price,
                            color = colorResource(R.color.text_product_subtitle),
                            fontSize = 12.sp,
                            textDecoration = TextDecoration.LineThrough,
                            fontFamily = FontFamily.semiBold,
                            letterSpacing = 0.28.sp,
                        )
                    }
                }
                // The border is dark only when the item is in the cart and not sold out. For
                // example, cartQuantity 2 with isSoldOut true still gets the grey D8DADF border,
                // and so does cartQuantity 0.
                val addToCartBackground =
                    if ((wishToRepeatProduct.cartQuantity > 0) && !wishToRepeatProduct.isSoldOut) {
                        colorResource(R.color.text_color_dark)
                    } else {
                        colorResource(R.color.color_D8DADF)
                    }

                // widthIn(37.dp) sets only a minimum width, so the box grows to fit "- 2 +" and
                // keeps the lone "+" from being too narrow. The height is fixed at 32dp.
                Box(
                    modifier = Modifier.widthIn(37.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .roundedBorder(radius = 8.dp, addToCartBackground)
                        .height(32.dp)
                        .padding(horizontal = 6.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The sold label replaces the controls only when the button state is ENABLED
                    // and the product is sold out. A sold-out product whose state is DISABLED goes
                    // to the else branch and shows the dimmed controls instead.
                    if (wishToRepeatProduct.addToCartButtonState == OutletStatus.AddToCartButtonState.ENABLED && wishToRepeatProduct.isSoldOut) {
                        Text(
                            text = stringResource(R.string.msg_sold),
                            color = colorResource(R.color.color_D8DADF),
                            fontSize = 13.sp,
                            fontFamily = FontFamily.extraBold,
                            modifier = Modifier.padding(horizontal = 7.dp),
                            letterSpacing = 0.02.em,
                        )
                    } else {
                        Row(
                            modifier = Modifier.height(32.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp)
                        ) {
                            // DISABLED draws the symbols at 30% opacity; any other state draws
                            // them fully opaque. This is only visual: the click handlers below
                            // check outlet status, not this state.
                            val alpha =
                                if (wishToRepeatProduct.addToCartButtonState == OutletStatus.AddToCartButtonState.DISABLED) 0.3f else 1.0f
                            // The minus sign and the count appear only when cartQuantity is
                            // positive, so an item not yet in the cart shows just the plus.
                            if (wishToRepeatProduct.cartQuantity > 0) {
                                Text(
                                    text = "-",
                                    color = colorResource(R.color.color_0C0D0D),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.W900,
                                    fontFamily = FontFamily.bold,
                                    modifier = Modifier
                                        .padding(bottom = 2.dp)
                                        .clickable(
                                            onClick = {
                                                // Cart editing is skipped depending on the outlet's operational check
                                                val isOutletDisabled = wishToRepeatViewModel.sOutlet?.let { !cartViewModel.isOutletOperational(it) }
                                                if(isOutletDisabled == true) {
                                                    // isOutletDisabled is null when sOutlet is null, and
                                                    // comparing it with true lets editing continue in
                                                    // that case. Only a known outlet that is reported as
                                                    // not operational returns here, and return@clickable
                                                    // leaves just this click lambda.
                                                    return@clickable
                                                }
                                                val sProduct =
                                                    wishToRepeatViewModel.getSProductFromWishToRepeat(wishToRepeatProduct, null)
                                                sProduct?.let {
                                                    // The product is built with a null unavailability
                                                    // callback, and the cell's current cartQuantity is
                                                    // passed along with it. If
                                                    // getSProductFromWishToRepeat returns null, the tap
                                                    // does nothing.
                                                    cartViewModel.decrementProductFromCart(wishToRepeatProduct.cartQuantity, it)
                                                }
                                            },
                                            indication = null,
                                            interactionSource = remember { MutableInteractionSource() },
                                        )
                                        .alpha(alpha)

                                )
                                // This shows the cell model's cartQuantity and gets the same alpha
                                // as the minus sign. It is not clickable.
                                Text(
                                    text = "${wishToRepeatProduct.cartQuantity}",
                                    color = colorResource(R.color.color_0C0D0D),
                                    fontSize = 18.sp,
                                    fontFamily = FontFamily.bold,
                                    modifier = Modifier.alpha(alpha),

                                )
                            }
                            // Plus is shown whenever the sold label is not, including when
                            // cartQuantity is 0. In that case it is the only control in the box.
                            Text(
                                text = "+",
                                color = colorResource(R.color.color_0C0D0D),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.W900,
                                fontFamily = FontFamily.bold,
                                modifier = Modifier
                                    .padding(bottom = 3.dp)
                                    .clickable(
                                        onClick = {
                                            Events.productAddButtonClick("wish_to_repeat")
                                            // Cart editing is skipped depending on the outlet's operational check
                                            val isOutletDisabled = wishToRepeatViewModel.sOutlet?.let {
                                                // This is the same outlet check as on minus, and a
                                                // null sOutlet again lets the tap continue.
                                                !cartViewModel.isOutletOperational(it)
                                            }
                                            if (isOutletDisabled == true) {
                                                // The analytics event has already fired before this
                                                // check, so a tap is logged with "wish_to_repeat"
                                                // even when the outlet check stops the cart change.
                                                return@clickable
                                            }
                                            val sProduct = wishToRepeatViewModel.getSProductFromWishToRepeat(wishToRepeatProduct) { product ->
                                                cartViewModel.handleProductUnavailability(product)
                                            }
                                            sProduct?.let {
                                                // This checks quantity on the product object from
                                                // the view model, not the cell's cartQuantity. When
                                                // it is 0, the wish-to-repeat flag is set on the
                                                // cart view model before incrementProductInCart is
                                                // called.
                                                if(it.quantity == 0) {
                                                    cartViewModel.setCartUpdatingFromWishToRepeat(true)
                                                }
                                                // The lambda passed above routes unavailability to
                                                // cartViewModel.handleProductUnavailability; the
                                                // view model decides whether and when to call it. A
                                                // null product skips both the flag and the
                                                // increment.
                                                cartViewModel.incrementProductInCart(it) }
                                        },
                                        indication = null,
                                        interactionSource = remember { MutableInteractionSource() },
                                    )
                                    .alpha(alpha)
                            )
                        }
                    }
                }
            }
        }
    }
}
