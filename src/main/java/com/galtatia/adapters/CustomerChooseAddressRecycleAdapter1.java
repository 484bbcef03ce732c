/*
 * Lists saved addresses, each with a type icon, a title, a description, and edit and delete
 * buttons. It forwards row taps, edits and confirmed deletions to the host activity, which must be
 * a CustomerChooseAddressListActivity because the context is cast to that type. The context is
 * stored in onCreateViewHolder, and the ViewHolder constructor then reads it for fonts while the
 * click handlers read it to reach the activity. Deleting first shows a yes/no dialog, and only the
 * positive answer calls onAddressDeleted.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.activities.CustomerChooseAddressListActivity;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.customer.Address;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;

public class CustomerChooseAddressRecycleAdapter1 extends RecyclerView.Adapter<CustomerChooseAddressRecycleAdapter1.ViewHolder> {


    private static final String TAG = LogUtils.makeLogTag(CustomerChooseAddressRecycleAdapter1.class);
    private Context context;

    private ArrayList<Address> addresses;


    /**
     * Instantiates a new Address recycle adapter.
     *
     * @param addresses the addresses
     */
    public CustomerChooseAddressRecycleAdapter1(ArrayList<Address> addresses, Address selected_address) {
        // The first address is marked selected when the list is non-empty. A null list would throw
        // on size() here, even though getItemCount allows null.
        this.addresses = addresses;
        if (addresses.size() > 0) {
            addresses.get(0).setSelected(true);
        }

    }


    @Override
    public int getItemCount() {


        if (addresses == null) {
            return 0;
        }
        return addresses.size();
    }


    /**
     * Builds and shows a confirmation dialog. Only its positive action passes the address at
     * position to the activity, so declining changes nothing.
     */
    public void onDelete(final int position) {
        AlertDialogBox.Builder builder = new AlertDialogBox.Builder().setTitle(context.getString(R.string.msg_delete_address))
                .setTextNegativeAction(context.getString(R.string.button_no))
                .setTextPositiveAction(context.getString(R.string.button_yes)).setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                    @Override
                    public void onPositiveActionAlert() {
                        ((CustomerChooseAddressListActivity) getContext(CustomerChooseAddressRecycleAdapter1.this)).onAddressDeleted((Address) getAddresses(CustomerChooseAddressRecycleAdapter1.this).get(position));
                    }
                });
        builder.setTitleTextFont("Regular");
        builder.setNegativeActionButtonFont("Bold");
        builder.setPositiveActionButtonFont("Bold");
        builder.buildDialog(context);
    }


    /**
     * Hands the address at the given index to the host activity for editing.
     */
    private void onEdit(final int position) {
        ((CustomerChooseAddressListActivity) context).onAddressEdited(addresses.get(position));
    }

    //binds the address at the given position to its row
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.text_title.setText("");
        // Each handler keeps the index i from this bind and acts on whatever address is at that
        // index when it is clicked.
        viewHolder.button_edit.setOnClickListener(view -> {
            LogUtils.verbose(TAG, " Edit Clicked");
            onEdit(i);
        });

        viewHolder.button_delete.setOnClickListener(view -> {
            LogUtils.verbose(TAG, " Delete Clicked");
            onDelete(i);
        });

        Address address = addresses.get(i);
        // A tap on the row container passes the address object captured at this bind, not an
        // index.
        viewHolder.container.setOnClickListener(view -> ((CustomerChooseAddressListActivity) context).onAddressChosen(address));
        LogUtils.verbose(TAG, " Address ID " + address.getId());
        // "home" and "work" are matched case-insensitively; any other non-null type gets the
        // generic icon, and a null type gets the take-away icon.
        if (address.getAddress_type() != null) {
            if (address.getAddress_type().equalsIgnoreCase("home")) {
                viewHolder.image_type.setImageResource(R.drawable.ic_home_0c0d0d);
            } else if (address.getAddress_type().equalsIgnoreCase("work")) {
                viewHolder.image_type.setImageResource(R.drawable.ic_work_0c0d0d);
            } else {
                viewHolder.image_type.setImageResource(R.drawable.ic_other_0c0d0d);
            }
        } else
            viewHolder.image_type.setImageResource(R.drawable.ic_take_away);
        // The title falls back from tag to address type to the literal "Other". For example, with
        // a null tag and type "work", the title reads "work".
        if ((address.getTag() != null && !address.getTag().isEmpty())) {
            viewHolder.text_title.setText(address.getTag());
        } else {
            if (address.getAddress_type() != null && !address.getAddress_type().isEmpty()) {
                viewHolder.text_title.setText(address.getAddress_type());
            } else {
                viewHolder.text_title.setText("Other");
            }

        }

        // The subtitle text is built entirely by AddressUtil.getAddressDescription.
        viewHolder.text_subtitle.setText(AddressUtil.getAddressDescription(address));

    }

    //inflates a new row
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // This must be set before the ViewHolder is built, because its constructor reads this
        // field to set fonts.
        context = viewGroup.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.list_addreess, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * @return ArrayList
     */
    public static ArrayList getAddresses(CustomerChooseAddressRecycleAdapter1 adapter) {
        return adapter.addresses;
    }

    /**
     * A static accessor used by the ViewHolder constructor and the dialog callback to reach the
     * stored context.
     */
    public static Context getContext(CustomerChooseAddressRecycleAdapter1 adapter) {
        return adapter.context;
    }


    /**
     * An inner, non-static class, so it can read the enclosing adapter's context when it is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_type;
        TextView text_subtitle;
        TextView text_title;
        Button button_edit;
        Button button_delete;

        ConstraintLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            container = Util.genericView(itemView, R.id.constraint_container);
            text_title = Util.genericView(itemView, R.id.text_title);
            button_delete = Util.genericView(itemView, R.id.button_delete);
            button_edit = Util.genericView(itemView, R.id.button_edit);
            text_subtitle = Util.genericView(itemView, R.id.text_subtitle);
            image_type = Util.genericView(itemView, R.id.image_type);

            FontUtils.setCustomFont(getContext(CustomerChooseAddressRecycleAdapter1.this), text_title, "Bold");
            FontUtils.setCustomFont(getContext(CustomerChooseAddressRecycleAdapter1.this), text_subtitle, "Regular");
        }
    }

}
