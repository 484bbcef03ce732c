/*
 * Checks MenuProductsAdapter's rows by creating and binding each position in a bare FrameLayout
 * parent, with a click listener that records increments and decrements in two lists. The outlet is
 * parsed from the catalog stub file, and the first category's label followed by its products
 * becomes the adapter's items. Position 0 is therefore a header text and later positions are
 * product rows. The adapter's items and cart quantities are set before any row is bound, and
 * Fresco is initialised in @Before because product rows are bound after it.
 */
package com.galtatia.categoryAndMenu

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.galtatia.R
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The menu's rows: a product's price and cart count, + and − reaching the cart, sold out not addable. */
@RunWith(RobolectricTestRunner::class)
class MenuProductsAdapterTest {

    /**
     * The stub file wraps the outlet in a response envelope, so it is read as a JsonObject first
     * and only its "data" member is turned into an SOutlet.
     */
    private val outlet: SOutlet = Gson().fromJson(
        Gson().fromJson(File("stubs/backend/data/catalog/v2/outlets/brand/2.json").readText(), com.google.gson.JsonObject::class.java)["data"],
        SOutlet::class.java
    )
    private val added = mutableListOf<Int>()
    /**
     * Each entry pairs the quantity passed to onProductDecrement with the product id, so (2 to
     * 2002) means a decrement from a count of 2.
     */
    private val removed = mutableListOf<Pair<Int, Int>>()
    private val adapter = MenuProductsAdapter(object : MenuProductsAdapter.ProductClickListener {
        override fun onProductIncrement(product: SProduct) { added += product.id }
        override fun onProductDecrement(quantity: Int, product: SProduct) { removed += quantity to product.id }
    })

    /**
     * Each call makes a new holder of the view type for that position and binds it, so it shows
     * whatever items and cart quantities the adapter holds at that moment.
     */
    private fun row(position: Int): View {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder: RecyclerView.ViewHolder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder.itemView
    }

    @Before
    fun fresco() = Fresco.initialize(RuntimeEnvironment.getApplication())

    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    @Test
    fun rowsShowPriceAndCountAndTheirButtonsReachTheCart() {
        val rolls = outlet.categories[0]
        adapter.items = listOf<Any>(rolls.label) + rolls.products
        // Only product 2002 has a cart count (2); products without an entry are shown with none.
        adapter.cartQuantities = mapOf(2002 to 2)

        assertEquals("Rolls", (row(0) as TextView).text)
        val soldOut = row(1)
        // The row at position 1 is sold out, and its whole button block is hidden so it cannot be
        // added.
        assertEquals(View.GONE, soldOut.find<View>(R.id.relative_buttons).visibility)

        val chicken = row(2)
        assertEquals("\u20b9169", chicken.find<TextView>(R.id.text_price).text.toString())
        assertEquals("2", chicken.find<TextView>(R.id.text_quantity).text.toString())
        // The + click reports only the product, while − also passes the count the row shows, which
        // is 2 here.
        chicken.find<View>(R.id.button_add).performClick()
        chicken.find<View>(R.id.button_remove).performClick()
        assertEquals(listOf(2002), added)
        assertEquals(listOf(2 to 2002), removed)

        // The row at position 3 has no cart count, so it has no − button.
        assertEquals(View.GONE, row(3).find<View>(R.id.button_remove).visibility)
    }
}
