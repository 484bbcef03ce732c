/*
 * A DialogFragment that lists outlets to choose from. The caller builds it with the outlets, an
 * optional outside link and a listener, and can call showOutletSelection before showing it.
 * onCreateDialog lists only serviceable outlets and keeps them in a second list whose positions
 * match the rows, so a tap maps back to its outlet.
 */
package com.galtatia.dineIn;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galtatia.R;
import com.galtatia.models.NearbyOutlet;

import java.util.ArrayList;

/**
 * The outlet picker: the outlets serving the location (the current one first), and a link to
 * outlets outside the app when there is one.
 */
public class OutletSelection extends DialogFragment {

    public interface OnOutletSelected {
        void onOutletSelected(NearbyOutlet outlet);
    }

    private final Context context;
    private final ArrayList<NearbyOutlet> outlets;
    private final String outsideLink;
    private final OnOutletSelected listener;

    public OutletSelection(Context context, ArrayList<NearbyOutlet> outlets, String outsideLink, OnOutletSelected listener) {
        this.context = context;
        this.outlets = outlets;
        this.outsideLink = outsideLink;
        this.listener = listener;
    }

    /** Whether there is a choice to offer: another serviceable outlet or an outside link. */
    public boolean showOutletSelection() {
        // Three outlets with one serviceable and no link give false, since a single outlet leaves
        // nothing to choose; adding a non-empty link makes the result true.
        int serviceable = 0;
        for (NearbyOutlet outlet : outlets) {
            if (outlet.isServiceable()) {
                serviceable++;
            }
        }
        return serviceable > 1 || (outsideLink != null && !outsideLink.isEmpty());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<NearbyOutlet> shown = new ArrayList<>();
        for (NearbyOutlet outlet : outlets) {
            if (!outlet.isServiceable()) {
                continue;
            }
            shown.add(outlet);
            // The label is the name, plus " · " and the type label when there is one: name A with
            // type label B reads "A · B".
            names.add(outlet.getOutlet_name() + (outlet.getType_label() != null ? " · " + outlet.getType_label() : ""));
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The listener hears the outlet before the dialog is dismissed.
            listener.onOutletSelected(shown.get(position));
            dismiss();
        });
        if (outsideLink != null && !outsideLink.isEmpty()) {
            TextView link = new TextView(context);
            // setPadding takes pixels, not dp.
            link.setPadding(48, 24, 48, 24);
            link.setText(outsideLink);
            // The footer opens the link in whatever app handles ACTION_VIEW for it.
            link.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(outsideLink))));
            list.addFooterView(link);
        }
        return new AlertDialog.Builder(context).setTitle(R.string.title_outlet_selection).setView(list).create();
    }
}
