/*
 * Builds PreorderTimeRecycleAdapter from two parallel lists, slot hours and slot minutes, and
 * binds every row by hand. Each row's label is a half-hour range that ends at its slot's time. A
 * tap reports the slot's hour, minute, label and position to the callback and marks only that row
 * in button_selection, so rebinding checks just one radio button.
 */
package com.galtatia.adapters

import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Deliver later (job 5): the slot rows of the preorder screen and the slot a tap reports. */
@RunWith(RobolectricTestRunner::class)
class PreorderTimeRecycleAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The theme must be set before rows are inflated, so theme attributes in the row layout
        // can resolve.
        context.setTheme(R.style.AppTheme)
    }

    @Test
    fun slotsShowHalfHourRangesAndATapSelectsOneAndReportsItsEnd() {
        val chosen = mutableListOf<String>()
        // Slots 13:00, 13:30 and 0:00. Their labels start half an hour earlier: 13:00 shows 12:30
        // to 01:00 P.M., and 0:00 shows 11:30 P.M. to 00:00 A.M.
        val adapter = PreorderTimeRecycleAdapter(arrayListOf(13, 13, 0), arrayListOf(0, 30, 0)) { hour, minute, label, position ->
            chosen += "$hour:$minute $label #$position"
        }
        val parent = FrameLayout(context)
        val holders = (0 until adapter.itemCount).map { adapter.onCreateViewHolder(parent, 0).also { h -> adapter.onBindViewHolder(h, it) } }
        val text = { i: Int -> holders[i].itemView.findViewById<TextView>(R.id.text_time)!!.text.toString() }
        assertEquals("12 : 30 P.M.  -  01 : 00 P.M.", text(0))
        assertEquals("01 : 00 P.M.  -  01 : 30 P.M.", text(1))
        assertEquals("11 : 30 P.M.  -  00 : 00 A.M.", text(2))

        // Row 1 is tapped first, then row 0, so the callback list is in tap order. A minute of 0
        // prints as "0" in the template, giving "13:0".
        holders[1].itemView.findViewById<android.view.View>(R.id.linear_details)!!.performClick()
        holders[0].itemView.findViewById<android.view.View>(R.id.linear_details)!!.performClick()
        assertEquals(listOf("13:30 01 : 00 P.M.  -  01 : 30 P.M. #1", "13:0 12 : 30 P.M.  -  01 : 00 P.M. #0"), chosen)
        // Only the last row tapped stays selected.
        assertEquals(listOf(true, false, false), adapter.button_selection)
        (0 until adapter.itemCount).forEach { adapter.onBindViewHolder(holders[it], it) }
        // Rebinding reads button_selection into each row's radio button.
        assertTrue(holders[0].itemView.findViewById<RadioButton>(R.id.button_checkbox)!!.isChecked)
        assertFalse(holders[1].itemView.findViewById<RadioButton>(R.id.button_checkbox)!!.isChecked)
    }
}
