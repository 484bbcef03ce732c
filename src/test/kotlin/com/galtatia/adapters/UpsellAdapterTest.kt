/*
 * Binds UpsellAdapter to two products through a measured and laid-out RecyclerView and checks what
 * each row offers. The ADD button is shown only for a product at quantity 0; a product already in
 * the cart shows the − / + controls with its quantity. Taps reach the listener only as positions,
 * recorded in order.
 */
package com.galtatia.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.models.outletStructured.SProduct
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Upsell (job 7): "You may like" offers ADD for a product not in the cart, − / + for one that is. */
@RunWith(RobolectricTestRunner::class)
class UpsellAdapterTest {

    @Test
    fun addShowsForNewProductsAndQuantityControlsForProductsInTheCart() {
        val context = RuntimeEnvironment.getApplication()
        // Cola has quantity 0 and Brownie has quantity 2, so each row takes a different branch.
        val products = Gson().fromJson("""[{"id": 2101, "label": "Cola", "price": 40, "quantity": 0},
            {"id": 2102, "label": "Brownie", "price": 90, "quantity": 2}]""", Array<SProduct>::class.java).toList()
        val taps = mutableListOf<String>()
        val adapter = UpsellAdapter(context, products, object : UpsellAdapter.UpsellListener {
            override fun onUpsellProductAdded(position: Int) { taps += "add $position" }
            override fun onUpsellProductDecrement(position: Int) { taps += "dec $position" }
            override fun onUpsellProductIncrement(position: Int) { taps += "inc $position" }
        })
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        // A fixed size lets both rows be laid out and bound, so findViewHolderForAdapterPosition
        // finds them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        fun view(row: Int, id: Int) = rows[row].findViewById<TextView>(id)!!

        // The price shows as a whole number after the rupee sign.
        assertEquals("₹40", view(0, R.id.text_upsell_price).text.toString())
        assertEquals(View.VISIBLE, view(0, R.id.button_upsell_add).visibility)
        // The quantity controls are hidden where ADD is shown.
        assertEquals(View.GONE, rows[0].findViewById<View>(R.id.layout_upsell_quantity)!!.visibility)
        assertEquals(View.GONE, view(1, R.id.button_upsell_add).visibility)
        assertEquals("2", view(1, R.id.text_upsell_quantity).text.toString())

        view(0, R.id.button_upsell_add).performClick()
        view(1, R.id.button_upsell_increment).performClick()
        view(1, R.id.button_upsell_decrement).performClick()
        // The listener gets only positions, so whoever receives them looks the product up in its
        // own list.
        assertEquals(listOf("add 0", "inc 1", "dec 1"), taps)
    }
}
