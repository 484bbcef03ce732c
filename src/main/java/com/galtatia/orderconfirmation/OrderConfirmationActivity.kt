/*
 * Drives the screen shown after an order is placed, polling the order's status until it is
 * confirmed, failed or cancelled. onCreate reads the tracking id, merchant id, post-payment flag
 * and confirmation window from the intent and wires the view-model observers. onResume either
 * waits out the confirmation window before the first fetch, or for post-order payments goes
 * straight to the tracking redirect. Each status response passes through attachObservers into
 * updateTimeAndOrderStatus and handlingUi, which picks the success screen, the failure screen or a
 * two-phase countdown. The countdown coroutine reads timeElapsed, totalTime and orderStatus, and
 * every response rewrites those fields while the countdown runs.
 */
package com.galtatia.orderconfirmation

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.databinding.ActivityOrderConfirmationBinding
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.ordertracking.OrderStatusSnapshotHandler
import com.galtatia.util.CartUtils
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.floor

@AndroidEntryPoint
class OrderConfirmationActivity : Hilt_OrderConfirmationActivity() {
    /**
     * Set from each 200 response as the inverse of its refundable flag; when true, the refund
     * subtext is hidden and the cash variants of the cancel and failure texts are used.
     */
    private var isCashPaymentOption: Boolean = false
    /**
     * Overwritten by a 200 response whose tracking id differs, so later polls, cancel calls and
     * navigation use the server's value.
     */
    private lateinit var trackingOrderId: String
    private lateinit var binding: ActivityOrderConfirmationBinding
    private lateinit var asyncOrderViewModel: OrderConfirmationViewModel
    private var timerJob: Job? = null
    private var confirmationTimer: CountDownTimer? = null
    /**
     * Seconds since the order was initiated, recomputed on every 200 response and compared against
     * the phase lengths and totalTime.
     */
    private var timeElapsed: Int = 0
    /**
     * Sum of both pending phases, e.g. 30 + 90 = 120 seconds with the defaults; stays 0 until the
     * first 200 response.
     */
    private var totalTime = 0
    private var orderStatus: String = ""
    private var isPostOrderPayment: Boolean = false
    private lateinit var merchantOrderId: String
    /**
     * Milliseconds to wait before the first status fetch; 0 when the extra is absent.
     */
    private var orderConfirmationWindow: Long = 0
    /**
     * Sentinel meaning "no string resource" for updateTextViewLabels and showBothButtons.
     */
    private var noText = -1

    /**
     * Matched against the server's status string without regard to case, so "pending" selects
     * PENDING.
     */
    enum class Status {
        SUCCESS,
        FAILED,
        PENDING
    }

    enum class Lottie {
        LOADING,
        SUCCESSFUL,
        POSTORDER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // getStringExtra gives null when the extra is missing, and toString on that null yields
        // the text "null" rather than throwing.
        trackingOrderId = intent.getStringExtra("tracking_order_id").toString()
        merchantOrderId = intent.getStringExtra("merchant_order_id").toString()
        isPostOrderPayment = intent.getBooleanExtra("post_payment", false)
        orderConfirmationWindow = intent.getLongExtra("order_confirmation_window", 0)
        asyncOrderViewModel = ViewModelProvider(this)[OrderConfirmationViewModel::class.java]
        attachObservers()
        setOnClickListeners()
    }

    private fun setOnClickListeners() {
        binding.firstCTA.setOnClickListener {
            redirectToHomePage()
        }
        binding.secondCTA.setOnClickListener {
            updateDialogs(CANCEL)
        }
        // An enabled callback with an empty body consumes back presses, so the screen is left only
        // through its buttons or an automatic redirect.
        onBackPressedDispatcher.addCallback(this, true) {}
    }

