/*
 * Binds each BottomStrip to a layout_navigation_strip card with header, description and button
 * text. A button tap hands the raw action_type string and the params to the listener. The cross
 * shows only for FEEDBACK cards, and tapping it removes the card from the list passed to the
 * constructor. That list is shared by reference, so the caller's list shrinks too.
 */
package com.galtatia.bottomStripDetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.bottomstrip.BottomStrip;
import com.galtatia.util.CustomTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One card per server strip: title, detail and a button whose tap reports the strip's action and
 * its params. Feedback cards can be dismissed.
 */
public class NavigationStripAdapter extends RecyclerView.Adapter<NavigationStripAdapter.NavigationStripViewHolder> {

    public interface NavigationStripListener {
        void onCancelClick();

        void onBottomStripClick(String actionType, HashMap<String, String> params);
    }

    private final ArrayList<BottomStrip> stripList;
    private final NavigationStripListener listener;

    public NavigationStripAdapter(ArrayList<BottomStrip> stripList, NavigationStripListener listener) {
        this.stripList = stripList;
        this.listener = listener;
    }

    @Override
    public NavigationStripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_navigation_strip, parent, false);
        return new NavigationStripViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NavigationStripViewHolder holder, int position) {
        BottomStrip strip = stripList.get(position);
        BottomStrip.Button button = strip.getButton();
        holder.header.setText(strip.getHeader());
        holder.description.setText(strip.getDescription());
        // A strip without a button gets no button text. Its tap does nothing, and its cross stays
        // hidden because actionType stays null.
        holder.button.setText(button != null ? button.getText() : null);
        // fromValue matches case-insensitively and returns null for unknown values, so an unknown
        // action also hides the cross.
        NavigationStripHandler.ActionType actionType = button != null ? NavigationStripHandler.ActionType.fromValue(button.getActionType()) : null;
        holder.cross.setVisibility(actionType == NavigationStripHandler.ActionType.FEEDBACK ? View.VISIBLE : View.GONE);
        // The lambda captures this bind's button, and a rebind replaces the listener with one for
        // the new strip.
        holder.button.setOnClickListener(v -> {
            if (button != null) {
                listener.onBottomStripClick(button.getActionType(), button.getParams());
            }
        });
        holder.cross.setOnClickListener(v -> {
            // The position is read at tap time because earlier removals shift the cards after
            // them. NO_POSITION means the holder is not bound to a current position, so the tap is
            // ignored.
            int index = holder.getBindingAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            stripList.remove(index);
            // The list is shortened first so that RecyclerView's item count already matches when
            // it is notified. The listener hears of the cancel last.
            notifyItemRemoved(index);
            listener.onCancelClick();
        });
    }

    @Override
    public int getItemCount() {
        return stripList.size();
    }

    static class NavigationStripViewHolder extends RecyclerView.ViewHolder {
        final CustomTextView header;
        final CustomTextView description;
        final CustomTextView button;
        final ImageView cross;

        NavigationStripViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.strip_header);
            description = itemView.findViewById(R.id.strip_description);
            button = itemView.findViewById(R.id.strip_button);
            cross = itemView.findViewById(R.id.image_cross);
        }
    }
}
