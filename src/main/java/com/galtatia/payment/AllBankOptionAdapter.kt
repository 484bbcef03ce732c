/*
 * Shows payment options as a searchable RecyclerView list, each row with a label and an image. A
 * row's image is loaded with Fresco when the option's imageUrl starts with "http", and otherwise
 * comes from bundled drawables chosen by the option code. getFilter matches the query against each
 * option's name and label and replaces filterList, which onBindViewHolder, getItemCount and the
 * click handler all read. Tapping a row saves that option as JSON in AppSettings under
 * "PREF_SELECT_BANK_LIST", then sets RESULT_OK on the hosting Activity and calls onBackPressed.
 */
package com.galtatia.payment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.fr.settings.AppSettings
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.ponchopayments.models.PaymentOption

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.request.ImageRequestBuilder

import java.util.ArrayList

class AllBankOptionAdapter(
        private val context: Context,
        private val paymentOptions: ArrayList<PaymentOption>)
    : RecyclerView.Adapter<AllBankOptionAdapter.ViewHolder>(), Filterable {

    /**
     * Holds the rows currently shown, so every adapter position indexes this list and not
     * paymentOptions.
     */
    private var filterList = ArrayList<PaymentOption>()

    init {
        // Points at the same list object as paymentOptions, so every option is shown until a
        // filter runs.
        filterList = paymentOptions
    }

    /**
     * Rows are recycled, so both image views get their visibility set on every bind; otherwise a
     * reused row could keep the view chosen for its previous option.
     */
    private fun setImage(holder: ViewHolder, option: PaymentOption){
        // Both "http" and "https" URLs take the remote branch; any other value falls back to the
        // code table below.
        if (option.imageUrl.startsWith("http")) {
            holder.image_bank_view.visibility = View.VISIBLE
            holder.image_bank.visibility = View.GONE
            val imageResquest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(option.imageUrl))
                    .setProgressiveRenderingEnabled(true)
                    .setProgressiveRenderingEnabled(true)
                    .build()
            // Passing the view's current controller lets Fresco reuse it when a recycled row gets
            // a new image.
            val controller: DraweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageResquest)
                    .setOldController(holder.image_bank_view.controller)
                    .build()
            holder.image_bank_view.controller = controller
        } else {
            holder.image_bank_view.visibility = View.GONE
            holder.image_bank.visibility = View.VISIBLE
            // Stays null when the code matches none of the branches below.
            var imageRes: Int? = null
            when {
                // Codes compare ignoring case, so "netbank101" also matches here.
                option.code.equals("NETBANK101", ignoreCase = true) -> {
                    imageRes = R.drawable.sbi
                }
                option.code.equals("NETBANK102", ignoreCase = true) -> {
                    imageRes = R.drawable.hdfc
                }
                option.code.equals("NETBANK103", ignoreCase = true) -> {
                    imageRes = R.drawable.icici
                }
                option.code.equals("NETBANK104", ignoreCase = true) -> {
                    imageRes = R.drawable.canara
                }
                option.code.equals("NETBANK105", ignoreCase = true) -> {
                    imageRes = R.drawable.axis
                }
                option.code.equals("NETBANK106", ignoreCase = true) -> {
                    imageRes = R.drawable.kotak
                }
                option.code.equals("NETBANK132", ignoreCase = true) -> {
                    imageRes = R.drawable.city
                }
                option.code.equals("CID019", ignoreCase = true) -> {
                    imageRes = R.drawable.ic_boi
                }
            }
            // Codes not in the table clear the ImageView's image.
            if (imageRes != null)
                holder.image_bank.setImageResource(imageRes)
            else
                holder.image_bank.setImageDrawable(null)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position counts rows in the filtered list.
        val option = filterList[position]
        setImage(holder, option)
        holder.bank_name.setText(option.label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_netbanking_option, parent, false)
        return ViewHolder(view)
    }

    /**
     * Inner class so the click handler can read the adapter's context and the current filterList.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val image_bank: ImageView = itemView.findViewById<ImageView>(R.id.image_bank)!!
        val image_bank_view: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(R.id.image_bank_view)!!
        val bank_name: TextView = itemView.findViewById<TextView>(R.id.bank_name)!!

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // The option is looked up in filterList, so a tap on a filtered row saves the option
            // shown in that row.
            AppSettings.setValue(context, "PREF_SELECT_BANK_LIST", Gson().toJson(filterList[bindingAdapterPosition]))
            (context as Activity).setResult(Activity.RESULT_OK)
            (context as Activity).onBackPressed()
        }
    }
    @SuppressLint("DefaultLocale")
    override fun getFilter(): Filter {
        // Android's Filter runs performFiltering on a worker thread and publishResults on the main
        // thread.
        return object : Filter(){
            override fun performFiltering(seq: CharSequence?): FilterResults {
                val query = seq.toString()
                val filtered: ArrayList<PaymentOption>
                // An empty query returns the full list unchanged.
                if(query.isEmpty()){
                    filtered= paymentOptions
                } else {
                    val tempFilterList = ArrayList<PaymentOption>()
                    // Substring match ignoring case on name or label, in the original order; for
                    // example, the query "bank" keeps an option labelled "State Bank".
                    for (option in paymentOptions){
                        if(option.name.contains(query, true) ||
                                option.label.contains(query, true) ){
                            tempFilterList.add(option)
                        }
                    }
                    filtered= tempFilterList
                }
                val results = FilterResults()
                results.values=filtered
                return results
            }

            override fun publishResults(seq: CharSequence?, results: FilterResults?) {
                // Replaces the shown rows and redraws all of them.
                filterList=results?.values as ArrayList<PaymentOption>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        // Counts the filtered rows, not all options.
        return filterList.size
    }
}