    private fun attachObservers() {
        // Null values are ignored; any exception while handling a response is recorded to
        // Crashlytics and sends the user home.
        asyncOrderViewModel.orderStatus.observe(this) {
            if (it != null) {
                try {
                    when (it.meta?.code) {
                        200 -> {
                            it.data?.let { response ->
                                response.tracking_id?.let { trackingId ->
                                    if (trackingId != trackingOrderId) {
                                        trackingOrderId = trackingId
                                    }
                                }
                                isCashPaymentOption =
                                    !response.isIs_refundable
                                // Missing entries fall back to 30 and 90 seconds; a one-element
                                // list [45] gives phases of 45 and 90, so totalTime is 135.
                                val timerList = response.pending_screen_ttl
                                val timerFirst = timerList.getOrNull(0) ?: 30
                                val timerSecond = timerList.getOrNull(1) ?: 90
                                totalTime = timerFirst + timerSecond
                                val orderStatus = response.status
                                updateTimeAndOrderStatus(orderStatus, response.initiated_at)
                                handlingUi(orderStatus, timerFirst, timerSecond)
                            }
                        }
                        // A 429 is logged as a duplicate call and the fetch is repeated at once,
                        // unless the whole pending window has already run out.
                        429 -> {
                            Events.asyncOrderProcessingDuplicateAPICalls(
                                trackingOrderId,
                                merchantOrderId
                            )
                            if (timeElapsed >= totalTime) {
                                redirectToHomePage()
                            } else {
                                fetchOrderStatus()
                            }
                        }
                        else -> {
                            // Any other code, including a null meta, is logged as a failure and
                            // ends on the home page.
                            Events.asyncOrderProcessingFailure(
                                trackingOrderId,
                                merchantOrderId
                            )
                            redirectToHomePage()
                        }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    redirectToHomePage()
                }
            }
        }
        asyncOrderViewModel.cancelOrder.observe(this) {
            it?.let {
                // Only 200, 201 and 400 are handled; any other code leaves the screen unchanged.
                when (it.code) {
                    200 -> {
                        updateUiForOrderCancellation()
                    }
                    201 -> {
                        // 201 opens the dialog whose single action clears the cart and opens
                        // tracking instead of cancelling.
                        updateDialogs(getString(R.string.error_1001))
                    }
                    400 -> {
                        redirectToHomePage()
                    }
                }
            }
        }
    }

    private fun updateTimeAndOrderStatus(orderStatus: String?, initiatedAt: Int) {
        orderStatus?.let {
            this.orderStatus = it
        }
        // The stored status changes only for a non-null value, but the elapsed time is always
        // recomputed.
        this.timeElapsed = calculateTimeDiff(initiatedAt)
    }

    private fun handlingUi(status: String, firstTimer: Int, secondTimer: Int) {
        // A status matching none of the three branches leaves the UI as it is and schedules no
        // further fetch.
        when {
            Status.SUCCESS.toString().equals(
                status,
                ignoreCase = true
            ) -> {
                // Cancelling the countdown here stops it from polling again once the order has
                // settled.
                stopTimer()
                updateUiForOrderSuccess()
                Events.purchaseEvent(trackingOrderId, merchantOrderId)
            }
            Status.FAILED.toString().equals(
                status,
                ignoreCase = true
            ) -> {
                stopTimer()
                updateUiForOrderFailure()
            }
            Status.PENDING.toString().equals(
                status,
                ignoreCase = true
            ) -> {
                // A pending order past totalTime shows the failure screen without any further
                // fetch.
                if (timeElapsed >= totalTime) {
                    updateUiForOrderFailure()
                } else {
                    updateUIForTimerScreen(firstTimer, secondTimer)
                }
            }
        }
    }

    private fun updateUiForInitialRedirection() {
        binding.subTextView.visibility = View.GONE
        showImageView(false)
        loadLottie(Lottie.LOADING)
        updateTextViewLabels(R.string.confirming_your_order, R.string.hang_on, noText)
        binding.buttonsLayout.visibility = View.GONE
        confirmationTimer?.cancel()
        // onTick does nothing; the timer exists only to call fetchOrderStatus once after the
        // window, and the earlier cancel keeps repeated resumes from stacking fetches.
        confirmationTimer = object : CountDownTimer(orderConfirmationWindow, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                fetchOrderStatus()
            }
        }.start()
    }

