/*
 * Lets the user rate a delivered order by tracking id. Submit is refused below one star; otherwise
 * the rating goes to OrderFeedbackActivityViewModel. Its result either closes the screen with
 * thanks or keeps it open with a not-sent message. Back closes the screen, and when the screen was
 * opened on launch it also records that the launch prompt was dismissed.
 */
package com.galtatia.ordertracking

import android.os.Bundle
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.util.Navigator
import com.galtatia.viewmodels.OrderFeedbackActivityViewModel
import dagger.hilt.android.AndroidEntryPoint

/** Rating of a delivered order, opened from the home strip's feedback card or on the app's launch. */
@AndroidEntryPoint
class ActivityOrderFeedback : Hilt_ActivityOrderFeedback() {

    private val viewModel: OrderFeedbackActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_feedback)
        val trackingId = intent.getStringExtra(Navigator.TRACKING_ID).orEmpty()
        requireViewById<TextView>(R.id.text_feedback_order).text = getString(R.string.feedback_order_id, trackingId)
        val ratingBar = requireViewById<RatingBar>(R.id.rating_bar)
        requireViewById<TextView>(R.id.button_submit).setOnClickListener {
            // A RatingBar can read 0, which is the unrated case; toInt truncates any fraction, so
            // 3.5 sends 3.
            if (ratingBar.rating < 1) {
                Toast.makeText(this, R.string.feedback_select_rating, Toast.LENGTH_SHORT).show()
            } else {
                viewModel.submitFeedback(trackingId, ratingBar.rating.toInt())
            }
        }
        viewModel.feedbackSubmitted.observe(this) { submitted ->
            if (submitted) {
                Toast.makeText(this, R.string.feedback_thanks, Toast.LENGTH_SHORT).show()
                finish()
            } else {
                Toast.makeText(this, R.string.feedback_not_sent, Toast.LENGTH_SHORT).show()
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Closed unrated when shown on launch: it is not shown on launch again.
                if (intent.getBooleanExtra("on_launch", false)) {
                    AppSettings.setValue(this@ActivityOrderFeedback, "PREF_FEEDBACK_SCREEN_DISMISS", "true")
                }
                finish()
            }
        })
    }
}
