/*
 * Shows the payment options passed in the intent as two scrollable sections: saved UPI IDs and
 * other UPI apps. onCreate reads the list, drops saved-UPI entries that are not marked saved, and
 * splits the rest into two groups. Each group gets its own adapter and list, and an empty group is
 * hidden along with its heading. The toolbar close button and the back key both end the screen
 * with a slide-down animation. Typing in the search view filters only the saved-ID list.
 */
package com.galtatia.payment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.Util

/**
 * Lists saved UPI IDs and other UPI apps. Search filters the saved UPI IDs.
 */
class UpiListActivity : ProjectActivity(), View.OnClickListener, SearchView.OnQueryTextListener {
    private lateinit var list_view: RecyclerView
    private lateinit var upiOptionsListView: RecyclerView
    private lateinit var adapter: ViewAllOptionAdapter
    private lateinit var allupiAdapter: ViewAllOptionAdapter
    private lateinit var text_title: TextView
    private lateinit var button_back_icon: ImageView
    private lateinit var button_back : LinearLayout
    private lateinit var search_bank: androidx.appcompat.widget.SearchView
    private lateinit var headingTextView: CustomTextView
    private lateinit var otherUpiOptionsTextView: CustomTextView
    private lateinit var toolbar: Toolbar
    /**
     * After onCreate this no longer holds unsaved SAVED_ICICI_UPI entries, because they are
     * removed from it in place.
     */
    private lateinit var paymentOptionsList: ArrayList<PaymentOption>

    /**
     * Hides the keyboard only when the view is attached to a window; a null focus or a detached
     * view leaves the keyboard as it is.
     */
    private fun hideSoftInput(inputView: View?) {
        if (inputView != null && inputView.windowToken != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(inputView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar)
        setSupportActionBar(toolbar)
        // The non-null assertions rely on setSupportActionBar just above; the default title is
        // hidden because text_title shows the heading instead.
        supportActionBar!!.setElevation(0F)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        button_back = Util.genericView<LinearLayout>(toolbar , R.id.button_back )
        text_title = Util.genericView<TextView>(toolbar , R.id.text_title )
        button_back_icon = Util.genericView<ImageView>(toolbar , R.id.button_back_icon)

        text_title.text = "UPI Options"
        // A null transformation shows the title text exactly as set, with no transformation
        // applied.
        text_title.transformationMethod = null
        button_back_icon.setBackgroundResource(R.drawable.ic_close_white)
        Util.setTouchDeligate(button_back, button_back.rootView, 30,50, 20,10)
        button_back.setOnClickListener(this)
    }

    override fun onBackPressed() {
        // The activity finishes first, then the keyboard is hidden and the slide-down pair
        // replaces the default exit animation.
        super.onBackPressed()
        hideSoftInput(currentFocus)
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
    }

    /**
     * The only view given this listener is button_back, so any click here closes the screen the
     * same way the back key does.
     */
    override fun onClick(view: View) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_list)
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        // The non-null assertion throws if the caller started this screen without the
        // "payment_option" extra.
        paymentOptionsList = intent.getParcelableArrayListExtra("payment_option")!!
        val savedUpiOptions = ArrayList<PaymentOption>()
        val upiAppOptions = ArrayList<PaymentOption>()
        // Removing through the iterator avoids a ConcurrentModificationException while the list is
        // being walked.
        val iterator: MutableIterator<PaymentOption> = paymentOptionsList.iterator()
        while (iterator.hasNext()) {
            val option: PaymentOption = iterator.next()
            // For example, a SAVED_ICICI_UPI option with isIs_saved false is dropped from both
            // sections. One with isIs_saved true goes to the saved list, and any other code goes
            // to the apps list.
            if (option.code == "SAVED_ICICI_UPI" && !option.isIs_saved) {
                iterator.remove()
            } else if (option.code == "SAVED_ICICI_UPI") {
                savedUpiOptions.add(option)
            } else {
                upiAppOptions.add(option)
            }
        }

        // Runs after setContentView, because the toolbar views are looked up in the inflated
        // layout.
        setUpToolBar()

        list_view = Util.genericView(this, R.id.list_view)
        upiOptionsListView = Util.genericView(this, R.id.upiOptionsListView)
        search_bank = Util.genericView(this, R.id.search_bank)
        headingTextView = Util.genericView(this, R.id.headingTextView)
        otherUpiOptionsTextView = Util.genericView(this, R.id.otherUpiOptionsTextView)

        //Analytics
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN,
                getString(R.string.title_all_bank_list))

        //saved upi ids
        this.adapter = ViewAllOptionAdapter(this, savedUpiOptions)
        list_view.setAdapter(adapter)
        list_view.setLayoutManager(LinearLayoutManager(this))
        list_view.setItemAnimator(DefaultItemAnimator())

        //all upi apps
        this.allupiAdapter = ViewAllOptionAdapter(this,  upiAppOptions)
        upiOptionsListView.setAdapter(allupiAdapter)
        upiOptionsListView.setLayoutManager(LinearLayoutManager(this))
        upiOptionsListView.setItemAnimator(DefaultItemAnimator())

        headingTextView.visibility = View.VISIBLE
        otherUpiOptionsTextView.visibility = View.VISIBLE

        headingTextView.text = "SAVED UPI IDS"
        otherUpiOptionsTextView.text = "ALL UPI APPS"

        upiOptionsListView.visibility = View.VISIBLE
        search_bank.queryHint = "Enter UPI name"
        search_bank.setOnQueryTextListener(this)
        upiOptionsListView.setAdapter(allupiAdapter)

        // Empty groups hide both their list and heading. For example, zero saved options leaves
        // only the "ALL UPI APPS" section visible.
        if(upiAppOptions.size == 0) {
            upiOptionsListView.visibility = View.GONE
            otherUpiOptionsTextView.visibility = View.GONE
        }

        if(savedUpiOptions.size == 0) {
            list_view.visibility = View.GONE
            headingTextView.visibility = View.GONE
        }
    }

    /**
     * Returning false leaves submit handling to the SearchView, since filtering already happens on
     * every text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Only the saved-ID adapter is filtered, so the UPI apps list stays complete whatever is
        // typed.
        adapter.filter.filter(newText)
        return false
    }


}
