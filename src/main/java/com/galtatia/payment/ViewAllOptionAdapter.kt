/*
 * Keeps two lists: paymentOptions, the full source, and filterList, what is shown and clicked.
 * getFilter() builds a new list of matches off the UI thread, and publishResults swaps it in. A
 * click writes the clicked option as JSON under PREF_SELECT_BANK_LIST, sets RESULT_OK without a
 * data Intent and goes back, so the choice travels through the preference. The context must be an
 * Activity.
 */
package com.galtatia.payment

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.ponchopayments.models.PaymentOption
import com.google.gson.Gson

/**
 * The UPI options of UpiListActivity (saved UPI ids or UPI apps), searchable by name or label. A
 * tap stores the option where the payment screen reads the chosen option back, and closes the list.
 */
class ViewAllOptionAdapter(
    private val context: Context,
    private val paymentOptions: ArrayList<PaymentOption>
) : RecyclerView.Adapter<ViewAllOptionAdapter.ViewHolder>(), Filterable {

    /**
     * Starts as the same list object as paymentOptions. It is only ever replaced, never changed in
     * place, so the full list stays whole.
     */
    private var filterList = paymentOptions

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val text_title: TextView = itemView.findViewById<TextView>(R.id.text_title)!!

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // A click while the item is being removed or rebound has no position and is ignored.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            AppSettings.setValue(context, "PREF_SELECT_BANK_LIST", Gson().toJson(filterList[bindingAdapterPosition]))
            (context as Activity).setResult(Activity.RESULT_OK)
            context.onBackPressed()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_upi_option, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text_title.text = filterList[position].label
    }

    override fun getItemCount(): Int = filterList.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(seq: CharSequence?): FilterResults {
            val query = seq?.toString().orEmpty()
            // An empty query restores the full list. Example: "pay" matches name "upipay" or label
            // "Pay Later", ignoring case.
            val found = if (query.isEmpty()) paymentOptions else ArrayList(paymentOptions.filter {
                it.name.orEmpty().contains(query, true) || it.label.orEmpty().contains(query, true)
            })
            return FilterResults().apply { values = found }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(seq: CharSequence?, results: FilterResults?) {
            filterList = results?.values as ArrayList<PaymentOption>
            notifyDataSetChanged()
        }
    }
}
