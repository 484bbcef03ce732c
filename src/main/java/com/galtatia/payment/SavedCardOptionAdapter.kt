/*
 * Lists saved cards as selectable rows, each with a radio button, a masked card number, a network
 * icon and a CVV field. Selection is stored on each CardPaymentOption's isChecked flag. On bind,
 * that flag, isCardCoft and isEligibleForCoft decide which of the secured, non-secured,
 * tokenization-permission and CVV sections are visible. Radio taps, save-card checkbox taps, "know
 * more" taps and every CVV edit are passed to OnCardOptionClickListener, which is called with this
 * adapter's single paymentMethod.
 */
package com.galtatia.payment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galtatia.R
import com.galtatia.ponchopayments.models.CardPaymentOption
import com.galtatia.ponchopayments.models.PaymentMethod
import com.galtatia.util.CustomTextView
import com.galtatia.util.FontUtils
import com.squareup.picasso.Picasso

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.ArrayList

class SavedCardOptionAdapter(
        private val context: Context,
        private val paymentMethod: PaymentMethod,
        private var cardList: ArrayList<CardPaymentOption>,
        private val listener: OnCardOptionClickListener
) : RecyclerView.Adapter<SavedCardOptionAdapter.ViewHolder>() {
    /**
     * onCardOptionClick fires on a radio tap, onSaveCardClick with the checkbox's state,
     * openKnowMoreFragment from either info text, and setCardPaymentMethod on every CVV edit.
     */
    interface OnCardOptionClickListener {
        fun onCardOptionClick(paymentMethod: PaymentMethod, option: CardPaymentOption)
        fun onSaveCardClick(isSave:Boolean)
        fun openKnowMoreFragment()
        fun setCardPaymentMethod(paymentMethod: PaymentMethod, option: CardPaymentOption,pin:String)
    }

    /**
     * Forwards each CVV change to the listener, paired with the card it was created for at bind
     * time.
     */
    inner class CustomTextWatcher(currentHolder: ViewHolder, private val currentCard: CardPaymentOption) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Sends the whole current text on each change; typing "123" reports "1", "12" and then
            // "123", and a deletion reports the shorter text.
            listener.setCardPaymentMethod(paymentMethod, currentCard,s.toString())
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),View.OnClickListener {
        val card_number: CustomTextView = itemView.findViewById<CustomTextView>(R.id.card_number)!!
        val cvv: LinearLayout = itemView.findViewById<LinearLayout>(R.id.cvv)!!
        val edit_cvv: EditText = itemView.findViewById<EditText>(R.id.edit_cvv)!!
        val button_checkbox: AppCompatRadioButton = itemView.findViewById<AppCompatRadioButton>(R.id.button_checkbox)!!
        val image_card_network: ImageView = itemView.findViewById<ImageView>(R.id.image_card_network)!!
        val secured_card_layout: ConstraintLayout =itemView.findViewById<ConstraintLayout>(R.id.card_secured_layout)!!;
        val non_secured_card_layout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.non_secured_card_layout)!!;
        val tokenization_permission_layout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.tokenization_permission_layout)!!;
        val saveCardCheckbox: CheckBox = itemView.findViewById<CheckBox>(R.id.save_card_checkbox)!!;
        val textSecureCard: CustomTextView = itemView.findViewById<CustomTextView>(R.id.text_secure_card)!!;
        /**
         * Remembers the watcher on edit_cvv so the next bind can remove it; without that, a
         * recycled row would keep reporting CVV text for every card it showed before.
         */
        var cvvWatcher: TextWatcher? = null

        /**
         * Every listener is this holder, and onClick dispatches on the clicked view's id.
         */
        init {
            itemView.setOnClickListener(this)
            button_checkbox.setOnClickListener(this)
            saveCardCheckbox.setOnClickListener(this)
            textSecureCard.setOnClickListener(this)
            itemView.findViewById<CustomTextView>(R.id.text_know_more)!!.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            when (v.id) {
                R.id.button_checkbox -> {
                    // -1 is RecyclerView.NO_POSITION, such as during a layout change; the tap is
                    // ignored then.
                    if (bindingAdapterPosition != -1) {
                        val option = cardList[bindingAdapterPosition]
                        // Only sets the flag; the radio and the row's sections follow it on the
                        // next bind.
                        option.setChecked(true);
                        listener.onCardOptionClick(paymentMethod, option)
                    }
                }

                R.id.save_card_checkbox -> {
                     // CompoundButton toggles before calling its click listener, so this passes
                     // the new checked state.
                     listener.onSaveCardClick(saveCardCheckbox.isChecked);
                }

                R.id.text_secure_card -> {
                    listener.openKnowMoreFragment();
                }
                R.id.text_know_more -> {
                    listener.openKnowMoreFragment();
                }
            }
        }
    }

    private fun isAmexCard(option: CardPaymentOption): Boolean {
        // A null scheme counts as "DEFAULT", so only a scheme equal to "amex", ignoring case,
        // returns true.
        val cardScheme = option.cardScheme ?: "DEFAULT"
        return cardScheme.equals("amex", ignoreCase = true)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = cardList[position]
        // The masked number needs both parts. Without them, the row is cleared and binding stops.
        if (option.firstSixDigit == null || option.lastFourDigit == null) {
            holder.card_number.text = ""
            holder.secured_card_layout.visibility = View.GONE
            holder.non_secured_card_layout.visibility = View.GONE
            holder.tokenization_permission_layout.visibility = View.GONE
            holder.cvv.visibility = View.GONE
            holder.button_checkbox.isChecked = option.isChecked
            return
        }
        holder.apply {
            // Checked card: the CVV field shows, plus the tokenization prompt only for a card that
            // is eligible but not yet tokenized; both badge layouts hide.
            if (option.isChecked) {
                if(!option.isCardCoft && option.isEligibleForCoft) {
                    tokenization_permission_layout.visibility = View.VISIBLE
                } else {
                    tokenization_permission_layout.visibility = View.GONE
                }
                non_secured_card_layout.visibility = View.GONE
                secured_card_layout.visibility = View.GONE
                cvv.visibility = View.VISIBLE
            } else {
                // Unchecked card: a tokenized card shows the secured layout, an eligible
                // untokenized card shows the non-secured layout, and other cards show neither; CVV
                // and prompt hide. For example, isCardCoft false and isEligibleForCoft true gives
                // the non-secured layout.
                if(option.isCardCoft) {
                    secured_card_layout.visibility = View.VISIBLE
                    non_secured_card_layout.visibility = View.GONE
                } else if(!option.isCardCoft && option.isEligibleForCoft) {
                    secured_card_layout.visibility = View.GONE
                    non_secured_card_layout.visibility = View.VISIBLE
                } else {
                    secured_card_layout.visibility = View.GONE
                    non_secured_card_layout.visibility = View.GONE
                }
                tokenization_permission_layout.visibility = View.GONE
                cvv.visibility = View.GONE
            }
            // The old watcher is removed before the new one is added, so each row forwards CVV
            // text for only the card it now shows.
            cvvWatcher?.let { edit_cvv.removeTextChangedListener(it) }
            cvvWatcher = CustomTextWatcher(this, option)
            edit_cvv.addTextChangedListener(cvvWatcher)
            // The placeholder shows while Picasso loads the network icon.
            Picasso.get().load(option.iconUrl)
                    .placeholder(R.drawable.dummy_card_image).into(image_card_network)
            try {
                // For firstSixDigit "412345" and lastFourDigit "6789", this shows "4123 45XX XXXX
                // 6789". Fewer than six digits throws here; the exception is logged and the number
                // is cleared.
                val bCard = option.firstSixDigit.substring(0, 4)
                val mCard = option.firstSixDigit.substring(4, 6)
                val eCard = option.lastFourDigit
                card_number.text = "$bCard $mCard" + "XX XXXX " + "$eCard"

            } catch (e: Exception) {
                card_number.text = ""
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace()
            }
            // The radio is dark gray when unchecked and color_red_new when checked; the first
            // matching state set wins.
            val colorStateList = ColorStateList(
                    arrayOf(
                            intArrayOf(-android.R.attr.state_checked),
                            intArrayOf(android.R.attr.state_checked)),
                    intArrayOf(
                            Color.DKGRAY,
                            ContextCompat.getColor(context, R.color.color_red_new) //substitute the desired color value
                    ))
            button_checkbox.supportButtonTintList = colorStateList
            // Initialize a new spannable string instance
            val ss = SpannableString(context.getString(R.string.secure_your_saved_card)+" Know more")


            // Initialize a new character style span instance
            val typeface: Typeface = Typeface.createFromAsset(context.assets, FontUtils.getFontPath("Bold"))
            val typefaceGeneral: Typeface = Typeface.createFromAsset(context.assets, FontUtils.getFontPath("Regular"))
            // StyleSpan takes only the style flags reported by each loaded typeface, not the font
            // itself.
            val boldSpan = StyleSpan(typeface.style)
           val underlineSpan: UnderlineSpan? = UnderlineSpan()
            // Characters 0 to 22 get the regular style, and index 24 to the end is bold and
            // underlined. With a 23-character resource text, index 23 is the added space and the
            // bold part is exactly "Know more".
            ss.setSpan(StyleSpan(typefaceGeneral.style),0,23, 0)
            ss.setSpan(boldSpan,24,ss.length,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            ss.setSpan(underlineSpan,24,ss.length,Spannable.SPAN_INCLUSIVE_INCLUSIVE)

            // holder here is the same ViewHolder as the apply receiver.
            holder.textSecureCard.setText(ss)

            // Checked state is set after the tint, from the model flag, so recycled rows match
            // their card.
            button_checkbox.isChecked = option.isChecked


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every card row uses this one layout.
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_citrus_card_payment, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // One row per saved card.
        return cardList.size
    }
}
