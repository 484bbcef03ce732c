/*
 * Shows a list of half-hour delivery slots and lets the user pick one, with a radio button on each
 * row. Each row's end time comes from the same index in two parallel lists, one of hours and one
 * of minutes, and its start time is worked out from that end. The button_selection list holds one
 * checked flag per row and is the only record of the choice. A tap clears every flag, sets the
 * tapped row's flag, redraws the affected rows, logs an analytics click and passes the slot to the
 * listener. The context is first captured in onCreateViewHolder and then used by the ViewHolder
 * and by the click handler.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtatia.R;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PreorderTimeRecycleAdapter extends RecyclerView.Adapter<PreorderTimeRecycleAdapter.ViewHolder> {

    private String previousScreen;
    /**
     * One flag per hour slot, all false at construction; after any tap exactly one entry is true,
     * and onBindViewHolder reads it to set each row's radio button.
     */
    public ArrayList<Boolean> button_selection;
    private ArrayList<Integer> hour_slot;
    /**
     * Null until the first onCreateViewHolder call, which takes it from the parent RecyclerView.
     */
    private Context context;
    private ArrayList<Integer> minute_slot;

    private PreorderTimeRecycleAdapterListener listener;

    /**
     * hourSlots must not be null because its size is read here, and minuteSlots needs at least as
     * many entries or onBindViewHolder will fail on get(position).
     */
    public PreorderTimeRecycleAdapter(ArrayList<Integer> hourSlots, ArrayList<Integer> minuteSlots, PreorderTimeRecycleAdapterListener listener) {
        this.previousScreen = "New Cart Screen";
        this.hour_slot = hourSlots;
        this.minute_slot = minuteSlots;
        this.listener = listener;
        this.button_selection = new ArrayList();
        // The flags are sized once, from the hour list as it is at this point.
        for (int i = 0; i < this.hour_slot.size(); i++) {
            this.button_selection.add(Boolean.FALSE);
        }
    }

    public int getItemCount() {
        if (this.hour_slot == null) {
            return 0;
        }
        return this.hour_slot.size();
    }

    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        int endHour = this.hour_slot.get(position);
        int endMinute = this.minute_slot.get(position);
        // For the half-hour minutes this gives the start: an end minute of 0 gives 30, and an end
        // minute of 30 gives 0.
        int startMinute = Math.abs(endMinute - 30);
        // The slot starts 30 minutes before the given hour and minute
        int startHour = 23;
        // The hour only goes back when the end is on the hour, and an end of 00:00 wraps to 23,
        // giving a start of 23:30. An end of 14:30 keeps hour 14 and starts at 14:00.
        if (endMinute == 0) {
            if (endHour == 0) {
                startHour = 23;
            } else {
                startHour = endHour - 1;
            }
        } else {
            startHour = endHour;
        }
        StringBuilder sb = new StringBuilder();
        Object endHourText = "12";
        String endMeridiem = " P.M.";
        // Converts to a two-digit 12-hour value: 12 stays "12", 13 to 23 lose 12 and single digits
        // get a leading zero (13 becomes "01"), and morning hours are zero-padded as they are, so
        // hour 0 shows as "00".
        sb.append(startHour >= 12 ? startHour == 12 ? "12" : startHour - 12 > 9 ? startHour - 12 : "0" + (startHour - 12) : startHour > 9 ? Integer.valueOf(startHour) : "0" + startHour);
        sb.append(" : ");
        sb.append(startMinute > 9 ? Integer.valueOf(startMinute) : "0" + startMinute);
        sb.append(startHour >= 12 ? " P.M." : " A.M.");
        String startText = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        // The end hour is converted the same way, and the "12" default covers endHour 12. For
        // example 14 becomes "02" with " P.M.".
        if (endHour >= 12) {
            if (endHour != 12) {
                endHourText = endHour - 12 > 9 ? Integer.valueOf(endHour - 12) : "0" + (endHour - 12);
            }
        } else {
            endHourText = endHour > 9 ? Integer.valueOf(endHour) : "0" + endHour;
        }
        sb2.append(endHourText);
        sb2.append(" : ");
        sb2.append(endMinute > 9 ? Integer.valueOf(endMinute) : "0" + endMinute);
        if (endHour < 12) {
            endMeridiem = " A.M.";
        }
        sb2.append(endMeridiem);
        String endText = sb2.toString();
        // For an end of 14:00 the row reads "01 : 30 P.M.  -  02 : 00 P.M.".
        viewHolder.text_time.setText(startText + "  -  " + endText);
        if (!this.button_selection.get(position)) {
            ((RadioButton) viewHolder.button_checkbox).setChecked(false);
        } else {
            ((RadioButton) viewHolder.button_checkbox).setChecked(true);
        }
        // The separator is hidden only on the last row, so no line is drawn under the final slot.
        if (position == this.hour_slot.size() - 1) {
            viewHolder.view_separator.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.view_separator.setVisibility(View.VISIBLE);
        }
        viewHolder.linear_details.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only rows that were checked get redrawn, and then every flag is cleared, so at
                // most one row can remain checked.
                for (int i = 0; i < PreorderTimeRecycleAdapter.this.hour_slot.size(); i++) {
                    if (PreorderTimeRecycleAdapter.this.button_selection.get(i)) {
                        PreorderTimeRecycleAdapter.this.notifyItemChanged(i);
                    }
                    PreorderTimeRecycleAdapter.this.button_selection.set(i, Boolean.FALSE);
                }
                // Here position is the bound position captured from onBindViewHolder, not the loop
                // counter above.
                PreorderTimeRecycleAdapter.this.button_selection.set(position, Boolean.TRUE);
                PreorderTimeRecycleAdapter.this.notifyItemChanged(position);
                // The label is read back from the row's text, so analytics and the listener get
                // exactly the string that is on screen.
                String slotLabel = viewHolder.text_time.getText().toString();
                Util.customClickEventsAnalytics(FirebaseAnalytics.getInstance(PreorderTimeRecycleAdapter.this.context), Constants.CUSTOM_CLICK_EVENT, PreorderTimeRecycleAdapter.this.previousScreen, Constants.CURRENT_SCREEN, "(" + slotLabel + ") " + PreorderTimeRecycleAdapter.this.context.getString(R.string.slot), PreorderTimeRecycleAdapter.this.context.getString(R.string.delivery_time_slot), -1, new WeakReference<Context>(PreorderTimeRecycleAdapter.this.context));
                // The listener gets the slot's end hour and end minute, not the start that was
                // computed.
                PreorderTimeRecycleAdapter.this.listener.onTimeChoose(PreorderTimeRecycleAdapter.this.hour_slot.get(position), PreorderTimeRecycleAdapter.this.minute_slot.get(position), slotLabel, position);
            }
        });
    }

    /**
     * The context has to be assigned before the ViewHolder is built, because the ViewHolder
     * constructor reads it for the font and the tint colour.
     */
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.context = viewGroup.getContext();
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_item_preorder_time, viewGroup, false));
    }

    public interface PreorderTimeRecycleAdapterListener {
        /**
         * Called once for each tap, with the slot's end hour and minute, its displayed label and
         * its adapter position.
         */
        void onTimeChoose(int hour, int minute, String label, int position);
    }

    /**
     * This is an inner class rather than a static one so that it can read the adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private Button button_checkbox;
        private LinearLayout linear_details;
        private TextView text_time;
        private View view_separator;

        public ViewHolder(View view) {
            super(view);
            this.text_time = Util.genericView(view, R.id.text_time);
            this.button_checkbox = Util.genericView(view, R.id.button_checkbox);
            this.linear_details = Util.genericView(view, R.id.linear_details);
            this.view_separator = Util.genericView(view, R.id.view_separator);
            FontUtils.setCustomFont(PreorderTimeRecycleAdapter.this.context, this.text_time, "Regular");
            // The negated attribute selects the unchecked state, giving dark gray unchecked and
            // the red colour resource checked. The layout's button_checkbox must be an
            // AppCompatRadioButton, or the cast on the next line throws ClassCastException.
            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}}, new int[]{Color.DKGRAY, ContextCompat.getColor(PreorderTimeRecycleAdapter.this.context, R.color.color_red_new)});
            ((AppCompatRadioButton) this.button_checkbox).setSupportButtonTintList(colorStateList);
        }
    }
}
