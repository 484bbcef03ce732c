/*
 * Shows one row per PaymentOption with its label, an icon chosen by its name and a tick on the
 * checked option. Tapping a row's selector makes that option the only checked one, redraws the
 * list and hands the option to one of three listener callbacks, chosen by its name. getView stores
 * the row position and the ViewHolder as two tags on the selector, and clickedView reads both
 * back. The adapter changes the isChecked flags on the caller's own list elements.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatia.R;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.List;

public class WalletGridListAdapter extends BaseAdapter implements View.OnClickListener {

    private static final String TAG = LogUtils.makeLogTag(WalletGridListAdapter.class);
    private Context context;
    /**
     * May be null, in which case getCount reports zero rows; the adapter sets isChecked on these
     * elements in place.
     */
    private List<PaymentOption> sPaymentOption;
    private LayoutInflater layoutInflater;
    private WalletGridListAdapterListener listener;

    public WalletGridListAdapter(Context context, List<PaymentOption> sPaymentOption, WalletGridListAdapterListener listener) {
        this.context = context;
        this.sPaymentOption = sPaymentOption;
        this.listener = listener;
        // getView inflates every row through this inflater.
        try {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void clickedView(View v) {

        // The plain tag is the Integer position set in getView, read back through its string form:
        // for example, tag 3 becomes "3" and then 3.
        int pos = Integer.parseInt(v.getTag().toString());

        LogUtils.verbose(TAG, " View Clicked");

        // The selector carries its ViewHolder under R.id.TAG_ID and its position as the plain tag
        ViewHolder viewholder = (ViewHolder) v.getTag(R.id.TAG_ID);
        // The tick is shown at once; notifyDataSetChanged then redraws every row from the
        // isChecked flags.
        viewholder.image_tick.setVisibility(View.VISIBLE);
        // Clearing every flag before setting one keeps single selection, so at most one option is
        // checked after each click.
        for (PaymentOption option : sPaymentOption) {
            option.setIsChecked(false);
        }

        PaymentOption option = sPaymentOption.get(pos);
        option.setIsChecked(true);
        notifyDataSetChanged();

        // Names are compared case-insensitively: "PhonePe" goes to onUpiSelected, "simpl" or
        // "citrus_lazypay" to onPayLaterSelected, and any other name to onWalletSelected.
        if (option.getName().equalsIgnoreCase("phonepe")) {
            listener.onUpiSelected(option);
        } else if (option.getName().equalsIgnoreCase("simpl") || option.getName().equalsIgnoreCase("citrus_lazypay")) {
            listener.onPayLaterSelected(option);
        } else {
            listener.onWalletSelected(option);
        }

    }

    @Override
    public int getCount() {
        // With a null list the view asks for no rows, so getItem and getView are not reached.
        if (sPaymentOption == null)
            return 0;
        return sPaymentOption.size();

    }

    @Override
    public Object getItem(int position) {
        return sPaymentOption.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused, so a new holder is
        // built each time.
        View view = layoutInflater.inflate(R.layout.list_item_netbanking_bank, null);
        ViewHolder holder = new ViewHolder();
        holder.linear_selector = Util.genericView(view, R.id.linear_selector);
        holder.image_tick = Util.genericView(view, R.id.image_tick);
        holder.image_bank = Util.genericView(view, R.id.image_bank);
        holder.text_title = Util.genericView(view, R.id.text_title);
        // The holder goes on the selector under R.id.TAG_ID for the click handler, and on the row
        // as its plain tag.
        holder.linear_selector.setTag(R.id.TAG_ID, holder);
        view.setTag(holder);

        FontUtils.setDefaultFont(context, view);

        holder = (ViewHolder) view.getTag();

        holder.text_title.setText("");

        // This plain tag on the selector is the position that clickedView parses back.
        holder.linear_selector.setTag(position);

        PaymentOption option = sPaymentOption.get(position);

        holder.text_title.setText(option.getLabel());
        // Hide the tick first, then show it only for the checked option.
        holder.image_tick.setVisibility(View.GONE);

        if (option.isChecked()) {
            holder.image_tick.setVisibility(View.VISIBLE);
        }

        // Icons are picked by case-insensitive name matches; a name that matches none of these
        // keeps the image set in the row layout.
        if (option.getName().equalsIgnoreCase("paytm")) {
            holder.image_bank.setImageResource(R.drawable.ic_paytm);
        }
        if (option.getName().equalsIgnoreCase("citrus")) {
            holder.image_bank.setImageResource(R.drawable.ic_citrus);
        }
        if (option.getName().equalsIgnoreCase("mobikwik")) {
            holder.image_bank.setImageResource(R.drawable.ic_mobikwik);
        }
        if (option.getName().equalsIgnoreCase("ola money")) {
            holder.image_bank.setImageResource(R.drawable.ic_ola_money);
        }
        if (option.getName().equalsIgnoreCase("payumoney")) {
            holder.image_bank.setImageResource(R.drawable.ic_payu_money);
        }
        if (option.getName().equalsIgnoreCase("freecharge")) {
            holder.image_bank.setImageResource(R.drawable.ic_freecharge);
        }
        if (option.getName().equalsIgnoreCase("simpl")) {
            holder.image_bank.setImageResource(R.drawable.ic_simpl);
        }
        if (option.getName().equalsIgnoreCase("phonepe")) {
            holder.image_bank.setImageResource(R.drawable.phone_pe);
        }
        if (option.getName().equalsIgnoreCase("citrus_lazypay")) {
            holder.image_bank.setImageResource(R.drawable.ic_citrus_lazypay);
        }

        if (option.getName().equalsIgnoreCase("AmazonPay")) {
            holder.image_bank.setImageResource(R.drawable.ic_amazon_pay);
        }

        if (option.getName().equalsIgnoreCase("Airtel")) {
            holder.image_bank.setImageResource(R.drawable.ic_airtel);
        }
        // The adapter is the click listener for every row's selector.
        holder.linear_selector.setOnClickListener(this);

        return view;
    }

    public void onClick(View v) {
        // Only clicks on the selector view are handled; any other view id is ignored.
        if (v.getId() == R.id.linear_selector) {
            clickedView(v);
        }
    }

    private class ViewHolder {
        RelativeLayout linear_selector;
        ImageView image_tick, image_bank;
        TextView text_title;
    }

    /**
     * Each selector click calls exactly one of these three methods.
     */
    public interface WalletGridListAdapterListener {
        void onWalletSelected(PaymentOption option);
        void onPayLaterSelected(PaymentOption option);
        void onUpiSelected(PaymentOption option);
    }

}
