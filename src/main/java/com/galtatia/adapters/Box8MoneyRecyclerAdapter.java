/*
 * Renders a list of currency history entries as rows, each showing a formatted date, a reason with
 * any remark appended, an amount, and a pair of icons for debit or credit. onCreateViewHolder
 * stores the parent's context in a field. The ViewHolder constructor then reads that field through
 * the static getContext to set fonts, and onBindViewHolder reads it to resolve icon tint colours,
 * so the field must be set before any holder is built. The three date formatters are created once
 * in the constructor and reused on every bind.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.customer.CurrencyHistory;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The type Box 8 money recycler adapter.
 */
public class Box8MoneyRecyclerAdapter extends RecyclerView.Adapter<Box8MoneyRecyclerAdapter.ViewHolder> {


    /**
     * Null until the first onCreateViewHolder call assigns the parent's context, then overwritten
     * on each later call.
     */
    private Context context;

    private ArrayList<CurrencyHistory> currencyHistories;


    /**
     * Locale.US keeps the month abbreviation and AM/PM marker in English whatever the device
     * locale is, and the AM/PM replace calls below depend on that.
     */
    private final SimpleDateFormat day;
    private final SimpleDateFormat monthyear;
    private final SimpleDateFormat time;

    /**
     * Instantiates a new Box 8 money recycler adapter.
     *
     * @param currencyHistories the currency histories
     */
    public Box8MoneyRecyclerAdapter(ArrayList<CurrencyHistory> currencyHistories) {
        this.currencyHistories = currencyHistories;

        day = new SimpleDateFormat("dd", Locale.US);
        monthyear = new SimpleDateFormat("MMM-yy", Locale.US);
        time = new SimpleDateFormat("hh:mm a", Locale.US);
    }


    @Override
    public int getItemCount() {


        // A null list shows as an empty list instead of throwing.
        if (currencyHistories == null) {
            return 0;
        }
        return currencyHistories.size();
    }

    //binds the currency history entry at the given position to its row
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {

        CurrencyHistory currencyHistory = currencyHistories.get(i);
        Calendar mCalendar = Calendar.getInstance();
        // created_at is read as seconds since the epoch; multiplying by 1000L converts it to
        // milliseconds and makes the product a long.
        mCalendar.setTimeInMillis(currencyHistory.getCreated_at() * 1000L);
        String date = null;
        try {
            String dayText = day.format(mCalendar.getTime()) + "";
            // The 12-hour pattern gives, for example, 14:05 as "02:05 PM", which the replace calls
            // turn into "02:05 pm".
            String timeText = time.format(mCalendar.getTime()).replace("PM", "pm").replace("AM", "am");
            // The result joins a two-digit day, the upper-cased "MMM-yy" month and year, and the
            // time, in the shape "dd-MMM-YY @ 02:05 pm".
            date = dayText + "-" + monthyear.format(mCalendar.getTime()).toUpperCase() + " @ " + timeText;
            ViewHolder.getTextDate(viewHolder).setText(date);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            date = Util.getDateTimeFormat(mCalendar);
            ViewHolder.getTextDate(viewHolder).setText(date);
        }

        // The remark is appended after " - " only when it is non-null and non-empty; otherwise the
        // reason is shown alone.
        if (currencyHistory.getRemark() != null && !currencyHistory.getRemark().isEmpty()) {
            ViewHolder.getTextReason(viewHolder).setText(currencyHistory.getReason() + " - " + currencyHistory.getRemark());
        } else {
            ViewHolder.getTextReason(viewHolder).setText(currencyHistory.getReason());
        }



        // Concatenating with "" turns the amount into a String before it is shown.
        ViewHolder.getTextAmount(viewHolder).setText(currencyHistory.getAmount() + "");

        // The match is case-insensitive, and any type other than "debit" takes the credit branch;
        // a null transaction type would throw here.
        if (currencyHistory.getTransaction_type().equalsIgnoreCase("debit")) {
            ViewHolder.getImagePlusMinus(viewHolder).setImageResource(R.drawable.ic_remove_white);
            // The colour is resolved through the context field that onCreateViewHolder sets.
            ViewHolder.getImagePlusMinus(viewHolder).setColorFilter(context.getResources().getColor(R.color.button_add_normal));
            ViewHolder.getImageType(viewHolder).setImageResource(R.drawable.ic_debited);
        } else {
            ViewHolder.getImagePlusMinus(viewHolder).setImageResource(R.drawable.ic_add_white);
            ViewHolder.getImagePlusMinus(viewHolder).setColorFilter(context.getResources().getColor(R.color.app_green));
            ViewHolder.getImageType(viewHolder).setImageResource(R.drawable.ic_credited);
        }
    }

    //inflates a new row
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // This must come before the ViewHolder is built, because the ViewHolder constructor reads
        // this field to set fonts.
        context = viewGroup.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.list_item_box8_money, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    /**
     * A static accessor that lets the inner ViewHolder read the adapter's context field.
     */
    public static Context getContext(Box8MoneyRecyclerAdapter adapter) {
        return adapter.context;
    }


    /**
     * An inner, non-static class, so its constructor can reach the enclosing adapter and its
     * context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_type;
        private ImageView image_plus_minus;
        private TextView text_amount;
        private TextView text_date;
        private TextView text_remark;
        private TextView text_reason;

        /**
         * @return TextView Date
         */
        public static TextView getTextDate(ViewHolder holder) {
            return holder.text_date;
        }

        /**
         * @return TextView Amount
         */
        public static TextView getTextAmount(ViewHolder holder) {
            return holder.text_amount;
        }

        /**
         * @return ImageView Plus Minus
         */
        public static ImageView getImagePlusMinus(ViewHolder holder) {
            return holder.image_plus_minus;
        }


        /**
         * @return ImageView Type
         */
        public static ImageView getImageType(ViewHolder holder) {
            return holder.image_type;
        }


        public static TextView getTextReason(ViewHolder holder) {
            return holder.text_reason;
        }

        /**
         * Instantiates a new View holder.
         *
         * @param itemView the item view
         */
        public ViewHolder(View itemView) {
            super(itemView);
            image_type = Util.genericView(itemView, R.id.image_type);
            text_amount = Util.genericView(itemView, R.id.text_amount);
            text_date = Util.genericView(itemView, R.id.text_date);
            text_remark = Util.genericView(itemView, R.id.text_remark);
            text_reason = Util.genericView(itemView, R.id.text_reason);
            image_plus_minus = Util.genericView(itemView, R.id.image_plus_minus);


            // Fonts are set once when the holder is built, not on every bind.
            FontUtils.setCustomFont(getContext(Box8MoneyRecyclerAdapter.this), text_amount, "Regular");
            FontUtils.setCustomFont(getContext(Box8MoneyRecyclerAdapter.this), text_reason, "Regular");
            FontUtils.setCustomFont(getContext(Box8MoneyRecyclerAdapter.this), text_date, "Light");
            FontUtils.setCustomFont(getContext(Box8MoneyRecyclerAdapter.this), text_remark, "Light");
        }


    }
}
