/*
 * Renders a cart parsed from fixed JSON in BillDetailsView and BillDetailsToolTipView. It checks
 * each row's text, the click callbacks and the variant with credits. rows reads each child as a
 * LinearLayout whose first two TextViews hold the label and the amount.
 */
package com.galtatia.views

import android.widget.LinearLayout
import android.widget.TextView
import com.galtatia.models.OutletServiceCharge
import com.galtatia.models.getCart.Cart
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cart's bill (jobs 1-4): its lines, tip and coupon lines, credits and the total payable. */
@RunWith(RobolectricTestRunner::class)
class BillDetailsViewTest {

    /**
     * The figures agree: 380 + 28 + 10 - 40 = 378 payable. With the 50 credit, 378 - 50 = 328.
     * total_saving equals the 40 coupon.
     */
    private val cart = Gson().fromJson("""{"total_payable": 378, "total_payable_with_credit": 328, "applicable_credit": 50, "total_saving": 40,
        "bill_details": [{"type": "item_total", "message": "Item Total", "amount": 380},
          {"type": "taxes", "message": "Taxes & Charges", "amount": 28, "sub_charges": [{"type": "gst", "message": "GST", "amount": 19}, {"type": "delivery", "message": "Delivery Charge", "amount": 9}]},
          {"type": "tip", "message": "Rider Tip", "amount": 10},
          {"type": "coupon", "code": "FIRST40", "message": "Coupon FIRST40", "amount": -40}]}""", Cart::class.java)

    /**
     * Every child must be a LinearLayout with at least two TextViews; any other child throws
     * ClassCastException.
     */
    private fun rows(view: BillDetailsView) = (0 until view.childCount).map { i ->
        val row = view.getChildAt(i) as LinearLayout
        (row.getChildAt(0) as TextView).text.toString() + " | " + (row.getChildAt(1) as TextView).text
    }

    @Test
    fun billShowsTheCartLinesAndTheTotalWithOrWithoutCredits() {
        val clicks = mutableListOf<String>()
        val view = BillDetailsView(RuntimeEnvironment.getApplication(), null)
        // Records the line type with its sub-charge messages, so the assertions show what data
        // each click passed.
        val listener = BillDetailsView.BillDetailsClickListener { sub, type -> clicks += "$type: " + sub.joinToString { it.message } }
        view.setOrderDetailsData(cart, false, listener)
        // The heading row has an empty amount, and the coupon's -40 is shown as "- ₹40".
        assertEquals(listOf("Bill Details | ", "Item Total | ₹380", "Taxes & Charges | ₹28", "Rider Tip | ₹10",
            "Coupon FIRST40 | - ₹40", "Total Payable | ₹378", "Total Savings | ₹40"), rows(view))

        // Child 2 is the taxes row, after the heading and item total; child 6 is Total Savings.
        view.getChildAt(2).performClick()
        view.getChildAt(6).performClick()
        // The taxes click passes its two sub_charges; the savings click reports type "Savings"
        // with the coupon line.
        assertEquals(listOf("taxes: GST, Delivery Charge", "Savings: Coupon FIRST40"), clicks)

        // Clears the first render's rows, so the indices read below refer only to the second
        // render.
        view.removeAllViews()
        view.setOrderDetailsData(cart, true, listener)
        // With credits on, rows 5 and 6 show the 50 credit and total_payable_with_credit, 328
        // instead of 378.
        assertEquals(listOf("Credits Applied | - ₹50", "Total Payable | ₹328"), rows(view).subList(5, 7))
    }

    @Test
    fun toolTipListsTheSubChargesOfALine() {
        val view = BillDetailsToolTipView(RuntimeEnvironment.getApplication())
        // bill_details[1] is the taxes line, whose two sub_charges become the tooltip's rows.
        view.setToolTipData(cart.bill_details[1].sub_charges, "Taxes & Charges", false)
        val rows = view.findViewById<LinearLayout>(com.galtatia.R.id.layout_tool_tip_rows)!!
        assertEquals(2, rows.childCount)
        // The first row's amount is GST's 19.
        assertEquals("₹19", ((rows.getChildAt(0) as LinearLayout).getChildAt(1) as TextView).text.toString())
    }
}
