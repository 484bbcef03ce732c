/*
 * Flattens the payment methods into one row list with two view types: a header for each method,
 * and one shared option layout for every other row. Rows are rebuilt from paymentMethods and
 * cardList on construction and on updateData. The checked state shown comes from the isChecked
 * flags of options and cards, so a selection appears only after the host updates those flags and
 * rebinds. Clicks only report to the listener, except that the add-card row also opens
 * AddPaymentsCardFragment and the all-UPI row also starts UpiListActivity.
 */
package com.galtatia.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.models.payment.PaymentMethod
import com.galtatia.models.payment.PaymentMethodType
import com.galtatia.models.payment.PaymentOption
import com.google.gson.Gson

/**
 * The payment methods of the payment screen, each with its options: a tap picks a method, an
 * option or a saved card (whose CVV is then typed in its row). The card method also offers adding
 * a card, the food-card method adding a Sodexo card, and UPI the full UPI list (which returns the
 * chosen option to the screen as request [REQ_ALL_BANK_LIST]).
 */
class PaymentViewAdapter(
    private val context: Context,
    private var paymentMethods: ArrayList<PaymentMethod>,
    private var cardList: ArrayList<PaymentMethodType>,
    private val addSodexoOption: PaymentOption?,
    private val listener: PaymentOptionSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onCardDetails fires with the full CVV text after every edit in the checked saved card's row.
     */
    interface PaymentOptionSelectListener {
        fun onAddSodexo(paymentMethod: PaymentMethod, paymentOption: PaymentOption)
        fun onCardDetails(paymentMethod: PaymentMethod, selectedCard: PaymentMethodType, cvv: String)
        fun onCardSelect(paymentMethod: PaymentMethod, selectedCard: PaymentMethodType)
        fun onPaymentMethodSelect(paymentMethod: PaymentMethod)
        fun onPaymentOptionSelect(paymentMethod: PaymentMethod, paymentOption: PaymentOption)
    }

    private sealed class Row(val method: PaymentMethod) {
        class Method(method: PaymentMethod) : Row(method)
        class Option(method: PaymentMethod, val option: PaymentOption) : Row(method)
        class Card(method: PaymentMethod, val card: PaymentMethodType) : Row(method)
        class AddCard(method: PaymentMethod) : Row(method)
        class AddSodexo(method: PaymentMethod, val option: PaymentOption) : Row(method)
        class AllUpi(method: PaymentMethod) : Row(method)
    }

    private var rows: List<Row> = buildRows()

    /**
     * Replaces both lists, rebuilds every row and redraws the whole list, with no per-item change
     * notifications.
     */
    fun updateData(paymentMethods: ArrayList<PaymentMethod>, cardList: ArrayList<PaymentMethodType>) {
        this.paymentMethods = paymentMethods
        this.cardList = cardList
        rows = buildRows()
        notifyDataSetChanged()
    }

    /**
     * Example: a "card" method with two saved cards and a "upi" method with three options give
     * header, 2 card rows, add-card, header, 3 option rows, all-UPI, which is 9 rows. Codes match
     * ignoring case, a null code matches none, and the card method never shows its
     * payment_options.
     */
    private fun buildRows(): List<Row> = paymentMethods.flatMap { method ->
        val code = method.code.orEmpty()
        val rows = mutableListOf<Row>(Row.Method(method))
        if (code.equals("card", true)) {
            cardList.forEach { rows += Row.Card(method, it) }
            rows += Row.AddCard(method)
        } else {
            method.payment_options.orEmpty().forEach { rows += Row.Option(method, it) }
            // The AddSodexo row needs both the FOOD101 code and an addSodexoOption passed to the
            // constructor.
            if (code.equals("FOOD101", true) && addSodexoOption != null) rows += Row.AddSodexo(method, addSodexoOption)
            if (code.equals("upi", true) && method.payment_options.orEmpty().isNotEmpty()) rows += Row.AllUpi(method)
        }
        rows
    }

    /**
     * Type 0 is the method header; every other kind of row shares type 1 and the option layout.
     */
    override fun getItemViewType(position: Int): Int = if (rows[position] is Row.Method) 0 else 1

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 0) MethodHolder(inflater.inflate(R.layout.list_item_payment_method, parent, false))
        else OptionHolder(inflater.inflate(R.layout.list_item_payment_option, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        if (holder is MethodHolder) {
            holder.text.text = row.method.label
            holder.itemView.setOnClickListener { listener.onPaymentMethodSelect(row.method) }
            return
        }
        holder as OptionHolder
        // Holders are recycled, so the CVV box, its callback and the click listener are reset
        // before each bind. Otherwise a reused row would keep a stale CVV box or report clicks for
        // its previous row.
        holder.cvv.visibility = View.GONE
        holder.cvvWatcher = null
        holder.radio.setOnClickListener(null)
        when (row) {
            is Row.Option -> {
                // A balance of "-999" is treated like none. Example: label "Wallet" with balance
                // "120" shows "Wallet (₹120)"; with a null or "-999" balance it shows "Wallet".
                holder.radio.text = row.option.label + (row.option.balance?.takeUnless { it == "-999" }?.let { " (₹$it)" } ?: "")
                holder.radio.isChecked = row.option.isChecked
                holder.radio.setOnClickListener { listener.onPaymentOptionSelect(row.method, row.option) }
            }
            is Row.Card -> {
                val number = row.card.cardNumber.orEmpty()
                // Example: number "1234567812345678" with scheme "VISA" shows "XXXX XXXX XXXX 5678
                // VISA"; a number shorter than four characters is shown whole.
                holder.radio.text = "XXXX XXXX XXXX " + number.takeLast(4) + "  " + row.card.cardScheme.orEmpty()
                holder.radio.isChecked = row.card.isChecked
                holder.radio.setOnClickListener { listener.onCardSelect(row.method, row.card) }
                if (row.card.isChecked) {
                    holder.cvv.visibility = View.VISIBLE
                    // The box is cleared before the callback is set, so emptying it does not
                    // report an empty CVV; each rebind of the checked card empties it.
                    holder.cvv.setText("")
                    holder.cvvWatcher = { cvv -> listener.onCardDetails(row.method, row.card, cvv) }
                }
            }
            is Row.AddCard -> {
                holder.radio.text = context.getString(R.string.text_add_new_card)
                holder.radio.isChecked = false
                holder.radio.setOnClickListener {
                    // The method is selected first. The form then covers the whole content area
                    // and gets a back stack entry, which AddPaymentsCardFragment pops after
                    // saving. The context must be a FragmentActivity.
                    listener.onPaymentMethodSelect(row.method)
                    (context as FragmentActivity).supportFragmentManager.beginTransaction()
                        .add(android.R.id.content, AddPaymentsCardFragment())
                        .addToBackStack("AddPaymentsCardFragment")
                        .commit()
                }
            }
            is Row.AddSodexo -> {
                holder.radio.text = context.getString(R.string.text_add_sodexo)
                holder.radio.isChecked = false
                holder.radio.setOnClickListener { listener.onAddSodexo(row.method, row.option) }
            }
            is Row.AllUpi -> {
                holder.radio.text = context.getString(R.string.text_view_all_upi)
                holder.radio.isChecked = false
                holder.radio.setOnClickListener {
                    // A JSON round trip copies each option into the other PaymentOption type,
                    // matching fields by their JSON names; that type is what goes into the Intent
                    // as a Parcelable list.
                    val options = ArrayList(row.method.payment_options.orEmpty().map {
                        Gson().fromJson(Gson().toJson(it), com.galtatia.ponchopayments.models.PaymentOption::class.java)
                    })
                    // The context must be an Activity; the answer comes back to its
                    // onActivityResult under REQ_ALL_BANK_LIST.
                    listener.onPaymentMethodSelect(row.method)
                    (context as Activity).startActivityForResult(
                        Intent(context, UpiListActivity::class.java).putParcelableArrayListExtra("payment_option", options),
                        REQ_ALL_BANK_LIST
                    )
                }
            }
            is Row.Method -> Unit
        }
    }

    private class MethodHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById<TextView>(R.id.text_method)!!
    }

    private class OptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val radio: RadioButton = itemView.findViewById<RadioButton>(R.id.radio_option)!!
        val cvv: EditText = itemView.findViewById<EditText>(R.id.edit_cvv)!!
        var cvvWatcher: ((String) -> Unit)? = null

        init {
            // One watcher is added once per holder; rebinding swaps cvvWatcher instead of adding
            // more listeners.
            cvv.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    cvvWatcher?.invoke(s.toString())
                }
            })
        }
    }

    companion object {
        /** The request code the payment screen reads a picked bank or UPI option back with. */
        const val REQ_ALL_BANK_LIST = 101
    }
}
