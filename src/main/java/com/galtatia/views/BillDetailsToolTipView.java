/*
 * Inflates a fixed layout into itself. On each setToolTipData call it fills that layout with a
 * title and one label–amount row per sub-charge, with amounts formatted by BillDetailsView.amount.
 */
package com.galtatia.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatia.R;
import com.galtatia.models.OutletServiceCharge;

import java.util.List;

/**
 * The breakdown of one bill line (its sub-charges), shown in a dialog with a close icon
 * (R.id.close_tool_tip). Credit lines are left out unless credits are used.
 */
public class BillDetailsToolTipView extends LinearLayout {

  /**
   * Only a Context constructor exists, so this view is built in code and cannot be inflated from
   * XML attributes.
   */
  public BillDetailsToolTipView(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.layout_bill_details_tool_tip, this, true);
  }

  public void setToolTipData(List<OutletServiceCharge> subCharges, String type, boolean isCreditsSelected) {
    ((TextView) findViewById(R.id.text_tool_tip_title)).setText(type);
    LinearLayout rows = findViewById(R.id.layout_tool_tip_rows);
    // Old rows are removed first, so a repeated call replaces the rows rather than adding to them.
    // A null list leaves the title with no rows.
    rows.removeAllViews();
    if (subCharges == null) return;
    for (OutletServiceCharge charge : subCharges) {
      // The type check ignores case, so "Credits" or "CREDITS" is dropped as well when credits are
      // not selected.
      if (!isCreditsSelected && "credits".equalsIgnoreCase(charge.getType())) continue;
      LinearLayout row = new LinearLayout(getContext());
      TextView label = new TextView(getContext());
      label.setText(charge.getMessage());
      // A width of 0 with weight 1 gives the label all the width the amount leaves, which pushes
      // the amount to the row's end.
      label.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
      TextView value = new TextView(getContext());
      value.setText(BillDetailsView.amount(charge.getAmount()));
      row.addView(label);
      row.addView(value);
      rows.addView(row);
    }
  }
}
