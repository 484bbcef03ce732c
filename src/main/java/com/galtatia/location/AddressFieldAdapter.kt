/*
 * Shows address fields in a RecyclerView, each row holding a heading, an editable value and an
 * error line. Binding fills a row from its AddressField: the hint, the text taken from input_text
 * or default_text, and a border and error line chosen by isValid. Each row's text watcher writes
 * every edit back into input_text of the list item at that row's position. The list passed in
 * therefore holds the user's input, and getData hands that same list back.
 */
package com.galtatia.location

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.models.location.AddressField

class AddressFieldAdapter(
    private val context: Context,
    private val addressFields: ArrayList<AddressField>
) : RecyclerView.Adapter<AddressFieldAdapter.ViewHolder>() {
    /**
     * Returns the list itself, so callers see the edits the text watchers wrote into it.
     */
    fun getData() = addressFields
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view_delivery_address_element =
            LayoutInflater.from(context).inflate(R.layout.address_field_element, parent, false)
        return ViewHolder(view_delivery_address_element)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val addressField = addressFields[position]
        holder.field_key.text = addressField.heading_text

        if (!addressField.placeholder_text.isNullOrEmpty()) {
            holder.field_value.hint = addressField.placeholder_text
        }
        if (!addressField.default_text.isNullOrEmpty() && addressField.input_text.isNullOrEmpty()) {
            holder.field_value.setText(addressField.default_text)
        }
        // default_text is set only where there is no input_text (the watcher would overwrite it), so
        // text the user already entered wins over the default.
        if (!addressField.input_text.isNullOrEmpty()) {
            holder.field_value.setText(addressField.input_text)
        } else if (addressField.default_text.isNullOrEmpty()) {
            // Rows are reused, so clearing here stops the previous item's text from showing in a
            // field that has neither input nor default.
            holder.field_value.setText("")
        }
        // An invalid field gets the other border and shows its error line; INVISIBLE hides the
        // line but keeps its space, so the row height stays the same.
        if (addressField.isValid) {
            holder.field_value.background =
                ContextCompat.getDrawable(context, R.drawable.rounded_border_e5e6ea)
            holder.error_message.visibility = View.INVISIBLE
        } else {
            holder.field_value.background =
                ContextCompat.getDrawable(context, R.drawable.rounded_border_cf5c63)
            holder.error_message.visibility = View.VISIBLE
        }
    }

    override fun getItemCount() = addressFields.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val field_key: AppCompatTextView
        val field_value: AppCompatEditText
        val error_message: AppCompatTextView

        init {
            field_key = view.findViewById<AppCompatTextView>(R.id.field_key)!!
            field_value = view.findViewById<AppCompatEditText>(R.id.field_value)!!
            error_message = view.findViewById<AppCompatTextView>(R.id.error_message)!!
            // The watcher is added once, when the holder is created, so it looks up the item by
            // the holder's current position on each change; the setText calls made during binding
            // also fire it.
            field_value.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    val addressField = addressFields[bindingAdapterPosition]
                    addressField.input_text = editable?.toString() ?: ""
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }
}
