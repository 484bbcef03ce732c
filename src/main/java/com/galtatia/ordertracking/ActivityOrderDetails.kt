/*
 * Shows one order from the JSON that OrderDetailsViewModel publishes: status and placed time, one
 * text row per item, five bill rows, and a refund section only when the reply has a non-null
 * refund object. The tracking id comes from the launching intent. Every time the LiveData emits,
 * the rows are rebuilt in full.
 */
package com.galtatia.ordertracking

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.galtatia.R
import com.galtatia.databinding.LayoutOrderDetailsActivityBinding
import com.galtatia.util.Navigator
import dagger.hilt.android.AndroidEntryPoint

/** An order's status, items and bill, and its refund when it has one. */
@AndroidEntryPoint
class ActivityOrderDetails : Hilt_ActivityOrderDetails() {

    private val viewModel: OrderDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: LayoutOrderDetailsActivityBinding = DataBindingUtil.setContentView(this, R.layout.layout_order_details_activity)
        // Hidden until a reply shows a refund, so no empty section appears while loading.
        binding.refundSection.root.visibility = View.GONE
        viewModel.orderDetails.observe(this) { reply ->
            val data = reply?.getAsJsonObject("data") ?: return@observe
            binding.orderStatus.text = data["status"].asString
            binding.orderDateAndTime.text = data["placed_at"].asString
            // Cleared first because each emission adds every row again; without this, rows would
            // repeat on each update.
            binding.orderDetailView.removeAllViews()
            data.getAsJsonArray("items").forEach {
                val item = it.asJsonObject
                addRow(binding, getString(R.string.order_item_row, item["quantity"].asInt, item["name"].asString, item["price"].asDouble))
            }
            val bill = data.getAsJsonObject("bill")
            addRow(binding, getString(R.string.bill_item_total, bill["item_total"].asDouble))
            addRow(binding, getString(R.string.bill_delivery_charge, bill["delivery_charge"].asDouble))
            addRow(binding, getString(R.string.bill_taxes, bill["taxes"].asDouble))
            addRow(binding, getString(R.string.bill_discount, bill["discount"].asDouble))
            addRow(binding, getString(R.string.bill_total, bill["total"].asDouble))
            // A JSON null refund counts as absent, since asJsonObject on it would throw.
            val refund = data["refund"]?.takeUnless { it.isJsonNull }?.asJsonObject
            binding.refundSection.root.visibility = if (refund == null) View.GONE else View.VISIBLE
            // With no refund the text becomes null, clearing the row of an earlier refund.
            binding.refundSection.root.requireViewById<TextView>(R.id.text_refund).text =
                refund?.let { getString(R.string.refund_row, it["amount"].asDouble, it["status"].asString) }
        }
        // A missing extra becomes an empty id rather than null.
        viewModel.fetchOrderDetails(intent.getStringExtra(Navigator.TRACKING_ID).orEmpty())
    }

    private fun addRow(binding: LayoutOrderDetailsActivityBinding, text: String) {
        binding.orderDetailView.addView(TextView(this).also { it.text = text })
    }
}
