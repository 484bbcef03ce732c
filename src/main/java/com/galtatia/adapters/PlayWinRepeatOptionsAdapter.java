/*
 * Binds each choice string to a text row and keeps one selectedChoice for the whole list; a null
 * or empty value means nothing is locked yet. The first tap stores the choice, redraws every row
 * so each takes on the locked look, then hands the host a ContestInfo made from the choice and the
 * game code given at construction.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.ContestInfo;
import com.galtatia.util.Util;

import java.util.List;

/**
 * The choices of the play-win-repeat contest. Tapping one locks it (reported to the listener with
 * the game code); once a choice is locked the others can no longer be picked.
 */
public class PlayWinRepeatOptionsAdapter extends RecyclerView.Adapter<PlayWinRepeatOptionsAdapter.ViewHolder> {

    public interface PlayWinRepeatOptionsAdapterListener {
        void postLockedChoice(ContestInfo contestInfo);
    }

    private final Context context;
    private final List<String> choices;
    private final String gameCode;
    /**
     * Not final: the one tap that locks the list writes it here, and every later bind reads it.
     * Passing a non-empty value to the constructor shows the list already locked.
     */
    private String selectedChoice;
    private final PlayWinRepeatOptionsAdapterListener listener;

    public PlayWinRepeatOptionsAdapter(Context context, List<String> choices, String gameCode, String selectedChoice, PlayWinRepeatOptionsAdapterListener listener) {
        this.context = context;
        this.choices = choices;
        this.gameCode = gameCode;
        this.selectedChoice = selectedChoice;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_play_win_repeat_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String choice = choices.get(position);
        holder.textChoice.setText(choice);
        // Locking is list-wide: with "b" locked, rows "a", "b" and "c" all bind disabled and with
        // no click listener, and only "b" gets the red background.
        boolean locked = selectedChoice != null && !selectedChoice.isEmpty();
        boolean selected = locked && selectedChoice.equals(choice);
        holder.textChoice.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.color_red_new : R.color.color_choice_unselected));
        holder.textChoice.setEnabled(!locked);
        // The listener is cleared on locked rows, not only disabled, because a recycled holder
        // would otherwise keep the lambda it was given when the list was still open.
        holder.textChoice.setOnClickListener(locked ? null : v -> {
            selectedChoice = choice;
            // Every row must rebind, not just the tapped one, because each row's enabled state and
            // listener depend on whether anything is locked.
            notifyDataSetChanged();
            listener.postLockedChoice(new ContestInfo(choice, gameCode));
        });
    }

    @Override
    public int getItemCount() {
        return choices == null ? 0 : choices.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textChoice;

        public ViewHolder(View view) {
            super(view);
            textChoice = Util.genericView(view, R.id.text_choice);
        }
    }
}
