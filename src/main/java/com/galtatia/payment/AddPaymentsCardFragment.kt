/*
 * Reads four text fields and a radio group. On save it either shows a toast when any field is
 * blank, or passes the trimmed values to the host activity and pops the back stack. The host
 * activity must implement OnFragmentInteractionListener; otherwise the cast on save throws
 * ClassCastException.
 */
package com.galtatia.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.galtatia.R

/**
 * The "add a card" form of the payment screen: number, name, expiry and credit or debit. Save
 * hands the card to the host ([OnFragmentInteractionListener]) and closes the form.
 */
class AddPaymentsCardFragment : Fragment() {

    interface OnFragmentInteractionListener {
        fun onSaveClicked(name: String, cardNo: String, month: String, year: String, type: String, toPayTm: Boolean)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_add_payments_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val number = view.findViewById<EditText>(R.id.edit_card_number)!!
        val name = view.findViewById<EditText>(R.id.edit_card_name)!!
        val month = view.findViewById<EditText>(R.id.edit_card_month)!!
        val year = view.findViewById<EditText>(R.id.edit_card_year)!!
        val type = view.findViewById<RadioGroup>(R.id.radio_card_type)!!
        view.findViewById<Button>(R.id.button_save_card)!!.setOnClickListener {
            // Values are trimmed, so a field of only spaces counts as blank; the indexes below
            // rely on the list order number, name, month, year.
            val fields = listOf(number, name, month, year).map { it.text.toString().trim() }
            if (fields.any { it.isEmpty() }) {
                Toast.makeText(requireContext(), R.string.msg_fill_card_details, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // When no button is checked (id -1), or any button other than radio_debit is checked,
            // the type is "credit". The call below passes fields[1] as the name and fields[0] as
            // the card number, and its last argument is always false.
            val cardType = if (type.checkedRadioButtonId == R.id.radio_debit) "debit" else "credit"
            (requireActivity() as OnFragmentInteractionListener).onSaveClicked(fields[1], fields[0], fields[2], fields[3], cardType, false)
            parentFragmentManager.popBackStack()
        }
    }
}
