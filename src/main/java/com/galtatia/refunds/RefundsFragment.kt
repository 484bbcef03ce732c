/*
 * Lists the customer's refunds in a plain LinearLayout, one TextView per refund, and shows a
 * no-refunds text when there is nothing to list.
 */
package com.galtatia.refunds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.galtatia.R
import dagger.hilt.android.AndroidEntryPoint

/** The customer's refunds, one line each: order, amount and stage. */
@AndroidEntryPoint
class RefundsFragment : Hilt_RefundsFragment() {

    private val viewModel: RefundsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_refunds, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.requireViewById<LinearLayout>(R.id.refunds_list)
        val empty = view.requireViewById<View>(R.id.text_no_refunds)
        // Observed with the view's lifecycle, so a destroyed view is never touched. Each emission
        // clears the rows first, so a refetch replaces the list instead of appending to it.
        viewModel.refunds.observe(viewLifecycleOwner) { refunds ->
            list.removeAllViews()
            refunds?.forEach {
                val refund = it.asJsonObject
                list.addView(TextView(requireContext()).also { row ->
                    row.text = getString(R.string.refund_list_row, refund["tracking_id"].asString, refund["amount"].asDouble, refund["status"].asString)
                })
            }
            // A failed fetch (null) and an empty array both show the empty text.
            empty.visibility = if (refunds == null || refunds.size() == 0) View.VISIBLE else View.GONE
        }
        // Called after observing, so each new view refetches. A value the LiveData already holds
        // is shown at once until the new one arrives.
        viewModel.fetchRefunds()
    }
}
