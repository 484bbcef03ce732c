/*
 * Feeds ProductCartRecycleAdapter three SProducts and three cart Items parsed from JSON. The
 * adapter pairs each product's comparable_ids with the Item whose id is the same, and groups rows
 * by brand under a header row. Here that gives five rows: a Mealful Rolls header, its two rolls, a
 * Box8 header and Dal Makhani. The listener turns each callback into a string, so the tests can
 * check which callback fired, in what order and with what position.
 */
package com.galtatia.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.models.getCart.Item
import com.galtatia.models.outletStructured.SProduct
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Cart items (job 1): rows by brand with the backend's prices; +, − and − at one (remove); unavailable items. */
@RunWith(RobolectricTestRunner::class)
class ProductCartRecycleAdapterTest {

    private val context = RuntimeEnvironment.getApplication()
    private val taps = mutableListOf<String>()
    private val listener = object : ProductCartRecycleAdapter.ProductCartRecycleAdapterListener {
        override fun onRedirectToProductCustomize(product: SProduct?) { taps += "customize ${product?.id}" }
        override fun onProductIncrement(product: SProduct, position: Int) { taps += "inc ${product.id} @$position" }
        override fun onProductDecrement(product: SProduct, position: Int) { taps += "dec ${product.id} @$position" }
        override fun onProductRemoveReq(product: SProduct, position: Int) { taps += "remove ${product.id} @$position" }
        override fun openCustomizationBottomSheet(product: SProduct?, orderQuantity: Int) {}
        override fun removeProductsFromCart(listOfProductIds: List<String>?, type: String) { taps += "remove all $listOfProductIds ($type)" }
        override fun makeBrandUnavailable() {}
        override fun onSamplingIncrement(product: SProduct) { taps += "sampling inc ${product.id}" }
        override fun onSamplingDecrement(product: SProduct) { taps += "sampling dec ${product.id}" }
    }

    /**
     * Dal Makhani is sold out and alone in its brand; the two rolls share the other brand.
     */
    private val products = Gson().fromJson("""[
        {"id": 2002, "brand_id": 2, "label": "Chicken Roll", "price": 169, "quantity": 2, "comparable_ids": "2002_3002"},
        {"id": 2003, "brand_id": 2, "label": "Egg Roll", "price": 129, "quantity": 1, "comparable_ids": "2003_3003"},
        {"id": 1001, "brand_id": 1, "label": "Dal Makhani", "price": 199, "quantity": 1, "comparable_ids": "1001_4001", "sold_out": true}]""",
        Array<SProduct>::class.java).toMutableList()
    /**
     * Each Item's discounted_cost is the cost for the whole line. For example, 338 is 2 × 169 for
     * the two Chicken Rolls.
     */
    private val items = Gson().fromJson("""[{"id": "2002_3002", "brand_name": "Mealful Rolls", "quantity": 2, "discounted_cost": 338},
        {"id": "2003_3003", "brand_name": "Mealful Rolls", "quantity": 1, "discounted_cost": 129},
        {"id": "1001_4001", "brand_name": "Box8", "quantity": 1, "discounted_cost": 199}]""", Array<Item>::class.java).toMutableList()

    @Test
    fun rowsByBrandAndQuantityButtons() {
        val adapter = ProductCartRecycleAdapter(products, items, listener, context, null)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        // An exact 1080 × 3000 size leaves room to lay out and bind all five rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 3000)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        fun text(i: Int, id: Int) = row(i).findViewById<TextView>(id)!!.text.toString()

        assertEquals(5, adapter.itemCount)
        // The brand header shows the sum of its lines: 338 + 129 = 467.
        assertEquals("Mealful Rolls ₹467", text(0, R.id.text_cart_name) + " " + text(0, R.id.text_cart_price_value))
        // A product row shows its line's discounted_cost, not the unit price of 169.
        assertEquals("Chicken Roll ₹338 x2", text(1, R.id.text_cart_name) + " " + text(1, R.id.text_cart_price_value) + " x" + text(1, R.id.text_cart_quantity))
        // The Box8 header comes after the first header at 0 and the two rolls at 1 and 2, so it is
        // at 3.
        assertEquals(3, adapter.getBrandItemPosition("Box8"))

        row(1).findViewById<View>(R.id.button_cart_increment)!!.performClick()
        row(1).findViewById<View>(R.id.button_cart_decrement)!!.performClick()
        // Decrementing an item that is at quantity one reports a removal, not a decrement.
        row(2).findViewById<View>(R.id.button_cart_decrement)!!.performClick()
        assertEquals(listOf("inc 2002 @1", "dec 2002 @1", "remove 2003 @2"), taps)

        // The sold-out product makes its brand unavailable. anyActiveBrands is still true, because
        // the rolls are available.
        assertEquals(listOf("Box8"), adapter.listOfUnavailableBrands)
        assertTrue(adapter.anyActiveBrands())
        assertEquals(View.VISIBLE, row(4).findViewById<View>(R.id.text_cart_unavailable)!!.visibility)
        adapter.removeAllUnavailableBrands()
        // The removal names the comparable ids of the unavailable brand's products and the reason
        // text.
        assertEquals("remove all [1001_4001] (Currently Unavailable)", taps.last())
    }

    @Test
    fun brandWithOnlySoldOutItemsIsNotActive() {
        // With only the sold-out product, no brand is active.
        val adapter = ProductCartRecycleAdapter(products.subList(2, 3), items, listener, context, null)
        assertFalse(adapter.anyActiveBrands())
    }
}
