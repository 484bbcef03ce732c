/*
 * The deliver-now row appears only while the outlet is open, and onCreate computes the slot list
 * once. That list comes from the current time and the brand's stored business hours. businessTime
 * returns null when the timings are missing or unparsable, and fillSlots then treats that bound as
 * absent. Both choices write the shared Constants.preorder_time before finishing.
 */
package com.galtatia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.adapters.PreorderTimeRecycleAdapter;
import com.galtatia.outletTimings.OutletTimingsRepository;
import com.galtatia.util.Constants;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.Calendar;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Deliver now or later: "deliver now" (with the cart's delivery estimate) clears the preorder
 * time; a half-hour slot sets Constants.preorder_time to the slot's end. Either closes the screen
 * and the cart reads the choice when it resumes.
 */
@AndroidEntryPoint
public class PreOrderActivity extends Hilt_PreOrderActivity implements PreorderTimeRecycleAdapter.PreorderTimeRecycleAdapterListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_preorder_slots);
        Util.genericView(this, R.id.button_back).setOnClickListener(v -> finish());

        TextView textDeliverNow = Util.genericView(this, R.id.text_deliver_now);
        // The description comes from the intent as-is; a missing extra leaves the row's text
        // empty.
        String description = getIntent().getStringExtra(Navigator.PREORDER_DESCRIPTION);
        if (OutletTimingsRepository.INSTANCE.isAppOutletOpen()) {
            textDeliverNow.setText(description);
            textDeliverNow.setOnClickListener(v -> {
                Constants.preorder_time = null;
                finish();
            });
        } else {
            textDeliverNow.setVisibility(View.GONE);
        }

        ArrayList<Integer> hours = new ArrayList<>();
        ArrayList<Integer> minutes = new ArrayList<>();
        fillSlots(hours, minutes);
        RecyclerView listSlots = Util.genericView(this, R.id.list_time_slots);
        listSlots.setLayoutManager(new LinearLayoutManager(this));
        listSlots.setAdapter(new PreorderTimeRecycleAdapter(hours, minutes, this));
    }

    /**
     * Slot ends every half hour, from an hour after now (or after the start of business, when the
     * outlet has not opened yet) to the end of business, or to midnight when that is unknown.
     */
    private void fillSlots(ArrayList<Integer> hours, ArrayList<Integer> minutes) {
        Calendar slotEnd = Calendar.getInstance();
        // A start of business only counts when it lies after now; one already past leaves slotEnd
        // at now.
        Calendar start = businessTime(true);
        if (start != null && start.after(slotEnd)) {
            slotEnd = start;
        }
        slotEnd.set(Calendar.SECOND, 0);
        slotEnd.set(Calendar.MILLISECOND, 0);
        // Rounds up to the next half hour, then adds an hour. At 10:07, 7 % 30 gives 7 and (30 -
        // 7) % 30 gives 23, so 83 minutes lead to 11:30. At 10:30 the outer % 30 turns 30 into 0,
        // so the first slot end is also 11:30.
        slotEnd.add(Calendar.MINUTE, 60 + (30 - slotEnd.get(Calendar.MINUTE) % 30) % 30);
        Calendar end = businessTime(false);
        // With no end of business the last allowed end is 23:59 today, so the last slot ends at
        // 23:30.
        if (end == null) {
            end = Calendar.getInstance();
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 59);
        }
        // A slot end equal to the end time is kept; the list stops at 48 entries, one day of half
        // hours.
        while (!slotEnd.after(end) && hours.size() < 48) {
            hours.add(slotEnd.get(Calendar.HOUR_OF_DAY));
            minutes.add(slotEnd.get(Calendar.MINUTE));
            slotEnd.add(Calendar.MINUTE, 30);
        }
    }

    private Calendar businessTime(boolean start) {
        if (OutletTimingsRepository.INSTANCE.getAppBrandOutletTimings() == null
                || OutletTimingsRepository.INSTANCE.getAppBrandOutletTimings().getOutletTimings() == null) {
            return null;
        }
        String time = start
                ? OutletTimingsRepository.INSTANCE.getAppBrandOutletTimings().getOutletTimings().getStartOfBusiness()
                : OutletTimingsRepository.INSTANCE.getAppBrandOutletTimings().getOutletTimings().getEndOfBusiness();
        try {
            Calendar calendar = Calendar.getInstance();
            // The full date and time are parsed, so the Calendar keeps the stored date, not
            // today's. A null or malformed value lands in the catch and yields null.
            calendar.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault()).parse(time));
            return calendar;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onTimeChoose(int hour, int minute, String label, int position) {
        // Rebuilds the slot end as today at hour:minute. A time already past moves to tomorrow, so
        // 00:30 chosen at 23:10 means 00:30 the next day.
        Calendar slotEnd = Calendar.getInstance();
        slotEnd.set(Calendar.HOUR_OF_DAY, hour);
        slotEnd.set(Calendar.MINUTE, minute);
        slotEnd.set(Calendar.SECOND, 0);
        slotEnd.set(Calendar.MILLISECOND, 0);
        if (slotEnd.before(Calendar.getInstance())) {
            slotEnd.add(Calendar.DAY_OF_MONTH, 1);
        }
        Constants.preorder_time = slotEnd;
        finish();
    }
}
