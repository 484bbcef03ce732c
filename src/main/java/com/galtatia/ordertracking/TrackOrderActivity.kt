/*
 * On create, shows a loader, observes the view model's trackingDetails and starts tracking the
 * order named by the intent's tracking-id extra. Every reply rebuilds the header, OTP and rider
 * sections from its "data" object.
 */
package com.galtatia.ordertracking

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.galtatia.R
import com.galtatia.databinding.LayoutTrackOrderActivityBinding
import com.galtatia.util.Navigator
import dagger.hilt.android.AndroidEntryPoint

/** The order's live status: its timeline, the delivery OTP, the rider and help; updated as the status changes. */
@AndroidEntryPoint
class TrackOrderActivity : Hilt_TrackOrderActivity() {

    private val viewModel: OrderTrackingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: LayoutTrackOrderActivityBinding = DataBindingUtil.setContentView(this, R.layout.layout_track_order_activity)
        // Stays visible until the first reply arrives, whether null or not.
        binding.progressLoader.visibility = View.VISIBLE
        viewModel.trackingDetails.observe(this) { reply ->
            binding.progressLoader.visibility = View.GONE
            // A null reply (a failed call) or a reply without "data" leaves the sections as they
            // were.
            val data = reply?.getAsJsonObject("data") ?: return@observe
            val header = binding.layoutHeaderSection.root
            header.requireViewById<TextView>(R.id.text_order_status).text = data["status"].asString
            // Each timeline entry becomes one line; for example, done true "Placed" and done false
            // "Delivered" give "✓ Placed\n○ Delivered". With no timeline, the text is cleared.
            header.requireViewById<TextView>(R.id.text_timeline).text = data.getAsJsonArray("timeline")
                ?.joinToString("\n") { (if (it.asJsonObject["done"].asBoolean) "✓ " else "○ ") + it.asJsonObject["status"].asString }
            // A JSON null is treated like a missing key, so the section is hidden.
            val otp = data["delivery_otp"]?.takeUnless { it.isJsonNull }?.asString
            binding.deliveryOtpSection.root.visibility = if (otp == null) View.GONE else View.VISIBLE
            binding.deliveryOtpSection.root.requireViewById<TextView>(R.id.text_delivery_otp).text = getString(R.string.delivery_otp, otp)
            val rider = data["rider"]?.takeUnless { it.isJsonNull }?.asJsonObject
            binding.layoutDmSection.root.visibility = if (rider == null) View.GONE else View.VISIBLE
            binding.layoutDmSection.root.requireViewById<TextView>(R.id.text_rider).text =
                rider?.let { getString(R.string.rider_details, it["name"].asString, it["phone"].asString) }
        }
        // Tracking starts after the observer is registered; a missing extra becomes "".
        viewModel.trackOrder(intent.getStringExtra(Navigator.TRACKING_ID).orEmpty())
    }
}