    private fun fetchOrderStatus() {
        asyncOrderViewModel.fetchOrderStatus(trackingOrderId, merchantOrderId)
    }

    private fun cancelOrder() {
        asyncOrderViewModel.cancelOrder(trackingOrderId)
    }

    private fun redirectToTracking() {
        // Older listeners are cleared so only one redirect can fire; once the current frame
        // reaches the last whole frame, the listener removes itself, opens tracking and finishes
        // this activity.
        binding.animationView.removeAllUpdateListeners()
        binding.animationView.addAnimatorUpdateListener {
            if (binding.animationView.frame
                >= floor(binding.animationView.maxFrame).toInt()
            ) {
                binding.animationView.removeAllUpdateListeners()
                Navigator.trackOrderActivity(this, trackingOrderId, true, false)
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen restarts the confirmation window and,
        // through its fetch, the whole status flow.
        if (!isPostOrderPayment) {
            updateUiForInitialRedirection()
        } else {
                updateUiForPostOrderPayment()
        }
    }

    private fun updateUiForPostOrderPayment() {
        binding.subTextView.visibility = View.GONE
        showImageView(false)
        loadLottie(Lottie.POSTORDER)
        updateTextViewLabels(R.string.msg_payment_received, noText, noText)
        binding.buttonsLayout.visibility = View.GONE
        redirectToTracking()
    }

    private fun redirectToHomePage() {
        // The flag is set before navigating away, so it is already in place when the next screen
        // opens.
        OrderStatusSnapshotHandler.refreshOrdersRequired = true
        Navigator.opeMainActivityAndClearAllStackedActivity(this, "")
    }

    private fun updateUIForTimerScreen(firstTimer: Int, secondTimer: Int) {
        // A new countdown starts only when none is running, so responses polled during a countdown
        // update the shared fields without restarting it.
        if (timerJob == null || !timerJob!!.isActive) {
            showImageView(true)
            binding.imageView.setImageResource(R.drawable.confirming_order_static)
            binding.headerTextView.text = resources.getString(R.string.header_text_sit)
            timerJob?.cancel()
            timerJob =
                lifecycleScope.launch {
                    // With phases 30 and 90 and timeElapsed 10, phase 1 counts 20 seconds; the
                    // check below then reads timeElapsed as refreshed by the polls, e.g. 40 gives
                    // 90 - (40 - 30) = 80 seconds, while 30 or less gives the full 90.
                    if (timeElapsed < firstTimer) {
                        handleButtonsAndDescription(1)
                        handleTimer(firstTimer - timeElapsed, 1)
                    }
                    if (timeElapsed > firstTimer) {
                        handleButtonsAndDescription(2)
                        handleTimer(secondTimer - (timeElapsed - firstTimer), 2)
                    } else {
                        handleButtonsAndDescription(2)
                        handleTimer(secondTimer, 2)
                    }
                }
        }
    }

    private fun handleButtonsAndDescription(phase: Int) {
        // Reads the field set by the latest response, not the status that started the countdown.
        val isSuccess = orderStatus.equals(
            Status.SUCCESS.toString(),
            ignoreCase = true
        )
        if (isSuccess) {
            binding.buttonsLayout.visibility = View.GONE
        } else {
            if (orderStatus.equals(
                    Status.FAILED.toString(),
                    ignoreCase = true
                )
            ) {
                // INVISIBLE keeps the cancel button's space in the layout while hiding it.
                binding.secondCTA.visibility = View.INVISIBLE
            } else {
                if (phase == 1) {
                    // Phase 1 offers only the minimize button; cancelling becomes available in
                    // phase 2.
                    showBothButtons(false, R.string.minimize_view, noText)
                    if (isCashPaymentOption) {
                        binding.subTextView.visibility = View.GONE
                    } else {
                        binding.subTextView.visibility = View.VISIBLE
                        binding.subTextView.text =
                            "If your order (#" + trackingOrderId + ") is not confirmed, we will instantly initiate refund"
                    }
                } else {
                    showBothButtons(
                        true,
                        R.string.minimize_view,
                        R.string.cancel_order_and_refund
                    )
                    if (isCashPaymentOption) {
                        binding.subTextView.visibility = View.GONE
                    } else {
                        binding.subTextView.visibility = View.VISIBLE
                        binding.subTextView.text = resources.getString(R.string.initiate_refund)
                    }
                }
            }
        }
    }

    private suspend fun handleTimer(seconds: Int, phase: Int) {
        // For 20 seconds, the check below polls at 20, 15, 10 and 5; each reply may stop this job
        // through handlingUi.
        for (i in seconds downTo 1) {
            // Poll the order status every five seconds of the countdown
            if (i % 5 == 0) {
                fetchOrderStatus()
            }
            if (phase == 1) {
                binding.descriptionTextView.text =
                    if (i > 1) "It may take up to $i seconds." else "It may take up to $i second."
            } else {
                binding.descriptionTextView.text =
                    if (i > 1) "Your final wait time is $i seconds." else "Your final wait time is $i second."
                // The last second of phase 2 also polls, so the final reply, with timeElapsed past
                // totalTime, leads to the failure screen if the order is still pending.
                if (i <= 1) {
                    fetchOrderStatus()
                }
            }
            delay(1000L)
        }
    }

    private fun calculateTimeDiff(initiatedAt: Int): Int {
        // Current epoch seconds minus initiatedAt, read as epoch seconds too; e.g. a now of 1700
        // and an initiatedAt of 1640 gives 60.
        return ((System.currentTimeMillis() / 1000).toInt() - initiatedAt)
    }

    private fun stopTimer() {
        timerJob?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, which starts the flow again after both timers are cancelled here.
        stopTimer()
        confirmationTimer?.cancel()
    }

    private fun updateUiForOrderSuccess() {
        binding.buttonsLayout.visibility = View.GONE
        showImageView(false)
        loadLottie(Lottie.SUCCESSFUL)
        updateTextViewLabels(R.string.confirmed, R.string.chef_magic, noText)
        // The success animation drives the move to tracking once it reaches its last frame.
        redirectToTracking()
    }

    private fun updateUiForOrderCancellation() {
        showImageView(true)
        showBothButtons(false, R.string.go_to_homepage, noText)
        binding.imageView.setImageResource(R.drawable.cancelled_user)
        if (isCashPaymentOption) {
            updateTextViewLabels(
                R.string.order_cancel_cash,
                R.string.order_cancel_cash_description,
                noText
            )
        } else {
            updateTextViewLabels(
                R.string.order_cancel_cash,
                R.string.order_cancel_description,
                R.string.order_cancel_subtext
            )
        }
    }

    private fun updateUiForOrderFailure() {
        showImageView(true)
        showBothButtons(false, R.string.go_to_homepage, noText)
        binding.imageView.setImageResource(R.drawable.cancelled_kitchen)
        if (isCashPaymentOption) {
            updateTextViewLabels(
                R.string.order_failure,
                R.string.order_cancel_cash_description,
                noText
            )
        } else {
            updateTextViewLabels(
                R.string.order_failure,
                R.string.order_cancel_description,
                R.string.order_cancel_subtext
            )
        }
    }

    private fun updateTextViewLabels(headerRes: Int, descriptionRes: Int, subTextRes: Int) {
        binding.headerTextView.text = resources.getString(headerRes)
        // A noText description hides the description view; a noText subtext hides the subtext
        // view.
        if (descriptionRes != noText) {
            binding.descriptionTextView.text = resources.getString(descriptionRes)
        } else {
            binding.descriptionTextView.visibility = View.GONE
        }
        if (subTextRes != noText) {
            binding.subTextView.visibility = View.VISIBLE
            binding.subTextView.text = resources.getString(subTextRes)
        } else {
            binding.subTextView.visibility = View.GONE
        }
    }

    /**
     * Without a second button, the first still shows its text and the second goes INVISIBLE, so
     * the row keeps its layout.
     */
    private fun showBothButtons(showSecondButton: Boolean, firstText: Int, secondText: Int) {
        binding.buttonsLayout.visibility = View.VISIBLE
        if (showSecondButton) {
            binding.firstCTA.visibility = View.VISIBLE
            binding.firstCTA.text = resources.getString(firstText)
            binding.secondCTA.visibility = View.VISIBLE
            binding.secondCTA.text = resources.getString(secondText)
        } else {
            binding.firstCTA.visibility = View.VISIBLE
            binding.firstCTA.text = resources.getString(firstText)
            binding.secondCTA.visibility = View.INVISIBLE
        }
    }

    private fun loadLottie(lottie: Lottie) {
        val animationResId = when (lottie) {
            Lottie.LOADING -> R.raw.loading
            Lottie.SUCCESSFUL -> R.raw.confirmed_order
            Lottie.POSTORDER -> R.raw.post_order_tick
        }
        // The animation is only set here; visibility is controlled by showImageView.
        binding.animationView.setAnimation(animationResId)
    }

    private fun showImageView(showImage: Boolean) {
        if (!showImage) {
            binding.imageView.visibility = View.GONE
            binding.animationView.visibility = View.VISIBLE
        } else {
            binding.imageView.visibility = View.VISIBLE
            binding.animationView.visibility = View.GONE
        }
    }

    private fun updateDialogs(key: String) {
        // key is either CANCEL or the error_1001 text; any other key gets no button labels and no
        // listener.
        val cancelOrderFinalErrorMessage = key == getString(R.string.error_1001)
        var positiveActionText = ""
        var negativeActionText = ""
        if (cancelOrderFinalErrorMessage) {
            positiveActionText = getString(R.string.track_now)
        } else if (key == CANCEL) {
            positiveActionText = getString(R.string.button_yes)
            negativeActionText = getString(R.string.button_no)
        }
        val message = findDialogHeader(key)
        // For the error_1001 text, only the positive label is set, so the dialog has a single
        // action.
        val alertDialogBuilder = AlertDialogBox.Builder()
            .setMessage(message)
            .setTextPositiveAction(positiveActionText)
            .setMessageTextFont(FontUtils.getFontPath("Regular"))
            .setNegativeActionButtonFont(FontUtils.getFontPath("Bold"))
            .setPositiveActionButtonFont(FontUtils.getFontPath("Bold"))
        if (key == CANCEL) {
            alertDialogBuilder.setTextNegativeAction(negativeActionText)
        }
        if (key == getString(R.string.error_1001)) {
            alertDialogBuilder.setAlertDialogSingleActionListener {
                CartUtils.clearCart(this)
                Navigator.trackOrderActivity(this, trackingOrderId, true, false)
                finish()
            }
        }
        else if (key == CANCEL) {
            // The countdown stops while the cancel dialog is open; "No" fetches the status again,
            // and because timerJob is no longer active, the reply launches a fresh countdown from
            // the recomputed timeElapsed.
            stopTimer()
            alertDialogBuilder.setAlertDialogDoubleActionListener(object :
                AlertDialogBox.AlertDialogDoubleActionListener {
                override fun onPositiveActionAlert() {
                    // "Yes" sends the cancel request, and its reply arrives through the
                    // cancelOrder observer.
                    cancelOrder()
                }

                override fun onNegativeActionAlert() {
                    fetchOrderStatus()
                }
            })
        }
        alertDialogBuilder.buildDialog(this)
    }

    private fun findDialogHeader(key: String): String {
        // Only CANCEL gets the short confirmation header; every other key shows the long
        // cancellation text.
        return if (key == CANCEL) resources.getString(R.string.almost_cancel) else resources.getString(
            R.string.order_cancel_long_text
        )
    }

    companion object {
        /**
         * Compared by value against dialog keys, and also used to tell it apart from the
         * error_1001 text.
         */
        private const val CANCEL = "CANCEL"
    }

}
