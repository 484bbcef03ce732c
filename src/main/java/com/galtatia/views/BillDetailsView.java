/*
 * Builds the bill as rows appended to this vertical layout: a bold heading, one row per bill line
 * of the cart, an optional credits row, a bold total and an optional savings row. Every row comes
 * from addRow, and every figure is formatted by amount. Lines that have sub-charges, and the
 * savings row, call the listener with the charges to break down.
 */
package com.galtatia.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatia.R;
import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.getCart.Cart;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart's bill: one row per bill line of the cart (a line with sub-charges can be tapped for
 * their breakdown), the credits used when selected, the total payable and the total savings.
 */
public class BillDetailsView extends LinearLayout {

  /**
   * Receives the charges behind a tapped row, together with the type to use as their title.
   */
  public interface BillDetailsClickListener {
    void onBillDetailsItemClick(List<OutletServiceCharge> subCharges, String type);
  }

  public BillDetailsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  /**
   * Rows are appended to whatever is already in the layout, so a second call adds a second bill
   * below the first. The listener is invoked without a null check, so it must be non-null whenever
   * a line has sub-charges or the cart has savings.
   */
  public void setOrderDetailsData(Cart cart, boolean isCreditsSelected, BillDetailsClickListener listener) {
    addRow(getContext().getString(R.string.bill_details), "", true, null);
    List<OutletServiceCharge> savings = new ArrayList<>();
    if (cart.getBill_details() != null) {
      for (OutletServiceCharge charge : cart.getBill_details()) {
        View row = addRow(charge.getMessage(), amount(charge.getAmount()), false, null);
        if (charge.getSub_charges() != null && !charge.getSub_charges().isEmpty()) {
          row.setOnClickListener(v -> listener.onBillDetailsItemClick(charge.getSub_charges(), charge.getType()));
        }
        // Every negative line counts as a saving; for example, a discount of -50 joins the list
        // that the savings row opens.
        if (charge.getAmount() < 0) {
          savings.add(charge);
        }
      }
    }
    float total = cart.getTotal_payable();
    // The credits row appears only when credits are selected and some credit applies. In that case
    // the server's credit-adjusted total replaces total_payable; an applicable credit of 0 keeps
    // the plain total.
    if (isCreditsSelected && cart.getApplicable_credit() > 0) {
      addRow(getContext().getString(R.string.credits_applied), amount(-cart.getApplicable_credit()), false, null);
      total = cart.getTotal_payable_with_credit();
    }
    addRow(getContext().getString(R.string.total_payable), amount(total), true, null);
    // The savings row opens the negative bill lines gathered above, titled "Savings".
    if (cart.getTotal_saving() > 0) {
      addRow(getContext().getString(R.string.total_savings), amount(cart.getTotal_saving()), false,
          v -> listener.onBillDetailsItemClick(savings, "Savings"));
    }
  }

  /**
   * Whole values drop their decimals and other values get two, with the sign moved ahead of the
   * rupee symbol: 120f gives ₹120 and -12.5f gives - ₹12.50. String.format uses the default
   * locale, so the decimal separator follows the device.
   */
  static String amount(float value) {
    String rupees = value == (int) value ? String.valueOf((int) Math.abs(value)) : String.format("%.2f", Math.abs(value));
    return (value < 0 ? "- \u20b9" : "\u20b9") + rupees;
  }

  private View addRow(String label, String value, boolean bold, OnClickListener click) {
    LinearLayout row = new LinearLayout(getContext());
    row.setOrientation(HORIZONTAL);
    // Converts 6dp to pixels using the screen density; at density 2.0 this is 12px above and
    // below.
    int padding = (int) (6 * getResources().getDisplayMetrics().density);
    row.setPadding(0, padding, 0, padding);
    TextView textLabel = new TextView(getContext());
    textLabel.setText(label);
    // Weight 1 with zero width lets the label fill the row, and END gravity keeps the value
    // right-aligned.
    textLabel.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    TextView textValue = new TextView(getContext());
    textValue.setText(value);
    textValue.setGravity(Gravity.END);
    if (bold) {
      textLabel.setTypeface(Typeface.DEFAULT_BOLD);
      textValue.setTypeface(Typeface.DEFAULT_BOLD);
    }
    row.addView(textLabel);
    row.addView(textValue);
    if (click != null) {
      row.setOnClickListener(click);
    }
    addView(row);
    return row;
  }
}
