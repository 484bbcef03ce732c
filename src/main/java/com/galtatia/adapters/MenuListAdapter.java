package com.galtatia.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of the floating "Menu" popup: one per category of the menu, the one in view
 * highlighted. A tap hands the host the number of menu items before that category (where the menu
 * list shows it) and the row's position.
 */
public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.MenuViewHolder> {

    private final MenuNavigation menuNavigation;
    private final List<String> labels = new ArrayList<>();
    private final List<Integer> itemCounts = new ArrayList<>();
    private int selectedId = 0;

    public MenuListAdapter(MenuNavigation menuNavigation) {
        this.menuNavigation = menuNavigation;
    }

    public interface MenuNavigation {
        void navigateToCategory(int itemCount, int position);
    }

    /**
     * @param filterMap      category label to the number of menu items before it, in menu order
     * @param currentCategory the row of the category now in view
     */
    public void setAdapterDataFromFilters(LinkedHashMap<String, Integer> filterMap, int currentCategory) {
        labels.clear();
        itemCounts.clear();
        for (Map.Entry<String, Integer> entry : filterMap.entrySet()) {
            labels.add(entry.getKey());
            itemCounts.add(entry.getValue());
        }
        selectedId = currentCategory;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_menu_category, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        holder.label.setText(labels.get(position));
        holder.label.setSelected(position == selectedId);
        holder.itemView.setOnClickListener(v -> {
            int row = holder.getBindingAdapterPosition();
            menuNavigation.navigateToCategory(itemCounts.get(row), row);
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        MenuViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.text_menu_category);
        }
    }
}
